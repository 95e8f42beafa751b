/*
 * Presenter for per-item likes in a feed list. It sends the like with the login token and reports
 * back by list position, and on success it also passes back the liked item, so the view receives
 * both the position and the entry.
 */
package com.lanvero.bfqsh.components.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.net.Api;
import com.lanvero.bfqsh.net.BaseModel;

import java.util.Map;

public class PHomeDynamic extends XPresent<IntfHomeDynamicV> {

    /**
     * 动态点赞
     */
    public void dynamicPrise(final int pos, final Dynamic.ResultBean.ListBean item, Map<String,String> map){
        // No login check comes before the request, so it is sent with whatever token
        // AccountManager holds.
        Api.getApiHome().dynamicPrise(AccountManager.getInstance().getUserToken(), map)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        getV().showData(pos,baseModel);
                        // Runs right after showData, with the same pos and reply. On failure only
                        // showError runs, and onPrise is never called.
                        getV().onPrise(pos, item, baseModel);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(pos,error);
                    }
                });
    }

}
