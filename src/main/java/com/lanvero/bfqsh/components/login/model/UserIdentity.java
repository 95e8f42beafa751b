/*
 * Describes one identity a user holds: the role it refers to, its name, icon and introduction, an
 * optional service price and audio, an album of photos, and averaged grades. Every field has a
 * plain getter and setter and there is no logic. The sentinels lie in the values: identityId and
 * servicePrice use -1, and so do the grades. checked lets a list mark which entry is selected.
 * Since lists hold references, setting it on an instance changes it everywhere that instance is
 * shown.
 */
package com.lanvero.bfqsh.components.login.model;

import com.lanvero.bfqsh.components.my.model.Photo;

import java.io.Serializable;
import java.util.List;

/**
 * A user's identity (role) with its service settings and grades.
 */
public class UserIdentity implements Serializable {

    /**
     * A separate value from identityId below, which is the field that uses the -1 sentinel.
     */
    private int id;
    private int userId;
    /**
     * The role id; -1 while none is chosen.
     */
    private int identityId;
    private String identityName;
    private String icon;
    private String introduce;
    /**
     * -1 when no offline service is offered.
     */
    private Double servicePrice;
    private String serviceAudio;
    /**
     * This identity's own photos, kept apart from the albums list in UserInfo.
     */
    private List<Photo> albums;
    private GradeBean grade;
    /**
     * Selection state in lists, not sent by the server.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public Double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(Double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getServiceAudio() {
        return serviceAudio;
    }

    public void setServiceAudio(String serviceAudio) {
        this.serviceAudio = serviceAudio;
    }

    public List<Photo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Photo> albums) {
        this.albums = albums;
    }

    public GradeBean getGrade() {
        return grade;
    }

    public void setGrade(GradeBean grade) {
        this.grade = grade;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes this shared instance itself, so any other list holding the same object sees the new
     * selection.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Average scores, -1 when there is none.
     */
    public static class GradeBean implements Serializable {

        /**
         * Primitive doubles, so a field that is never set reads 0.0. Only an explicit -1 marks a
         * missing grade; a 0.0 does not.
         */
        private double comprehensiveEvaluation;
        private double accuracyAvg;
        private double skillAvg;
        private double attitudeAvg;

        public double getComprehensiveEvaluation() {
            return comprehensiveEvaluation;
        }

        public void setComprehensiveEvaluation(double comprehensiveEvaluation) {
            this.comprehensiveEvaluation = comprehensiveEvaluation;
        }

        public double getAccuracyAvg() {
            return accuracyAvg;
        }

        public void setAccuracyAvg(double accuracyAvg) {
            this.accuracyAvg = accuracyAvg;
        }

        public double getSkillAvg() {
            return skillAvg;
        }

        public void setSkillAvg(double skillAvg) {
            this.skillAvg = skillAvg;
        }

        public double getAttitudeAvg() {
            return attitudeAvg;
        }

        public void setAttitudeAvg(double attitudeAvg) {
            this.attitudeAvg = attitudeAvg;
        }
    }
}
