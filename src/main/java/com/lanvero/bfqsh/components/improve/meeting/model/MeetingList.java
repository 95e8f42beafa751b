/*
 * Has the same shape as MeetingDynamicList but carries Meeting items: a result holding the page's
 * list and its pagination, next to BaseModel's own fields.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of events.
 */
public class MeetingList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Meeting> list;
        /**
         * A PaginationBean type of its own, separate from MeetingDynamicList's, though both hold
         * the same single field.
         */
        private PaginationBean pagination;

        public List<Meeting> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
