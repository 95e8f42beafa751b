/*
 * Copies a completed multipart upload's status code, headers and request id into an OSSResult of
 * its own, and keeps the ETag and location in final fields for completion callbacks.
 */
package com.lanvero.bfqsh.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * The outcome of a finished multipart upload: the object's ETag and its URL (location).
 */
public class PauseableUploadResult extends OSSResult {
    private final String eTag;
    private final String location;

    /**
     * All values are read from result once, here at construction.
     */
    public PauseableUploadResult(CompleteMultipartUploadResult result) {
        setStatusCode(result.getStatusCode());
        setResponseHeader(result.getResponseHeader());
        setRequestId(result.getRequestId());
        this.eTag = result.getETag();
        this.location = result.getLocation();
    }

    public String getETag() {
        return eTag;
    }

    public String getLocation() {
        return location;
    }
}
