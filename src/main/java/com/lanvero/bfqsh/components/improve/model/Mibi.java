/*
 * Holds one coin record as plain data: content, an int coinNum, an int type and a long createTime
 * whose unit this class does not fix. Unlike most of the records here, it does not implement
 * Serializable.
 */
package com.lanvero.bfqsh.components.improve.model;

/**
 * One coin (蜜币) record: type 0 spent, otherwise earned.
 */
public class Mibi {

    private String content;
    private int coinNum;
    private int type;
    private long createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
