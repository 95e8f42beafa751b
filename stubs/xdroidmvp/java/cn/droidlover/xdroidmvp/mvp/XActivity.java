// Stand-in for XDroidMvp (not served by any reachable registry): base screen, written from its callers.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

/**
 * Inflates getLayoutId(), binds the views through ButterKnife, then runs initData(). The presenter is made on
 * first use by newP() and attached to this screen; it is detached when the screen is destroyed.
 */
public abstract class XActivity<P extends IPresent> extends AppCompatActivity implements IView<P> {
    protected Activity context;
    private P p;
    private VDelegate vDelegate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            KnifeKit.bind(this);
        }
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        initData(savedInstanceState);
    }

    protected P getP() {
        if (p == null) {
            p = newP();
            // A screen that is already destroyed gets no view attached, so late callers see getV() == null.
            if (p != null && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                p.attachV(this);
            }
        }
        return p;
    }

    protected VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        if (p != null) {
            p.detachV();
        }
    }
}
