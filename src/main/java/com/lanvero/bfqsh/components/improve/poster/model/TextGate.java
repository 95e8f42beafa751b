package com.lanvero.bfqsh.components.improve.poster.model;

/**
 * One ready-made poster text; checked is the choice on the list screen.
 */
public class TextGate {
    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
