/*
 * Holds one page of skill reviews as plain mutable beans: the outer object wraps a ResultBean,
 * which pairs PaginationBean counters with a list of ListBean entries, and each entry carries its
 * author as a UserBean. Every getter returns the stored field and every setter overwrites it
 * without checks. A bean that was never filled therefore reports null for objects and lists and 0
 * for numbers.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of identity/getCommentListLim: one page of reviews of a skill.
 */
public class SkillComment extends BaseModel {

    /**
     * Null until set; a caller reading getResult().getList() must check both levels, because a
     * missing result or missing list is not replaced by an empty default.
     */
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
         * Holds the same List reference that was set, so adding to or clearing the list returned
         * by getList changes this page in place.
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

        public static class ListBean {

            private UserBean fromUser;
            private String content;
            /**
             * Kept as a String, unlike the long createTime of the article models, so formatting or
             * sorting by time needs parsing first; this class never parses it.
             */
            private String createTime;

            public UserBean getFromUser() {
                return fromUser;
            }

            public void setFromUser(UserBean fromUser) {
                this.fromUser = fromUser;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Author of one review; id is an int that reads 0 when it was not filled in, which
             * cannot be told apart from a real id of 0.
             */
            public static class UserBean {

                private int id;
                private String nickname;
                private String avatar;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }

        /**
         * The counters are stored separately and never reconciled: 45 reviews at 20 per page would
         * make 3 pages, but totalPage keeps whatever value was set, even if it disagrees.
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
