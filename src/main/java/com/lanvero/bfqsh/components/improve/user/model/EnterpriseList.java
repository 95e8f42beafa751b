/*
 * Wraps one reply page of enterprises. result holds that page's Enterprise list plus a pagination
 * block, and totalPage in that block tells a paging caller how many pages exist. Every nested
 * field has a getter only. An absent result or pagination stays null, and an absent totalPage
 * stays 0.
 */
package com.lanvero.bfqsh.components.improve.user.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of the user's enterprises.
 */
public class EnterpriseList extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<Enterprise> list;
        private PaginationBean pagination;

        public List<Enterprise> getList() {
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
