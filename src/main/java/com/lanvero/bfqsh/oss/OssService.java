/*
 * Runs each upload on a new thread that calls upload. That method checks the local file, opens a
 * multipart upload, stores its id in the request, and then reads the file in order, in parts no
 * larger than the part size. It sends each part, records the part's number and ETag, and finally
 * completes the upload with that list. Progress and the result are reported through the callbacks
 * on that worker thread. A client, service or file-reading exception triggers abort before
 * onFailure.
 */
package com.lanvero.bfqsh.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.AbortMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.InitiateMultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.PartETag;
import com.alibaba.sdk.android.oss.model.UploadPartRequest;
import com.alibaba.sdk.android.oss.model.UploadPartResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads local files into one bucket through an OSS client, as multipart uploads on a background thread:
 * initiate, one upload-part call per 256 KB (progress after each part), complete. A failed upload is aborted and
 * reported with the client or service exception.
 */
public class OssService {
    /**
     * 256 × 1024 = 262144 bytes per part; a 600000-byte file is sent as parts of 262144, 262144
     * and 75712 bytes.
     */
    private static final long PART_SIZE = 256 * 1024;

    /**
     * Both fields are final and shared by every upload started from this instance.
     */
    private final OSS oss;
    private final String bucket;

    public OssService(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    /**
     * Returns at once; each call builds a fresh request and thread, so concurrent calls run
     * independent uploads whose callbacks may arrive in any order.
     */
    public void asyncMultiPartUpload(String object, String localFile,
                                     OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback,
                                     OSSProgressCallback<? super PauseableUploadRequest> progressCallback) {
        PauseableUploadRequest request = new PauseableUploadRequest(bucket, object, localFile, PART_SIZE);
        // The callbacks run on this worker thread, so UI work must be handed off, for example
        // through UICallback.
        Thread thread = new Thread(() -> upload(request, callback, progressCallback), "oss-upload");
        thread.start();
    }

    private void upload(PauseableUploadRequest request,
                        OSSCompletedCallback<PauseableUploadRequest, PauseableUploadResult> callback,
                        OSSProgressCallback<? super PauseableUploadRequest> progressCallback) {
        File file = new File(request.getUploadFilePath());
        // A missing path or a directory fails before anything is sent, so there is no upload id
        // and nothing to abort.
        if (!file.isFile()) {
            callback.onFailure(request, new ClientException("file not found: " + file), null);
            return;
        }
        try {
            // The id is stored before any part is sent, so abort can cancel the server-side upload
            // if a later step throws.
            request.setUploadId(oss.initMultipartUpload(
                    new InitiateMultipartUploadRequest(request.getBucketName(), request.getObjectKey())).getUploadId());
            // Read once; if the file shrinks afterwards, read throws instead of sending short
            // parts.
            long total = file.length();
            long done = 0;
            List<PartETag> parts = new ArrayList<>();
            try (InputStream in = new FileInputStream(file)) {
                int partNumber = 1;
                // A do-while sends at least one part, so an empty file (total 0) goes up as one
                // zero-byte part, with progress reported as 0 of 0.
                do {
                    // The minimum never exceeds the part size, so the int cast holds while that
                    // size fits in an int; the last part takes only the remaining bytes.
                    byte[] content = read(in, (int) Math.min(request.getPartSize(), total - done));
                    UploadPartRequest part = new UploadPartRequest(request.getBucketName(), request.getObjectKey(),
                            request.getUploadId(), partNumber);
                    part.setPartContent(content);
                    UploadPartResult result = oss.uploadPart(part);
                    // Part numbers start at 1 and rise by one, and completion needs each number
                    // paired with the ETag the service returned.
                    parts.add(new PartETag(partNumber, result.getETag()));
                    partNumber++;
                    done += content.length;
                    if (progressCallback != null) {
                        // For the 600000-byte example, done is reported as 262144, then 524288,
                        // then 600000.
                        progressCallback.onProgress(request, done, total);
                    }
                } while (done < total);
            }
            // Reached only after the loop has sent the whole file and the stream has been closed.
            CompleteMultipartUploadResult result = oss.completeMultipartUpload(new CompleteMultipartUploadRequest(
                    request.getBucketName(), request.getObjectKey(), request.getUploadId(), parts));
            callback.onSuccess(request, new PauseableUploadResult(result));
        } catch (ClientException e) {
            abort(request);
            callback.onFailure(request, e, null);
        } catch (ServiceException e) {
            abort(request);
            callback.onFailure(request, null, e);
        } catch (IOException e) {
            abort(request);
            callback.onFailure(request, new ClientException(e), null);
        }
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked for; reaching end of stream
     * early means the file no longer matches its measured length.
     */
    private static byte[] read(InputStream in, int length) throws IOException {
        byte[] buffer = new byte[length];
        int off = 0;
        while (off < length) {
            int n = in.read(buffer, off, length - off);
            if (n < 0) {
                throw new IOException("file shorter than expected");
            }
            off += n;
        }
        return buffer;
    }

    /**
     * Does nothing if the upload never started; otherwise its own errors are swallowed so that the
     * original failure still reaches onFailure.
     */
    private void abort(PauseableUploadRequest request) {
        if (request.getUploadId() == null) {
            return;
        }
        try {
            oss.abortMultipartUpload(new AbortMultipartUploadRequest(request.getBucketName(), request.getObjectKey(),
                    request.getUploadId()));
        } catch (ClientException | ServiceException ignored) {
            // the upload failed already; what is left on the server expires there
        }
    }
}
