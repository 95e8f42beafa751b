/*
 * Models one crowdfunding project: the outer object wraps a ResultBean holding title, cover,
 * content, status, target and raised amounts, supporter count and repayment data. ResultBean
 * implements Serializable and the outer class does not, so the inner bean is the part that can be
 * written out on its own. Its fields are primitives and Strings, which serialize without extra
 * work. Getters and setters pass values through unchanged.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;

/**
 * Response of fund/detail: one crowdfunding project.
 */
public class ZcouDetail extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private int id;
        /**
         * The money amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; any
         * rounding for display is left to callers.
         */
        private double repayMoney;
        private String repayExplain;
        /**
         * An int, although the other amounts are doubles, so a fractional value cannot be held
         * here.
         */
        private int surplusRepayAmount;
        private int userId;
        private String fundTitle;
        private String fundCover;
        /**
         * fundAmount and obtainAmount are not linked; a progress ratio such as 2500.0 / 10000.0 =
         * 0.25 is computed by callers, and with an unset fundAmount of 0 that double division
         * yields Infinity or NaN instead of throwing.
         */
        private double fundAmount;
        private double obtainAmount;
        private int supportCount;
        private String fundContent;
        /**
         * An int status code whose values this class does not name; 0 is the default for an unset
         * field.
         */
        private int fundStatu;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(double repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getRepayExplain() {
            return repayExplain;
        }

        public void setRepayExplain(String repayExplain) {
            this.repayExplain = repayExplain;
        }

        public int getSurplusRepayAmount() {
            return surplusRepayAmount;
        }

        public void setSurplusRepayAmount(int surplusRepayAmount) {
            this.surplusRepayAmount = surplusRepayAmount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getFundTitle() {
            return fundTitle;
        }

        public void setFundTitle(String fundTitle) {
            this.fundTitle = fundTitle;
        }

        public String getFundCover() {
            return fundCover;
        }

        public void setFundCover(String fundCover) {
            this.fundCover = fundCover;
        }

        public double getFundAmount() {
            return fundAmount;
        }

        public void setFundAmount(double fundAmount) {
            this.fundAmount = fundAmount;
        }

        public double getObtainAmount() {
            return obtainAmount;
        }

        public void setObtainAmount(double obtainAmount) {
            this.obtainAmount = obtainAmount;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public String getFundContent() {
            return fundContent;
        }

        public void setFundContent(String fundContent) {
            this.fundContent = fundContent;
        }

        public int getFundStatu() {
            return fundStatu;
        }

        public void setFundStatu(int fundStatu) {
            this.fundStatu = fundStatu;
        }
    }
}
