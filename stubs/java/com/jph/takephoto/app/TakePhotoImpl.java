// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhotoImpl (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picking starts ACTION_GET_CONTENT for images (several allowed); capture starts
 * ACTION_IMAGE_CAPTURE writing to the given Uri. onActivityResult turns the answer into a TResult
 * of the files' paths: file:// Uris give their path, content:// Uris are copied into a file first.
 */
public class TakePhotoImpl implements TakePhoto {

    static final int REQUEST_PICK = 1001;
    static final int REQUEST_CAPTURE = 1002;
    private static final String KEY_OUT_URI = "takephoto.outPutUri";
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        // With a limit above 1, TakePhoto opens its own album screen, which enforces the limit.
        // This stub opens the system ACTION_GET_CONTENT picker and passes only
        // EXTRA_ALLOW_MULTIPLE, so the limit is applied afterwards in onActivityResult by dropping
        // any Uris past it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(new TResult(images), "result code " + resultCode);
            return;
        }
        try {
            if (requestCode == REQUEST_CAPTURE) {
                String path = outPutUri == null ? null : outPutUri.getPath();
                if (path == null || !new File(path).isFile()) {
                    throw new IOException("the camera wrote no photo to " + outPutUri);
                }
                images.add(new TImage(path));
            } else {
                ArrayList<Uri> uris = new ArrayList<>();
                ClipData clip = data == null ? null : data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data != null && data.getData() != null) {
                    uris.add(data.getData());
                }
                if (uris.isEmpty()) {
                    throw new IOException("no image picked");
                }
                for (int i = 0; i < uris.size() && i < limit; i++) {
                    images.add(new TImage(toPath(uris.get(i))));
                }
            }
        } catch (IOException e) {
            listener.takeFail(new TResult(images), e.getMessage());
            return;
        }
        listener.takeSuccess(new TResult(images));
    }

    private String toPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        String name = "pick_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg";
        try {
            // First choice is <external storage>/temp beside the camera's photos, then the app's
            // external cache, then its cache: the first that takes the file.
            File[] dirs = {
                    Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            ? new File(Environment.getExternalStorageDirectory(), "temp") : null,
                    activity.getExternalCacheDir(),
                    activity.getCacheDir()};
            byte[] bytes = readAll(in);
            for (File dir : dirs) {
                if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
                    continue;
                }
                File file = new File(dir, name);
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    return file.getAbsolutePath();
                } catch (IOException e) {
                    file.delete();
                }
            }
            throw new IOException("cannot store " + uri);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
