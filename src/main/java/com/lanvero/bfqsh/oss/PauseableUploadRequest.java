package com.lanvero.bfqsh.oss;

import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * One multipart upload of a local file to bucket/objectKey, in parts of partSize bytes. The upload id is set once
 * the upload has been started.
 */
public class PauseableUploadRequest extends OSSRequest {
    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private final long partSize;
    private String uploadId;

    public PauseableUploadRequest(String bucketName, String objectKey, String uploadFilePath, long partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.partSize = partSize;
    }

    String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    String getUploadFilePath() {
        return uploadFilePath;
    }

    long getPartSize() {
        return partSize;
    }

    String getUploadId() {
        return uploadId;
    }

    void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
