package com.lanvero.bfqsh.components.my.model;

/**
 * One choice of a two-way picker (e.g. free = type 0, paid = type 1).
 */
public class Text {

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
