/*
 * Models one page of a people list as a result that holds pagination, with both page and item
 * totals, and a list of person entries. Each entry joins profile text (avatar, nickname, name,
 * company, position) with identity numbers and status codes. All nested classes are plain holders:
 * values arrive through setters and leave through getters unchanged, so any meaning of the int
 * codes lives in the code that reads them.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One page of people the user follows, or of someone's fans / follows.
 */
public class Friends extends BaseModel {

    /**
     * This is null until set, and the pagination and list inside it may be null as well, so
     * readers need to guard each level.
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

        public static class PaginationBean {

            /**
             * These are two separate totals, pages in the whole list and people across all pages,
             * and neither is worked out from the list here.
             */
            private int totalPage;
            private int totalCount;

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }

        public static class ListBean {

            /**
             * Ids and codes are ints and stay 0 when never set, while the string fields stay null.
             */
            private int friendId;
            private String avatar;
            private String nickname;
            private String name;
            private String company;
            private String position;
            /**
             * identityType and identityId are kept as raw ints, and no mapping to names happens in
             * this class.
             */
            private int identityType;
            private int identityId;
            /**
             * Follow relation: 2 mutual-like, 4 mutual, others not followed back.
             */
            private int type;
            /**
             * verifyStatus and workVerify are raw int codes as well, and their values are not
             * checked here.
             */
            private int verifyStatus;
            private int workVerify;

            public int getFriendId() {
                return friendId;
            }

            public void setFriendId(int friendId) {
                this.friendId = friendId;
            }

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public int getIdentityType() {
                return identityType;
            }

            public void setIdentityType(int identityType) {
                this.identityType = identityType;
            }

            public int getIdentityId() {
                return identityId;
            }

            public void setIdentityId(int identityId) {
                this.identityId = identityId;
            }

            /**
             * Returns the code unchanged, so a value of 3, for example, is neither 2 nor 4 and
             * falls under the not-followed-back case.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public void setVerifyStatus(int verifyStatus) {
                this.verifyStatus = verifyStatus;
            }

            public int getWorkVerify() {
                return workVerify;
            }

            public void setWorkVerify(int workVerify) {
                this.workVerify = workVerify;
            }
        }
    }
}
