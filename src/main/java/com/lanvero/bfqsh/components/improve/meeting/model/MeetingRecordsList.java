/*
 * Holds one page of sign-ups. The result wraps the item list and a pagination block that carries
 * only the total page count. The class has getters and no setters, so an instance that was never
 * filled returns null for result and 0 for totalPage.
 */
package com.lanvero.bfqsh.components.improve.meeting.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of sign-ups.
 */
public class MeetingRecordsList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MeetingRecords> list;
        private PaginationBean pagination;

        public List<MeetingRecords> getList() {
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
