// Stand-in for XDroidMvp (not served by any reachable registry): base presenter, written from its callers.
package cn.droidlover.xdroidmvp.mvp;

/**
 * Holds the view while it is attached. Once the screen is destroyed the view is detached and getV() returns null,
 * so replies that arrive late are dropped by the callers' {@code if (getV() != null)} checks.
 */
public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    @Override
    public boolean hasV() {
        return v != null;
    }

    protected V getV() {
        return v;
    }
}
