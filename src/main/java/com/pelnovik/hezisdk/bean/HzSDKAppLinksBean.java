/*
 * Parcelable carrier for link data: a token, a uid, a string map of custom components, an
 * invitation code and a scheme, all reached through plain getters and setters. writeToParcel and
 * CREATOR.createFromParcel handle the fields in the same order (token, uid, map, invitation,
 * scheme), because a Parcel is read back by position; reordering or adding a field on only one
 * side would shift every later value.
 */
package com.pelnovik.hezisdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class HzSDKAppLinksBean implements Parcelable {
    private String token;
    private String uid;
    private HashMap<String, String> custome;   //自定义组件
    /**
     * Starts as an empty string on a new bean, but a bean rebuilt from a Parcel takes whatever
     * string was written, including null.
     */
    private String invitation = "";
    private String scheme;

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }

    public HashMap<String, String> getCustome() {
        return custome;
    }
    public void setCustome(HashMap<String, String> custome) {
        this.custome = custome;
    }

    public String getInvitation() {
        return invitation;
    }
    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public String getScheme() {
        return scheme;
    }
    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel below.
        dest.writeString(this.token);
        dest.writeString(this.uid);
        dest.writeMap(this.custome);
        dest.writeString(this.invitation);
        dest.writeString(this.scheme);
    }

    public static final Creator<HzSDKAppLinksBean> CREATOR = new Creator<HzSDKAppLinksBean>() {
        @Override
        public HzSDKAppLinksBean createFromParcel(Parcel source) {
            HzSDKAppLinksBean linksBean = new HzSDKAppLinksBean();
            linksBean.token = source.readString();
            linksBean.uid = source.readString();
            // Reads back the map written by writeMap; a null map written on the other side comes
            // back as null rather than as an empty map.
            linksBean.custome = source.readHashMap(HashMap.class.getClassLoader());
            linksBean.invitation = source.readString();
            linksBean.scheme = source.readString();
            return linksBean;
        }

        @Override
        public HzSDKAppLinksBean[] newArray(int size) {
            return new HzSDKAppLinksBean[size];
        }
    };
}
