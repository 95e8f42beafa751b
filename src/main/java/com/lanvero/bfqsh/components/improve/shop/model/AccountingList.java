/*
 * Wraps one page of income lines: result holds the list and a pagination part whose totalPage
 * gives the page count. Nothing here sets the fields, so each getter returns null unless something
 * outside fills it.
 */
package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of a store's income lines.
 */
public class AccountingList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Accounting> list;
        private PaginationBean pagination;

        public List<Accounting> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * An int that defaults to 0 when not filled in.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
