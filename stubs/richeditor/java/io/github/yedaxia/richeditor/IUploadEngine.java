// Stand-in for richeditor (io.github.yedaxia.richeditor, not served by any reachable registry): uploads
// an image inserted into the editor and reports back through the listener the editor gives it.
package io.github.yedaxia.richeditor;

import android.net.Uri;

public interface IUploadEngine {

    void uploadImage(Uri uri, UploadProgressListener listener);

    void cancelUpload(Uri uri);

    interface UploadProgressListener {
        /** {@code progress} in percent. */
        void onUploadProgress(Uri uri, int progress);

        void onUploadFail(Uri uri, String errorMsg);

        /** {@code url} is where the image now lives; width and height in px. */
        void onUploadSuccess(Uri uri, String url, int width, int height);
    }
}
