// Stand-in for XUpdate (com.xuexiang.xupdate, JitPack only, not served by any reachable registry): the
// entry point. newBuild(context) starts an update check (see UpdateManager); failures, including
// "already the newest version" (UpdateError.CHECK_NO_NEW_VERSION), go to the failure listener.
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private OnUpdateFailureListener onUpdateFailureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        onUpdateFailureListener = listener;
        return this;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    static void onUpdateError(UpdateError error) {
        if (INSTANCE.onUpdateFailureListener != null) {
            INSTANCE.onUpdateFailureListener.onFailure(error);
        } else {
            Log.e("XUpdate", error.toString());
        }
    }
}
