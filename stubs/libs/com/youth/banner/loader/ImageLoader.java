// Stand-in for the banner library's image loader base class: the app's loader puts one picture
// (the path given to Banner.setImages) into an ImageView that the banner made.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
