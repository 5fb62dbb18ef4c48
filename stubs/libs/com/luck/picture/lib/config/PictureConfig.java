// Stand-in for PictureSelector's config constants.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int MULTIPLE = 2;
}
