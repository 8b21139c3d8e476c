package com.norraria.yantou.glide;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows local picture files with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    /**
     * Decodes the file at width x height. A size of 0 (a grid not laid out yet) falls back to the
     * ImageView's own size.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .override(width, height)
                .into(imageView);
    }
}
