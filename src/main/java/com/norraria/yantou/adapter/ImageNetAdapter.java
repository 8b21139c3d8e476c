/*
 * A banner adapter for remote images with rounded corners. Each page comes from the banner_image
 * layout, and Glide loads the DataBean's imageUrl into it with a RoundedCorners transform.
 */
package com.norraria.yantou.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norraria.yantou.R;
import com.norraria.yantou.model.DataBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

public class ImageNetAdapter extends BannerAdapter<DataBean, ImageHolder> {
    /**
     * RoundedCorners(20) rounds the loaded bitmap's corners with a radius of 20 pixels before
     * display.
     */
    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        //图片加载自己实现

        Glide.with(holder.itemView)
                .load(data.imageUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(holder.imageView);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // banner_image must have an ImageView as its root, since the holder casts it.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    /**
     * Starts with no data list passed to BannerAdapter.
     */
    protected ImageNetAdapter() {
        super(null);
    }
}
