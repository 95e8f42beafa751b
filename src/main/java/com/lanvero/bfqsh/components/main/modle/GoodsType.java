package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response holding one page of goods categories.
 */
public class GoodsType extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * One page: the items and the paging.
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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item of the list.
         */
        public static class ListBean {

            private int id;
            private String categoryName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            /**
             * The text the options picker shows for this category.
             */
            public String getPickerViewText() {
                return categoryName;
            }
        }
    }

    /**
     * Paging of one list page as the server sends it.
     */
    public static class PaginationBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
