package com.lanvero.bfqsh.components.my.model;

import java.io.Serializable;

/**
 * One album or skill photo. checked is local state of the album's edit mode.
 */
public class Photo implements Serializable {

    private int id;
    private String imgUrl;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
