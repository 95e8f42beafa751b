/*
 * Response model for the invite-a-friend screen. It holds BaseModel's status plus a result with
 * the invitation setting, the page to share, the number of people invited and the amount earned.
 * Every amount is kept as a string, so it is shown as sent and never used in arithmetic here. It
 * has plain getters and setters and no logic.
 */
package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response holding the invitation setting and what my invitations earned.
 */
public class InviteFriend extends BaseModel {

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
     * My invitation page.
     */
    public static class ResultBean {

        /**
         * Whether invitations are on, their title and text, and the amount for each side.
         */
        private InsettingBean insetting;
        /**
         * The page an invitation shares.
         */
        private String url;
        /**
         * How many people I invited.
         */
        private int num;
        /**
         * What I earned by inviting.
         */
        private String money;

        public InsettingBean getInsetting() {
            return insetting;
        }

        public void setInsetting(InsettingBean insetting) {
            this.insetting = insetting;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * The invitation setting.
         */
        public static class InsettingBean {

            /**
             * Its getter is named isIsActive, built from "is" plus the field name.
             */
            private boolean isActive;
            private String title;
            private String desc;
            /**
             * What the inviter gets, as text.
             */
            private String inviterAmount;
            /**
             * What the invitee gets, as text.
             */
            private String inviteeAmount;

            public boolean isIsActive() {
                return isActive;
            }

            public void setIsActive(boolean isActive) {
                this.isActive = isActive;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getInviterAmount() {
                return inviterAmount;
            }

            public void setInviterAmount(String inviterAmount) {
                this.inviterAmount = inviterAmount;
            }

            public String getInviteeAmount() {
                return inviteeAmount;
            }

            public void setInviteeAmount(String inviteeAmount) {
                this.inviteeAmount = inviteeAmount;
            }
        }
    }
}
