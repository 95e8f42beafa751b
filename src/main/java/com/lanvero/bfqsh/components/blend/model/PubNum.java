/*
 * Extends BaseModel with a ResultBean result holding eight independent int counters; the outer
 * class and the nested bean are both marked Serializable.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;

public class PubNum extends BaseModel implements Serializable {

    /**
     * Null until setResult is called, so callers reading any counter must check getResult first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created and serialized without an outer PubNum instance; each
     * counter is a primitive int that reads 0 when never set.
     */
    public static class ResultBean implements Serializable {
        /**
         * No bounds checks: any int, including a negative one, is stored as given.
         */
        private int goodsCount;

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        private int activityCount;

        public int getActivityCount() {
            return activityCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        private int tissueCount;

        public int getTissueCount() {
            return tissueCount;
        }

        public void setTissueCount(int tissueCount) {
            this.tissueCount = tissueCount;
        }

        /**
         * Set and read independently of the other counters; nothing here keeps them consistent
         * with one another.
         */
        private int shDaoCount;

        public int getShDaoCount() {
            return shDaoCount;
        }

        public void setShDaoCount(int shDaoCount) {
            this.shDaoCount = shDaoCount;
        }

        private int consultationCount;

        public int getConsultationCount() {
            return consultationCount;
        }

        public void setConsultationCount(int consultationCount) {
            this.consultationCount = consultationCount;
        }

        private int momentsCount;

        public int getMomentsCount() {
            return momentsCount;
        }

        public void setMomentsCount(int momentsCount) {
            this.momentsCount = momentsCount;
        }

        private int shJiCount;

        public int getShJiCount() {
            return shJiCount;
        }

        public void setShJiCount(int shJiCount) {
            this.shJiCount = shJiCount;
        }

        /**
         * Like the other seven counters, its setter only assigns, so there is no total or derived
         * value to update.
         */
        private int fundCount;

        public int getFundCount() {
            return fundCount;
        }

        public void setFundCount(int fundCount) {
            this.fundCount = fundCount;
        }
    }
}
