/*
 * Holds one page of events as a nested result, with pagination counters beside a list of event
 * entries. Each level is a plain holder whose getters and setters store and return references as
 * given. A caller therefore walks getResult(), then getList() or getPagination(), and checks each
 * step for null, because nothing here creates a default object or list. Only the entry class is
 * Serializable. The page wrapper and the pagination holder are not.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the 商聚 event lists: one page of events.
 */
public class Active extends BaseModel {

    /**
     * Null until set, and every other member of the page is reached through it, so callers check
     * it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both the paging counters and the entry list stay null if never set. A page set with an empty
     * list reads differently from one whose list was never set.
     */
    public static class ResultBean {

        private PaginationBean pagination;
        private List<ListBean> list;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this page.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Implements Serializable so a single entry can be written out by Java serialization on
         * its own. Every field is a primitive or a String, so nothing further is needed for that
         * to succeed.
         */
        public static class ListBean implements Serializable {

            /**
             * An int, so an id that was never set reads 0 rather than null.
             */
            private int id;
            private String cover;
            private String title;
            private String status;
            /**
             * Kept as the raw string; no parsing or format check happens here.
             */
            private String beginTime;
            private int signUpCount;
            private String cityName;
            /**
             * Held as a double, so a decimal amount such as 19.9 is stored as the nearest binary
             * value and should be formatted before display. It reads 0.0 when never set.
             */
            private double price;
            /**
             * Read through isAd(). It reads false both when set false and when never set.
             */
            private boolean ad;
            private String provinceName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public int getSignUpCount() {
                return signUpCount;
            }

            public void setSignUpCount(int signUpCount) {
                this.signUpCount = signUpCount;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean isAd() {
                return ad;
            }

            public void setAd(boolean ad) {
                this.ad = ad;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }
        }

        /**
         * Four counters stored exactly as given, none derived from the others here. Each reads 0
         * when never set, so totalPage 0 cannot be told apart from absent paging data.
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
