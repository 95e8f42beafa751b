/*
 * Carries the response that delivers the app's agreement addresses. The outer object wraps a
 * single ResultBean, and its two strings are read through their getters. Each getter returns null
 * until its value is set, and the strings are stored exactly as given.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response holding the app's agreement addresses.
 */
public class AppInfo extends BaseModel {

    /**
     * This is null when the response has no result block, and both addresses can only be reached
     * through it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Addresses of the user agreement and the privacy terms.
     */
    public static class ResultBean {

        private String appUserAgreementUrl;
        private String appPrivacyTermsUrl;

        public String getAppUserAgreementUrl() {
            return appUserAgreementUrl;
        }

        public void setAppUserAgreementUrl(String appUserAgreementUrl) {
            this.appUserAgreementUrl = appUserAgreementUrl;
        }

        public String getAppPrivacyTermsUrl() {
            return appPrivacyTermsUrl;
        }

        public void setAppPrivacyTermsUrl(String appPrivacyTermsUrl) {
            this.appPrivacyTermsUrl = appPrivacyTermsUrl;
        }
    }
}
