/*
 * Carries the two strings of a prepay response inside result, data and payOrderNo, both null until
 * set.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of accounts/alipay/prepay: the order string for the Alipay SDK and our order number.
 */
public class AliPay extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Stored exactly as given; this class neither parses nor splits it.
         */
        private String data;
        private String payOrderNo;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }
    }
}
