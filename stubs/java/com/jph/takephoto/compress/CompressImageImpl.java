// Stand-in for TakePhoto's com.jph.takephoto.compress.CompressImageImpl (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jph.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shrinks each image's original file to at most LubanOptions.maxSize bytes as JPEG, into
 * <cache dir>/luban/, and sets its compressPath. Runs on the calling thread, then calls the
 * listener: onCompressSuccess, or onCompressFailed at the first image that can't be done.
 */
public class CompressImageImpl implements CompressImage {

    private static final int MAX_SIDE = 1600;

    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images, CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        if (images == null || images.isEmpty()) {
            listener.onCompressFailed(images, "no image to compress");
            return;
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            listener.onCompressFailed(images, "cannot create " + dir);
            return;
        }
        int maxSize = config.getLubanOptions().getMaxSize();
        for (int i = 0; i < images.size(); i++) {
            TImage image = images.get(i);
            File out = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
            try {
                shrink(image.getOriginalPath(), out, maxSize);
            } catch (IOException e) {
                listener.onCompressFailed(images, e.getMessage());
                return;
            }
            image.setCompressPath(out.getAbsolutePath());
        }
        listener.onCompressSuccess(images);
    }

    private static void shrink(String path, File out, int maxSize) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("image file not found: " + path);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (maxSize <= 0 || bytes.size() <= maxSize) {
                break;
            }
            if (quality > 30) {
                quality -= 15;
            } else if (bitmap.getWidth() > 16 && bitmap.getHeight() > 16) {
                // lowest useful quality still too big: scale down and try again
                Bitmap smaller = Bitmap.createScaledBitmap(bitmap,
                        bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4, true);
                bitmap.recycle();
                bitmap = smaller;
                quality = 60;
            } else {
                bitmap.recycle();
                throw new IOException("cannot shrink " + path + " to " + maxSize + " bytes");
            }
        }
        bitmap.recycle();
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
