/*
 * Carries a single moment as result. It has the same core fields as a feed item in Dynamic, plus a
 * share URL and two flags restricting comments and sharing, and it has no pin marker. The outer
 * class adds only result; the nested ResultBean is Serializable, so the moment can be passed on
 * without its wrapper. Nothing here derives one field from another.
 */
package com.lanvero.bfqsh.components.home.model;

import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.components.login.model.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Response holding one moment with its detail.
 */
public class DynamicInfo extends BaseModel {

    /**
     * Null until set; getResult returns the stored reference, so edits to it are visible to every
     * holder.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The moment.
     */
    public static class ResultBean implements Serializable {

        /**
         * userId is kept beside user, and the class never checks that the two match.
         */
        private int id;
        private int userId;
        /**
         * The author.
         */
        private UserInfo user;
        private String content;
        private String supplyInfo;
        private String demandInfo;
        /**
         * Stays null when never set; getImageIdArr returns the same list object, not a copy.
         */
        private List<String> imageIdArr;
        private long createTime;
        /**
         * The counters and liked are independent: changing one leaves the others as they were, so
         * a like toggle has to set both liked and likeCount.
         */
        private int likeCount;
        private int commentCount;
        private int forward;
        private int rewardCount;
        /**
         * Named readingNumber here, while ArticleDetail uses readCount, so code that handles both
         * types has to read each by its own name.
         */
        private int readingNumber;
        /**
         * Whether the viewer has liked it.
         */
        private boolean liked;
        /**
         * Stays null when never set, which a share action has to handle.
         */
        private String shareUrl;
        /**
         * Set when commenting is not allowed.
         */
        private boolean commentLimit;
        /**
         * Set when sharing is not allowed.
         */
        private boolean forwardLimit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public UserInfo getUser() {
            return user;
        }

        public void setUser(UserInfo user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public List<String> getImageIdArr() {
            return imageIdArr;
        }

        public void setImageIdArr(List<String> imageIdArr) {
            this.imageIdArr = imageIdArr;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public int getForward() {
            return forward;
        }

        public void setForward(int forward) {
            this.forward = forward;
        }

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public int getReadingNumber() {
            return readingNumber;
        }

        public void setReadingNumber(int readingNumber) {
            this.readingNumber = readingNumber;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Returns false when never set, which by the field's comment means commenting is allowed.
         */
        public boolean isCommentLimit() {
            return commentLimit;
        }

        public void setCommentLimit(boolean commentLimit) {
            this.commentLimit = commentLimit;
        }

        /**
         * Likewise false by default, so sharing is allowed unless the flag was set to true.
         */
        public boolean isForwardLimit() {
            return forwardLimit;
        }

        public void setForwardLimit(boolean forwardLimit) {
            this.forwardLimit = forwardLimit;
        }
    }
}
