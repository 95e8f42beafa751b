/*
 * Wraps a result that holds an intro text and a list of Photo entries, with no pagination. Both
 * stay null until set, and the class neither copies nor checks them.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * An identity's skill intro and photos, as identitySubmit-related queries answer.
 */
public class LabelMsg extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String introduce;
        private List<Photo> albums;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<Photo> getAlbums() {
            return albums;
        }

        /**
         * The setter stores the given list itself, so later changes the caller makes to that list
         * show up here.
         */
        public void setAlbums(List<Photo> albums) {
            this.albums = albums;
        }
    }
}
