/*
 * Holds two int counts, myCount and storeCount, which reach callers wrapped in MsgGoodsResult from
 * msgGoodsCount; Serializable, so it can be put into bundles or intents.
 */
package com.lanvero.bfqsh.components.message.model;

import java.io.Serializable;

public class MsgGoods implements Serializable {

    /**
     * Primitive ints, so a count that is never set reads 0, never null.
     */
    private int myCount;
    private int storeCount;


    public int getMyCount() {
        return myCount;
    }

    public void setMyCount(int myCount) {
        this.myCount = myCount;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

}
