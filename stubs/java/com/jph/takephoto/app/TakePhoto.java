// Stand-in for TakePhoto's com.jph.takephoto.app.TakePhoto (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

/** Picks images or takes a photo; the answer comes back through onActivityResult. */
public interface TakePhoto {

    /** Opens the system picker for up to limit images. */
    void onPickMultiple(int limit);

    /** Opens the camera, which writes the photo to outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
