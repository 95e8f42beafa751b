/*
 * Carries one user's stated partner preferences as a flat bean: a ResultBean with a numeric sex
 * code, a province and city, age and height bounds and a set of free-text interest fields. Nothing
 * here validates or converts values. Each getter returns exactly what its setter last received,
 * and unset fields read as null or, for sex, 0.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.net.BaseModel;

/**
 * Response of mate/getMateSelectionByUserId as the love profile reads it.
 */
public class SomeoneLove extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int code whose values this class does not define; 0 is both the default for an unset
         * field and a possible code, so it cannot be used to detect absence.
         */
        private int sex;
        private String provinceName;
        private String cityName;
        /**
         * The age bounds are Strings, so range checks need parsing, and a null or non-numeric
         * value reaches the caller untouched; nothing keeps start at or below end, so "30" and
         * "25" are stored as given.
         */
        private String ageStart;
        private String ageEnd;
        /**
         * Same as the age bounds: stored as text, with no check on form or on order between start
         * and end.
         */
        private String heightStart;
        private String heightEnd;
        private String description;
        /**
         * These interest fields are independent free-text Strings with no shared format, and any
         * of them may be null when it was never set.
         */
        private String activity;
        private String food;
        private String sports;
        private String place;
        private String music;
        private String pet;
        /**
         * A plain String like the interest fields around it, stored with no check on its form.
         */
        private String video;
        private String detail;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAgeStart() {
            return ageStart;
        }

        public void setAgeStart(String ageStart) {
            this.ageStart = ageStart;
        }

        public String getAgeEnd() {
            return ageEnd;
        }

        public void setAgeEnd(String ageEnd) {
            this.ageEnd = ageEnd;
        }

        public String getHeightStart() {
            return heightStart;
        }

        public void setHeightStart(String heightStart) {
            this.heightStart = heightStart;
        }

        public String getHeightEnd() {
            return heightEnd;
        }

        public void setHeightEnd(String heightEnd) {
            this.heightEnd = heightEnd;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getFood() {
            return food;
        }

        public void setFood(String food) {
            this.food = food;
        }

        public String getSports() {
            return sports;
        }

        public void setSports(String sports) {
            this.sports = sports;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getMusic() {
            return music;
        }

        public void setMusic(String music) {
            this.music = music;
        }

        public String getPet() {
            return pet;
        }

        public void setPet(String pet) {
            this.pet = pet;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
