/*
 * Response for one page of event sign-ups. It extends BaseModel, and its result holds the page's
 * ListBean entries with a totalPage count. Each entry keeps the details typed into the sign-up
 * form together with a nested UserBean for the account behind it. A row can therefore show both
 * the form's name and the account's nickname and avatar.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of sign-ups of an event.
 */
public class Enroll extends BaseModel {

    /**
     * Null until set, so check it before reading the list or pagination.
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
         * Only totalPage is kept, so a caller paging through sign-ups compares its page number
         * against it.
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

        /**
         * A single sign-up. name, phone, email, company and position are the entrant's form
         * fields, and createTime is a string, not a parsed date.
         */
        public static class ListBean {

            private String name;
            private String phone;
            private String email;
            private String company;
            private String position;
            private String createTime;
            /**
             * The account that signed up. It is separate from the form fields, so name and
             * user.nickname can differ, and it is null if never set.
             */
            private UserBean user;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Only the avatar and nickname of the account, enough to draw a row's header.
             */
            public static class UserBean {

                private String avatar;
                private String nickname;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
