/*
 * Holds the option lists of a people filter: the outer class wraps a ResultBean with four lists,
 * of Sex, Trade, Area and Identity entries. Each list is stored and returned as the same
 * reference, keeps its own order and is null until its setter runs.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.Trade;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of user/getSMaiSelection: the choices of the people filter.
 */
public class PersonFilter extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<Sex> sex;
        private List<Trade> tradeList;
        private List<Area> regionList;
        /**
         * identityList holds this package's Identity objects, whose getPickerViewText returns
         * labelName as the text to show.
         */
        private List<Identity> identityList;

        public List<Sex> getSex() {
            return sex;
        }

        public void setSex(List<Sex> sex) {
            this.sex = sex;
        }

        public List<Trade> getTradeList() {
            return tradeList;
        }

        public void setTradeList(List<Trade> tradeList) {
            this.tradeList = tradeList;
        }

        public List<Area> getRegionList() {
            return regionList;
        }

        public void setRegionList(List<Area> regionList) {
            this.regionList = regionList;
        }

        public List<Identity> getIdentityList() {
            return identityList;
        }

        public void setIdentityList(List<Identity> identityList) {
            this.identityList = identityList;
        }
    }
}
