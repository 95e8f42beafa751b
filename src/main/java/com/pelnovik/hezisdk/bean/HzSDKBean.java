package com.pelnovik.hezisdk.bean;

import com.pelnovik.hezisdk.listener.HzSDKListener;

import java.util.HashMap;

/**
 * What the app tells the SDK about the user and the place that triggers an activity or banner.
 */
public class HzSDKBean {
    private HzSDKListener listener; // callbacks of the floating entry and the H5 page
    private String userName; // the app's user id
    private String mobile; // the user's phone number
    private String positionKey; // banner position
    private String event; // trigger event, or the activity token for openActivityWithToken
    private String province;
    private String city;
    private String sex;
    private String price;
    private HashMap<String, String> reserveParams; // extra request parameters (override built-in ones of the same name)
    private String invitation; // invitation mark appended to the activity link
    private int hzBackIcon; // H5 title bar: back icon (drawable id, 0 = built-in)
    private int hzBarBackground; // H5 title bar: background (drawable or colour, 0 = theme's colorPrimary)
    private int hzRightIcon; // H5 title bar: share icon (drawable id, 0 = built-in)
    private int hzBarTitleColor; // H5 title bar: title colour (0 = white)
    private boolean iconAutoPullOver; // floating icon snaps to the screen edge (when the server leaves it to the SDK)
    private boolean iconAutoTransparent; // floating icon fades after a while (idem)
    private boolean iconAutoHidden; // floating icon slides half out of the screen (idem)

    public HzSDKListener getListener() {
        return listener;
    }

    public void setListener(HzSDKListener listener) {
        this.listener = listener;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public HashMap<String, String> getReserveParams() {
        return reserveParams;
    }

    public void setReserveParams(HashMap<String, String> reserveParams) {
        this.reserveParams = reserveParams;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    public int getHzBackIcon() {
        return hzBackIcon;
    }

    public void setHzBackIcon(int hzBackIcon) {
        this.hzBackIcon = hzBackIcon;
    }

    public int getHzBarBackground() {
        return hzBarBackground;
    }

    public void setHzBarBackground(int hzBarBackground) {
        this.hzBarBackground = hzBarBackground;
    }

    public int getHzRightIcon() {
        return hzRightIcon;
    }

    public void setHzRightIcon(int hzRightIcon) {
        this.hzRightIcon = hzRightIcon;
    }

    public int getHzBarTitleColor() {
        return hzBarTitleColor;
    }

    public void setHzBarTitleColor(int hzBarTitleColor) {
        this.hzBarTitleColor = hzBarTitleColor;
    }

    public boolean isIconAutoPullOver() {
        return iconAutoPullOver;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public boolean isIconAutoTransparent() {
        return iconAutoTransparent;
    }

    public void setIconAutoTransparent(boolean iconAutoTransparent) {
        this.iconAutoTransparent = iconAutoTransparent;
    }

    public boolean isIconAutoHidden() {
        return iconAutoHidden;
    }

    public void setIconAutoHidden(boolean iconAutoHidden) {
        this.iconAutoHidden = iconAutoHidden;
    }
}
