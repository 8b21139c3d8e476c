// Stand-in for com.gongwen:marqueelibrary (MarqueeFactory), which no registry here serves.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one marquee item view per data item.
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private List<E> datas = new ArrayList<>();
    private final List<T> mViews = new ArrayList<>();

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    /** Makes the view that shows one item. */
    protected abstract T generateMarqueeItemView(E data);

    /** Replaces the items and makes their views. */
    public void setData(List<E> datas) {
        this.datas = datas;
        mViews.clear();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
    }

    public List<E> getData() {
        return datas;
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }
}
