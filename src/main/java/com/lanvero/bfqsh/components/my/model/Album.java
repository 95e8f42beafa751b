/*
 * Response for one page of a user's album. It extends BaseModel and adds result, which holds the
 * Photo list with its pagination.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of a user's album photos.
 */
public class Album extends BaseModel {

    /**
     * Null until set, so check it before reading the list or pagination.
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
        private List<Photo> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<Photo> getList() {
            return list;
        }

        public void setList(List<Photo> list) {
            this.list = list;
        }

        /**
         * Unlike the address page, this carries totalCount besides totalPage, so a screen can show
         * how many photos exist overall.
         */
        public static class PaginationBean {

            private int totalPage;
            private int totalCount;

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }
    }
}
