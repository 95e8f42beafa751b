/*
 * Carries the user's money summary inside a result, with total and available amounts kept as
 * strings that are not parsed or rounded here, plus a whole-number coin count.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;

/**
 * The user's money: totals as decimal strings, and the coin balance.
 */
public class FinanceMsg extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only this inner bean is marked Serializable, and since its fields are two strings and an
     * int, it can be serialized on its own.
     */
    public static class ResultBean implements Serializable {

        private String totalAmount;
        private String availableAmount;
        private int coinNum;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public int getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(int coinNum) {
            this.coinNum = coinNum;
        }
    }
}
