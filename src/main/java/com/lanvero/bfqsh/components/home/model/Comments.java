package com.lanvero.bfqsh.components.home.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response holding one page of a moment's comments.
 */
public class Comments extends BaseModel {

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
        private List<Comment> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<Comment> getList() {
            return list;
        }

        public void setList(List<Comment> list) {
            this.list = list;
        }
    }

    /**
     * Paging of one list page as the server sends it.
     */
    public static class PaginationBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
