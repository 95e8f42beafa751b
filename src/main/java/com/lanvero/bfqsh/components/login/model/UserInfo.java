/*
 * Holds a user's full profile: account and contact data, personal figures, company and circle
 * details, the chosen identity, verification and membership flags, social counts, and lists of
 * companies, work, education, enterprises and photos. It is a Serializable bean with one getter
 * and one setter per field and no logic, so every rule lives in the values themselves. Several
 * ints use -1 for unknown or unset, and the verification ints use 2 for verified. Primitive fields
 * start at 0 or false, and references, lists included, start as null rather than empty.
 */
package com.lanvero.bfqsh.components.login.model;

import com.lanvero.bfqsh.components.improve.circle.model.CircleItem;
import com.lanvero.bfqsh.components.improve.user.model.Enterprise;
import com.lanvero.bfqsh.components.my.model.Education;
import com.lanvero.bfqsh.components.my.model.Photo;
import com.lanvero.bfqsh.components.my.model.Work;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user (kept by AccountManager) or a member's full profile; token is set only in a login reply.
 */
public class UserInfo implements Serializable {

    /**
     * A numeric id, separate from the string uniqueId below; one cannot stand in for the other.
     */
    private int id;
    private String uniqueId;
    /**
     * getToken returns null on a profile fetched for someone else. Storing such a profile as the
     * current user would lose the token unless setToken copies it over.
     */
    private String token;
    private String account;
    private String phoneNumber;
    private String nickname;
    private String name;
    private String avatar;
    /**
     * 1 man, 0 woman.
     */
    private int sex;
    /**
     * -1 when unknown.
     */
    private int age;
    /**
     * Kept as a plain string, with no date format checked here.
     */
    private String birthday;
    /**
     * -1 when unknown.
     */
    private int height;
    /**
     * -1 when unknown.
     */
    private int weight;
    private String provinceName;
    private String cityName;
    private String tradeName;
    private String aboutme;
    private String weixinNumber;
    private String qqNumber;
    private String email;
    /**
     * Plain flags with no logic behind them; hiding the phone or details is up to the code that
     * displays the profile.
     */
    private boolean showPhoneNumber;
    private boolean showInformation;
    /**
     * Separate from circleCompany and circlePosition; setting one pair leaves the other unchanged.
     */
    private String company;
    private String position;
    private String circleCompany;
    private String circlePosition;
    /**
     * -1 while no identity is chosen.
     */
    private int identityType;
    /**
     * The chosen identity's full record; its identityId has its own -1 rule.
     */
    private UserIdentity userIdentity;
    /**
     * Real-name verification: 2 verified.
     */
    private int verifyStatus;
    /**
     * Work verification: 2 verified.
     */
    private int workVerify;
    /**
     * A boolean that stands alone next to workVerify; nothing here keeps the two in step.
     */
    private boolean workVerifyGlobal;
    /**
     * Work verification in the circle: 2 verified.
     */
    private int circleWorkVerify;
    private boolean circleWorkVerifyGlobal;
    /**
     * vip and vipNow are set on their own, and the class does not link them.
     */
    private boolean vip;
    private boolean vipNow;
    private boolean circleVipFlag;
    private boolean circleBlackFlag;
    private boolean needSetNicknameFlag;
    private boolean newInvitationUser;
    /**
     * 1 has a dating profile, 0 has none.
     */
    private int isMate;
    /**
     * Contact views left today.
     */
    private int seeNum;
    /**
     * -1 no viewer, 0 none, 1 the viewer, 2 the viewer follows, 3 follows the viewer, 4 both.
     */
    private int likeType;
    /**
     * These counts are ints and read 0 when the reply leaves them out.
     */
    private int fansCount;
    private int friendsCount;
    private int trendsCount;
    private int articleCount;
    private int momentsCount;
    private int videosCount;
    private String shareUrl;
    /**
     * Null until it is set.
     */
    private CircleItem businessCircle;
    /**
     * The list fields start as null, not empty, so a loop over any of them needs a null check
     * first.
     */
    private List<Company> companyPositionList;
    private List<Work> workList;
    /**
     * Holds the same Work type as workList, but the two lists are separate.
     */
    private List<Work> circleWorkList;
    private List<Education> educationList;
    private List<Enterprise> enterpriseList;
    /**
     * Uses the same Photo type as the albums in UserIdentity, but stores the user's own photos.
     */
    private List<Photo> albums;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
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

    /**
     * Returns the raw code; callers turn 1 and 0 into text themselves.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getWeixinNumber() {
        return weixinNumber;
    }

    public void setWeixinNumber(String weixinNumber) {
        this.weixinNumber = weixinNumber;
    }

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isShowPhoneNumber() {
        return showPhoneNumber;
    }

    public void setShowPhoneNumber(boolean showPhoneNumber) {
        this.showPhoneNumber = showPhoneNumber;
    }

    public boolean isShowInformation() {
        return showInformation;
    }

    public void setShowInformation(boolean showInformation) {
        this.showInformation = showInformation;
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

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public UserIdentity getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(UserIdentity userIdentity) {
        this.userIdentity = userIdentity;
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

    public boolean isWorkVerifyGlobal() {
        return workVerifyGlobal;
    }

    public void setWorkVerifyGlobal(boolean workVerifyGlobal) {
        this.workVerifyGlobal = workVerifyGlobal;
    }

    public int getCircleWorkVerify() {
        return circleWorkVerify;
    }

    public void setCircleWorkVerify(int circleWorkVerify) {
        this.circleWorkVerify = circleWorkVerify;
    }

    public boolean isCircleWorkVerifyGlobal() {
        return circleWorkVerifyGlobal;
    }

    public void setCircleWorkVerifyGlobal(boolean circleWorkVerifyGlobal) {
        this.circleWorkVerifyGlobal = circleWorkVerifyGlobal;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVipNow() {
        return vipNow;
    }

    public void setVipNow(boolean vipNow) {
        this.vipNow = vipNow;
    }

    public boolean isCircleVipFlag() {
        return circleVipFlag;
    }

    public void setCircleVipFlag(boolean circleVipFlag) {
        this.circleVipFlag = circleVipFlag;
    }

    public boolean isCircleBlackFlag() {
        return circleBlackFlag;
    }

    public void setCircleBlackFlag(boolean circleBlackFlag) {
        this.circleBlackFlag = circleBlackFlag;
    }

    public boolean isNeedSetNicknameFlag() {
        return needSetNicknameFlag;
    }

    public void setNeedSetNicknameFlag(boolean needSetNicknameFlag) {
        this.needSetNicknameFlag = needSetNicknameFlag;
    }

    public boolean isNewInvitationUser() {
        return newInvitationUser;
    }

    public void setNewInvitationUser(boolean newInvitationUser) {
        this.newInvitationUser = newInvitationUser;
    }

    public int getIsMate() {
        return isMate;
    }

    public void setIsMate(int isMate) {
        this.isMate = isMate;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public void setSeeNum(int seeNum) {
        this.seeNum = seeNum;
    }

    /**
     * Returns the raw relation code; comparisons against the six values are left to the caller.
     */
    public int getLikeType() {
        return likeType;
    }

    public void setLikeType(int likeType) {
        this.likeType = likeType;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(int friendsCount) {
        this.friendsCount = friendsCount;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getMomentsCount() {
        return momentsCount;
    }

    public void setMomentsCount(int momentsCount) {
        this.momentsCount = momentsCount;
    }

    public int getVideosCount() {
        return videosCount;
    }

    public void setVideosCount(int videosCount) {
        this.videosCount = videosCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public CircleItem getBusinessCircle() {
        return businessCircle;
    }

    public void setBusinessCircle(CircleItem businessCircle) {
        this.businessCircle = businessCircle;
    }

    public List<Company> getCompanyPositionList() {
        return companyPositionList;
    }

    public void setCompanyPositionList(List<Company> companyPositionList) {
        this.companyPositionList = companyPositionList;
    }

    public List<Work> getWorkList() {
        return workList;
    }

    public void setWorkList(List<Work> workList) {
        this.workList = workList;
    }

    public List<Work> getCircleWorkList() {
        return circleWorkList;
    }

    public void setCircleWorkList(List<Work> circleWorkList) {
        this.circleWorkList = circleWorkList;
    }

    public List<Education> getEducationList() {
        return educationList;
    }

    public void setEducationList(List<Education> educationList) {
        this.educationList = educationList;
    }

    public List<Enterprise> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(List<Enterprise> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }

    public List<Photo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<Photo> albums) {
        this.albums = albums;
    }
}
