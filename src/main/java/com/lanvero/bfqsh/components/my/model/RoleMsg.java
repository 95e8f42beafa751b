/*
 * Wraps one identity record in a ResultBean that holds two ids, a name and icon, an intro text and
 * a list of Photo beans.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * One identity of the user: its label, skill intro and skill photos.
 */
public class RoleMsg extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        /**
         * Distinct from id; both are ints set and read on their own, so code that picks one for a
         * request must not swap them.
         */
        private int identityId;
        private String identityName;
        private String icon;
        private String introduce;
        /**
         * Null when the key is absent rather than empty, so check for null before iterating. Each
         * Photo's checked flag starts false.
         */
        private List<Photo> albums;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIdentityId() {
            return identityId;
        }

        public void setIdentityId(int identityId) {
            this.identityId = identityId;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<Photo> getAlbums() {
            return albums;
        }

        public void setAlbums(List<Photo> albums) {
            this.albums = albums;
        }
    }
}
