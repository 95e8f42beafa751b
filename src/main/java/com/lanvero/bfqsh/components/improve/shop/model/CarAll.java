package com.lanvero.bfqsh.components.improve.shop.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * The cart's total over the chosen items and whether every item is chosen.
 */
public class CarAll extends BaseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String totalMoney;
        private boolean chooseAllFlag;

        public String getTotalMoney() {
            return totalMoney;
        }

        public boolean isChooseAllFlag() {
            return chooseAllFlag;
        }
    }
}
