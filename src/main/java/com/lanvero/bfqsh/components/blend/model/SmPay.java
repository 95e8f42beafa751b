/*
 * Wraps the single payOrderNo returned after a balance payment; result and the order number stay
 * null until set, and the getters return them unchanged.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of accounts/myself/payway (pay from balance): our order number.
 */
public class SmPay extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String payOrderNo;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }
    }
}
