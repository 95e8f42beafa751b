/*
 * View contract for the PMy presenter, which reports either an error or data, each tagged with an
 * int target.
 */
package com.lanvero.bfqsh.components.my.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface  IntfMyV extends IView<PMy> {
    void showError(int target, NetError error);
    void showData(int target, Object data);
}
