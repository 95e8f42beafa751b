package com.lanvero.bfqsh.components.improve.circle.model;

import java.io.Serializable;

/**
 * A member tag of a circle, with its level (sort).
 */
public class CircleTag implements Serializable {

    private String tagId;
    private String tagName;
    private int sort;
    /**
     * Selection state kept by the tag picker; not sent by the server.
     */
    private boolean checked;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
