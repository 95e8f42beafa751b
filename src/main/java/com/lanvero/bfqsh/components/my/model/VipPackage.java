/*
 * Wraps the package list; each ResultBean has a String id, a boxed Double price, a description and
 * a select flag.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The VIP packages; select is local state of the package list.
 */
public class VipPackage extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * A String here while other models use int ids, so compare it with equals, not ==.
         */
        private String id;
        /**
         * A boxed Double, unlike Vip's primitive double, so it is null when the key is absent.
         * Unboxing it, as in money * 2, then throws NullPointerException.
         */
        private Double money;
        private String desc;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
