// Stand-in for XDroidMvp (not served by any reachable registry): the view side of a screen, written from its callers.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;

/**
 * What every screen offers its base class: the layout to inflate, the work to do once the views are bound, the
 * presenter to create and whether it uses the event bus. P is left unbounded so that raw subclasses may declare
 * {@code public Object newP()}.
 */
public interface IView<P> {

    int getLayoutId();

    void initData(Bundle savedInstanceState);

    P newP();

    boolean useEventBus();
}
