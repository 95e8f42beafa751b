/*
 * Wraps the verification answer in a ResultBean that holds the type and status as raw ints and the
 * reason as text, with pass-through getters.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * The user's real-name verification: type 1 person, 2 enterprise; status 1 under review, 2 passed, 3 refused.
 */
public class RealCheck extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int type;
        /**
         * Defaults to 0 when the key is absent, which lies outside the codes 1 to 3, so a switch
         * on status needs a default branch.
         */
        private int status;
        private String reason;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
