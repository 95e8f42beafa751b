/*
 * Models one page of the goods the user put up, as a result with the page count and a list of
 * goods entries. Each entry holds the name and cover, three money values as doubles (selling
 * price, product price and freight), a sales count, a status code and a creation time. Only the
 * entry class is Serializable, and since all its fields are primitives or strings, an entry can be
 * serialized by itself.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the goods the user published (goodsStatus 0 waiting, 1 on sale, 2 off, 3 refused).
 */
public class GoodsMy extends BaseModel {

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
             * The goods' own id, which as an int reads 0 if never set.
             */
            private int id;
            private String goodsName;
            private String goodsCover;
            /**
             * Three separate prices are kept, and nothing here adds freight to the selling price,
             * so a total such as 20.0 plus 5.0 freight giving 25.0 has to be worked out by the
             * reader.
             */
            private double sellingPrice;
            private double productPrice;
            private double goodsFreight;
            /**
             * A count kept under the field name salesValume, and its getter and setter use the
             * same spelling, so renaming the field changes the bean property too.
             */
            private int salesValume;
            /**
             * This is a raw status code, and values outside 0 to 3 pass through unchecked.
             */
            private int goodsStatus;
            /**
             * The creation time is kept as a string, with no parsing here.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public double getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(double sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public double getProductPrice() {
                return productPrice;
            }

            public void setProductPrice(double productPrice) {
                this.productPrice = productPrice;
            }

            public double getGoodsFreight() {
                return goodsFreight;
            }

            public void setGoodsFreight(double goodsFreight) {
                this.goodsFreight = goodsFreight;
            }

            public int getSalesValume() {
                return salesValume;
            }

            public void setSalesValume(int salesValume) {
                this.salesValume = salesValume;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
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
