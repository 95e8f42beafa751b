/*
 * Response describing which sign-in channels the user has linked. result has one BindBean per
 * channel: account, wx, qq and wb. Each BindBean says whether it is linked and what name it has.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * The user's bindings: phone account, WeChat, QQ and Weibo, each with flag (bound) and name.
 */
public class Bind extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Each of the four channels uses the same BindBean shape, and a channel that was never set
         * is null.
         */
        private BindBean account;
        private BindBean wx;
        private BindBean qq;
        private BindBean wb;

        public BindBean getAccount() {
            return account;
        }

        public void setAccount(BindBean account) {
            this.account = account;
        }

        public BindBean getWx() {
            return wx;
        }

        public void setWx(BindBean wx) {
            this.wx = wx;
        }

        public BindBean getQq() {
            return qq;
        }

        public void setQq(BindBean qq) {
            this.qq = qq;
        }

        public BindBean getWb() {
            return wb;
        }

        public void setWb(BindBean wb) {
            this.wb = wb;
        }

        /**
         * flag is false and name is null until set, so an unlinked channel may have no name to
         * show.
         */
        public static class BindBean {

            private boolean flag;
            private String name;

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
