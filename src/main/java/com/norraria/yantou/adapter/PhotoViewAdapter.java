/*
 * Pages through an array of image URLs in a ViewPager, building one zoomable PhotoView per page
 * and removing it when the pager destroys the page. instantiateItem returns the view itself as the
 * page key, which is why isViewFromObject compares by identity and destroyItem casts the object
 * back to a View. The URLs are loaded as given, with no host prefix added.
 */
package com.norraria.yantou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.norraria.yantou.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewAdapter extends PagerAdapter {

    public String[] urls;
    public Context context;

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PhotoViewAdapter(Context context, String[] urls) {

        this.context = context;
        LayoutInflater.from(context);
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // urls must be non-null; its length is the page count.
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works only because instantiateItem returns the view itself as the page object.
        container.removeView((View) object);
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        final PhotoView photoView = new PhotoView(container.getContext());
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each photo fills the pager in both
        // directions.
        container.addView(photoView, -1, -1);

        // ic_launcher shows while loading and also on failure.
        Glide.with(context).load(urls[position]).error(R.drawable.ic_launcher)
                .placeholder(R.drawable.ic_launcher)
                .into(photoView);

        // Like MyCollectAdapter, the handler is attached only if a listener was set before this
        // page was created.
        if (onItemClickListener != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(photoView, position);
                }
            });
        }

        return photoView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
