/*
 * Shared static state and helpers for window setup and app updates: the name and directory of the
 * downloaded package, a download-in-progress flag, a check of the theme's title setting, and the
 * installed version name.
 */
package com.ng.erp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Environment;

import com.ng.erp.NgApplication;

import java.io.File;

/**
 * 窗口标题和版本更新用到的公共方法和变量
 */
public class Utils {

    // 新版本安装包文件名, 检查版本时按服务器版本号重新设置
    public static String SAVE_APP_NAME = "ng_lifehome_erp.apk";

    // 安装包所在目录: DownloadManager 的 setDestinationInExternalPublicDir("/download", ...) 写入的目录
    public static String APP_FILE_NAME = new File(Environment.getExternalStorageDirectory(), "/download").getPath() + File.separator;

    // 是否正在下载新版本
    public static boolean DOWNLOAD_NOW = false;

    /**
     * 清单里应用的主题本身已不带标题栏 (android:windowNoTitle) 时返回 true, 这时无需再
     * requestWindowFeature(FEATURE_NO_TITLE)
     */
    public static boolean canNoTitle() {
        NgApplication application = NgApplication.getInstance();
        // A theme id of 0 means the manifest gives the application no theme, so there is nothing
        // to read.
        if (application == null || application.getApplicationInfo().theme == 0) {
            return false;
        }
        // Only the windowNoTitle attribute is requested, so index 0 of the result is that
        // attribute.
        TypedArray a = application.obtainStyledAttributes(application.getApplicationInfo().theme,
                new int[]{android.R.attr.windowNoTitle});
        boolean noTitle = a.getBoolean(0, false);
        // The TypedArray must be recycled once it has been read.
        a.recycle();
        return noTitle;
    }

    /**
     * 当前安装版本的 versionName, 取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 requests no extra package data; only versionName is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
