/*
 * Wraps one page of ready-made poster texts. result holds the TextGate list and pagination, whose
 * totalPage tells callers when the last page has been reached.
 */
package com.lanvero.bfqsh.components.improve.poster.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of poster texts.
 */
public class TextGateList extends BaseModel {
    /**
     * This is left null when the response lacks a result. list and pagination may each be null
     * too, so callers must check them.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TextGate> list;
        private PaginationBean pagination;

        public List<TextGate> getList() {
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
