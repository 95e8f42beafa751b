/*
 * Serializable record of one school entry. It holds the school, major and degree text, the
 * admission and graduation times, and an int sort value, so a whole entry can be passed in a
 * Bundle.
 */
package com.lanvero.bfqsh.components.my.model;

import java.io.Serializable;

/**
 * One entry of the user's education history.
 */
public class Education implements Serializable {

    private int id;
    private String school;
    private String major;
    private String education;
    /**
     * Both times are kept as strings, so any date format or check lies with whoever fills or reads
     * them.
     */
    private String admissionTime;
    private String graduationTime;
    /**
     * An int, so an entry whose sort is never set reads 0.
     */
    private int sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getAdmissionTime() {
        return admissionTime;
    }

    public void setAdmissionTime(String admissionTime) {
        this.admissionTime = admissionTime;
    }

    public String getGraduationTime() {
        return graduationTime;
    }

    public void setGraduationTime(String graduationTime) {
        this.graduationTime = graduationTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
