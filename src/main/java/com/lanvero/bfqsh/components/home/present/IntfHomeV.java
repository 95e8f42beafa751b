/*
 * View contract for PHome, which reports every result or NetError tagged with the caller's int
 * type.
 */
package com.lanvero.bfqsh.components.home.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfHomeV extends IView<PHome> {

    void showData(int type, Object data);

    void showError(int type, NetError error);

}
