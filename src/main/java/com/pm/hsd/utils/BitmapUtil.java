/*
 * Static helpers around Android Bitmap: writing one to a PNG file, drawing a QR code with ZXing,
 * and decoding an image file. Each reports failure through its return value, false or null,
 * instead of throwing, and prints the stack trace where it catches an exception.
 */
package com.pm.hsd.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：保存、二维码、读本地图片
 */
public class BitmapUtil {

    /**
     * 把图片存为PNG文件，成功返回true
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality 100 is ignored; the result is compress's own success
            // flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // This catch also receives the FileNotFoundException that the constructor throws, for
            // example when the parent directory is missing.
            e.printStackTrace();
            return false;
        } finally {
            // out stays null if opening failed, so close runs only on a stream that was actually
            // opened.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 生成 size x size 的黑白二维码，失败返回null
     */
    public static Bitmap encodeAsBitmap(String content, int size) {
        try {
            // Width and height are read back from the matrix, which can be larger than size when
            // the code needs more pixels than were asked for.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: in a 100-wide matrix, x=3, y=2 lands at index 203, which
                    // matches setPixels with stride width.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取本地图片文件，读不到返回null
     */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
