/*
 * Models the invite reward records, where, unlike the paged models, the result is a bare list of
 * entries with no pagination. Each entry keeps the nickname, the money as a string and the
 * creation time as a string, with no parsing here.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The cash rewards the user got for invitations.
 */
public class InviteRecord extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String nickname;
        /**
         * The money is kept as a string, so sums need parsing first.
         */
        private String money;
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
