/*
 * Holds one company-and-position pair of a user: a string id, a company name and a position, each
 * with a plain getter and setter. UserInfo keeps these in its companyPositionList. Since the class
 * is Serializable, a list of them can travel with the profile.
 */
package com.lanvero.bfqsh.components.login.model;

import java.io.Serializable;

/**
 * A company and position entry of a user.
 */
public class Company implements Serializable {

    private String id;
    private String company;
    private String position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
