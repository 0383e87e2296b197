/*
 * Stand-in for lzy ImagePicker's CropImageView (com.lzy.widget:imagepicker, not served): only its
 * crop-shape setting is used (ImagePicker.setStyle); nothing is cropped.
 */
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
