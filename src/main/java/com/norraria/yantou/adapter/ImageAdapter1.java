/*
 * A banner adapter for remote images. It creates a full-size ImageView per page and has Glide load
 * each DataBean's imageUrl into it. The image is stretched to fill the page.
 */
package com.norraria.yantou.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norraria.yantou.model.DataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter1 extends BannerAdapter<DataBean, ImageHolder> {
    public ImageAdapter1(List<DataBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        // Using the view as Glide's context ties the request to that view, and a new load into the
        // same view replaces an older one.
        Glide.with(holder.imageView)
                .load(data.imageUrl)
                .into(holder.imageView);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        // FIT_XY stretches the picture to the page size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }
}
