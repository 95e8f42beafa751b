/*
 * Holds one page of an ask listing: a result wrapper with pagination counters and a list of
 * entries, each carrying the asker's avatar in a nested bean. Every type is a mutable bean with an
 * implicit no-argument constructor and plain accessors, and nothing here validates or computes.
 * Any field that is never set keeps its Java default: 0 for ints, null for strings, lists and
 * beans.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of the 商询 lists: one page of asks.
 */
public class Ask extends BaseModel {

    /**
     * Null until setResult runs, so callers must check it before reaching the pagination or the
     * list.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups the page counters with the page's entries.
     */
    public static class ResultBean {

        private PaginationBean pagination;
        /**
         * getList and setList pass the same List reference without copying, so a change made
         * through one holder's list shows in every other holder of it.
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

        public static class ListBean {

            private int id;
            private TrUserBean trUser;
            private String consultationTitle;
            /**
             * Kept as a String, so any sum or comparison on the reward needs the caller to parse
             * it, and that parse can fail on a malformed value.
             */
            private String rewardMoney;
            private int answerCount;
            /**
             * A raw int with no constants defined here; an unset value reads as 0, the same as a
             * status of 0.
             */
            private int consultationStatu;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public TrUserBean getTrUser() {
                return trUser;
            }

            public void setTrUser(TrUserBean trUser) {
                this.trUser = trUser;
            }

            public String getConsultationTitle() {
                return consultationTitle;
            }

            public void setConsultationTitle(String consultationTitle) {
                this.consultationTitle = consultationTitle;
            }

            public String getRewardMoney() {
                return rewardMoney;
            }

            public void setRewardMoney(String rewardMoney) {
                this.rewardMoney = rewardMoney;
            }

            public int getAnswerCount() {
                return answerCount;
            }

            public void setAnswerCount(int answerCount) {
                this.answerCount = answerCount;
            }

            public int getConsultationStatu() {
                return consultationStatu;
            }

            public void setConsultationStatu(int consultationStatu) {
                this.consultationStatu = consultationStatu;
            }

            /**
             * A list entry carries only the asker's avatar; if trUser is null, no avatar can be
             * read.
             */
            public static class TrUserBean {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }

        /**
         * Counters are stored as received, with no check that pageNum, pageSize, totalCount and
         * totalPage agree. For example, totalCount 45 with pageSize 10 gives 5 pages, but a
         * different totalPage would be kept unchanged.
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
