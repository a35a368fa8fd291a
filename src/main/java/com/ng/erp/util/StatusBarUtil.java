/*
 * Switches status bar icons between dark and light on two vendor systems by reaching their private
 * window flags through reflection. Each method returns true only when every reflective step
 * finished. Any exception along the way is caught and turned into false.
 */
package com.ng.erp.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏深色图标 (小米 MIUI, 魅族 Flyme). 两家的标志只在各自系统里有, 这里用反射设置;
 * 其它设备上找不到这些成员, 什么也不改, 返回 false.
 */
public class StatusBarUtil {

    /**
     * MIUI: Window.setExtraFlags 设置或清除 EXTRA_FLAG_STATUS_BAR_DARK_MODE
     *
     * @param dark true 为深色图标
     * @return 设置成功返回 true
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            try {
                // Class.forName throws where this class is absent, which ends the attempt before
                // anything is changed.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = window.getClass().getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags(value, mask) changes only the bits in the mask: passing the
                    // flag as the value sets it, and passing 0 clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                // 不是 MIUI
            }
        }
        return result;
    }

    /**
     * Flyme: WindowManager.LayoutParams.meizuFlags 加上或去掉 MEIZU_FLAG_DARK_STATUS_BAR_ICON
     *
     * @param dark true 为深色图标
     * @return 设置成功返回 true
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // getDeclaredField combined with setAccessible reaches these fields even when they
                // are not public.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is a static constant read with a null receiver; meizuFlags is
                // per instance and read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // OR sets the icon bit and AND with its complement clears it; the other bits
                    // in meizuFlags are kept.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the attributes object alone has no effect until it is applied back to
                // the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                // 不是 Flyme
            }
        }
        return result;
    }
}
