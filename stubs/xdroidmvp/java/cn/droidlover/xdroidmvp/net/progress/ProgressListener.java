// Stand-in for XDroidMvp (not served by any reachable registry): upload progress callback, from its callers.
package cn.droidlover.xdroidmvp.net.progress;

public interface ProgressListener {

    void onProgress(long current, long total);

    void onError(Throwable e);
}
