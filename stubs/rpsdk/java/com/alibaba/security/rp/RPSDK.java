// Plain stand-in for Aliyun's real-person verification SDK (com.alibaba.security.rp; not served; the
// verification runs on Aliyun's servers, which are not here). start answers, on the main thread,
// that the person was not verified (AUDIT_FAIL).
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_IN_AUDIT,
        AUDIT_NOT,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code, String message);
    }

    public static void start(String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_FAIL, "-1", "not verified: no verification service here");
            }
        });
    }
}
