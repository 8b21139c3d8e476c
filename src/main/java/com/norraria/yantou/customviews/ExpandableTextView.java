package com.norraria.yantou.customviews;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * <p>==========================</p>
 * <p> 可展开/收起的文本</p>
 * <p>==========================</p>
 * Text longer than {@link #COLLAPSED_LINES} lines is cut with a "展开" hint; a tap expands it with a
 * "收起" hint, a second tap collapses it again. Shorter text is shown as it is and taps do nothing.
 */
public class ExpandableTextView extends TextView {

    public static final int COLLAPSED_LINES = 4;
    public static final String EXPAND_HINT = "...展开";
    public static final String COLLAPSE_HINT = " 收起";

    public CharSequence originalText = "";
    public boolean expanded = false;
    /**
     * Set by setText until the text has been laid out for a known width. The layout pass clears
     * it; a recycled list row whose size does not change has to call refresh itself.
     */
    protected boolean needRefresh = false;
    public OnToggleListener toggleListener;

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the text expanded or collapsed. The cut is made at the next layout pass, or at once by
     * {@link #refresh()}.
     */
    public void setText(CharSequence text, boolean isExpand) {
        originalText = text == null ? "" : text;
        expanded = isExpand;
        needRefresh = true;
        super.setText(originalText);
        requestLayout();
    }

    public void setToggleListener(OnToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    /**
     * Lays the text out again for the current width. Nothing happens before the view has a width.
     */
    public void refresh() {
        render(getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cut is made before measuring, so the height fits the text actually shown.
        if (needRefresh && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            render(MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void render(int width) {
        if (width <= 0) {
            return;
        }
        needRefresh = false;
        Layout layout = new StaticLayout(originalText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            super.setText(originalText);
            setOnClickListener(null);
            setClickable(false);
            return;
        }

        SpannableStringBuilder shown = new SpannableStringBuilder();
        String hint;
        if (expanded) {
            shown.append(originalText);
            hint = COLLAPSE_HINT;
        } else {
            // Cuts the last shown line back until it and the hint fit in the width.
            int start = layout.getLineStart(COLLAPSED_LINES - 1);
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            float hintWidth = getPaint().measureText(EXPAND_HINT);
            while (end > start && (originalText.charAt(end - 1) == '\n'
                    || getPaint().measureText(originalText, start, end) + hintWidth > width)) {
                end--;
            }
            shown.append(originalText, 0, end);
            hint = EXPAND_HINT;
        }
        int hintStart = shown.length();
        shown.append(hint);
        shown.setSpan(new ForegroundColorSpan(Color.parseColor("#1565C0")), hintStart, shown.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(shown);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                refresh();
                if (toggleListener != null) {
                    toggleListener.onToggle(expanded);
                }
            }
        });
    }

    public interface OnToggleListener {
        /**
         * @param isExpanded the state after the tap
         */
        void onToggle(boolean isExpanded);
    }
}
