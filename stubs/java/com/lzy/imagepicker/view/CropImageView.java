// Stand-in for com.lzy.widget:imagepicker (CropImageView), which no registry here serves. Only
// its frame style names are used; no cropping view is provided.
package com.lzy.imagepicker.view;

/**
 * Holds the crop frame styles the picker can be set to.
 */
public class CropImageView {

    /** The shape of the crop frame. */
    public enum Style {
        RECTANGLE
    }
}
