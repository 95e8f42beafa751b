// Stand-in for XDroidMvp (not served by any reachable registry): view helper, written from its callers.
package cn.droidlover.xdroidmvp.mvp;

import android.content.Context;
import android.widget.Toast;

public class VDelegate {
    private final Context context;

    public VDelegate(Context context) {
        this.context = context;
    }

    public void toastShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
