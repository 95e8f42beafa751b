package com.lanvero.bfqsh.components.my.model;

/**
 * The answer of the app's update check.
 */
public class UpdateVersion {

    private Version data;

    public Version getData() {
        return data;
    }

    public void setData(Version data) {
        this.data = data;
    }
}
