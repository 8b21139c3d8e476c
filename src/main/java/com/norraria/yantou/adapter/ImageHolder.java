/*
 * Holds a single ImageView that is itself the row's root view, for the banner adapters here.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder，子类可继承此类写自己的特殊处理
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        // The cast requires the root passed in to be an ImageView; any other view throws
        // ClassCastException.
        this.imageView = (ImageView) view;
    }
}
