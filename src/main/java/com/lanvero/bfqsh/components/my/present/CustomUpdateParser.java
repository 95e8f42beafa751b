/*
 * Turns the update server's JSON reply into the update library's UpdateEntity. Gson reads the
 * reply as UpdateVersion and its data object supplies the version fields, while AppUrl.BASE_URL is
 * the base of the download URL. Only the synchronous parseJson does work, and isAsyncParser
 * returns false to mark that form as the one in use.
 */
package com.lanvero.bfqsh.components.my.present;

import com.google.gson.Gson;
import com.lanvero.bfqsh.components.my.model.UpdateVersion;
import com.lanvero.bfqsh.components.my.model.Version;
import com.lanvero.bfqsh.net.AppUrl;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * 自定义JSON解析
 */
public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        Version data = new Gson().fromJson(json, UpdateVersion.class).getData();

        if (data != null) {
            UpdateEntity updateEntity = new UpdateEntity();

            //判断是否需要更新
            if (data.getUpdateStatus() == 0) {
                // Status 0 means no update, so the version, content, URL and size fields stay
                // unset.
                updateEntity.setHasUpdate(false);
            }else {
                // Status 2 marks a forced update; any other non-zero status is an optional one.
                if (data.getUpdateStatus() == 2){
                    updateEntity.setForce(true);
                }
                updateEntity.setHasUpdate(true);
                updateEntity.setVersionCode(data.getVersionCode());
                updateEntity.setVersionName(data.getVersionName());
                updateEntity.setUpdateContent(data.getModifyContent());
                // Example: a downloadUrl of "a.apk" becomes BASE_URL followed by
                // "update/apk/a.apk".
                updateEntity.setDownloadUrl(AppUrl.BASE_URL + "update/apk/" + data.getDownloadUrl());
                updateEntity.setSize(data.getApkSize());
            }

            return updateEntity;
        }
        // A reply without a data object gives null instead of an entity.
        return null;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {

    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }
}
