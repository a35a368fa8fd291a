/*
 * Robolectric host fix, not part of the app: DownloadManager.Request.setDestinationInExternalPublicDir
 * as a device runs it for an app that targets API 28 (legacy external storage): any dirType is a
 * folder under external storage, made if missing. Robolectric's ShadowRequest refuses all but the
 * standard directories on SDK 29+ and resolves "/download" from the file system root. Listed under
 * shadows= in robolectric.properties.
 */
package com.ng.erp;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

@Implements(DownloadManager.Request.class)
public class ShadowLegacyDownloadRequest extends ShadowDownloadManager.ShadowRequest {

    @RealObject
    private DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirType);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        setDestinationFromBase(dir, subPath);
        return request;
    }
}
