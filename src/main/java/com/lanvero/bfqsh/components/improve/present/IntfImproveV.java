/*
 * Presenter results and network errors reach the view, tagged with the number the caller chose for
 * the request.
 */
package com.lanvero.bfqsh.components.improve.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfImproveV extends IView<PImprove> {
    void showData(int tag, Object data);
    void showError(int tag, NetError error);
}
