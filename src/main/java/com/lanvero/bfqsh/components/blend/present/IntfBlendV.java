/*
 * Declares the view callbacks a PBlend presenter uses to hand over loaded data, tagged by type, or
 * to report a network error.
 */
package com.lanvero.bfqsh.components.blend.present;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

public interface IntfBlendV extends IView<PBlend> {


    void showData(int type, Object data);
    /**
     * 展示错误信息
     *
     * @param requestCode
     */
    void showError(int requestCode, NetError error);

}
