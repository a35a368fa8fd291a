/*
 * Base Activity that fixes portrait orientation, requests a translucent status bar with light
 * status-bar text, and registers itself with NgApplication. It also offers helpers for a loading
 * dialog, for starting activities, and for picking a storage path. startBaseActivityForResult and
 * onActivityResult form a two-step chain. The first call stores a target class and extras in
 * fields and opens the source activity; when a result comes back under request code 22200, the
 * stored target is started with the stored extras.
 */
package com.ng.erp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ng.erp.NgApplication;
import com.ng.erp.R;
import com.ng.erp.util.StatusBarUtil;
import com.ng.erp.util.Utils;

public class BaseActivity extends Activity {

    protected Dialog dialog;

    protected Context context;

    private Bundle bundle;

    private Class<?> targetClass;

    /**
     * When this is true, mGestureDetector must be non-null, because dispatchTouchEvent calls it
     * with no check.
     */
    private boolean mNeedBackGesture = false;
    GestureDetector mGestureDetector; // 手势处理类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String brand = Build.BRAND;

        // requestWindowFeature must run before any setContentView, so subclasses have to set their
        // layout after super.onCreate.
        if(!Utils.canNoTitle()){
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Xiaomi devices get the MIUI status-bar helper; every other brand goes to the Flyme
        // helper.
        if(brand.equalsIgnoreCase("Xiaomi")){
            StatusBarUtil.MIUISetStatusBarLightMode( this, true );
        }else {
            StatusBarUtil.FlymeSetStatusBarLightMode(getWindow(), true);
        }
        // context is assigned only here, so startActivity, the result chain and getSDPath depend
        // on onCreate having run first.
        context = this;
        NgApplication.getInstance().addActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNeedBackGesture){
            // When the detector consumes the event, the || short-circuits and the normal dispatch
            // to views is skipped.
            return mGestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void doBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showLoadingDialog() {
        if (context == null) {
            return;
        }
        // One dialog is reused across calls, while its cancel flags and content view are set again
        // each time.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.Dialog);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.common_progress_dialog_layout);
        if (dialog == null) {
            return;
        }
        try {
            dialog.show();
            // 30秒后自动关闭加载框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 30 * 1000);
        } catch (Exception e) {
            // If show throws, for example because the window is no longer valid, the error is
            // dropped and no dismiss timer is posted.
            return;
        }
    }

    protected void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> activityClass) {
        Intent intent = new Intent();
        intent.setClass(context, activityClass);
        startActivity(intent);
    }

    /**
     * Only one chain can be pending, because a second call overwrites bundle and targetClass
     * before the first result arrives.
     */
    public void startBaseActivityForResult(Class<?> source, Class<?> target, Bundle extras) {
        bundle = extras;
        targetClass = target;
        Intent intent = new Intent();
        intent.setClass(context, source);
        startActivityForResult(intent, 22200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are not read, so the target starts whenever the source activity
        // returns, even if it was cancelled.
        switch (requestCode) {
            case 22200:
                Intent intent = new Intent();
                intent.setClass(context, targetClass);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected void startActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, activityClass);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * Returns the external storage root when the card is mounted; otherwise it returns the app's
     * private cache directory.
     */
    public String getSDPath() {
        String sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();//获取跟目录
        } else {
            sdDir = context.getCacheDir().getAbsolutePath();
        }
        return sdDir;
    }
}
