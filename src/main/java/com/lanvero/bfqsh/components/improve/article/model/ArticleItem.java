/*
 * Carries one article: its text, source details, video or images, optional circle, author, likers,
 * counters and flags about the viewer. Each field sits behind a plain getter and setter, so
 * nothing is checked, derived or kept in step here. A field that is never set keeps Java's default
 * of null, 0 or false. Java serialization of an item succeeds only when Video, CircleItem and
 * User, and the lists held, are serializable too.
 */
package com.lanvero.bfqsh.components.improve.article.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * An article with its author, circle and the viewer's relation to it.
 */
public class ArticleItem implements Serializable {

    private String id;
    private String title;
    private String content;
    /**
     * 0 written in the app, 1 recommended WeChat article, 2 video article.
     */
    private int articleSource;
    /**
     * The four articleSource strings are independent of articleSource; setting the source number
     * neither fills nor clears any of them.
     */
    private String articleSourceAuthor;
    private String articleSourceNickname;
    private String articleSourceUrl;
    private String articleSourceDesc;
    /**
     * videoInfo and imageArr are stored as given, whatever articleSource says; for example, a
     * source of 2 with a null videoInfo is kept without complaint.
     */
    private Video videoInfo;
    private List<String> imageArr;
    /**
     * 1 when the article belongs to a circle.
     */
    private int sourceFlag;
    /**
     * circleId and businessCircle are set separately; neither setter fills the other, and neither
     * one follows sourceFlag.
     */
    private String circleId;
    private CircleItem businessCircle;
    private User user;
    /**
     * zanList, likeCount and zanFlag are separate fields. setZanFlag(true) leaves likeCount and
     * zanList unchanged, so a caller that records a like must update all three itself, for example
     * flag false to true and likeCount 4 to 5.
     */
    private List<User> zanList;
    /**
     * The counters take any int, negatives included; no setter clamps them.
     */
    private int readingCount;
    private int likeCount;
    private int commentCount;
    private boolean zanFlag;
    private boolean meFlag;
    private boolean delFlag;
    /**
     * shareUrl and circleShareUrl are kept apart, and neither falls back to the other when null.
     */
    private String shareUrl;
    private String circleShareUrl;
    /**
     * Stored as received; no unit conversion happens here.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getArticleSource() {
        return articleSource;
    }

    public void setArticleSource(int articleSource) {
        this.articleSource = articleSource;
    }

    public String getArticleSourceAuthor() {
        return articleSourceAuthor;
    }

    public void setArticleSourceAuthor(String articleSourceAuthor) {
        this.articleSourceAuthor = articleSourceAuthor;
    }

    public String getArticleSourceNickname() {
        return articleSourceNickname;
    }

    public void setArticleSourceNickname(String articleSourceNickname) {
        this.articleSourceNickname = articleSourceNickname;
    }

    public String getArticleSourceUrl() {
        return articleSourceUrl;
    }

    public void setArticleSourceUrl(String articleSourceUrl) {
        this.articleSourceUrl = articleSourceUrl;
    }

    public String getArticleSourceDesc() {
        return articleSourceDesc;
    }

    public void setArticleSourceDesc(String articleSourceDesc) {
        this.articleSourceDesc = articleSourceDesc;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this item; getZanList
     * behaves the same way.
     */
    public List<String> getImageArr() {
        return imageArr;
    }

    public void setImageArr(List<String> imageArr) {
        this.imageArr = imageArr;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(CircleItem businessCircle) {
        this.businessCircle = businessCircle;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<User> getZanList() {
        return zanList;
    }

    public void setZanList(List<User> zanList) {
        this.zanList = zanList;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isZanFlag() {
        return zanFlag;
    }

    public void setZanFlag(boolean zanFlag) {
        this.zanFlag = zanFlag;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCircleShareUrl() {
        return circleShareUrl;
    }

    public void setCircleShareUrl(String circleShareUrl) {
        this.circleShareUrl = circleShareUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
