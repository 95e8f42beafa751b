/*
 * Wraps the review answer: a state code, a reason text and the proof image link, all passed
 * through unchanged.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * The latest review of a work entry's proof (state 0 none, 1 under review, 2 passed, 3 failed).
 */
public class WorkVerifyResult extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Defaults to 0, the none value, when the key is absent.
         */
        private int state;
        /**
         * Plain text that may be null when the key is absent, whatever the state.
         */
        private String reason;
        private String workImg;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getWorkImg() {
            return workImg;
        }

        public void setWorkImg(String workImg) {
            this.workImg = workImg;
        }
    }
}
