package com.lanvero.bfqsh.components.my.model;

/**
 * One trade (industry) of the trade list.
 */
public class Trade {

    private int id;
    private String tradeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    /**
     * The text the option pickers show.
     */
    public String getPickerViewText() {
        return tradeName;
    }
}
