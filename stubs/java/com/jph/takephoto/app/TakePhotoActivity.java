// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhotoActivity (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.lang.reflect.Method;

/**
 * An Activity that hands its lifecycle to its TakePhoto (from getTakePhoto) and gets the results
 * back as a TakeResultListener. Its invoke lets a pick or capture go on only with the permission
 * it needs (READ_EXTERNAL_STORAGE, CAMERA); without it the permission is asked for and the call
 * dropped.
 */
public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = "TakePhotoActivity";
    private static final int REQUEST_PERMISSION = 2001;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public boolean invoke(Method method, Object[] args) {
        String permission;
        if (method.getName().equals("onPickMultiple")) {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        } else if (method.getName().equals("onPickFromCapture")) {
            permission = Manifest.permission.CAMERA;
        } else {
            return true;
        }
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        return false;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess: " + result.getImages().size() + " image(s)");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
