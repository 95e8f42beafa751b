/*
 * Pairs one tip amount, kept as a String, with a checked flag that starts false and changes only
 * through setChecked.
 */
package com.lanvero.bfqsh.components.blend.model;

/**
 * One tip amount offered on the pay popup.
 */
public class Money {

    private String money;
    private boolean checked;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
