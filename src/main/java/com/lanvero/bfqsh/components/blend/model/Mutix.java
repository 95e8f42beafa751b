package com.lanvero.bfqsh.components.blend.model;

/**
 * One choice of a local sort / time picker: the value sent and the text shown.
 */
public class Mutix {

    private String orderType;
    private String name;

    public Mutix(String orderType, String name) {
        this.orderType = orderType;
        this.name = name;
    }

    /**
     * The text the option pickers show.
     */
    public String getPickerViewText() {
        return name;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
