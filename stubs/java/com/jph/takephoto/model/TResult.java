// Stand-in for TakePhoto's com.jph.takephoto.model.TResult (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.model;

import java.util.ArrayList;

/** The images of one pick or capture. */
public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
