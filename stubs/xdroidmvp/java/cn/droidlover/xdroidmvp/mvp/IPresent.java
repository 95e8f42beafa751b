// Stand-in for XDroidMvp (not served by any reachable registry): the presenter side, written from its callers.
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();

    boolean hasV();
}
