/*
 * Holds one page of a store's money flow: result carries this page's OrderWater entries and a
 * pagination part with the total page count. No member sets the fields, so they stay null or 0
 * unless filled from outside.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of a store's money flow.
 */
public class OrderWaterList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<OrderWater> list;
        private PaginationBean pagination;

        public List<OrderWater> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * The number of pages in the money flow.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
