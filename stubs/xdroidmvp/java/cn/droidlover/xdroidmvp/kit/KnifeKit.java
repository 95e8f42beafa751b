// Stand-in for XDroidMvp (not served by any reachable registry): ButterKnife helper, written from its callers.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class KnifeKit {

    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }

    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
