/*
 * Holds one page of orders: result carries this page's Order list and a pagination part with the
 * total page count, all read-only and null or 0 unless filled from outside.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Order> list;
        private PaginationBean pagination;

        public List<Order> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * The number of pages in the order list.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
