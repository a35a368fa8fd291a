// Stand-in for TakePhoto's com.jph.takephoto.model.TImage (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.model;

/** One picked or taken image: the file it came as, and the compressed copy once made. */
public class TImage {

    private String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
