/*
 * Serializable record of one reward payment: identifiers, the amount, the pay order number and pay
 * type, a creation timestamp, the rewarded content in either article or dynamic form, and two User
 * references. All of it is exposed through plain getters and setters with no checks. Because it
 * implements Serializable, every non-null field value, including ArticleItem, DynamicMultiple and
 * User, must itself be serializable or writing the object fails.
 */
package com.lanvero.bfqsh.components.improve.my.model;

import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.components.improve.model.User;

import java.io.Serializable;

public class Reward implements Serializable {

    private ArticleItem composeArticle;
    private String id;
    private String composeId;
    /**
     * Int code stored as given; nothing here ties its value to which of composeArticle or
     * composeTrends is filled, so either, both or neither may be set.
     */
    private int composeType;
    private double rewardMoney;
    private String payOrderNo;
    private int payType;
    /**
     * Stored as a long here, while Water keeps its createTime as a String.
     */
    private long createTime;
    private DynamicMultiple composeTrends;
    private User user;
    private User toUser;

    public ArticleItem getComposeArticle() {
        return composeArticle;
    }

    public void setComposeArticle(ArticleItem composeArticle) {
        this.composeArticle = composeArticle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComposeId() {
        return composeId;
    }

    public void setComposeId(String composeId) {
        this.composeId = composeId;
    }

    public int getComposeType() {
        return composeType;
    }

    public void setComposeType(int composeType) {
        this.composeType = composeType;
    }

    public double getRewardMoney() {
        return rewardMoney;
    }

    public void setRewardMoney(double rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public DynamicMultiple getComposeTrends() {
        return composeTrends;
    }

    public void setComposeTrends(DynamicMultiple composeTrends) {
        this.composeTrends = composeTrends;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }


}
