/*
 * View contract for PMain, which returns each result or NetError with the caller's int type.
 */
package com.lanvero.bfqsh.components.main.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfMainV extends IView<PMain> {
    void showData(int type, Object body);

    void showError(int type, NetError error);
}
