/*
 * Holds one page of private groups: the outer class wraps a ResultBean that pairs a PaginationBean
 * with a list of ListBean groups. Each ListBean carries groupId and tissueId plus the same name,
 * introduction, creation time and join cost fields as PrivateBean.Detail, but no join flag. Of the
 * nested classes only ListBean implements Serializable. Its fields are ints and Strings, so one
 * group row can be written with Java serialization on its own.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response of tissueGroup/list: one page of an association's private groups.
 */
public class PrivateGroup extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private PaginationBean pagination;
        /**
         * getList returns the stored list reference, so changes through it alter this page; it is
         * null if never set, unlike an empty page.
         */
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

        public static class ListBean implements Serializable {

            /**
             * groupId and tissueId are separate ids that nothing here ties together; each reads 0
             * if never set.
             */
            private int groupId;
            private int tissueId;
            private String groupName;
            private String groupIntroduction;
            private String createTime;
            /**
             * groupJoinCost stays an unparsed String, as in PrivateBean.Detail.
             */
            private String groupJoinCost;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public int getTissueId() {
                return tissueId;
            }

            public void setTissueId(int tissueId) {
                this.tissueId = tissueId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getGroupIntroduction() {
                return groupIntroduction;
            }

            public void setGroupIntroduction(String groupIntroduction) {
                this.groupIntroduction = groupIntroduction;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getGroupJoinCost() {
                return groupJoinCost;
            }

            public void setGroupJoinCost(String groupJoinCost) {
                this.groupJoinCost = groupJoinCost;
            }
        }

        /**
         * The four counters are set independently; nothing recomputes totalPage when totalCount or
         * pageSize changes.
         */
        public static class PaginationBean {

            private int pageNum;
            private int pageSize;
            private int totalCount;
            private int totalPage;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }
        }
    }
}
