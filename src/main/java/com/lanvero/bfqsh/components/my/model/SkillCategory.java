/*
 * Wraps a list of categories, each an id and a name. Because the bean can return its own label, it
 * can serve directly as a picker row.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The lawyer or doctor service categories.
 */
public class SkillCategory extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The text the option pickers show.
         */
        public String getPickerViewText() {
            // Returns name as it is, so a null name gives a null label.
            return name;
        }
    }
}
