/*
 * Models the full view of one lawyer or doctor article: ResultBean holds the text, a share link,
 * the counters and a liked flag, and nests the author as a UserBean with an optional
 * UserIdentityBean. It mirrors the list entry in SpecialArticle, adds content, shareUrl and liked,
 * and has no imageArr. Its nested types are distinct from those in SpecialArticle, so passing an
 * author from the list into this model means copying each field. Getters return stored values
 * unchanged, and setters accept any value.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of bleachery/detail: one lawyer/doctor article.
 */
public class SpecialArticleDetail extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        /**
         * May be null; this class neither builds nor checks the link.
         */
        private String shareUrl;
        private String title;
        /**
         * Full article body held as one String, with no parsing or length limit applied here.
         */
        private String content;
        private int userId;
        private UserBean user;
        /**
         * A long, matching the list entry in SpecialArticle; turning it into a readable date is
         * left to callers.
         */
        private long createTime;
        private int readCount;
        /**
         * likeCount and liked are stored separately, so a toggle needs both setters: liked false
         * with a count of 7 becomes liked true with a count of 8 only if both are set.
         */
        private int likeCount;
        private int commentCount;
        private int rewardCount;
        private int forward;
        /**
         * A primitive boolean, so an absent value reads false and cannot be told apart from an
         * explicit not-liked.
         */
        private boolean liked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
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

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        /**
         * Author of the article, with the same fields as the list model's author in a different
         * order; the int codes identityType, verifyStatus and likeType read 0 when unset.
         */
        public static class UserBean {

            private String nickname;
            /**
             * Null when no identity was set, so guard it before calling getIdentityId.
             */
            private UserIdentityBean userIdentity;
            private String name;
            private int verifyStatus;
            private int identityType;
            private int id;
            private String avatar;
            private int likeType;
            /**
             * Kept alongside the flat company and position strings; the getter returns the stored
             * list, which may be null or empty.
             */
            private List<Company> companyPositionList;
            private String company;
            private String position;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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
}
