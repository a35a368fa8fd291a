// Stand-in for TakePhoto's com.jph.takephoto.model.LubanOptions (not served by any registry here):
// only the members this app calls.
package com.jph.takephoto.model;

/** Compression options: the largest size in bytes a compressed image may have. */
public class LubanOptions {

    private int maxSize;

    private LubanOptions() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
