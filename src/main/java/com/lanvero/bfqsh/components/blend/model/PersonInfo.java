/*
 * Holds one person's profile as a single response: the outer class wraps one ResultBean with ids,
 * names, body measures, flags, a photo album list and company positions. A reader calls getResult
 * and then the getters it needs. Nothing here combines or checks fields, so what a page shows for
 * the phone number, VIP state or verify state depends only on how callers read the raw values.
 * Unlike GroupPeople.UserBean, userIdentity here uses the UserIdentity type from the login model.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.components.login.model.UserIdentity;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

/**
 * Response of user/accounts/profile as the person page reads it.
 */
public class PersonInfo extends BaseModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String shareUrl;
        /**
         * nickname, name and account are three separate Strings, and none falls back to another
         * when null.
         */
        private String nickname;
        private String aboutme;
        private int id;
        /**
         * showPhoneNumber and vip read false when never set, so an absent value and an explicit
         * false look the same.
         */
        private boolean showPhoneNumber;
        private String account;
        /**
         * isMate and likeType are int codes kept as sent and not decoded here; each reads 0 if
         * never set.
         */
        private int isMate;
        private int likeType;
        private String avatar;
        private UserIdentity userIdentity;
        private String name;
        /**
         * age, height and weight are whole numbers with no unit or range check here; a missing
         * value reads 0.
         */
        private int age;
        private List<Company> companyPositionList;
        private int height;
        private int weight;
        /**
         * albums holds Photo entries and is returned as stored. It is null if never set, which
         * differs from an empty album.
         */
        private List<Photo> albums;
        private boolean vip;
        /**
         * verifyStatus and identityType are int codes that are not interpreted here; each reads 0
         * if never set.
         */
        private int verifyStatus;
        private int identityType;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAboutme() {
            return aboutme;
        }

        public void setAboutme(String aboutme) {
            this.aboutme = aboutme;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isShowPhoneNumber() {
            return showPhoneNumber;
        }

        public void setShowPhoneNumber(boolean showPhoneNumber) {
            this.showPhoneNumber = showPhoneNumber;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public int getIsMate() {
            return isMate;
        }

        public void setIsMate(int isMate) {
            this.isMate = isMate;
        }

        public int getLikeType() {
            return likeType;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public UserIdentity getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(UserIdentity userIdentity) {
            this.userIdentity = userIdentity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public List<Company> getCompanyPositionList() {
            return companyPositionList;
        }

        public void setCompanyPositionList(List<Company> companyPositionList) {
            this.companyPositionList = companyPositionList;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public List<Photo> getAlbums() {
            return albums;
        }

        public void setAlbums(List<Photo> albums) {
            this.albums = albums;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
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
