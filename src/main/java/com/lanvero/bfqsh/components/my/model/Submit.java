package com.lanvero.bfqsh.components.my.model;

/**
 * One report category chip of the report screen: its name, its type code and whether it is chosen.
 */
public class Submit {

    private boolean checked;
    private String name;
    private String type;

    public Submit(boolean checked, String name, String type) {
        this.checked = checked;
        this.name = name;
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
