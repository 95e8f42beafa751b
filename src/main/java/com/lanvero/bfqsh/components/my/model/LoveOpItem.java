package com.lanvero.bfqsh.components.my.model;

/**
 * One choice of the dating profile option lists.
 */
public class LoveOpItem {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
