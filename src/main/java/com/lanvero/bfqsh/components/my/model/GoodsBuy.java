/*
 * Models one page of the user's purchases as a result with the page count and a list of order
 * entries. Each entry ties an entry id to the goods id, name and cover, the purchase count, the
 * money value, a status code, a reviewed flag and its creation time. Only the entry class is
 * Serializable, so a single entry can be serialized by itself, while the ResultBean page wrapper
 * is not Serializable.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods the user bought (orderStatus 0 unpaid/waiting, 1 shipped, 2 received).
 */
public class GoodsBuy extends BaseModel {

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

            /**
             * id and goodsId are separate fields: goodsId names the goods, while id belongs to
             * this entry itself.
             */
            private int id;
            private int goodsId;
            private String goodsName;
            private String goodsCover;
            private int purchaseNum;
            /**
             * The value is a double, so sums can carry binary rounding, and it should be formatted
             * before display rather than printed raw.
             */
            private double totalMoeny;
            /**
             * This is a raw status code read straight from the response, and this class does not
             * check that it lies in the 0 to 2 range.
             */
            private int orderStatus;
            /**
             * Whether the buyer has reviewed it (JSON key "isComment").
             */
            private boolean isComment;
            /**
             * createTime stays a string, and no date parsing happens here.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsCover() {
                return goodsCover;
            }

            public void setGoodsCover(String goodsCover) {
                this.goodsCover = goodsCover;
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

            /**
             * The getter keeps the field name whole, which gives isIsComment, and a bean tool that
             * maps getters to property names sees a property called isComment.
             */
            public boolean isIsComment() {
                return isComment;
            }

            public void setIsComment(boolean isComment) {
                this.isComment = isComment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
