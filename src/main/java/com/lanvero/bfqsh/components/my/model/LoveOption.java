/*
 * Holds the response for the love-preference option lists, built on BaseModel with a single result
 * object. The result groups seven lists of LoveOpItem: marital status, having children, education,
 * smoking, monthly income, drinking and wanting children. Each list is read and written only
 * through its own getter and setter.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

//我的爱情自选
public class LoveOption extends BaseModel {

    /**
     * Null until setResult assigns it; getResult returns it as is.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created without an outer LoveOption instance. Each setter stores the
     * list reference it is given, with no copy and no null check.
     */
    public static class ResultBean{
        private List<LoveOpItem> maritalStatusList;
        private List<LoveOpItem> haveChildList;
        private List<LoveOpItem> educationList;
        private List<LoveOpItem> smokeList;
        private List<LoveOpItem> monthIncomeList;
        private List<LoveOpItem> drinkList;
        private List<LoveOpItem> wantChildList;

        public List<LoveOpItem> getMaritalStatusList() {
            return maritalStatusList;
        }

        public void setMaritalStatusList(List<LoveOpItem> maritalStatusList) {
            this.maritalStatusList = maritalStatusList;
        }

        public List<LoveOpItem> getHaveChildList() {
            return haveChildList;
        }

        public void setHaveChildList(List<LoveOpItem> haveChildList) {
            this.haveChildList = haveChildList;
        }

        public List<LoveOpItem> getEducationList() {
            return educationList;
        }

        public void setEducationList(List<LoveOpItem> educationList) {
            this.educationList = educationList;
        }

        public List<LoveOpItem> getSmokeList() {
            return smokeList;
        }

        public void setSmokeList(List<LoveOpItem> smokeList) {
            this.smokeList = smokeList;
        }

        public List<LoveOpItem> getMonthIncomeList() {
            return monthIncomeList;
        }

        public void setMonthIncomeList(List<LoveOpItem> monthIncomeList) {
            this.monthIncomeList = monthIncomeList;
        }

        public List<LoveOpItem> getDrinkList() {
            return drinkList;
        }

        public void setDrinkList(List<LoveOpItem> drinkList) {
            this.drinkList = drinkList;
        }

        public List<LoveOpItem> getWantChildList() {
            return wantChildList;
        }

        public void setWantChildList(List<LoveOpItem> wantChildList) {
            this.wantChildList = wantChildList;
        }
    }
}
