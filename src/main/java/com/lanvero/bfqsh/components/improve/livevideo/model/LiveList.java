/*
 * BaseModel response holding one result with a list of Live entries and the total page count; the
 * getters return null for any part absent from the parsed data.
 */
package com.lanvero.bfqsh.components.improve.livevideo.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of live links.
 */
public class LiveList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Live> list;
        private PaginationBean pagination;

        public List<Live> getList() {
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
