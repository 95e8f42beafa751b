/*
 * Serializable bean for one account ledger entry that also carries withdrawal details, with plain
 * getters and setters, no validation and no defaults beyond Java's zero, false and null.
 */
package com.lanvero.bfqsh.components.improve.my.model;

import java.io.Serializable;

public class Water implements Serializable {

    private String accountDetailId;
    private String amountId;
    /**
     * The stored number means different states depending on whether the entry is a balance record
     * or a withdrawal, so check which kind of list the entry came from before reading it.
     */
    private int capitalStatu;//记账状态 用于账户余额 1 收入 2 支出 ，用于提现1.审核中，4：成功5，失败
    /**
     * Money is held as text, so callers must parse it before comparing or summing; a null or
     * non-numeric string is passed through untouched.
     */
    private String amount;
    private int amountStatu;
    private String createTime;
    private String payBody;
    private int amountSource;
    private String payOrderNo;
    private int payType;
    /**
     * The boolean getter follows the is-prefix bean convention, so the property name seen by bean
     * tools is meFlag.
     */
    private boolean meFlag;

    //提现需要的字段
    private String cashName;//提现事由
    private String cashAccount;
    private String cashProf;//提现收益

    /**
     * Equivalent to the implicit default constructor; keeping it explicit means adding another
     * constructor later will not remove the no-argument form.
     */
    public Water() {

    }

    public boolean isMeFlag() {
        return meFlag;
    }

    public void setMeFlag(boolean meFlag) {
        this.meFlag = meFlag;
    }

    public String getAccountDetailId() {
        return accountDetailId;
    }

    public void setAccountDetailId(String accountDetailId) {
        this.accountDetailId = accountDetailId;
    }

    public String getAmountId() {
        return amountId;
    }

    public void setAmountId(String amountId) {
        this.amountId = amountId;
    }

    public int getCapitalStatu() {
        return capitalStatu;
    }

    public void setCapitalStatu(int capitalStatu) {
        this.capitalStatu = capitalStatu;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getAmountStatu() {
        return amountStatu;
    }

    public void setAmountStatu(int amountStatu) {
        this.amountStatu = amountStatu;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayBody() {
        return payBody;
    }

    public void setPayBody(String payBody) {
        this.payBody = payBody;
    }

    public int getAmountSource() {
        return amountSource;
    }

    public void setAmountSource(int amountSource) {
        this.amountSource = amountSource;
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

    public String getCashName() {
        return cashName;
    }

    public void setCashName(String cashName) {
        this.cashName = cashName;
    }

    public String getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(String cashAccount) {
        this.cashAccount = cashAccount;
    }

    public String getCashProf() {
        return cashProf;
    }

    public void setCashProf(String cashProf) {
        this.cashProf = cashProf;
    }
}
