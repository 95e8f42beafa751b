/*
 * Holds one page of answers in the same shape as the other list models here: a result with
 * pagination counters and a list of entries, each entry nesting the answering user. Every class is
 * a plain getter/setter holder with no defaults and no copying. A caller walks result, list, entry
 * and user in turn and checks each object for null. None of the nested classes is Serializable,
 * unlike the entries in Active and Answer.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of advice/common/list: one page of answers to a lawyer/doctor consultation.
 */
public class AdviceComment extends BaseModel {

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
         * Stored and returned by reference; a caller changing the returned list changes this page.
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

            private int id;
            /**
             * Null when the answer carries no user object, so check it before reading the nickname
             * or avatar.
             */
            private UserBean user;
            private String answerContent;
            /**
             * A long number rather than a formatted string; this class does no conversion on it.
             */
            private long createTime;
            /**
             * likeCount and liked are independent fields, and setting one never touches the other.
             * A caller that flips liked must adjust likeCount itself to keep them in step, for
             * example from 4 and false to 5 and true.
             */
            private int likeCount;
            private boolean liked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getAnswerContent() {
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public boolean isLiked() {
                return liked;
            }

            public void setLiked(boolean liked) {
                this.liked = liked;
            }

            /**
             * Carries only id, nickname and avatar, fewer fields than the user holder in
             * AdviceDetail.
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
         * Counters are stored as given and none is computed from the others. Each reads 0 when
         * unset, the same as a real zero.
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
