/*
 * Holds one wall post: its kind, text, media, author, circle and creation time. Unlike Meeting, it
 * is not Serializable. Its only setter is setUser, so the author can be replaced after the post
 * has been read.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.Video;

import java.util.List;

/**
 * One post on an event's wall (type 1 text, 2 pictures, 3 video).
 */
public class MeetingDynamic {
    private String id;
    private int type;
    private String content;
    private List<Image> imagesInfo;
    private Video videoInfo;
    private User user;
    private CircleItem businessCircle;
    private boolean meFlag;
    /**
     * A long, unlike Meeting's string times.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public User getUser() {
        return user;
    }

    /**
     * The only mutable field; every other value stays as it was loaded.
     */
    public void setUser(User user) {
        this.user = user;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public long getCreateTime() {
        return createTime;
    }
}
