/*
 * Holds one dating profile response as a tree of plain beans. The Mate wrapper carries a
 * ResultBean, and the ResultBean carries four groups of fields: the person's own traits as
 * strings, the wished partner's traits under mate-prefixed names, a province and city, and an int
 * partner filter. It also holds a nested UserBean with the account's public fields. Every member
 * is a bare getter or setter with no checks or conversions, so any value a deserializer or caller
 * stores comes back unchanged. Gson's SerializedName is used in UserBean, so fields without that
 * annotation take their JSON key from the Java field name.
 */
package com.lanvero.bfqsh.components.my.model;

import com.google.gson.annotations.SerializedName;
import com.lanvero.bfqsh.net.BaseModel;

/**
 * Someone's dating profile: own data, hobbies, the wished partner (mate*), and the partner filter.
 */
public class Mate extends BaseModel {

    /**
     * Null until set, because nothing here creates a default ResultBean; callers must null-check
     * getResult before reading any profile field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Own traits and mate traits are kept as raw strings with no parsing, so a value such as
     * "170", an empty string and null all pass through as they are. Only sex and the four range
     * bounds are ints.
     */
    public static class ResultBean {

        private String detail;
        /**
         * Held as text, unlike heightStart and heightEnd below, so comparing the person's height
         * with those bounds needs a parse by the caller.
         */
        private String height;
        private String weight;
        private String monthIncome;
        private String education;
        private String maritalStatus;
        private String wantChild;
        private String haveChild;
        private String smoke;
        private String drink;
        private String activity;
        private String food;
        private String sports;
        private String place;
        private String music;
        private String pet;
        private String video;
        /**
         * The mate-prefixed strings are separate from the int filter fields further down, and
         * nothing here keeps the two in step: setting ageStart leaves mateAge unchanged, and the
         * reverse also holds.
         */
        private String mateAge;
        private String mateHeight;
        private String mateWeight;
        private String mateMonthIncome;
        /**
         * When read through Gson's name-based mapping, this field is filled only from a key
         * spelled exactly mateEduction, so renaming the field changes which JSON key is read.
         */
        private String mateEduction;
        private String mateMaritalStatus;
        private String mateWantChild;
        private String mateHaveChild;
        private String mateSmoke;
        private String mateDrink;
        /**
         * Province and city are each kept as an id plus a name, and each of the four is set on its
         * own. A caller that changes provinceId must also set provinceName, or the pair can
         * disagree.
         */
        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        /**
         * Wished sex: -1 any, 1 man, 0 woman; the age and height bounds are -1 when unset.
         */
        private int sex;
        /**
         * Java ints default to 0, not to the -1 that marks an unset bound. If the JSON omits this
         * key, ageStart reads 0, and a test for == -1 takes it as a real lower bound of 0. The
         * same holds for sex above, where a missing key reads 0, the woman value.
         */
        private int ageStart;
        private int ageEnd;
        /**
         * Height bounds follow the same -1 rule. A range such as 160 to 175 is stored as two
         * independent ints, and no code here checks that heightStart is at most heightEnd.
         */
        private int heightStart;
        private int heightEnd;
        private String description;
        /**
         * Null when the response has no user object. UserBean is a static nested class with its
         * own fields, so it shares no state with the outer fields that carry the same JSON names.
         */
        private UserBean user;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public void setMonthIncome(String monthIncome) {
            this.monthIncome = monthIncome;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(String maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getWantChild() {
            return wantChild;
        }

        public void setWantChild(String wantChild) {
            this.wantChild = wantChild;
        }

        public String getHaveChild() {
            return haveChild;
        }

        public void setHaveChild(String haveChild) {
            this.haveChild = haveChild;
        }

        public String getSmoke() {
            return smoke;
        }

        public void setSmoke(String smoke) {
            this.smoke = smoke;
        }

        public String getDrink() {
            return drink;
        }

        public void setDrink(String drink) {
            this.drink = drink;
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

        public String getMateAge() {
            return mateAge;
        }

        public void setMateAge(String mateAge) {
            this.mateAge = mateAge;
        }

        public String getMateHeight() {
            return mateHeight;
        }

        public void setMateHeight(String mateHeight) {
            this.mateHeight = mateHeight;
        }

        public String getMateWeight() {
            return mateWeight;
        }

        public void setMateWeight(String mateWeight) {
            this.mateWeight = mateWeight;
        }

        public String getMateMonthIncome() {
            return mateMonthIncome;
        }

        public void setMateMonthIncome(String mateMonthIncome) {
            this.mateMonthIncome = mateMonthIncome;
        }

        public String getMateEduction() {
            return mateEduction;
        }

        public void setMateEduction(String mateEduction) {
            this.mateEduction = mateEduction;
        }

        public String getMateMaritalStatus() {
            return mateMaritalStatus;
        }

        public void setMateMaritalStatus(String mateMaritalStatus) {
            this.mateMaritalStatus = mateMaritalStatus;
        }

        public String getMateWantChild() {
            return mateWantChild;
        }

        public void setMateWantChild(String mateWantChild) {
            this.mateWantChild = mateWantChild;
        }

        public String getMateHaveChild() {
            return mateHaveChild;
        }

        public void setMateHaveChild(String mateHaveChild) {
            this.mateHaveChild = mateHaveChild;
        }

        public String getMateSmoke() {
            return mateSmoke;
        }

        public void setMateSmoke(String mateSmoke) {
            this.mateSmoke = mateSmoke;
        }

        public String getMateDrink() {
            return mateDrink;
        }

        public void setMateDrink(String mateDrink) {
            this.mateDrink = mateDrink;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getSex() {
            return sex;
        }

        /**
         * Stores any int; values other than -1, 0 and 1 are not rejected, so keeping to those
         * three is the caller's job.
         */
        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getAgeStart() {
            return ageStart;
        }

        /**
         * Accepts any int, including a value above ageEnd, so keeping the bounds in order is left
         * to whoever sets them.
         */
        public void setAgeStart(int ageStart) {
            this.ageStart = ageStart;
        }

        public int getAgeEnd() {
            return ageEnd;
        }

        public void setAgeEnd(int ageEnd) {
            this.ageEnd = ageEnd;
        }

        public int getHeightStart() {
            return heightStart;
        }

        public void setHeightStart(int heightStart) {
            this.heightStart = heightStart;
        }

        public int getHeightEnd() {
            return heightEnd;
        }

        public void setHeightEnd(int heightEnd) {
            this.heightEnd = heightEnd;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Describes the account behind the profile. Its id, sex and province name are read through
         * getIdX, getSexX and getProvinceNameX. The outer getSex and getProvinceName return the
         * filter and region values instead, so mixing them up silently reads the wrong data.
         */
        public static class UserBean {

            /**
             * JSON key "id" (the X keeps it apart from the outer field of that name).
             */
            @SerializedName("id")
            private int idX;
            private String nickname;
            private String avatar;
            /**
             * JSON key "sex" (the X keeps it apart from the outer field of that name).
             */
            @SerializedName("sex")
            private int sexX;
            /**
             * JSON key "provinceName" (the X keeps it apart from the outer field of that name).
             */
            @SerializedName("provinceName")
            private String provinceNameX;
            /**
             * Raw int codes passed through unchanged; this class defines no constants or mapping
             * for them.
             */
            private int verifyStatus;
            private int identityType;

            public int getIdX() {
                return idX;
            }

            public void setIdX(int idX) {
                this.idX = idX;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getSexX() {
                return sexX;
            }

            public void setSexX(int sexX) {
                this.sexX = sexX;
            }

            public String getProvinceNameX() {
                return provinceNameX;
            }

            public void setProvinceNameX(String provinceNameX) {
                this.provinceNameX = provinceNameX;
            }

            public int getVerifyStatus() {
                return verifyStatus;
            }

            public void setVerifyStatus(int verifyStatus) {
                this.verifyStatus = verifyStatus;
            }

            public int getIdentityType() {
                return identityType;
            }

            public void setIdentityType(int identityType) {
                this.identityType = identityType;
            }
        }
    }
}
