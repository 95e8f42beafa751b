/*
 * Serializable data holder for one circle: its identity and profile, cost, the current user's role
 * and a large set of per-user flags, content counts, media, and lists of Block and ChannelEntity
 * entries. Each field has a plain getter and setter with no validation or derived value, so
 * whatever is set comes back unchanged. Lists, BigDecimal amounts and media objects are stored and
 * returned by reference. Ints, longs and booleans fall back to 0 or false when they are never set.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.Video;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if every non-null object it references is itself
 * serializable, including the Image, Video, Block and ChannelEntity values and the concrete List
 * classes. BigDecimal, String and the primitives already meet this rule.
 */
public class CircleItem implements Serializable {

    /**
     * 圈子id
     */
    private String circleId;
    /**
     * 圈子名称
     */
    private String circleName;
    /**
     * 圈子头像
     */
    private Image circlePhoto;
    /**
     * 简介
     */
    private String circleInfo;
    /**
     * 费用
     */
    private BigDecimal cost;
    /**
     * true:是否需要实名/false:否
     */
    private boolean needWorkFlag;
    /**
     * true:是否已实名/false:否
     */
    private boolean auditFlag;
    /**
     * 圈子状态(1-正常，0-禁用)
     */
    private int circleStatus;
    /**
     * 邀请码
     */
    private String inviteCode;
    /**
     * 用户对圈子的身份，(LEADER:圈主,ADMIN:管理员,NORMAL:一般成员)
     */
    private String memberRole;

    /**
     * Holds Block entries, a different element type from the four ChannelEntity lists below;
     * getBlockList hands back this same list object, so a caller's edits change this item.
     */
    private List<Block> blockList;
    /**
     * 分享地址
     */
    private String shareUrl;
    /**
     * 圈子创建时间
     */
    private long createTime;
    /**
     * 圈子更新时间
     */
    private long updateTime;
    /**
     * 圈子成员人数
     */
    private int userCount;

    /**
     * Paired with unselectedInitialBlockList and kept apart from selectedBlockList and
     * unselectedBlockList; each setter stores its own reference, so the four lists stay
     * independent unless a caller passes the same object to two setters.
     */
    private List<ChannelEntity> selectedInitialBlockList;

    private List<ChannelEntity> unselectedInitialBlockList;

    private List<ChannelEntity> selectedBlockList;

    private List<ChannelEntity> unselectedBlockList;
    /**
     * true:是否可以进入圈子/false:否
     */
    private boolean enterCircleFlag;

    /**
     * Plain int with no range check in this class; an unset value reads as 0.
     */
    private int certStatus;

    /**
     * Like every boolean in this class, this is a primitive, so a flag that is never set reads as
     * false and cannot be told apart from an explicit false.
     */
    private boolean payFlag;

    private boolean joinFlag;

    private boolean inviteCodeFlag;

    private boolean forbidUserFlag;

    private boolean userVerifyFlag;

    private boolean showMatchmakingFlag;

    /**
     * BigDecimal, so it is null when never set; compare amounts with compareTo, because equals
     * also compares scale, so 1.0 and 1.00 are unequal.
     */
    private BigDecimal circleDistributionMoney;

    /**
     * Stored separately from memberRole; nothing here keeps the two consistent.
     */
    private boolean adminFlag;

    /**
     * Set independently of vipFlag; no check in this class stops vipFlag from being true while
     * this flag is false.
     */
    private boolean hasVipSystemFlag;

    private boolean vipFlag;

    private boolean blackFlag;

    private boolean createFlag;

    /**
     * A long like createTime and updateTime; this class fixes no unit, and an unset value is 0.
     */
    private long appEndDate;

    /**
     * Stored exactly as given, with no format check, and null when never set.
     */
    private String appH5Url;

    /**
     * 圈子动态数量
     */
    private int trendsCount;
    /**
     * 圈子文章数量
     */
    private int articleCount;
    /**
     * 圈子商品数量
     */
    private int productCount;
    /**
     * 门店id
     */
    private String storeId;

    private boolean showNameFlag;

    /**
     * Held by reference like the other lists; it is null, not empty, when never set.
     */
    private List<Image> circleAlbumInfo;

    private Video videoInfo;

    public Video getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Video videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Returns the stored list itself, or null if the setter was never called, so callers must
     * handle null before iterating.
     */
    public List<ChannelEntity> getSelectedInitialBlockList() {
        return selectedInitialBlockList;
    }

    public void setSelectedInitialBlockList(List<ChannelEntity> selectedInitialBlockList) {
        this.selectedInitialBlockList = selectedInitialBlockList;
    }

    public List<ChannelEntity> getUnselectedInitialBlockList() {
        return unselectedInitialBlockList;
    }

    public void setUnselectedInitialBlockList(List<ChannelEntity> unselectedInitialBlockList) {
        this.unselectedInitialBlockList = unselectedInitialBlockList;
    }

    public long getAppEndDate() {
        return appEndDate;
    }

    public void setAppEndDate(long appEndDate) {
        this.appEndDate = appEndDate;
    }

    public List<Image> getCircleAlbumInfo() {
        return circleAlbumInfo;
    }

    public void setCircleAlbumInfo(List<Image> circleAlbumInfo) {
        this.circleAlbumInfo = circleAlbumInfo;
    }

    public boolean isBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(boolean blackFlag) {
        this.blackFlag = blackFlag;
    }

    public boolean isHasVipSystemFlag() {
        return hasVipSystemFlag;
    }

    public void setHasVipSystemFlag(boolean hasVipSystemFlag) {
        this.hasVipSystemFlag = hasVipSystemFlag;
    }

    public boolean isVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(boolean vipFlag) {
        this.vipFlag = vipFlag;
    }

    public String getAppH5Url() {
        return appH5Url;
    }

    public void setAppH5Url(String appH5Url) {
        this.appH5Url = appH5Url;
    }

    public List<ChannelEntity> getSelectedBlockList() {
        return selectedBlockList;
    }

    public void setSelectedBlockList(List<ChannelEntity> selectedBlockList) {
        this.selectedBlockList = selectedBlockList;
    }

    public List<ChannelEntity> getUnselectedBlockList() {
        return unselectedBlockList;
    }

    public void setUnselectedBlockList(List<ChannelEntity> unselectedBlockList) {
        this.unselectedBlockList = unselectedBlockList;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isNeedWorkFlag() {
        return needWorkFlag;
    }

    public void setNeedWorkFlag(boolean needWorkFlag) {
        this.needWorkFlag = needWorkFlag;
    }

    public String getMemberRole() {
        return memberRole;
    }

    /**
     * Any string is accepted, including values outside LEADER, ADMIN and NORMAL. The field is null
     * when never set, so comparisons should call equals on the constant, as in
     * "LEADER".equals(role).
     */
    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public boolean isAuditFlag() {
        return auditFlag;
    }

    public void setAuditFlag(boolean auditFlag) {
        this.auditFlag = auditFlag;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public Image getCirclePhoto() {
        return circlePhoto;
    }

    public void setCirclePhoto(Image circlePhoto) {
        this.circlePhoto = circlePhoto;
    }

    public String getCircleInfo() {
        return circleInfo;
    }

    public void setCircleInfo(String circleInfo) {
        this.circleInfo = circleInfo;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public BigDecimal getCost() {
        return cost;
    }

    /**
     * No null or sign check is made; a null cost stays null, and getCost returns the same
     * BigDecimal instance.
     */
    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public boolean isShowNameFlag() {
        return showNameFlag;
    }

    public void setShowNameFlag(boolean showNameFlag) {
        this.showNameFlag = showNameFlag;
    }

    /**
     * Per the field note, 1 means normal and 0 disabled; because 0 is also the int default, an
     * item whose status was never set reads as disabled. Any other value is returned unchanged.
     */
    public int getCircleStatus() {
        return circleStatus;
    }

    public void setCircleStatus(int circleStatus) {
        this.circleStatus = circleStatus;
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

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public boolean isJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(boolean joinFlag) {
        this.joinFlag = joinFlag;
    }

    /**
     * inviteCode and inviteCodeFlag are set separately, so the flag may be true while the code is
     * null, or the other way round.
     */
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isInviteCodeFlag() {
        return inviteCodeFlag;
    }

    public void setInviteCodeFlag(boolean inviteCodeFlag) {
        this.inviteCodeFlag = inviteCodeFlag;
    }

    public boolean isForbidUserFlag() {
        return forbidUserFlag;
    }

    public void setForbidUserFlag(boolean forbidUserFlag) {
        this.forbidUserFlag = forbidUserFlag;
    }

    public boolean isEnterCircleFlag() {
        return enterCircleFlag;
    }

    public void setEnterCircleFlag(boolean enterCircleFlag) {
        this.enterCircleFlag = enterCircleFlag;
    }

    public boolean isUserVerifyFlag() {
        return userVerifyFlag;
    }

    public void setUserVerifyFlag(boolean userVerifyFlag) {
        this.userVerifyFlag = userVerifyFlag;
    }

    public boolean isShowMatchmakingFlag() {
        return showMatchmakingFlag;
    }

    public void setShowMatchmakingFlag(boolean showMatchmakingFlag) {
        this.showMatchmakingFlag = showMatchmakingFlag;
    }

    public BigDecimal getCircleDistributionMoney() {
        return circleDistributionMoney;
    }

    public void setCircleDistributionMoney(BigDecimal circleDistributionMoney) {
        this.circleDistributionMoney = circleDistributionMoney;
    }

    public boolean isAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(boolean adminFlag) {
        this.adminFlag = adminFlag;
    }

    public boolean isCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    /**
     * Returns the stored list, not a copy; it is null if it was never set.
     */
    public List<Block> getBlockList() {
        return blockList;
    }

    public void setBlockList(List<Block> blockList) {
        this.blockList = blockList;
    }
}
