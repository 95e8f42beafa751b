/*
 * Holds one page of comment data as plain nested beans: the result carries a paging record and a
 * list of entries, and each entry may carry an author record. No member computes or checks
 * anything. Every getter returns the stored field, and every setter stores the given reference as
 * it is, so callers share lists and nested beans with this object.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of comments with support (crowdfunding, also shown as skill reviews); isReply 1 when answered.
 */
public class ZcouComment extends BaseModel {

    /**
     * Null until setResult is called, so callers should test it before reaching into pagination or
     * list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Pairs the paging record with the entries of this page; both fields start null.
     */
    public static class ResultBean {

        /**
         * Only a page count is kept here; unlike the support page model, this record has no total
         * item count.
         */
        private PaginationBean pagination;
        /**
         * Entries of this page in the order given; null when never set, and an empty list is
         * stored as it is.
         */
        private List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class PaginationBean {

            /**
             * 0 until set; nothing here checks it against the list or requires it to be positive.
             */
            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }

        /**
         * One comment entry: numeric fields default to 0, and string or nested fields to null,
         * when they are never set.
         */
        public static class ListBean {

            private int id;
            private String content;
            /**
             * Kept as text exactly as received; no date parsing happens here.
             */
            private String createTime;
            /**
             * A double, so amounts carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004, so
             * format the value before showing it.
             */
            private double supportMoney;
            private String supportUserName;
            /**
             * An int flag rather than a boolean; its values are not checked, so any number passes
             * through.
             */
            private int isReply;
            /**
             * Stored independently of isReply; nothing here keeps the two consistent.
             */
            private String reply;
            /**
             * Null when the entry has no author record; test getFromUser before reading avatar or
             * nickname.
             */
            private FromUserBean fromUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public double getSupportMoney() {
                return supportMoney;
            }

            public void setSupportMoney(double supportMoney) {
                this.supportMoney = supportMoney;
            }

            public String getSupportUserName() {
                return supportUserName;
            }

            public void setSupportUserName(String supportUserName) {
                this.supportUserName = supportUserName;
            }

            public int getIsReply() {
                return isReply;
            }

            public void setIsReply(int isReply) {
                this.isReply = isReply;
            }

            public String getReply() {
                return reply;
            }

            public void setReply(String reply) {
                this.reply = reply;
            }

            public FromUserBean getFromUser() {
                return fromUser;
            }

            public void setFromUser(FromUserBean fromUser) {
                this.fromUser = fromUser;
            }

            /**
             * Author display data; the avatar stays a string and is neither resolved nor loaded
             * here.
             */
            public static class FromUserBean {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
