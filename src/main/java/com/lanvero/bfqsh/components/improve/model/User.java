/*
 * Describes one member as plain data. It holds identity and display strings, company and circle
 * work details, three int verification states, the vip flag, the likeType follow code and an
 * embedded CircleItem. It has only getters and setters and computes nothing, and absent values
 * read as 0, false or null. Member, ReplayBody and UserResult embed it and UserList lists it.
 * Since it is Serializable, CircleItem must be Serializable too for a User to serialize.
 */
package com.lanvero.bfqsh.components.improve.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;

import java.io.Serializable;

/**
 * A member as other members see them, with the viewer's follow state in likeType.
 */
public class User implements Serializable {

    private String uniqueId;
    private String nickname;
    private String name;
    private String avatar;
    private String company;
    private String position;
    private String provinceName;
    /**
     * The circleCompany and circlePosition fields are kept apart from company and position, and
     * nothing here copies one pair into the other.
     */
    private String circleCompany;
    private String circlePosition;
    private int circleWorkVerify;
    /**
     * The three int states (verifyStatus, workVerify and circleWorkVerify) are stored
     * independently. This class assigns them no codes, and each reads 0 when it is absent.
     */
    private int verifyStatus;
    private int workVerify;
    /**
     * -1 no viewer, 0 none, 1 the viewer, 2 the viewer follows, 3 follows the viewer, 4 both.
     */
    private int likeType;
    private boolean vip;
    /**
     * This holds a nested CircleItem, which is null when it is absent.
     */
    private CircleItem businessCircle;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCircleCompany() {
        return circleCompany;
    }

    public void setCircleCompany(String circleCompany) {
        this.circleCompany = circleCompany;
    }

    public String getCirclePosition() {
        return circlePosition;
    }

    public void setCirclePosition(String circlePosition) {
        this.circlePosition = circlePosition;
    }

    public int getCircleWorkVerify() {
        return circleWorkVerify;
    }

    public void setCircleWorkVerify(int circleWorkVerify) {
        this.circleWorkVerify = circleWorkVerify;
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

    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(CircleItem businessCircle) {
        this.businessCircle = businessCircle;
    }
}
