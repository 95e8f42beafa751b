/*
 * Carries the full record of a single ask: its text, times, money fields, payment flag, counts and
 * a richer profile of the asking user. The outer type wraps a ResultBean that holds the ask, and a
 * nested TrUserBean holds the user. All of these are mutable beans with implicit no-argument
 * constructors, and no accessor computes or checks anything. The money and time fields are
 * Strings, so any formatting or arithmetic happens in the callers.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of consultation/detail: one ask.
 */
public class AskDetail extends BaseModel {

    /**
     * Null until set; every detail field sits below it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String consultationTitle;
        /**
         * A String here, while the listing bean in AskLaw uses a long for createTime, so code
         * shared between the two cannot pass the value along without converting it.
         */
        private String createTime;
        /**
         * Stored as text; callers that compare or add amounts must parse it and handle malformed
         * input.
         */
        private String rewardMoney;
        private int consultationStatu;
        private TrUserBean trUser;
        private String consultationContent;
        /**
         * A second money field kept apart from rewardMoney, also as a String with no parsing here.
         */
        private String seeAnswerMoney;
        /**
         * Exposed through isPay and not getPay, which is the usual boolean bean pattern; an unset
         * value reads as false.
         */
        private boolean pay;
        /**
         * Read separately from trUser.id, and nothing here keeps the two equal.
         */
        private int userId;
        private int answerCount;
        /**
         * Stays 0 until set, so 0 cannot be told apart from a missing id.
         */
        private int id;

        public String getConsultationTitle() {
            return consultationTitle;
        }

        public void setConsultationTitle(String consultationTitle) {
            this.consultationTitle = consultationTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(String rewardMoney) {
            this.rewardMoney = rewardMoney;
        }

        public int getConsultationStatu() {
            return consultationStatu;
        }

        public void setConsultationStatu(int consultationStatu) {
            this.consultationStatu = consultationStatu;
        }

        public TrUserBean getTrUser() {
            return trUser;
        }

        public void setTrUser(TrUserBean trUser) {
            this.trUser = trUser;
        }

        public String getConsultationContent() {
            return consultationContent;
        }

        public void setConsultationContent(String consultationContent) {
            this.consultationContent = consultationContent;
        }

        public String getSeeAnswerMoney() {
            return seeAnswerMoney;
        }

        public void setSeeAnswerMoney(String seeAnswerMoney) {
            this.seeAnswerMoney = seeAnswerMoney;
        }

        public boolean isPay() {
            return pay;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The user profile has both a list of Company entries and flat company and position
         * strings, and nothing here keeps them consistent.
         */
        public static class TrUserBean {

            private String nickname;
            private String avatar;
            /**
             * A bare int code with no constants defined here; it defaults to 0 when absent.
             */
            private int identityType;
            private int id;
            /**
             * A shared reference with no copy on get or set, and null when absent, so callers must
             * guard it before iterating.
             */
            private List<Company> companyPositionList;
            /**
             * Sits next to companyPositionList as a single value; which one callers should show is
             * decided outside this class.
             */
            private String company;
            private String position;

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
        }
    }
}
