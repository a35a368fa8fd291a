/*
 * Carries the endpoint, key pair and bucket name needed for an OSS upload. All four are read-only
 * strings filled from the reply.
 */
package com.ng.erp.dao;

/**
 * OSS 上传用的地址和密钥 (oss/getOssKey)
 */
public class OssDao {

    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }
}
