package com.norraria.yantou.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars for a news flash's importance: the first {@code stars} are filled, the rest
 * are grey.
 */
public class SimpleRatingBar extends View {

    public static final int MAX_STARS = 5;

    public int stars = 0;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path starPath = new Path();
    /** Star size and gap between stars, in pixels. */
    public float starSize;
    public float starGap;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = 12 * density;
        starGap = 2 * density;
    }

    /**
     * Shows the given number of filled stars; values above five fill all five. The title goes into
     * the content description with the count.
     */
    public void setStars(int stars, String title) {
        this.stars = stars;
        setContentDescription((title + " " + stars + "星").trim());
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (MAX_STARS * starSize + (MAX_STARS - 1) * starGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float outer = starSize / 2;
        float inner = outer * 0.4f;
        float cy = getPaddingTop() + outer;
        for (int i = 0; i < MAX_STARS; i++) {
            float cx = getPaddingLeft() + i * (starSize + starGap) + outer;
            // Ten points alternating between the outer and inner radius, starting at the top.
            starPath.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outer : inner;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(x, y);
                } else {
                    starPath.lineTo(x, y);
                }
            }
            starPath.close();
            paint.setColor(i < stars ? Color.parseColor("#F5A623") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(starPath, paint);
        }
    }
}
