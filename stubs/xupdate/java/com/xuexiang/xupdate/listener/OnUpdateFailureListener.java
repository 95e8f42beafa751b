// Stand-in for XUpdate (com.xuexiang.xupdate, JitPack only, not served by any reachable registry).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
