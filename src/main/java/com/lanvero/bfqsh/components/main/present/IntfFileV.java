/*
 * View contract driven by Pfile: results and network errors arrive keyed by an int type, and
 * upload requests carry a code, key, Uri and progress listener.
 */
package com.lanvero.bfqsh.components.main.present;

import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.net.NetError;

import io.github.yedaxia.richeditor.IUploadEngine;

public interface IntfFileV extends IView<Pfile> {
    void showData(int type, Object body);

    void showError(int type, NetError error);

    void showUpload(int requestCode, Object key, Uri uri, IUploadEngine.UploadProgressListener listener);
}
