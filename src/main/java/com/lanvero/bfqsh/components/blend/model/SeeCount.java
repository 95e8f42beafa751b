/*
 * Extends BaseModel with a nested See result holding a single showInformation string; both classes
 * are marked Serializable.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.io.Serializable;

public class SeeCount extends BaseModel implements Serializable {

    private See result;

    public See getResult() {
        return result;
    }

    public void setResult(See result) {
        this.result = result;
    }

    /**
     * Static nested so it exists without an outer instance; showInformation stays null until set
     * and is stored as given, with no parsing.
     */
    public static class See implements Serializable {
        private String showInformation;

        public String getShowInformation() {
            return showInformation;
        }

        public void setShowInformation(String showInformation) {
            this.showInformation = showInformation;
        }
    }
}
