// Stand-in for the ImageWatcher library's ImageWatcher: here only its loader interfaces, through which
// ImageWatcherHelper's viewer gets each picture.
package com.github.ielse.imagewatcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageWatcher {

    private ImageWatcher() {
    }

    /** Loads the picture at uri and reports it to lc. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }
}
