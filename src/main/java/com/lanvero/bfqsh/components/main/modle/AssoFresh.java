/*
 * Holds the response of the tissues/tissueDetail request declared in ApiMain: the inherited
 * BaseModel part plus a result object with one tissue's details. ResultBean is a plain property
 * holder whose fields are read and written only through getter and setter pairs, with no checks or
 * derived values. Any validation of the data therefore falls to whoever reads it.
 */
package com.lanvero.bfqsh.components.main.modle;

import com.lanvero.bfqsh.net.BaseModel;

public class AssoFresh extends BaseModel {

    /**
     * Null until set, so callers must check it before reading any ResultBean field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without an enclosing AssoFresh. Unset int and double
     * fields read as 0 and unset object fields as null, and callers cannot tell that apart from a
     * real zero.
     */
    public static class ResultBean {

        private int tissueId;
        private String tissueName;
        private String tissueCoverPhoto;
        /**
         * Kept independent of tissueCoverPhoto; setting one never updates the other, so the two
         * can disagree.
         */
        private String tissueCoverPhotofile;
        private int tradeId;
        private String tissueIntroduction;
        /**
         * A double, so amounts such as 0.1 are not exact; round or format the value before showing
         * or comparing it.
         */
        private double tissueJoinCost;
        /**
         * isPay, isAgree and qualificationStatu are strings, not booleans, so checks on them must
         * compare text, and a null value needs its own case.
         */
        private String isPay;
        private String isAgree;
        private String qualificationStatu;
        private int createId;
        /**
         * createTime and updateTime are kept as raw strings with no parsing, so any date handling
         * and its format are up to the reader.
         */
        private String createTime;
        private String updateTime;
        /**
         * Typed Object, so its shape is unknown here; callers must check the runtime type before
         * casting.
         */
        private Object qualificationContentFile;
        /**
         * The three qualification content strings are separate slots, and nothing ties them to
         * qualificationContentFile.
         */
        private String qualificationContent1;
        private String qualificationContent2;
        private String qualificationContent3;
        private int personCount;
        /**
         * Held as a String, so numeric use needs parsing, which can fail on non-numeric text.
         */
        private String order;
        private String tradeName;
        /**
         * tradeName sits beside tradeId with no link between them, so setting the id does not
         * refresh the name.
         */
        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public int getTissueId() {
            return tissueId;
        }

        public void setTissueId(int tissueId) {
            this.tissueId = tissueId;
        }

        public String getTissueName() {
            return tissueName;
        }

        public void setTissueName(String tissueName) {
            this.tissueName = tissueName;
        }

        public String getTissueCoverPhoto() {
            return tissueCoverPhoto;
        }

        public void setTissueCoverPhoto(String tissueCoverPhoto) {
            this.tissueCoverPhoto = tissueCoverPhoto;
        }

        public String getTissueCoverPhotofile() {
            return tissueCoverPhotofile;
        }

        public void setTissueCoverPhotofile(String tissueCoverPhotofile) {
            this.tissueCoverPhotofile = tissueCoverPhotofile;
        }

        public int getTradeId() {
            return tradeId;
        }

        public void setTradeId(int tradeId) {
            this.tradeId = tradeId;
        }

        public String getTissueIntroduction() {
            return tissueIntroduction;
        }

        public void setTissueIntroduction(String tissueIntroduction) {
            this.tissueIntroduction = tissueIntroduction;
        }

        public double getTissueJoinCost() {
            return tissueJoinCost;
        }

        public void setTissueJoinCost(double tissueJoinCost) {
            this.tissueJoinCost = tissueJoinCost;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getIsAgree() {
            return isAgree;
        }

        public void setIsAgree(String isAgree) {
            this.isAgree = isAgree;
        }

        public String getQualificationStatu() {
            return qualificationStatu;
        }

        public void setQualificationStatu(String qualificationStatu) {
            this.qualificationStatu = qualificationStatu;
        }

        public int getCreateId() {
            return createId;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getQualificationContentFile() {
            return qualificationContentFile;
        }

        public void setQualificationContentFile(Object qualificationContentFile) {
            this.qualificationContentFile = qualificationContentFile;
        }

        public String getQualificationContent1() {
            return qualificationContent1;
        }

        public void setQualificationContent1(String qualificationContent1) {
            this.qualificationContent1 = qualificationContent1;
        }

        public String getQualificationContent2() {
            return qualificationContent2;
        }

        public void setQualificationContent2(String qualificationContent2) {
            this.qualificationContent2 = qualificationContent2;
        }

        public String getQualificationContent3() {
            return qualificationContent3;
        }

        public void setQualificationContent3(String qualificationContent3) {
            this.qualificationContent3 = qualificationContent3;
        }

        public int getPersonCount() {
            return personCount;
        }

        public void setPersonCount(int personCount) {
            this.personCount = personCount;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }
    }

}
