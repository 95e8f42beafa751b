/*
 * Response body of msgAllNumber, the GET to noticeHelper/getAllCount: BaseModel fields plus one
 * ResultBean of per-category counts. ResultBean is a plain holder with one int per category, such
 * as orders, store orders, likes, leave messages, zan, reward, comment and reply queries, notice
 * helper and circle review, plus a totalCount. No logic ties the fields together, so each getter
 * returns exactly what was set or deserialized. Callers read the counts once the request's
 * Flowable emits this object.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.net.BaseModel;

public class NoticeAllNumber extends BaseModel {

    /**
     * Stays null unless a setter or the deserializer fills it; getResult then returns null, and
     * chaining a count getter onto it throws NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so a ResultBean can be created on its own without an outer NoticeAllNumber
     * instance, which reflective deserializers rely on.
     */
    public static class ResultBean {

        /**
         * Every count is a primitive int, so a field absent from the response stays 0 instead of
         * null.
         */
        private int myOrderCount;
        private int myStoreOrderCount;
        private int orderCount;
        private int toMyUserLikeLogCount;
        private int toMyLeaveMessageCount;
        private int toMyZanQueryCount;
        /**
         * totalCount is kept as received and is never computed from the other fields here, so it
         * can disagree with them: if only orderCount is set to 3, totalCount still reads 0.
         */
        private int totalCount;
        private int toMyRewardQueryCount;
        private int toMyCommentQueryCount;
        private int toMyReplyQueryCount;
        private int noticeHelperCount;
        private int circleReviewCount;

        public int getMyOrderCount() {
            return myOrderCount;
        }

        public void setMyOrderCount(int myOrderCount) {
            this.myOrderCount = myOrderCount;
        }

        public int getMyStoreOrderCount() {
            return myStoreOrderCount;
        }

        public void setMyStoreOrderCount(int myStoreOrderCount) {
            this.myStoreOrderCount = myStoreOrderCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getToMyUserLikeLogCount() {
            return toMyUserLikeLogCount;
        }

        public void setToMyUserLikeLogCount(int toMyUserLikeLogCount) {
            this.toMyUserLikeLogCount = toMyUserLikeLogCount;
        }

        public int getToMyLeaveMessageCount() {
            return toMyLeaveMessageCount;
        }

        public void setToMyLeaveMessageCount(int toMyLeaveMessageCount) {
            this.toMyLeaveMessageCount = toMyLeaveMessageCount;
        }

        public int getToMyZanQueryCount() {
            return toMyZanQueryCount;
        }

        public void setToMyZanQueryCount(int toMyZanQueryCount) {
            this.toMyZanQueryCount = toMyZanQueryCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * No range check: a negative value or any other int is stored unchanged.
         */
        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getToMyRewardQueryCount() {
            return toMyRewardQueryCount;
        }

        public void setToMyRewardQueryCount(int toMyRewardQueryCount) {
            this.toMyRewardQueryCount = toMyRewardQueryCount;
        }

        public int getToMyCommentQueryCount() {
            return toMyCommentQueryCount;
        }

        public void setToMyCommentQueryCount(int toMyCommentQueryCount) {
            this.toMyCommentQueryCount = toMyCommentQueryCount;
        }

        public int getToMyReplyQueryCount() {
            return toMyReplyQueryCount;
        }

        public void setToMyReplyQueryCount(int toMyReplyQueryCount) {
            this.toMyReplyQueryCount = toMyReplyQueryCount;
        }

        public int getNoticeHelperCount() {
            return noticeHelperCount;
        }

        public void setNoticeHelperCount(int noticeHelperCount) {
            this.noticeHelperCount = noticeHelperCount;
        }

        public int getCircleReviewCount() {
            return circleReviewCount;
        }

        public void setCircleReviewCount(int circleReviewCount) {
            this.circleReviewCount = circleReviewCount;
        }
    }
}
