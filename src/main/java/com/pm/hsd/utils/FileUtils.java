/*
 * Deletes a directory tree, depth first.
 */
package com.pm.hsd.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除目录及其中所有文件；路径不存在时什么都不做
     */
    public static void delDir(String path) {
        File dir = new File(path);
        // Null when path does not exist or is not a directory; then only dir.delete runs, which
        // also removes a plain file at path.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    delDir(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
