/*
 * Subclass of ExpandableTextView whose two-argument setText first delegates to the parent, then
 * calls the inherited refresh() when the inherited needRefresh flag is set. The shorter
 * constructors chain to the three-argument one with null attributes and style 0.
 */
package com.norraria.yantou.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * <p>==========================</p>
 * <p> 在ListView中需要另外刷新</p>
 * <p>==========================</p>
 */

public class ExpandableTextView4List extends ExpandableTextView {

    public ExpandableTextView4List(Context context) {
        this(context, null, 0);
    }

    public ExpandableTextView4List(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView4List(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, boolean isExpand) {
        super.setText(text, isExpand);
        // needRefresh is checked only after super.setText returns, so the value it holds once the
        // parent has taken the new text decides whether refresh runs.
        if (needRefresh) {
            refresh();
        }
    }
}
