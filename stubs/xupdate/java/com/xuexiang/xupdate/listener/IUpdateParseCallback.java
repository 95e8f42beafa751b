// Stand-in for XUpdate (com.xuexiang.xupdate, JitPack only, not served by any reachable registry): where
// an asynchronous IUpdateParser hands its result.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
