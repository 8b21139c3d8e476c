// Stand-in for com.lzy.widget:imagepicker (ImageLoader), which no registry here serves.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads pictures into views for the picker; the app supplies one.
 */
public interface ImageLoader extends Serializable {

    /** Shows the picture at path in imageView, decoded at about width x height. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
