/*
 * Serializable data holder for one post in a circle feed; the video grid fragment reads it, and
 * DynamicMultipleDetail wraps it. It carries the content, counts, permission flags and author. It
 * also holds optional media (images, video, link), an optional forwarded post as DynamicForward,
 * and details for both business and inner circles. Every method is a plain getter or setter:
 * nothing is validated or derived, and no setter updates a related field. Callers must therefore
 * keep pairs such as zanFlag and likeCount in step themselves.
 */
package com.lanvero.bfqsh.components.improve.dynamic.model;

import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.circle.model.InnerCircle;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Link;
import com.lanvero.bfqsh.components.improve.model.Location;
import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.components.improve.model.Video;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance starts with null references, zero counts and false flags, which by the field
 * comments means forwarding and commenting are not allowed until set.
 */
public class DynamicMultiple implements Serializable {
    private String id;
    private String circleId;//圈子ID
    private int sourceFlag;//发表信息来源
    private boolean outsideCircleFlag;//true跳转到外部圈子，false跳转到自己圈子
    private String content;
    private Location locationInfo;
    private int type;//帖子类型
    private int likeCount;//点赞数量
    private int forwardCount;//转发数量
    private boolean forwardLimit;//true允许转发，false不允许转发
    private boolean commentLimit;//true允许评论，false不允许评论
    private String supplyInfo;//类型为供应时，跳转供应页面ID
    private String demandInfo;//类型为需求时，跳转需求页面ID
    private boolean matchmakingFlag;//true支持撮合，false不支持
    private boolean delFlag;
    /**
     * createTime and updateTime are kept as raw longs; no conversion is done here.
     */
    private long createTime;
    private long updateTime;

    private User user;
    private List<Image> imagesInfo;//图片
    /**
     * The video grid's item click reads getVideoInfo().getVideoUrl() to open the preview.
     */
    private Video videoInfo;//视频
    private Link linkInfo;//外链
    private int readingCount;//阅读数量
    private int commentCount;//留言数量
    private boolean zanFlag;//true已点赞，false未点赞
    /**
     * Holds the forwarded post, whose user, toUser and body are separate from this post's own
     * user.
     */
    private DynamicForward trUserForward;//转发专属
    private List<User> zanList;//点击头像列表专属
    private boolean meFlag;//true自己的动态
    private CircleItem businessCircle;//圈子信息
    private int rewardCount;//赠币个数
    private List<User> rewardList;//赠币列表
    private boolean topFlag;//true置顶，false不置顶
    private ArticleItem lanveroArticle;//文章
    private String shareUrl;//分享链接

    /**
     * innerCircleFlag, innerCircleId and innerCircle are set separately, so nothing keeps the flag
     * in step with the id or object that is present.
     */
    private boolean innerCircleFlag;//true非业务圈，false业务圈
    private String innerCircleId;//内部圈子ID
    private InnerCircle innerCircle;//内部圈子详细信息

    /**
     * Returns the field declared further down; in Java the order of fields in the class does not
     * matter.
     */
    public String getCircleShareUrl() {
        return circleShareUrl;
    }

    public void setCircleShareUrl(String circleShareUrl) {
        this.circleShareUrl = circleShareUrl;
    }

    /**
     * Separate from shareUrl; neither value is derived from the other here.
     */
    private String circleShareUrl;

    public boolean isInnerCircleFlag() {
        return innerCircleFlag;
    }

    public void setInnerCircleFlag(boolean innerCircleFlag) {
        this.innerCircleFlag = innerCircleFlag;
    }

    public String getInnerCircleId() {
        return innerCircleId;
    }

    public void setInnerCircleId(String innerCircleId) {
        this.innerCircleId = innerCircleId;
    }

    public InnerCircle getInnerCircle() {
        return innerCircle;
    }

    public void setInnerCircle(InnerCircle innerCircle) {
        this.innerCircle = innerCircle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public ArticleItem getLanveroArticle() {
        return lanveroArticle;
    }

    public void setLanveroArticle(ArticleItem lanveroArticle) {
        this.lanveroArticle = lanveroArticle;
    }

    public boolean isTopFlag() {
        return topFlag;
    }

    public void setTopFlag(boolean topFlag) {
        this.topFlag = topFlag;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this post; the
     * same holds for zanList and imagesInfo.
     */
    public List<User> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<User> rewardList) {
        this.rewardList = rewardList;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(CircleItem businessCircle) {
        this.businessCircle = businessCircle;
    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public DynamicForward getTrUserForward() {
        return trUserForward;
    }

    public void setTrUserForward(DynamicForward trUserForward) {
        this.trUserForward = trUserForward;
    }

    public List<User> getZanList() {
        return zanList;
    }

    public void setZanList(List<User> zanList) {
        this.zanList = zanList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public boolean isOutsideCircleFlag() {
        return outsideCircleFlag;
    }

    public void setOutsideCircleFlag(boolean outsideCircleFlag) {
        this.outsideCircleFlag = outsideCircleFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Location getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(Location locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only stores the number; setZanFlag does not adjust it, so toggling a like needs both calls.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public boolean isForwardLimit() {
        return forwardLimit;
    }

    public void setForwardLimit(boolean forwardLimit) {
        this.forwardLimit = forwardLimit;
    }

    public boolean isCommentLimit() {
        return commentLimit;
    }

    public void setCommentLimit(boolean commentLimit) {
        this.commentLimit = commentLimit;
    }

    public String getSupplyInfo() {
        return supplyInfo;
    }

    public void setSupplyInfo(String supplyInfo) {
        this.supplyInfo = supplyInfo;
    }

    public String getDemandInfo() {
        return demandInfo;
    }

    public void setDemandInfo(String demandInfo) {
        this.demandInfo = demandInfo;
    }

    public boolean isMatchmakingFlag() {
        return matchmakingFlag;
    }

    public void setMatchmakingFlag(boolean matchmakingFlag) {
        this.matchmakingFlag = matchmakingFlag;
    }

    /**
     * Only a stored flag; nothing here filters out posts where it is true.
     */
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<Image> getImagesInfo() {
        return imagesInfo;
    }

    public void setImagesInfo(List<Image> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public Video getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    public Link getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(Link linkInfo) {
        this.linkInfo = linkInfo;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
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
}
