/*
 * Carries one reply as plain data. It holds its own content and imageInfo, two User references
 * (user and toUser), the replyContent and replyImageInfo pair that goes with replyType 1, and a
 * nested CommentBody in trUserComment. The meFlag and createTime fields are kept as given. Because
 * it is Serializable, User, Image and CommentBody must all be Serializable for Java serialization
 * of a reply to succeed.
 */
package com.lanvero.bfqsh.components.improve.model;

import java.io.Serializable;

/**
 * A reply to a comment, or to another reply (replyType 1) whose content and image are quoted.
 */
public class ReplayBody implements Serializable {

    private String id;
    private String content;
    private Image imageInfo;
    /**
     * This is a primitive int, so an absent value reads as 0, not 1. Only with 1 do replyContent
     * and replyImageInfo carry the quoted part.
     */
    private int replyType;
    private String replyContent;
    private Image replyImageInfo;
    private User user;
    private User toUser;
    /**
     * A whole CommentBody is nested here, so serializing a reply also serializes that comment and
     * everything it references.
     */
    private CommentBody trUserComment;
    private boolean meFlag;
    /**
     * This is a long value whose unit this class does not fix.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Image getReplyImageInfo() {
        return replyImageInfo;
    }

    public void setReplyImageInfo(Image replyImageInfo) {
        this.replyImageInfo = replyImageInfo;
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

    public CommentBody getTrUserComment() {
        return trUserComment;
    }

    public void setTrUserComment(CommentBody trUserComment) {
        this.trUserComment = trUserComment;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
