/*
 * Serializable record of one live link: id, title, the link itself, a cover Image, the posting
 * User and a create time. All fields are private and exposed by getters only, so values come from
 * deserialization, and cover and user are null when the data omits them.
 */
package com.lanvero.bfqsh.components.improve.livevideo.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

/**
 * A live broadcast link of the circle.
 */
public class Live implements Serializable {
    private String id;
    private String title;
    private String link;
    private Image coverImgInfo;
    private User user;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public Image getCoverImgInfo() {
        return coverImgInfo;
    }

    public User getUser() {
        return user;
    }

    public long getCreateTime() {
        return createTime;
    }
}
