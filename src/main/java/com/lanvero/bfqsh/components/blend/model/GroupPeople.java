/*
 * Describes one member of a group: the member's user id, level name, join time and a checked flag,
 * plus a nested UserBean with the person's profile, which in turn holds a UserIdentityBean. All
 * three nested levels implement Serializable. Java serialization of a GroupPeople therefore
 * succeeds only if the list in companyPositionList and its Company objects are serializable too;
 * otherwise writing throws NotSerializableException. Fields are stored and returned unchanged,
 * with no method reading one field to set another.
 */
package com.lanvero.bfqsh.components.blend.model;

import com.lanvero.bfqsh.components.login.model.Company;

import java.io.Serializable;
import java.util.List;

/**
 * One member of an association or private group.
 */
public class GroupPeople implements Serializable {

    /**
     * userId is stored apart from user.id, and nothing here keeps the two equal.
     */
    private int userId;
    private UserBean user;
    private String levelName;
    /**
     * checked starts false for each new instance and changes only through setChecked; no other
     * field sets it.
     */
    private boolean checked;
    /**
     * joinTissueTime is a raw String; no parsing or format check happens here.
     */
    private String joinTissueTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getJoinTissueTime() {
        return joinTissueTime;
    }

    public void setJoinTissueTime(String joinTissueTime) {
        this.joinTissueTime = joinTissueTime;
    }

    /**
     * Static nested, so a UserBean can exist without a GroupPeople. It keeps company and position
     * as single Strings next to the companyPositionList, and nothing keeps them in step.
     */
    public static class UserBean implements Serializable {

        private String avatar;
        private String nickname;
        private UserIdentityBean userIdentity;
        private String name;
        /**
         * verifyStatus, workVerify and identityType are int codes that are not interpreted here;
         * each reads 0 when never set.
         */
        private int verifyStatus;
        private int workVerify;
        private String company;
        private String position;
        private int identityType;
        private int id;
        /**
         * getCompanyPositionList returns the stored list itself, so adding or removing through it
         * changes this bean; it is null until set.
         */
        private List<Company> companyPositionList;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public UserIdentityBean getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(UserIdentityBean userIdentity) {
            this.userIdentity = userIdentity;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }

        public int getWorkVerify() {
            return workVerify;
        }

        public void setWorkVerify(int workVerify) {
            this.workVerify = workVerify;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<Company> getCompanyPositionList() {
            return companyPositionList;
        }

        public void setCompanyPositionList(List<Company> companyPositionList) {
            this.companyPositionList = companyPositionList;
        }

        /**
         * Holds only identityId. If userIdentity was never set, getUserIdentity returns null and
         * calling getIdentityId on that result throws.
         */
        public static class UserIdentityBean implements Serializable {

            private int identityId;

            public int getIdentityId() {
                return identityId;
            }

            public void setIdentityId(int identityId) {
                this.identityId = identityId;
            }
        }
    }
}
