/*
 * Response model for one page of notices. It holds BaseModel's status plus a result with the
 * paging and the items, each a title, a text and a time. Unlike ApplyMsg's items, ListBean here is
 * not Serializable, so a notice can't be put whole into an Intent extra.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response holding one page of notices.
 */
public class NoticeHelper extends BaseModel {

    /**
     * Null until set.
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

        /**
         * Carries only totalPage.
         */
        private PaginationBean pagination;
        /**
         * This page's notices.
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
         * One item of the list.
         */
        public static class ListBean {

            /**
             * Notice heading.
             */
            private String title;
            private String content;
            /**
             * Time as a long, in the server's unit.
             */
            private long createTime;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * Paging of one list page as the server sends it.
     */
    public static class PaginationBean {

        /**
         * Total pages; stays 0 if not sent.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
