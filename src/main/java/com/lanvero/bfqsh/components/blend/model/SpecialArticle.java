/*
 * Models one page of lawyer or doctor articles: ResultBean pairs PaginationBean counters with a
 * list of ListBean articles. Each article embeds its author as a UserBean, which has an optional
 * UserIdentityBean and a list of Company entries. All types are plain mutable holders with
 * pass-through getters and setters, so list fields return the stored reference and unset numbers
 * read 0. The author and identity types here are separate from the same-named nested types in
 * SpecialArticleDetail, so a value from one cannot be assigned to the other without copying field
 * by field.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of the lawyer 说法 / doctor 文章 lists: one page of articles.
 */
public class SpecialArticle extends BaseModel {

    /**
     * Null until set; a caller must check it before reaching the pagination or the list.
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
         * Returned as the same reference that was set, so appending a further page to this list
         * mutates the model itself.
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

            /**
             * userId sits beside user.id, and the class does not keep the two in step, so code
             * reading one cannot rely on the other matching.
             */
            private int userId;
            private int id;
            private UserBean user;
            private String title;
            /**
             * A long here, while SkillComment and ZcouList keep createTime as a String; this class
             * fixes no unit, so formatting code must follow whatever value is set.
             */
            private long createTime;
            private int readCount;
            /**
             * Image strings that may be null or empty; the getter returns the stored list, so
             * reading index 0 of an empty one throws IndexOutOfBoundsException unless the size is
             * checked first.
             */
            private List<String> imageArr;
            /**
             * The counters are ints defaulting to 0, and none is derived from another; raising
             * likeCount locally after a like changes only that field, not commentCount or
             * readCount.
             */
            private int likeCount;
            private int commentCount;
            private int rewardCount;
            /**
             * Named without the Count suffix the other counters carry, so its accessors are
             * getForward and setForward.
             */
            private int forward;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getReadCount() {
                return readCount;
            }

            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }

            public List<String> getImageArr() {
                return imageArr;
            }

            public void setImageArr(List<String> imageArr) {
                this.imageArr = imageArr;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getRewardCount() {
                return rewardCount;
            }

            public void setRewardCount(int rewardCount) {
                this.rewardCount = rewardCount;
            }

            public int getForward() {
                return forward;
            }

            public void setForward(int forward) {
                this.forward = forward;
            }

            /**
             * Author as shown in the list; it holds both a nickname and a name, and both company
             * and position strings alongside companyPositionList, and nothing here chooses which
             * of them to display.
             */
            public static class UserBean {

                private String avatar;
                /**
                 * identityType, verifyStatus and likeType are int codes whose meanings this class
                 * does not define; each reads 0 when unset, which is also a possible code.
                 */
                private int identityType;
                private int id;
                private String nickname;
                /**
                 * Null when absent, so reading getUserIdentity().getIdentityId() needs a null
                 * check first.
                 */
                private UserIdentityBean userIdentity;
                private String name;
                private int verifyStatus;
                private int likeType;
                /**
                 * List of Company objects, returned as the stored reference; it may be null while
                 * company and position are set, or the other way round.
                 */
                private List<Company> companyPositionList;
                private String company;
                private String position;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getIdentityType() {
                    return identityType;
                }

                public void setIdentityType(int identityType) {
                    this.identityType = identityType;
                }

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

                public UserIdentityBean getUserIdentity() {
                    return userIdentity;
                }

                public void setUserIdentity(UserIdentityBean userIdentity) {
                    this.userIdentity = userIdentity;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getVerifyStatus() {
                    return verifyStatus;
                }

                public void setVerifyStatus(int verifyStatus) {
                    this.verifyStatus = verifyStatus;
                }

                public int getLikeType() {
                    return likeType;
                }

                public void setLikeType(int likeType) {
                    this.likeType = likeType;
                }

                public List<Company> getCompanyPositionList() {
                    return companyPositionList;
                }

                public void setCompanyPositionList(List<Company> companyPositionList) {
                    this.companyPositionList = companyPositionList;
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

                /**
                 * Holds only identityId, an int that reads 0 when the identity object exists but
                 * the id was never set.
                 */
                public static class UserIdentityBean {

                    private int identityId;

                    public int getIdentityId() {
                        return identityId;
                    }

                    public void setIdentityId(int identityId) {
                        this.identityId = identityId;
                    }
                }
            }
        }

        /**
         * Same shape as the pagination in the other list models but a distinct nested type;
         * totalPage is never recomputed, so 45 articles at 20 per page reports 3 pages only if 3
         * was set.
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
