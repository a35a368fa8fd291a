/*
 * Keeps one process-wide holder of the application Context and reads string resources through it,
 * either by numeric id or by resource name.
 */
package com.ng.erp.util;

import android.content.Context;

/**
 * 读取字符串资源: 按 id, 或按资源名 (plant_domain, plant_oss, serverurl ...)
 */
public class MobileResource {

    private static MobileResource instance;

    private Context context;

    private MobileResource(Context context) {
        // Only the application context is stored, never the caller's own, so the static instance
        // does not hold on to a screen.
        this.context = context.getApplicationContext();
    }

    /**
     * 每次取用都换成调用方所在应用的 Context (应用重建后不再用旧的)
     */
    public static synchronized MobileResource getInstance(Context context) {
        if (instance == null) {
            instance = new MobileResource(context);
        } else {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    /**
     * 按名字查找 string 资源, 找不到时 getString 抛出 Resources.NotFoundException
     */
    public String getString(String name) {
        // getIdentifier returns 0 when this package has no string of that name.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
