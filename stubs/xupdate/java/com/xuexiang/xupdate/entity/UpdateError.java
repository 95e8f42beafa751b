// Stand-in for XUpdate (com.xuexiang.xupdate, JitPack only, not served by any reachable registry): why
// an update check ended without an update dialog.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Throwable {
    /** The update URL could not be fetched. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** The installed version is the newest one. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The answer could not be parsed. */
    public static final int CHECK_PARSE = 2006;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "XUpdate error " + code + ": " + getMessage();
    }
}
