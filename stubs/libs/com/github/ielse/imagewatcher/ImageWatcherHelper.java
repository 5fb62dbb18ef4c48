// Stand-in for the ImageWatcher library: shows the tapped picture full screen in a dialog, where one
// can page through the others of the group; a tap closes it. Pictures load through the app's Loader.
package com.github.ielse.imagewatcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcherHelper {

    /** Puts the picture at uri into imageView. */
    public interface Loader {
        void load(Context context, Uri uri, ImageView imageView);
    }

    private final Activity activity;
    private final Loader loader;

    private ImageWatcherHelper(Activity activity, Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, Loader loader) {
        return new ImageWatcherHelper(activity, loader);
    }

    /** imageGroup maps positions in urlList to their ImageViews; i is the tapped one. */
    public void show(ImageView i, SparseArray<ImageView> imageGroup, final List<Uri> urlList) {
        int index = imageGroup.indexOfValue(i);
        int position = index >= 0 ? imageGroup.keyAt(index) : 0;
        if (position >= urlList.size()) return;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                loader.load(activity, urlList.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
