/*
 * A Serializable record of one job: company, position, entry and leave times as strings, a
 * description, and a status code. Because it is Serializable, a whole Work can be passed through
 * Java serialization.
 */
package com.lanvero.bfqsh.components.my.model;

import java.io.Serializable;

/**
 * One entry of the user's work history, with its verification status (0 none, 1 under review, 2 verified, 3 failed).
 */
public class Work implements Serializable {

    private int id;
    private String company;
    private String position;
    /**
     * Both times are held as strings, so ordering entryTime against departureTime needs parsing,
     * and nothing here checks it.
     */
    private String entryTime;
    private String departureTime;
    private String desc;
    /**
     * Defaults to 0, the none value, on a freshly built Work.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
