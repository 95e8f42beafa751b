/*
 * Carries three captcha strings, sessionid, sig and nc_token, through plain getters and setters.
 * The underscore in nc_token carries into its accessor names, getNc_token and setNc_token. Being
 * Serializable, it can be passed whole between screens.
 */
package com.lanvero.bfqsh.components.login.model;

import java.io.Serializable;

/**
 * The slide captcha values handed back by the captcha page.
 */
public class Nc implements Serializable {

    private String sessionid;
    private String sig;
    private String nc_token;

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getNc_token() {
        return nc_token;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }
}
