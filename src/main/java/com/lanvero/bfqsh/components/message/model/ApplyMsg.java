/*
 * Response model for one page of applications. It holds BaseModel's status plus a result with the
 * paging and the items. Each item has its id as a string, the applicant's name, avatar and
 * message, and the friendId, tissueId and groupId it concerns, along with a status code and a
 * creation time. Items are Serializable so one can be passed whole to another screen; the page and
 * paging classes are not.
 */
package com.lanvero.bfqsh.components.message.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;
import java.io.Serializable;

/**
 * Response holding one page of friend or association applications.
 */
public class ApplyMsg extends BaseModel {

    /**
     * Null until set.
     */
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

        /**
         * Only totalPage is carried; the model keeps no current-page number.
         */
        private PaginationBean pagination;
        /**
         * This page's applications.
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

        /**
         * One item of the list.
         */
        public static class ListBean implements Serializable {

            /**
             * Application id, a string unlike the int ids below.
             */
            private String id;
            /**
             * friendId, tissueId and groupId are ints, so one the server leaves out reads as
             * Java's default 0.
             */
            private int friendId;
            private int tissueId;
            private int groupId;
            private String name;
            private String avatar;
            /**
             * Text the applicant wrote.
             */
            private String message;
            /**
             * extra and source are free strings; this class fixes no format for them.
             */
            private String extra;
            private String source;
            /**
             * 10 waiting, 11 agreed, 20 refused.
             */
            private int status;
            /**
             * Creation time as a long, in whatever unit the server sends.
             */
            private long createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getFriendId() {
                return friendId;
            }

            public void setFriendId(int friendId) {
                this.friendId = friendId;
            }

            public int getTissueId() {
                return tissueId;
            }

            public void setTissueId(int tissueId) {
                this.tissueId = tissueId;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            /**
             * Returns the raw code; nothing here maps it to names.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * Paging of one list page as the server sends it.
     */
    public static class PaginationBean {

        /**
         * Total number of pages; stays 0 if not sent.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }
}
