/*
 * Holds one page of people: the outer class wraps a ResultBean that pairs a PaginationBean with a
 * list of ListBean rows. Each row is a subclass of User with an int id declared here. Because
 * ListBean extends User, a row can be handed to any code that takes a User. The id declared in
 * this class is read through ListBean.getId.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.improve.model.User;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of the people lists (lawyers, doctors, 商脉): one page of people.
 */
public class Person extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private PaginationBean pagination;
        /**
         * In Java generics a List<ListBean> is not a List<User>, so code that needs the latter
         * must copy the rows or take a wildcard type.
         */
        private List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A person as the people lists send it: a User (PersonListAdapter binds the rows as User) plus the numeric id.
         */
        public static class ListBean extends User {

            /**
             * Reads 0 if never set.
             */
            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Independent counters that nothing here derives from one another; each reads 0 if never
         * set.
         */
        public static class PaginationBean {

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
}
