package com.lanvero.bfqsh.components.my.model;

/**
 * A number shown in the height / weight / age pickers.
 */
public class Number {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The text the option pickers show.
     */
    public String getPickerViewText() {
        return String.valueOf(num);
    }
}
