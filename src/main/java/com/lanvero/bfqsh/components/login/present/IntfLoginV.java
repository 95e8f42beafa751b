/*
 * View contract for PLogin: each result arrives through showData and each failure through
 * showError, both with the integer tag of its request.
 */
package com.lanvero.bfqsh.components.login.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfLoginV extends IView<PLogin> {

    void showData(int tag, Object data);

    void showError(int tag, NetError error);
}
