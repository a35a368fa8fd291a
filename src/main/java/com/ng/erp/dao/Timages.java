/*
 * Pairs one path with a FromType. This is how server images and locally picked or compressed
 * images can sit in one list.
 */
package com.ng.erp.dao;

/**
 * 日志图片: 服务器上的 (HTTP, path 为图片地址) 或本地选取拍摄的 (OTHER, path 为压缩后的文件路径)
 */
public class Timages {

    public enum FromType {
        HTTP, OTHER
    }

    /**
     * Holds either a URL or a file path, so callers check getFromType before using it.
     */
    private String compressPath;
    private FromType fromType;
    private int flag;//调用方都传 0

    public Timages(String path, FromType fromType, int flag) {
        this.compressPath = path;
        this.fromType = fromType;
        this.flag = flag;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}
