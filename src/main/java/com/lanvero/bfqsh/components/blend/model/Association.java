/*
 * Holds one page of association summaries, each entry a subset of the fields that AssoMsg carries
 * for a single association. The wrapper, the result, the entries and the pagination are plain
 * mutable beans with implicit constructors and no logic. Unset fields keep their defaults: 0 for
 * ints, null for strings and lists.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of the association lists: one page of associations.
 */
public class Association extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private PaginationBean pagination;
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
         * A summary entry. tissueId is the value that links it to the full AssoMsg record, which
         * carries the same field names along with extra ones.
         */
        public static class ListBean {

            /**
             * Defaults to 0 when absent, so 0 cannot be told apart from a real id.
             */
            private int tissueId;
            private String tissueName;
            private String tissueCoverPhoto;
            private String tradeName;
            /**
             * The member count as received; nothing here recounts it from any member list.
             */
            private int personCount;
            private String tissueIntroduction;
            /**
             * A String flag, matching AssoMsg.isPay, so checks must compare text and allow for
             * null.
             */
            private String isPay;
            /**
             * The join cost is kept as text, so callers parse it before any arithmetic, and a
             * malformed value fails there, not here.
             */
            private String tissueJoinCost;

            public int getTissueId() {
                return tissueId;
            }

            public void setTissueId(int tissueId) {
                this.tissueId = tissueId;
            }

            public String getTissueName() {
                return tissueName;
            }

            public void setTissueName(String tissueName) {
                this.tissueName = tissueName;
            }

            public String getTissueCoverPhoto() {
                return tissueCoverPhoto;
            }

            public void setTissueCoverPhoto(String tissueCoverPhoto) {
                this.tissueCoverPhoto = tissueCoverPhoto;
            }

            public String getTradeName() {
                return tradeName;
            }

            public void setTradeName(String tradeName) {
                this.tradeName = tradeName;
            }

            public int getPersonCount() {
                return personCount;
            }

            public void setPersonCount(int personCount) {
                this.personCount = personCount;
            }

            public String getTissueIntroduction() {
                return tissueIntroduction;
            }

            public void setTissueIntroduction(String tissueIntroduction) {
                this.tissueIntroduction = tissueIntroduction;
            }

            public String getIsPay() {
                return isPay;
            }

            public void setIsPay(String isPay) {
                this.isPay = isPay;
            }

            public String getTissueJoinCost() {
                return tissueJoinCost;
            }

            public void setTissueJoinCost(String tissueJoinCost) {
                this.tissueJoinCost = tissueJoinCost;
            }
        }

        /**
         * Same fields as the other pagination beans but a separate class. There is no check that
         * pageNum is within totalPage, or that pageSize times totalPage covers totalCount; for
         * example, 45 items at 10 per page need 5 pages.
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
