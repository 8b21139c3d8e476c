// Stand-in for the simplecropview fork used by the lzy imagepicker (FreeCropImageView), which no
// registry here serves. Only its crop mode names are used; no cropping view is provided.
package com.isseiaoki.simplecropview;

/**
 * Holds the crop modes the picker can be set to.
 */
public class FreeCropImageView {

    /** How the crop frame may be shaped. */
    public enum CropMode {
        FREE
    }
}
