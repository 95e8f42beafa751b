/*
 * Serializable model of one comment: id, content, an optional Image, a User, two flags, a reply
 * count and a reply list, plus the commented item held in three typed slots beside composeType and
 * composeId. Every accessor reads or writes its field directly.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicForwardBody;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;

import java.io.Serializable;
import java.util.List;

/**
 * Without an explicit serialVersionUID, Java derives one from the class's members, so adding or
 * removing a field breaks reading instances serialized earlier; every referenced object, including
 * the reply list, must also be Serializable.
 */
public class CommentBody implements Serializable {

    /**
     * These are three slots for the commented item; nothing here ties a composeType value to which
     * slot is filled, so a reader has to null-check each one.
     */
    private Explosive composeReport;
    private ArticleItem composeArticle;
    private DynamicForwardBody composeTrends;
    private boolean meFlag;
    private String id;
    private int composeType;
    private String composeId;
    private String content;
    private Image imageInfo;
    private boolean delFlag;
    private long createTime;
    /**
     * replyCount is stored apart from userReplyList, and nothing here keeps it equal to the list's
     * size.
     */
    private int replyCount;
    private User user;

    public Explosive getComposeReport() {
        return composeReport;
    }

    public void setComposeReport(Explosive composeReport) {
        this.composeReport = composeReport;
    }

    public ArticleItem getComposeArticle() {
        return composeArticle;
    }

    public void setComposeArticle(ArticleItem composeArticle) {
        this.composeArticle = composeArticle;
    }

    public DynamicForwardBody getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicForwardBody composeTrends) {
        this.composeTrends = composeTrends;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    /**
     * The getter and setter share this list by reference, so changes made to the returned list
     * show up in this object.
     */
    private List<ReplayBody> userReplyList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public String getComposeId() {
        return composeId;
    }

    public void setComposeId(String composeId) {
        this.composeId = composeId;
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

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<ReplayBody> getUserReplyList() {
        return userReplyList;
    }

    public void setUserReplyList(List<ReplayBody> userReplyList) {
        this.userReplyList = userReplyList;
    }
}
