/*
 * Response model for a page of circle notices: BaseModel plus a ResultBean that holds a
 * CircleNotice list and a PaginationBean with page number, page size, total count and total pages.
 * The classes only store values through getters and setters; nothing computes, validates or
 * defaults them.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response holding one page of circle notices.
 */
public class CircleNoticeList extends BaseModel {

    /**
     * Left null until setResult is called; readers reach the notices through
     * getResult().getList().
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * One page: the items and the paging.
     */
    public static class ResultBean {

        private PaginationBean pagination;
        /**
         * Each element is a CircleNotice, which is Serializable, though this ResultBean itself
         * does not implement Serializable.
         */
        private List<CircleNotice> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<CircleNotice> getList() {
            return list;
        }

        public void setList(List<CircleNotice> list) {
            this.list = list;
        }
    }

    /**
     * Paging of one list page as the server sends it.
     */
    public static class PaginationBean {

        /**
         * Unset values read 0; for example, a page that was never given paging reports totalPage
         * 0.
         */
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
