// Stand-in for com.gongwen:marqueelibrary (OnItemClickListener), which no registry here serves.
package com.gongwen.marqueen.util;

import android.view.View;

/**
 * Told of a tap on a marquee item: its view, its data and its position.
 */
public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
