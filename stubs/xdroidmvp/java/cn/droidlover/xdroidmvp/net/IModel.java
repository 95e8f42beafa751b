// Stand-in for XDroidMvp (not served by any reachable registry): what a reply model tells XApi, from its callers.
package cn.droidlover.xdroidmvp.net;

public interface IModel {

    boolean isNull();

    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();
}
