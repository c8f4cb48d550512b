/*
 * Stands in for com.lzy.imagepicker.loader.ImageLoader of the image-picker library (not available
 * here): how the picker draws an image file into an ImageView.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
