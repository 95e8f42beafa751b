/*
 * Carries a single article as result: its ids and author, title and body, originality details,
 * share link, engagement counters and three boolean flags. The author appears both as userId and
 * as a full UserInfo in trUser, and nothing here keeps the two consistent. Every member is a plain
 * field with a getter and setter, and the class derives nothing.
 */
package com.lanvero.bfqsh.components.home.model;

import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.components.login.model.UserInfo;

import java.io.Serializable;

/**
 * Response holding one article.
 */
public class ArticleDetail extends BaseModel {

    /**
     * The nested ResultBean is declared Serializable, so the article can be handed around without
     * this wrapper.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The article.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private int userId;
        /**
         * The author.
         */
        private UserInfo trUser;
        /**
         * Title and content are stored as received; no escaping or trimming happens here.
         */
        private String newsTitle;
        private String newsContent;
        /**
         * A raw long timestamp whose unit this class does not fix.
         */
        private long createTime;
        /**
         * 0 when it is not original.
         */
        private int isOriginal;
        /**
         * originalAuthor and originalSource are independent of isOriginal; setting one does not
         * change the others, so a caller has to check isOriginal itself.
         */
        private String originalAuthor;
        private String originalSource;
        private String shareUrl;
        /**
         * The counters and liked are separate fields: setLiked leaves likeCount unchanged, so code
         * that toggles a like has to update both.
         */
        private int readCount;
        private int likeCount;
        private int commentCount;
        private int rewardCount;
        private int forward;
        /**
         * All three booleans default to false when never set.
         */
        private boolean liked;
        private boolean commentLimit;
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

        /**
         * Returns whatever UserInfo was last set, possibly null; it is not derived from userId.
         */
        public UserInfo getTrUser() {
            return trUser;
        }

        public void setTrUser(UserInfo trUser) {
            this.trUser = trUser;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsContent() {
            return newsContent;
        }

        public void setNewsContent(String newsContent) {
            this.newsContent = newsContent;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the raw number, so how a value other than 0 is read is left to callers.
         */
        public int getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(int isOriginal) {
            this.isOriginal = isOriginal;
        }

        public String getOriginalAuthor() {
            return originalAuthor;
        }

        public void setOriginalAuthor(String originalAuthor) {
            this.originalAuthor = originalAuthor;
        }

        public String getOriginalSource() {
            return originalSource;
        }

        public void setOriginalSource(String originalSource) {
            this.originalSource = originalSource;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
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

        public int getRewardCount() {
            return rewardCount;
        }

        public void setRewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
        }

        public int getForward() {
            return forward;
        }

        public void setForward(int forward) {
            this.forward = forward;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public boolean isCommentLimit() {
            return commentLimit;
        }

        public void setCommentLimit(boolean commentLimit) {
            this.commentLimit = commentLimit;
        }

        public boolean isForwardLimit() {
            return forwardLimit;
        }

        public void setForwardLimit(boolean forwardLimit) {
            this.forwardLimit = forwardLimit;
        }
    }
}
