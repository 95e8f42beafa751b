/*
 * Holds the code and msg of a backend reply and classifies the code for the XDroidMvp network
 * layer. isAuthError and isBizError each map selected codes to true through fall-through switches,
 * and unlisted codes give false. The two sets overlap: 501, 10103 and 11009 count as both.
 * getErrorMsg returns msg as the error text.
 */
package com.lanvero.bfqsh.net;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * 对后台返回code的封装。
 */

public class BaseModel implements IModel {

    //返回码
    private int code;
    private String msg;

    /**
     * 是否是token过期
     */
    @Override
    public boolean isAuthError() {

        boolean flag = false;
        // Cases that only break, such as 200 or 13112, give false, as do codes that are not
        // listed.
        switch (code) {

            case 1://未登录
                flag = true;
                break;

            case 200://success
                break;

            case 500: //服务器错误
                flag = true;
                break;

            case 501: //接口权限不足
                flag = true;
                break;

            case 504://未知错误
                break;

            case 404://接口不存在
                flag = true;
                break;

            case 10002: //帐号不存在
                break;

            case 10003: //密码错误
                break;

            case 10100: //手机号已存在
                break;

            case 10101: //手机号不存在
                break;

            case 10103: //老用户（已经授权）
                flag = true;
                break;

            case 10104: //当前状态不允许登录、当前环境不允许登录
                break;

            // 10107 has no body and falls through to the break after 10111, so both give false.
            case 10107: //账号不存在

            case 10111: //文件未登记

                break;

            // 10105, 10106, 10108 and 10109 share one branch, so all four give true.
            case 10105: //账号已到期
            case 10106: //账号未到打开时间

            case 10108: //当前账号无共享锁
            case 10109: //当前账号无不能找回数据

                flag = true;
                break;

            // 10110, 11006 and 11007 share the break below and give false here, though isBizError
            // counts them.
            case 10110: ////当前锁屏未绑定账号

            case 11006: //未填写备注名
            case 11007: //未填写绑定（即授权）的房卡类型id

                break;

            case 11000: //未绑定手机号
            case 11001: //手机号已被其他人绑定

                flag = true;

                break;
            case 13112:            //请求频繁
                break;

            case 11009:   //  设备已存在

                flag = true;
                break;
        }
        return flag;
    }

    /**
     * 是否是业务错误
     */
    @Override
    public boolean isBizError() {

        boolean flag = false;
        // Cases that only break, such as 1, 404, 10101, 11000 and 11001, give false, as do codes
        // that are not listed.
        switch (code) {

            case 1://未登录
                break;
            case 200://success
                break;

            case 500: //服务器错误
                flag = false;
                break;

            case 501: //接口权限不足
                flag = true;
                break;

            case 504://未知错误
                flag = true;
                break;

            case 404://接口不存在
                break;

            case 10002: //帐号不存在
            case 10003: //密码错误

                flag = true;
                break;

            case 10100: //手机号已存在
                flag = true;
                break;

            case 10101: //手机号不存在
                break;

            // The eleven codes from 10103 through 13112 fall through to a single flag = true.
            case 10103: //还未授权

            case 10104: //当前状态不允许登录
            case 10107: //账号不存在
            case 10110://锁屏未绑定
            case 10111: //文件未登记
            case 10114:
            case 11002: //锁屏与绑定的账号不一致
            case 11006: //未填写备注名
            case 11007://未填写房卡类型id
            case 11009: //设备不对
            case 13112:            //请求频繁
                flag = true;
                break;
            case 11000: //未绑定手机号
            case 11001: //手机号已被其他人绑定
                break;
            // flag = false only restates the default, so these four codes are auth errors but not
            // business errors.
            case 10108: //当前账号无找回数据
            case 10109:
            case 10105: //账号到期

            case 10106:

                flag = false;
                break;
        }
        return flag;
    }

    @Override
    public boolean isNull() {
        // Always false, so this class never reports a reply as empty.
        return false;
    }

    @Override
    public String getErrorMsg() {
        return msg;
    }



    @Override
    public String toString() {
        return "BaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
