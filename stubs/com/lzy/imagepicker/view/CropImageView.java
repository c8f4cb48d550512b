/*
 * Stands in for com.lzy.imagepicker.view.CropImageView of the image-picker library (not available
 * here): only the shape of the crop frame, which the picker's settings name.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
