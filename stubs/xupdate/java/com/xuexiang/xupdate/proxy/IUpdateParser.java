// Stand-in for XUpdate (com.xuexiang.xupdate, JitPack only, not served by any reachable registry): the
// app's reader of the update answer; isAsyncParser() picks which parseJson is called.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    boolean isAsyncParser();
}
