// Stand-in for PictureSelector's LocalMedia: one picked picture as a readable file path.
// Nothing is cut or compressed by the picker here.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCutPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
