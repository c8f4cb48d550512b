/*
 * Stands in for com.lzy.imagepicker.bean.ImageItem of the image-picker library (not available
 * here): one picked image, by its file path.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Only the path is kept; the library's item also carries name, size, dimensions, type and time.
 */
public class ImageItem implements Serializable {

    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
