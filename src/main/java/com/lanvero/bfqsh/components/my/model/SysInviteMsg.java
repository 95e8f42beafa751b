/*
 * Holds the response for system notices, built on BaseModel. Here result is a list of records
 * rather than a single object. Each record carries an id, the string fields yid, yaccount,
 * ynickname, yname and ymoney, the int fields ynumber and ysnumber, and a long lasttime. All of
 * them are reached through plain getters and setters.
 */
package com.lanvero.bfqsh.components.my.model;

import com.lanvero.bfqsh.net.BaseModel;

import java.util.List;

//系统通知
public class SysInviteMsg extends BaseModel {

    /**
     * Stored as given by setResult and null until it is set.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so list elements can be created without an outer SysInviteMsg instance.
     */
    public static class ResultBean {
        private int id;
        private String yid;
        private String yaccount;
        private String ynickname;
        private String yname;
        private int ynumber;
        private int ysnumber;
        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String ymoney;
        /**
         * A long with no unit stated in this code.
         */
        private long lasttime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getYid() {
            return yid;
        }

        public void setYid(String yid) {
            this.yid = yid;
        }

        public String getYaccount() {
            return yaccount;
        }

        public void setYaccount(String yaccount) {
            this.yaccount = yaccount;
        }

        public String getYnickname() {
            return ynickname;
        }

        public void setYnickname(String ynickname) {
            this.ynickname = ynickname;
        }

        public String getYname() {
            return yname;
        }

        public void setYname(String yname) {
            this.yname = yname;
        }

        public int getYnumber() {
            return ynumber;
        }

        public void setYnumber(int ynumber) {
            this.ynumber = ynumber;
        }

        public int getYsnumber() {
            return ysnumber;
        }

        public void setYsnumber(int ysnumber) {
            this.ysnumber = ysnumber;
        }

        public String getYmoney() {
            return ymoney;
        }

        public void setYmoney(String ymoney) {
            this.ymoney = ymoney;
        }

        public long getLasttime() {
            return lasttime;
        }

        public void setLasttime(long lasttime) {
            this.lasttime = lasttime;
        }
    }
}
