/*
 * View contract for PHomeDynamic: results and errors arrive keyed by list position, and a
 * successful like also delivers the liked item.
 */
package com.lanvero.bfqsh.components.home.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lanvero.bfqsh.components.home.model.Dynamic;

public interface IntfHomeDynamicV extends IView<PHome> {

    void showData(int pos, Object data);

    void showError(int pos, NetError error);

    void onPrise(int pos, Dynamic.ResultBean.ListBean item, Object data);

}
