package com.lanvero.bfqsh.components.my.model;

/**
 * One sex choice of the pickers: type 1 man, 0 woman.
 */
public class Sex {

    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text the option pickers show.
     */
    public String getPickerViewText() {
        return name;
    }
}
