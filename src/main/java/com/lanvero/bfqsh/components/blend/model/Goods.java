/*
 * Holds one page of goods: a result wrapper with pagination counters and entries that carry an id,
 * name, cover, selling price and sales count. All types are mutable beans with plain accessors and
 * no computation. Unlike the money fields in the ask and association beans, the price here is
 * numeric.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of the goods lists: one page of goods.
 */
public class Goods extends BaseModel {

    /**
     * Null until set; the list and the counters are reached only through it.
     */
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

        /**
         * A goods entry; any missing field keeps its default of 0, 0.0 or null.
         */
        public static class ListBean {

            private int id;
            private String goodsName;
            private String goodsCover;
            /**
             * A double, so adding prices can give binary rounding results; for example, 0.1 plus
             * 0.2 gives 0.30000000000000004, and display code must round.
             */
            private double sellingPrice;
            /**
             * An int count as received; nothing here checks that it is not negative.
             */
            private int salesVolume;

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

            public int getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(int salesVolume) {
                this.salesVolume = salesVolume;
            }
        }

        /**
         * Kept as received, with no link between pageNum, pageSize, totalCount and totalPage, and
         * a separate type from the matching pagination beans elsewhere.
         */
        public static class PaginationBean {

            private int pageNum;
            private int pageSize;
            private int totalCount;
            private int totalPage;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }
    }
}
