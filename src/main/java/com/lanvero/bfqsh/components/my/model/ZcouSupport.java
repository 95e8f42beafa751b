/*
 * Holds one page of support records as plain nested beans: the result carries a paging record with
 * page and item totals, and a list of entries, each with an optional user record. Nothing here
 * validates or derives values. Getters return the stored fields, and setters store the given
 * references unchanged, so lists and nested beans are shared with the caller.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of the supports of a crowdfunding project (supportType "1" / "2").
 */
public class ZcouSupport extends BaseModel {

    /**
     * Null until setResult is called; test it before reading pagination or list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Both fields start null and are set independently of each other.
         */
        private PaginationBean pagination;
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

            private int totalPage;
            /**
             * Total number of supports across all pages; nothing here checks it against totalPage
             * or the size of the current list.
             */
            private int totalCount;

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }

        /**
         * One support entry: numbers default to 0, and strings and the nested user to null, when
         * they are never set.
         */
        public static class ListBean {

            private int id;
            /**
             * Held as a String, so compare it with equals against text values such as "1", not
             * against numbers.
             */
            private String supportType;
            /**
             * A double, so sums of amounts pick up binary rounding; format the value before
             * display.
             */
            private double supportMoney;
            /**
             * Name and phone are plain strings stored as received; no formatting or masking
             * happens in this bean.
             */
            private String userName;
            private String userPhone;
            /**
             * Kept as text; no date parsing is done here.
             */
            private String createTime;
            /**
             * Null when the entry has no user record; check it before reading avatar or nickname.
             */
            private TrUserBean trUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSupportType() {
                return supportType;
            }

            public void setSupportType(String supportType) {
                this.supportType = supportType;
            }

            public double getSupportMoney() {
                return supportMoney;
            }

            public void setSupportMoney(double supportMoney) {
                this.supportMoney = supportMoney;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public TrUserBean getTrUser() {
                return trUser;
            }

            public void setTrUser(TrUserBean trUser) {
                this.trUser = trUser;
            }

            /**
             * User display data; the avatar stays a string and is not loaded here.
             */
            public static class TrUserBean {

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
