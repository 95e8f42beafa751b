/*
 * Wraps one page of MeetingDynamic posts under result, next to the fields inherited from
 * BaseModel. The totalPage value in pagination lets a caller tell when no more pages remain.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of an event's wall.
 */
public class MeetingDynamicList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MeetingDynamic> list;
        private PaginationBean pagination;

        public List<MeetingDynamic> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * The total number of pages; a caller can stop loading once its page number reaches it.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
