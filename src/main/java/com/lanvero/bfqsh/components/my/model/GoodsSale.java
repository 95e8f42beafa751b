/*
 * Models one page of orders for the user's goods as a result with page and order totals and a list
 * of order entries. Each entry holds the quantity, the money value, a status code, the creation
 * time, the consignee's name, phone and address, and a nested user bean with an avatar and
 * nickname. The classes only store and return values, and none of them is Serializable.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of the orders of one of the user's goods (orderStatus 0 to ship, 1 shipped, 2 received).
 */
public class GoodsSale extends BaseModel {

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

            /**
             * Both totals are kept as given, totalPage counting pages and totalCount counting
             * orders across all pages, and neither is computed from the list.
             */
            private int totalPage;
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

        public static class ListBean {

            /**
             * id belongs to this order entry, and the entry carries no goods id or goods name of
             * its own.
             */
            private int id;
            /**
             * totalMoeny is stored as given and is not derived from purchaseNum here, and as a
             * double it can carry binary rounding.
             */
            private int purchaseNum;
            private double totalMoeny;
            /**
             * This is a raw status code, and the class does not limit it to 0, 1 or 2.
             */
            private int orderStatus;
            private String createTime;
            /**
             * The three consignee fields are separate strings that may each be null, and they are
             * not combined into one address here.
             */
            private String consigneeName;
            private String consigneePhone;
            private String consigneeAddress;
            /**
             * This is null until set, and the avatar and nickname sit inside it, so guard it
             * before reading them.
             */
            private UserBean user;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPurchaseNum() {
                return purchaseNum;
            }

            public void setPurchaseNum(int purchaseNum) {
                this.purchaseNum = purchaseNum;
            }

            public double getTotalMoeny() {
                return totalMoeny;
            }

            public void setTotalMoeny(double totalMoeny) {
                this.totalMoeny = totalMoeny;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getConsigneeName() {
                return consigneeName;
            }

            public void setConsigneeName(String consigneeName) {
                this.consigneeName = consigneeName;
            }

            public String getConsigneePhone() {
                return consigneePhone;
            }

            public void setConsigneePhone(String consigneePhone) {
                this.consigneePhone = consigneePhone;
            }

            public String getConsigneeAddress() {
                return consigneeAddress;
            }

            public void setConsigneeAddress(String consigneeAddress) {
                this.consigneeAddress = consigneeAddress;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Holds just an avatar and a nickname, both null until set.
             */
            public static class UserBean {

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
