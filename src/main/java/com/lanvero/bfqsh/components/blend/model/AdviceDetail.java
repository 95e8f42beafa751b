/*
 * Holds one consultation as a single result: its content, answer count, creation time and share
 * URL, plus the asking user with a list of Company records. There is no paging, and no answer
 * entries are held, only their stored count. All fields are plain holders that are null or zero
 * until set.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of advice/detail: one lawyer/doctor consultation.
 */
public class AdviceDetail extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private UserBean user;
        /**
         * A stored number only; no answers are held in this class to check it against.
         */
        private int answerCount;
        private String content;
        /**
         * A long rather than a formatted string; no conversion happens here.
         */
        private long createTime;
        /**
         * Stored as a plain string; no URL parsing or validation happens here.
         */
        private String shareUrl;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;
            private int id;
            /**
             * A raw int kept as given; this class attaches no meaning to its values, and it reads
             * 0 when never set.
             */
            private int identityType;
            /**
             * Uses Company from the login model package. The list is stored and returned by
             * reference and is null when never set.
             */
            private List<Company> companyPositionList;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIdentityType() {
                return identityType;
            }

            public void setIdentityType(int identityType) {
                this.identityType = identityType;
            }

            public List<Company> getCompanyPositionList() {
                return companyPositionList;
            }

            public void setCompanyPositionList(List<Company> companyPositionList) {
                this.companyPositionList = companyPositionList;
            }
        }
    }
}
