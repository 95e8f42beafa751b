package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of the Alipay / WeChat pay verification: the pay code of the order.
 */
public class PayVerify extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String payCode;

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }
    }
}
