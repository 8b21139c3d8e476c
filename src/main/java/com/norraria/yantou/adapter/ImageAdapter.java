/*
 * A banner adapter that shows local drawable images. Each page is a full-size, centre-cropped
 * ImageView created in code. Binding sets the drawable resource held by the matching DataBean.
 */
package com.norraria.yantou.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.norraria.yantou.model.DataBean;
import com.youth.banner.adapter.BannerAdapter;

public class ImageAdapter extends BannerAdapter<DataBean, ImageHolder> {
    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        // imageRes is used as a drawable resource id, so it must name an existing drawable.
        holder.imageView.setImageResource(data.imageRes);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        // CENTER_CROP fills the page and keeps the aspect ratio, cutting off edges.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    /**
     * Starts the banner with no data list passed to BannerAdapter.
     */
    protected ImageAdapter() {
        super(null);
    }
}
