/*
 * A BaseModel response for tips, parsed into result, then list and pagination; any level missing
 * from the data comes back null, and totalPage then stays 0.
 */
package com.lanvero.bfqsh.components.improve.explosives.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of tips.
 */
public class ExplosivesList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Explosive> list;
        private PaginationBean pagination;

        public List<Explosive> getList() {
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
