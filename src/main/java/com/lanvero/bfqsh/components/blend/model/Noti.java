/*
 * Holds one page of notices: the outer class wraps a ResultBean that pairs a PaginationBean with a
 * list of ListBean notices. Readers go through getResult and then getList or getPagination, each
 * of which is null until its setter runs. Of the nested classes only ListBean implements
 * Serializable. A single notice can therefore be written with Java serialization on its own, while
 * ResultBean and PaginationBean cannot.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response of tissueNotices/list: one page of notices.
 */
public class Noti extends BaseModel {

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
         * The list is returned as the same reference it was set with, so changes made through
         * getList show up in this ResultBean.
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

        public static class ListBean implements Serializable {

            private int id;
            private String noticeTitle;
            private String noticeContent;
            /**
             * createTime is a long number, not a String as in GoodsDetail; this class neither
             * converts it nor says what unit it counts.
             */
            private long createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNoticeTitle() {
                return noticeTitle;
            }

            public void setNoticeTitle(String noticeTitle) {
                this.noticeTitle = noticeTitle;
            }

            public String getNoticeContent() {
                return noticeContent;
            }

            public void setNoticeContent(String noticeContent) {
                this.noticeContent = noticeContent;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * pageNum, pageSize, totalCount and totalPage are set one by one and never checked against
         * each other; a PaginationBean whose counters were never set reports 0 for each.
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
