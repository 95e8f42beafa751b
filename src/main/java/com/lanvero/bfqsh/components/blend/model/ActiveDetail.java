/*
 * Holds the detail of a single event as one result object of flat fields, with no list and no
 * paging. Callers read it through getResult(), which is null until set. The primitive fields read
 * 0, 0.0 or false when never set.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of activity/getActivityDetail: one event.
 */
public class ActiveDetail extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Unlike the entry in Active, this holder is not Serializable. It adds end time, address,
     * organizers, details text and the sign-up flag to the event fields.
     */
    public static class ResultBean {

        private int id;
        private String title;
        private String cover;
        /**
         * Both times are raw strings with no parsing, so their format, and whether begin precedes
         * end, is whatever was set.
         */
        private String beginTime;
        private String endTime;
        private String addressDetail;
        private String organizers;
        /**
         * A double, so decimal prices are stored as the nearest binary value and read 0.0 when
         * never set.
         */
        private double price;
        private int signUpCount;
        private String activityDetails;
        /**
         * Read via isSignUp(). A never-set value reads false, the same as an explicit false.
         */
        private boolean signUp;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getOrganizers() {
            return organizers;
        }

        public void setOrganizers(String organizers) {
            this.organizers = organizers;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSignUpCount() {
            return signUpCount;
        }

        public void setSignUpCount(int signUpCount) {
            this.signUpCount = signUpCount;
        }

        public String getActivityDetails() {
            return activityDetails;
        }

        public void setActivityDetails(String activityDetails) {
            this.activityDetails = activityDetails;
        }

        public boolean isSignUp() {
            return signUp;
        }

        public void setSignUp(boolean signUp) {
            this.signUp = signUp;
        }
    }
}
