/*
 * Serializable data for one tip, with private fields read through getters. likeCount and zanFlag
 * are the only fields that also have setters, so only those two can change once the object is
 * built. Serializing it writes the Image and User lists too, so those types must be Serializable.
 */
package com.lanvero.bfqsh.components.improve.explosives.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * A news tip (爆料), posted under a random name.
 */
public class Explosive implements Serializable {
    private String id;
    private String content;
    private String randomName;
    private List<Image> imagesInfo;
    private int readingCount;
    private int commentCount;
    private int likeCount;
    private boolean zanFlag;
    private List<User> zanList;
    private boolean meFlag;
    private boolean delFlag;
    private String shareUrl;
    private long createTime;
    private long updateTime;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getRandomName() {
        return randomName;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Changing the count leaves zanList as it was; keeping the two in step is up to the caller.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }

    public List<User> getZanList() {
        return zanList;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
