/*
 * Serializable record of one circle notice: its own id, the owning circle's id, the text, a list
 * of attached images, the posting user, and creation and update times as longs. It has only
 * getters and setters, and nothing checks that the list or the user is non-null.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * A circle notice: text, images and its author.
 */
public class CircleNotice implements Serializable {

    private String notifyId;
    private String circleId;
    private String notifyContent;
    /**
     * May be null or empty; no default list is created here.
     */
    private List<Image> imageList;
    private User user;
    /**
     * Raw long values as set; nothing here converts or compares them, and both read 0 until set.
     */
    private long createTime;
    private long updateTime;

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
