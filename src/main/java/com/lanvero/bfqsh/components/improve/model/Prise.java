/*
 * Serializable model of one like: its id, zanFlag, createTime, the user and toUser, and the liked
 * item in one of composeReport, composeArticle or composeTrends beside composeId and composeType.
 * The accessors read and write their fields directly.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;

import java.io.Serializable;

public class Prise implements Serializable {

    /**
     * 点赞内容
     */
    private Explosive composeReport;
    private ArticleItem composeArticle;

    private String id;
    /**
     * A primitive boolean, so it reads false until set and is never null.
     */
    private boolean zanFlag;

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

    public boolean isZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComposeId() {
        return composeId;
    }

    public void setComposeId(String composeId) {
        this.composeId = composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public DynamicMultiple getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicMultiple composeTrends) {
        this.composeTrends = composeTrends;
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

    /**
     * These fields sit after the accessors, and Java does not care about declaration order.
     * Default serialization still includes them, so changing them changes the computed
     * serialVersionUID.
     */
    private String composeId;
    private int composeType;
    private long createTime;
    /**
     * Typed DynamicMultiple rather than the DynamicForwardBody used in CommentBody, so the two
     * models cannot share a trends object directly.
     */
    private DynamicMultiple composeTrends;
    private User user;
    private User toUser;
}
