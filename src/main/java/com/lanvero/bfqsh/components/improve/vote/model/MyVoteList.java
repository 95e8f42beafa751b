/*
 * Wraps one page of the current user's vote entries. result carries the MyVote list and a
 * pagination block with the total page count. ResultBean and PaginationBean here are separate
 * types from the ones in the other list replies, even though they have the same shape.
 */
package com.lanvero.bfqsh.components.improve.vote.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of my vote entries.
 */
public class MyVoteList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<MyVote> list;
        private PaginationBean pagination;

        public List<MyVote> getList() {
            return list;
        }

        public PaginationBean getPagination() {
            return pagination;
        }
    }

    public static class PaginationBean {
        /**
         * An int, so it reads 0 when the reply gives no total.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }
    }
}
