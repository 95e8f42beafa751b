/*
 * View contract bound to the presenter PMessage: results and NetErrors come back tagged with an
 * int taskId, and data arrives as Object, so the view must cast it.
 */
package com.lanvero.bfqsh.components.message.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfMsgV extends IView<PMessage> {
    //展示数据
    void showData(int taskId, Object data);

    //展示错误信息
    void showError(int taskId, NetError error);
}
