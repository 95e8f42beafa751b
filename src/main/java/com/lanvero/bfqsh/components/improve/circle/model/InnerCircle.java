/*
 * Serializable model of one inner circle inside a circle: its id and its parent circle's id, name,
 * introduction, avatar image, a creator user and a user list, member and trend counts, and the
 * viewer's relation to it as three flags plus a join code. Every member is a getter/setter pair
 * with no logic, so the fields do not constrain one another.
 */
package com.lanvero.bfqsh.components.improve.circle.model;

import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;
import java.util.List;

/**
 * An inner circle (private group) of a circle, with the viewer's relation to it.
 */
public class InnerCircle implements Serializable {

    private String id;
    private String circleId;
    private String name;
    private String introduction;
    /**
     * An Image object rather than a string; it is null until set.
     */
    private Image avatarInfo;
    private User user;
    /**
     * Set separately from memberCount, so the list's size need not equal memberCount.
     */
    private List<User> userList;
    private int memberCount;
    private int trendsCount;
    /**
     * Unset booleans read false, so a bean whose flags were never set reports not created, not
     * joined and no code needed.
     */
    private boolean createFlag;
    private boolean joinFlag;
    private boolean needCodeFlag;
    /**
     * Kept as set; nothing here requires it when needCodeFlag is true or clears it when that flag
     * is false.
     */
    private String joinCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Image getAvatarInfo() {
        return avatarInfo;
    }

    public void setAvatarInfo(Image avatarInfo) {
        this.avatarInfo = avatarInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public List<User> getUserList() {
        return userList;
    }

    public void setUserList(List<User> userList) {
        this.userList = userList;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public boolean isCreateFlag() {
        return createFlag;
    }

    public void setCreateFlag(boolean createFlag) {
        this.createFlag = createFlag;
    }

    public boolean isJoinFlag() {
        return joinFlag;
    }

    public void setJoinFlag(boolean joinFlag) {
        this.joinFlag = joinFlag;
    }

    public boolean isNeedCodeFlag() {
        return needCodeFlag;
    }

    public void setNeedCodeFlag(boolean needCodeFlag) {
        this.needCodeFlag = needCodeFlag;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }
}
