/*
 * Models one page of invitations as a result with the page count and a list of invitation entries.
 * Each entry holds a status code, an identity name, the demand text, an earnest money amount, the
 * creation time, a comment flag and a nested user bean with id, account, avatar and nickname. The
 * entry and its user bean are both Serializable, so a whole entry can be serialized, while the
 * ResultBean page wrapper is not.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of invitations (sent or received); status 0 waiting, 1 accepted, 2 refused, 3 finished.
 */
public class Invite extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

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

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }

        public static class ListBean implements Serializable {

            private int id;
            /**
             * This is a raw status code, and the class passes any int through without checking the
             * 0 to 3 range.
             */
            private int status;
            /**
             * identityName is a plain string, and no id for the identity is kept in this entry.
             */
            private String identityName;
            private String demand;
            /**
             * As a double, the amount can carry binary rounding: 0.1 + 0.2 yields
             * 0.30000000000000004, so format it before showing it.
             */
            private double earnestMoney;
            private String createTime;
            /**
             * Unlike GoodsBuy's isComment, this flag is named comment, so its getter is isComment
             * and bean tools see a property named comment.
             */
            private boolean comment;
            /**
             * This is null until set, so reading the user's fields needs a null check.
             */
            private UserBean user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getIdentityName() {
                return identityName;
            }

            public void setIdentityName(String identityName) {
                this.identityName = identityName;
            }

            public String getDemand() {
                return demand;
            }

            public void setDemand(String demand) {
                this.demand = demand;
            }

            public double getEarnestMoney() {
                return earnestMoney;
            }

            public void setEarnestMoney(double earnestMoney) {
                this.earnestMoney = earnestMoney;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public boolean isComment() {
                return comment;
            }

            public void setComment(boolean comment) {
                this.comment = comment;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * This class must stay Serializable, because ListBean is Serializable and holds a
             * UserBean, and a non-serializable UserBean would make writing a ListBean fail with
             * NotSerializableException once user is set.
             */
            public static class UserBean implements Serializable {

                /**
                 * id and account are independent fields, and nothing here links them.
                 */
                private int id;
                private String account;
                private String avatar;
                private String nickname;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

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
