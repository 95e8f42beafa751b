/*
 * Holds the response for a user's sign-in and coin record, built on BaseModel with one result
 * object. The result carries an id, the User it belongs to, the sign date, the number of
 * consecutive sign-ins and whether the user has signed, followed by coin figures. The coin figures
 * are a Num field for circle, trends, comment, article, article-viewing and sign activity, a Count
 * field for each of those except sign, and one total coinNum. Every field is private and reached
 * through a plain getter and setter with no checks.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.net.BaseModel;

public class MibiRule extends BaseModel {

    /**
     * Null until setResult assigns it, so check it before reading any coin figure.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built on its own. Every number starts at zero and the flag
     * starts at false until a setter changes it.
     */
    public static class ResultBean {

        private int id;
        private User user;
        /**
         * Kept as a long. Nothing in this code sets a unit or a time zone for it.
         */
        private long signDate;
        /**
         * Holds the consecutive count exactly as given. Nothing here increments or resets it.
         */
        private int continuousSignCount;
        /**
         * Read through isSignFlag, following the boolean getter naming.
         */
        private boolean signFlag;
        /**
         * The Num fields pair with the Count fields below by activity name, for example
         * circleCoinNum with circleCoinCount.
         */
        private int circleCoinNum;
        private int trendsCoinNum;
        private int commentCoinNum;
        private int articleCoinNum;
        private int seeArticleCoinNum;
        private int signCoinNum;
        /**
         * Kept separate from the per-activity fields. Nothing here adds them up into it.
         */
        private int coinNum;
        /**
         * There is no Count field for sign activity, so signCoinNum has no partner among these.
         */
        private int circleCoinCount;
        private int trendsCoinCount;
        private int commentCoinCount;
        private int articleCoinCount;
        private int seeArticleCoinCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public long getSignDate() {
            return signDate;
        }

        public void setSignDate(long signDate) {
            this.signDate = signDate;
        }

        public int getContinuousSignCount() {
            return continuousSignCount;
        }

        public void setContinuousSignCount(int continuousSignCount) {
            this.continuousSignCount = continuousSignCount;
        }

        public boolean isSignFlag() {
            return signFlag;
        }

        public void setSignFlag(boolean signFlag) {
            this.signFlag = signFlag;
        }

        public int getCircleCoinNum() {
            return circleCoinNum;
        }

        public void setCircleCoinNum(int circleCoinNum) {
            this.circleCoinNum = circleCoinNum;
        }

        public int getTrendsCoinNum() {
            return trendsCoinNum;
        }

        public void setTrendsCoinNum(int trendsCoinNum) {
            this.trendsCoinNum = trendsCoinNum;
        }

        public int getCommentCoinNum() {
            return commentCoinNum;
        }

        public void setCommentCoinNum(int commentCoinNum) {
            this.commentCoinNum = commentCoinNum;
        }

        public int getArticleCoinNum() {
            return articleCoinNum;
        }

        public void setArticleCoinNum(int articleCoinNum) {
            this.articleCoinNum = articleCoinNum;
        }

        public int getSeeArticleCoinNum() {
            return seeArticleCoinNum;
        }

        public void setSeeArticleCoinNum(int seeArticleCoinNum) {
            this.seeArticleCoinNum = seeArticleCoinNum;
        }

        public int getSignCoinNum() {
            return signCoinNum;
        }

        public void setSignCoinNum(int signCoinNum) {
            this.signCoinNum = signCoinNum;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }

        public int getCircleCoinCount() {
            return circleCoinCount;
        }

        public void setCircleCoinCount(int circleCoinCount) {
            this.circleCoinCount = circleCoinCount;
        }

        public int getTrendsCoinCount() {
            return trendsCoinCount;
        }

        public void setTrendsCoinCount(int trendsCoinCount) {
            this.trendsCoinCount = trendsCoinCount;
        }

        public int getCommentCoinCount() {
            return commentCoinCount;
        }

        public void setCommentCoinCount(int commentCoinCount) {
            this.commentCoinCount = commentCoinCount;
        }

        public int getArticleCoinCount() {
            return articleCoinCount;
        }

        public void setArticleCoinCount(int articleCoinCount) {
            this.articleCoinCount = articleCoinCount;
        }

        public int getSeeArticleCoinCount() {
            return seeArticleCoinCount;
        }

        public void setSeeArticleCoinCount(int seeArticleCoinCount) {
            this.seeArticleCoinCount = seeArticleCoinCount;
        }


    }
}
