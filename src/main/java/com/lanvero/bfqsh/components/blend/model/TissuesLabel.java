/*
 * Holds the member tags of associations, where result is a List of ResultBean rather than a single
 * wrapper object. Each tag pairs a levelId and levelName with a checked flag that defaults to
 * false and changes only through setChecked. A selection made on these objects therefore changes
 * the same list entries every holder of the list sees.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of tissues/label: the member tags of associations.
 */
public class TissuesLabel extends BaseModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private boolean checked;
        private int levelId;
        private String levelName;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }
    }
}
