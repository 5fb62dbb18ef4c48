/*
 * Wraps the upload answer; getData returns the string stored under the data key, or null if there
 * was none.
 */
package com.pm.hsd.bean;

/**
 * 图片上传 返回：data 为图片路径
 */
public class ImageUploadBean {

    private String data;

    public String getData() {
        return data;
    }
}
