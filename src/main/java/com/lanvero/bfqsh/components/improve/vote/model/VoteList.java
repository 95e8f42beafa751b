/*
 * Wraps one page of Vote items under result, with a pagination block whose totalPage tells a
 * paging caller how many pages the list spans. The nested beans have getters only. A missing list
 * or pagination stays null.
 */
package com.lanvero.bfqsh.components.improve.vote.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of votes.
 */
public class VoteList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Vote> list;
        private PaginationBean pagination;

        public List<Vote> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * A primitive int, defaulting to 0 when absent.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
