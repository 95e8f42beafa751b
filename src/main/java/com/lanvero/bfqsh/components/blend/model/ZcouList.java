/*
 * Models one page of crowdfunding projects: ResultBean pairs PaginationBean counters with a list
 * of ListBean summaries. Each summary carries a cover, title, amounts, status, an ad flag and a
 * creation time. ListBean implements Serializable on its own, so a single summary can be passed on
 * without the page, while ResultBean and PaginationBean cannot. Getters return stored values and
 * references unchanged.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the crowdfunding lists: one page of projects.
 */
public class ZcouList extends BaseModel {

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
         * The stored list itself is returned, so merging a further page into it changes this
         * object; it stays null if never set.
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
         * Serializable with only primitive and String fields, so writing one entry needs nothing
         * else from the page; it is a separate type from ZcouDetail.ResultBean, so neither can be
         * assigned to the other.
         */
        public static class ListBean implements Serializable {

            private int id;
            private String fundCover;
            private String fundTitle;
            /**
             * Amounts are doubles as in ZcouDetail, and the summary has no repayment fields; a
             * progress value such as 2500.0 of 10000.0 giving 0.25 is not computed here.
             */
            private double obtainAmount;
            private int supportCount;
            private double fundAmount;
            private int fundStatu;
            /**
             * A primitive boolean, so an entry whose flag was never set reads false, the same as a
             * project explicitly marked as not an ad.
             */
            private boolean ad;
            /**
             * A String here, while ZcouDetail has no createTime at all and the article models use
             * a long; any date handling must parse this text.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFundCover() {
                return fundCover;
            }

            public void setFundCover(String fundCover) {
                this.fundCover = fundCover;
            }

            public String getFundTitle() {
                return fundTitle;
            }

            public void setFundTitle(String fundTitle) {
                this.fundTitle = fundTitle;
            }

            public double getObtainAmount() {
                return obtainAmount;
            }

            public void setObtainAmount(double obtainAmount) {
                this.obtainAmount = obtainAmount;
            }

            public int getSupportCount() {
                return supportCount;
            }

            public void setSupportCount(int supportCount) {
                this.supportCount = supportCount;
            }

            public double getFundAmount() {
                return fundAmount;
            }

            public void setFundAmount(double fundAmount) {
                this.fundAmount = fundAmount;
            }

            public int getFundStatu() {
                return fundStatu;
            }

            public void setFundStatu(int fundStatu) {
                this.fundStatu = fundStatu;
            }

            public boolean isAd() {
                return ad;
            }

            public void setAd(boolean ad) {
                this.ad = ad;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Counters are kept as set and never recomputed; with totalCount 45 and pageSize 20,
         * totalPage is 3 only if 3 was set, so comparing pageNum against totalPage is left to
         * callers.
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
