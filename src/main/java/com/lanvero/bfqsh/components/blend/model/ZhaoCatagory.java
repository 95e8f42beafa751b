/*
 * Holds a list of categories, each an integer id with a display name, alongside whatever BaseModel
 * contributes; the nested entries are Serializable, so one category can be passed on its own
 * without the response around it.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Response of articleTypeList: the 商机 categories.
 */
public class ZhaoCatagory extends BaseModel {

    /**
     * Stays null until set, and getResult hands back this same list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
