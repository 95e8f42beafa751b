/*
 * Holds one reply to an inquiry ad: the replying user, the text left and a creation time. user may
 * be null, and CustomerAdapter checks for that before it reads the avatar, nickname or uniqueId.
 */
package com.lanvero.bfqsh.components.improve.ad.model;

import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

/**
 * A user who answered an inquiry ad.
 */
public class Customer implements Serializable {

    /**
     * Serializing a Customer works only if User is Serializable as well.
     */
    private User user;
    private String content;
    private long createTime;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
