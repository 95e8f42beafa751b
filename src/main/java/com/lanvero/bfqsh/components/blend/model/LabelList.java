/*
 * Extends BaseModel with a nested ResultBean result that keeps Identity entries in two separate
 * lists, skillList and notSkillList, each with its own getter and setter.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

public class LabelList extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both lists start null and are set independently; nothing here checks that an entry appears
     * in only one of them or that either list is non-empty.
     */
    public static class ResultBean {
        private List<Identity> skillList;

        public List<Identity> getSkillList() {
            return skillList;
        }

        public void setSkillList(List<Identity> skillList) {
            this.skillList = skillList;
        }

        private List<Identity> notSkillList;

        public List<Identity> getNotSkillList() {
            return notSkillList;
        }

        public void setNotSkillList(List<Identity> notSkillList) {
            this.notSkillList = notSkillList;
        }
    }

}
