/*
 * Wraps one page of wallet records. result carries the Water list together with pagination, and
 * the caller uses totalPage to decide whether another page can be requested.
 */
package com.lanvero.bfqsh.components.improve.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of the wallet's flow or withdrawals.
 */
public class WaterList extends BaseModel {
    /**
     * This stays null when the response carries no result, and so do list and pagination inside
     * it. Callers must check before reading through.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Water> list;
        private PaginationBean pagination;

        public List<Water> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
