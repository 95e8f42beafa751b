/*
 * A BaseModel response whose payload is the result bean; each level (result, list, pagination) is
 * null when the parsed data leaves it out.
 */
package com.lanvero.bfqsh.components.improve.dynamic.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of posts: result holds the list and the paging.
 */
public class DynamicMultipleList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DynamicMultiple> list;
        private PaginationBean pagination;

        public List<DynamicMultiple> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * Total number of pages; stays 0 when the data has no value for it.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
