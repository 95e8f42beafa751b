/*
 * Carries the prepay values for a WeChat payment together with the server's payOrderNo in one
 * ResultBean, each kept as a String exactly as set. The class neither checks nor combines them;
 * sign is stored as given and is not recomputed from the other fields.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of accounts/wxpay/prepay: the fields of the WeChat PayReq and our order number.
 */
public class WeixinPay extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The field and accessor names keep their underscores (getPrepay_id, getNonce_str), so
         * every caller depends on these exact spellings.
         */
        private String prepay_id;
        private String nonce_str;
        /**
         * A String, not a number, so a caller needing a numeric time must parse it; a null stays
         * null.
         */
        private String timeStamp;
        private String sign;
        /**
         * The app's own order number, held apart from prepay_id; nothing in this class links the
         * two.
         */
        private String payOrderNo;
        private String appid;
        private String partnerid;

        public String getPrepay_id() {
            return prepay_id;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }
    }
}
