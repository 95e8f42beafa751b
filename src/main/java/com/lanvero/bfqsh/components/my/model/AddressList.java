/*
 * Response for one page of the user's addresses. It extends BaseModel and adds result, which holds
 * the Address list and its pagination.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of the user's shipping addresses.
 */
public class AddressList extends BaseModel {

    /**
     * Stays null until set, so read it through getResult only after checking for null.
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
        private List<Address> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<Address> getList() {
            return list;
        }

        public void setList(List<Address> list) {
            this.list = list;
        }

        /**
         * Gives only totalPage, with no total count, so paging stops by page number alone.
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
}
