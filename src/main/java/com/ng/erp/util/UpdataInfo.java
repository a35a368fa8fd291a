/*
 * Plain holder for the four values read from the version file. Every value stays a raw string, so
 * callers must compare or parse version and flag themselves, and any tag not set stays null.
 */
package com.ng.erp.util;

/**
 * 版本文件 (serverurl) 的内容: version, url, description, flag 四个标签
 */
public class UpdataInfo {

    private String version;//版本号
    private String url;//安装包地址
    private String description;//更新说明
    private String flag;//是否强制升级

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
