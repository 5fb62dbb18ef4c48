package com.pm.hsd.view;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

/**
 * 查看大图的图片加载: the picture viewer loads each picture through Glide.
 */
public class SimpleLoader implements ImageWatcherHelper.Loader {

    @Override
    public void load(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
