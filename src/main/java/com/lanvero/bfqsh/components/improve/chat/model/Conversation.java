/*
 * Holds one private message, or one row of a conversation list, behind plain getters and setters.
 * It carries the sender user, the recipient toUser, the text or image, an unread count and a
 * creation time. Nothing here ties type to which of content and imageInfo is filled. Writing an
 * instance with Java serialization needs Image and User to be serializable.
 */
package com.lanvero.bfqsh.components.improve.chat.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

/**
 * A private message (type 1 text, 2 image) between user and toUser.
 */
public class Conversation implements Serializable {

    private String id;
    /**
     * Any int is stored; values other than 1 and 2 are kept as given.
     */
    private int type;
    private String content;
    private Image imageInfo;
    private User user;
    private User toUser;
    /**
     * A plain flag set from outside; nothing here compares user with the current account.
     */
    private boolean meFlag;
    /**
     * Unread messages of the conversation (conversation lists).
     */
    private int messageCount;
    /**
     * Kept as received, with no unit conversion.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Image getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(Image imageInfo) {
        this.imageInfo = imageInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
