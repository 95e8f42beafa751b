/*
 * Wraps one page of server poster pictures as SmPosterImg items. result pairs that page's list
 * with pagination, whose totalPage bounds how far a caller can page.
 */
package com.lanvero.bfqsh.components.improve.poster.model;

import com.lanvero.bfqsh.components.main.modle.SmPosterImg;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of the poster pictures offered by the server.
 */
public class CloudPic extends BaseModel {
    /**
     * There are no initializers, so a response without result leaves this null, and the nested
     * list or pagination can be null on its own as well.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<SmPosterImg> list;
        private PaginationBean pagination;

        public List<SmPosterImg> getList() {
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
