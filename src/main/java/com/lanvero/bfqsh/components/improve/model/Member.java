/*
 * Describes one member of a circle. The embedded User carries the person, while circleId, the
 * three boolean flags and the tag fields describe that person's standing in the circle. Besides
 * the server fields, it keeps a local checked flag for pick lists. It is Serializable, and because
 * it embeds User, User must stay Serializable for a Member to serialize.
 */
package com.lanvero.bfqsh.components.improve.model;

import java.io.Serializable;

/**
 * A circle member: the user, their role flags and tag.
 */
public class Member implements Serializable {

    private User user;
    private String circleId;
    /**
     * Each flag defaults to false when it is absent, so a missing flag reads the same as an
     * explicit false.
     */
    private boolean adminFlag;
    private boolean createFlag;
    private boolean vipFlag;
    /**
     * The tagId and tagName fields are set separately, and nothing here keeps the two matched.
     */
    private String tagId;
    private String tagName;
    /**
     * Selection state kept by pick lists; not sent by the server.
     */
    private boolean checked;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public boolean isAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(boolean adminFlag) {
        this.adminFlag = adminFlag;
    }

    public boolean isCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
