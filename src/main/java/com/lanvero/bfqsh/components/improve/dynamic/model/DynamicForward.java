/*
 * Serializable data holder for a forwarded post: the forwarding text and time, the two users
 * involved, and forwarded bodies as trends, report or article, next to a composeType number. The
 * accessors only store and return values without checks. Any field can therefore be null, and
 * nothing here ties composeType to which body is filled.
 */
package com.lanvero.bfqsh.components.improve.dynamic.model;

import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

/**
 * Serializing an instance also serializes its User, DynamicForwardBody, Explosive and ArticleItem
 * fields, so those types must be Serializable as well or writing the object fails.
 */
public class DynamicForward implements Serializable {
    private String id;
    private int composeType;
    private String composeId;
    private String content;
    /**
     * Kept as a String here, unlike the long timestamps in DynamicMultiple, so the two cannot be
     * compared directly.
     */
    private String createTime;
    private User user;
    private User toUser;
    private DynamicForwardBody composeTrends;
    private Explosive composeReport;//资讯
    private ArticleItem composeArticle;//文章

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public DynamicForwardBody getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicForwardBody composeTrends) {
        this.composeTrends = composeTrends;
    }
}
