/*
 * Hands out one lazily created Retrofit service per app module, each built from the XApi Retrofit
 * for AppUrl.BASE_URL. Every getter uses the same double-checked pattern on Api.class. An unlocked
 * null check skips the lock once the service exists, and a second check inside the lock makes two
 * threads that arrive together create the service only once. All getters share that one lock, so
 * the first creation of different services runs one at a time.
 */
package com.lanvero.bfqsh.net;

import cn.droidlover.xdroidmvp.net.XApi;

import com.lanvero.bfqsh.components.blend.net.ApiBlend;
import com.lanvero.bfqsh.components.home.net.ApiHome;
import com.lanvero.bfqsh.components.improve.net.ApiImprove;
import com.lanvero.bfqsh.components.login.net.ApiLogin;
import com.lanvero.bfqsh.components.main.net.ApiMain;
import com.lanvero.bfqsh.components.message.net.ApiMessage;
import com.lanvero.bfqsh.components.my.net.ApiMy;

import retrofit2.Retrofit;

/**
 * 网络api
 */

public class Api {
    /**
     * Null until getApiMessage first runs, then returned on every later call.
     */
    private static ApiMessage apiMessage;

    /**
     * 获取消息模块的api
     */
    public static ApiMessage getApiMessage() {
        if (apiMessage == null) {
            synchronized (Api.class) {
                // Checked again under the lock because another thread may have created the service
                // while this one waited.
                if (apiMessage == null) {
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    apiMessage = retrofit.create(ApiMessage.class);
                }
            }
        }
        return apiMessage;
    }

    /**
     * Each field below follows the same rule: null until its getter first runs, then reused.
     */
    private static ApiMain apiMain;

    /**
     * 获取main模块的api
     */
    public static ApiMain getApiMain() {
        if (apiMain == null) {
            synchronized (Api.class) {
                if (apiMain == null) {
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    // Every module gets its Retrofit from the same XApi call with the same base
                    // URL, so the modules differ only in their interface.
                    apiMain = retrofit.create(ApiMain.class);
                }
            }
        }
        return apiMain;
    }

    private static ApiHome apiHome;

    /**
     * 获取首页模块的api
     */
    public static ApiHome getApiHome() {
        if (apiHome == null) {
            synchronized (Api.class) {
                if (apiHome == null) {
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    apiHome = retrofit.create(ApiHome.class);
                }
            }
        }
        return apiHome;
    }

    private static ApiBlend apiBlend;

    /**
     * 获取融合模块的api
     */
    public static ApiBlend getApiBlend() {
        if (apiBlend == null) {
            synchronized (Api.class) {
                if (apiBlend == null) {
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    apiBlend = retrofit.create(ApiBlend.class);
                }
            }
        }
        return apiBlend;
    }

    private static ApiLogin apiLogin;

    /**
     * 获取登录模块的api
     */
    public static ApiLogin getApiLogin(){
        if (apiLogin==null){
            synchronized (Api.class){
                if (apiLogin==null){
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    apiLogin = retrofit.create(ApiLogin.class);
                }
            }
        }
        return apiLogin;
    }

    private static ApiMy apiMy;

    /**
     * 获取我的模块的api
     */
    public static ApiMy getApiMy(){
        if (apiMy==null){
            synchronized (Api.class){
                if (apiMy==null){
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    apiMy = retrofit.create(ApiMy.class);
                }
            }
        }
        return apiMy;
    }

    private static ApiImprove apiImprove;

    /**
     * 获取improve模块的api
     */
    public static ApiImprove getApiImprove(){
        if (apiImprove==null){
            synchronized (Api.class){
                // Same second check as the other getters, so only one ApiImprove is ever created.
                if (apiImprove==null){
                    Retrofit retrofit = XApi.getInstance().getRetrofit(AppUrl.BASE_URL, true);
                    apiImprove = retrofit.create(ApiImprove.class);
                }
            }
        }
        // Later calls return this same instance without taking the lock.
        return apiImprove;
    }

}
