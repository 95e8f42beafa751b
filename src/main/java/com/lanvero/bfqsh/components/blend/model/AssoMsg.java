/*
 * Holds one association's details, with the viewer's own status toward it and the creator's name
 * and level. It implements Serializable instead of extending BaseModel, so it can go through Java
 * serialization on its own. All state is in private fields with plain accessors; nothing is
 * derived or validated.
 */
package com.lanvero.bfqsh.components.blend.model;

import java.io.Serializable;

/**
 * One association (商会) as tissues/detail sends it, with the viewer's membership flag.
 */
public class AssoMsg implements Serializable {

    /**
     * An int flag whose values have no constants defined here; unset reads as 0.
     */
    private int tissueFlag;
    private String shareUrl;
    private String tissueName;
    private String tissueIntroduction;
    /**
     * An int flag, unlike the String isPay just below, so callers test the two in different ways.
     */
    private int isAgree;
    /**
     * A String, not a boolean, so comparisons must be done on text, and a null value means it was
     * never set.
     */
    private String isPay;
    /**
     * The cost is stored as text; anyone who shows or charges it must parse it and handle failure.
     */
    private String tissueJoinCost;
    private String tissueCoverPhoto;
    private int personCount;
    private String userName;
    private String levelName;
    private String createTime;
    private String tradeName;
    /**
     * The creator's id is kept next to the association's own tissueId; both default to 0 when
     * absent.
     */
    private int createId;
    /**
     * The key that identifies the association. Serialization builds its form from this field list,
     * so adding, removing or retyping a field changes what is written.
     */
    private int tissueId;

    public int getTissueFlag() {
        return tissueFlag;
    }

    public void setTissueFlag(int tissueFlag) {
        this.tissueFlag = tissueFlag;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTissueName() {
        return tissueName;
    }

    public void setTissueName(String tissueName) {
        this.tissueName = tissueName;
    }

    public String getTissueIntroduction() {
        return tissueIntroduction;
    }

    public void setTissueIntroduction(String tissueIntroduction) {
        this.tissueIntroduction = tissueIntroduction;
    }

    public int getIsAgree() {
        return isAgree;
    }

    public void setIsAgree(int isAgree) {
        this.isAgree = isAgree;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getTissueJoinCost() {
        return tissueJoinCost;
    }

    public void setTissueJoinCost(String tissueJoinCost) {
        this.tissueJoinCost = tissueJoinCost;
    }

    public String getTissueCoverPhoto() {
        return tissueCoverPhoto;
    }

    public void setTissueCoverPhoto(String tissueCoverPhoto) {
        this.tissueCoverPhoto = tissueCoverPhoto;
    }

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public int getCreateId() {
        return createId;
    }

    public void setCreateId(int createId) {
        this.createId = createId;
    }

    public int getTissueId() {
        return tissueId;
    }

    public void setTissueId(int tissueId) {
        this.tissueId = tissueId;
    }
}
