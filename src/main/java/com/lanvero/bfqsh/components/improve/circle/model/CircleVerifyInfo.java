/*
 * Response model for a circle certification query: BaseModel plus a ResultBean holding the
 * organisation name, the uniform-code certificate and its image, the handler's ID card name,
 * number and both card pictures, and a certification status code. ResultBean implements
 * Serializable itself, apart from the wrapper. Each member is a bare getter/setter pair, so the
 * class keeps whatever values it is given.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;

/**
 * Response holding a circle's certification as submitted.
 */
public class CircleVerifyInfo extends BaseModel {

    /**
     * Null until setResult runs; callers read the certification fields through getResult().
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The certification: organisation, handler type (0 legal person, 1 agent), handler ID and status.
     */
    public static class ResultBean implements Serializable {

        private String circleId;
        private String organizationName;
        private String uniformCodeCertificate;
        /**
         * Picture fields are kept as plain strings; nothing here loads, parses or checks them, and
         * the same goes for idCardFrontPic and idCardBackPic.
         */
        private String uniformCodeCertificateImg;
        /**
         * Nothing checks this against the two documented values, so any int that is set is kept,
         * and a bean whose value was never set reads 0, the legal-person value.
         */
        private int handlerType;
        private String idCardName;
        /**
         * Stored exactly as set, with no format or length check.
         */
        private String idCardNum;
        private String idCardFrontPic;
        private String idCardBackPic;
        /**
         * A status code kept as an int; this class fixes no meaning for its values, and it reads 0
         * until set.
         */
        private int certStatus;

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getUniformCodeCertificate() {
            return uniformCodeCertificate;
        }

        public void setUniformCodeCertificate(String uniformCodeCertificate) {
            this.uniformCodeCertificate = uniformCodeCertificate;
        }

        public String getUniformCodeCertificateImg() {
            return uniformCodeCertificateImg;
        }

        public void setUniformCodeCertificateImg(String uniformCodeCertificateImg) {
            this.uniformCodeCertificateImg = uniformCodeCertificateImg;
        }

        public int getHandlerType() {
            return handlerType;
        }

        public void setHandlerType(int handlerType) {
            this.handlerType = handlerType;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public void setIdCardNum(String idCardNum) {
            this.idCardNum = idCardNum;
        }

        public String getIdCardFrontPic() {
            return idCardFrontPic;
        }

        public void setIdCardFrontPic(String idCardFrontPic) {
            this.idCardFrontPic = idCardFrontPic;
        }

        public String getIdCardBackPic() {
            return idCardBackPic;
        }

        public void setIdCardBackPic(String idCardBackPic) {
            this.idCardBackPic = idCardBackPic;
        }

        public int getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(int certStatus) {
            this.certStatus = certStatus;
        }
    }
}
