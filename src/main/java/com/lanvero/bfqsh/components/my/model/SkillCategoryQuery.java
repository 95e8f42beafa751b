/*
 * Wraps a list of chosen categories, each an id and a categoryName. Unlike SkillCategory, its text
 * field is categoryName and it has no picker text method.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * The categories an identity has chosen; id is the choice's own id.
 */
public class SkillCategoryQuery extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Defaults to 0 when the key is absent.
         */
        private int id;
        private String categoryName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }
    }
}
