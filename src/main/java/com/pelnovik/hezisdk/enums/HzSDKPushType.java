/*
 * Lists three push providers, mapped to int codes 0, 1 and 2 by getType.
 */
package com.pelnovik.hezisdk.enums;

public enum HzSDKPushType {
    JPush(0), GeTui(1), LeanCloud(2);
    private int type;

    private HzSDKPushType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
