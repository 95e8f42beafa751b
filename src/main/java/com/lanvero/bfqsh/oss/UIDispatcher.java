package com.lanvero.bfqsh.oss;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the upload callbacks' follow-up actions on a looper's thread (the operators use the main looper).
 */
public class UIDispatcher extends Handler {

    public UIDispatcher(Looper looper) {
        super(looper);
    }
}
