package com.lanvero.bfqsh.components.blend.model;

/**
 * One label / identity of the 商脉 categories and the person filter; shown in pickers by its name.
 */
public class Identity {

    private int id;
    private String labelName;
    private String icon;

    /**
     * The text the option pickers show.
     */
    public String getPickerViewText() {
        return labelName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
