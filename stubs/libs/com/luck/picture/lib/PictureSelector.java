// Stand-in for the PictureSelector library: asks the system's picker for pictures (ACTION_GET_CONTENT)
// and turns its answer into LocalMedia with file paths. The gallery options are the picker's own.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** Set by create(): obtainMultipleResult copies picked content into its cache folder. */
    private static Context context;
    private static int maxSelectNum = 9;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        context = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        PictureSelector.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelector minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelector imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelector previewImage(boolean preview) {
        return this;
    }

    public PictureSelector isCamera(boolean camera) {
        return this;
    }

    /**
     * The mode is ignored. In the library a single mode limits the choice to one picture; here
     * only a maxSelectNum above 1 lets the system picker return several.
     */
    public PictureSelector selectionMode(int mode) {
        return this;
    }

    public PictureSelector sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelector isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelector setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    public PictureSelector previewEggs(boolean previewEggs) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked pictures (at most maxSelectNum), each with a path a File can read. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        // The system picker cannot cap the count, so any picks past maxSelectNum are dropped
        // without notice, where the library's own gallery stops the user at the limit.
        for (int i = 0; i < uris.size() && i < maxSelectNum; i++) {
            Uri uri = uris.get(i);
            ContentResolver resolver = context.getContentResolver();
            String type = resolver.getType(uri);
            if (type == null) type = "image/jpeg";
            if ("file".equals(uri.getScheme())) {
                result.add(new LocalMedia(uri.getPath(), type));
            } else {
                try {
                    result.add(new LocalMedia(copy(resolver, uri, type), type));
                } catch (IOException e) {
                    // an unreadable answer is left out
                }
            }
        }
        return result;
    }

    private static String copy(ContentResolver resolver, Uri uri, String type) throws IOException {
        String ext = type.startsWith("image/") ? "." + type.substring(6) : "";
        File out = File.createTempFile("picked", ext, context.getCacheDir());
        InputStream in = resolver.openInputStream(uri);
        if (in == null) throw new IOException("cannot read " + uri);
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
        } finally {
            in.close();
            os.close();
        }
        return out.getPath();
    }
}
