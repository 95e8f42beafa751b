/*
 * Holds one goods item as a single response: the outer class wraps one ResultBean, which carries
 * the item's ids, three money amounts, texts and counts. A reader calls getResult and then the
 * bean's getters. getResult returns null until setResult has been called. Every field is a plain
 * value behind a getter and setter pair, and no method here checks, converts or combines what is
 * stored.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;

/**
 * Response of goods/getGoodsInfo: one goods item.
 */
public class GoodsDetail extends BaseModel {

    /**
     * Null until setResult runs, so getResult().getGoodsName() on a fresh instance throws
     * NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Serializable, and every field is a primitive or a String, so Java serialization of a
     * ResultBean needs no other class to be serializable.
     */
    public static class ResultBean implements Serializable {

        /**
         * The int fields id, userId, salesVolume and categoryId read 0 when never set, which looks
         * the same as a real 0.
         */
        private int id;
        /**
         * goodsFreight, sellingPrice and productPrice are stored as given and read 0.0 when never
         * set; nothing here adds freight to a price or compares the two prices.
         */
        private double goodsFreight;
        private double sellingPrice;
        private String goodsName;
        private String goodsCover;
        /**
         * createTime is kept as an unparsed String, unlike Noti's createTime, which is a long.
         */
        private String createTime;
        private int userId;
        private String goodsDetail;
        private int salesVolume;
        private double productPrice;
        private int categoryId;
        private String categoryName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getGoodsFreight() {
            return goodsFreight;
        }

        public void setGoodsFreight(double goodsFreight) {
            this.goodsFreight = goodsFreight;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(String goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public int getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(int salesVolume) {
            this.salesVolume = salesVolume;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(double productPrice) {
            this.productPrice = productPrice;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
