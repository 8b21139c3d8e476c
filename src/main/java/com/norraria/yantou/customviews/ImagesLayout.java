/*
 * Compound LinearLayout that inflates three RoundImageView slots, shows one, two or three of them
 * and loads images into them with Glide. The constructor inflates the slots, copies this view's
 * orientation to the inner layout and reads the single- and multi-image sizes from styled
 * attributes. setImageNum then sizes the slots and hides the unused ones, setmUrls loads up to
 * three URLs, and bindClickListeners makes each slot open PhotoViewActivity at its own index.
 * imageViews, urls and context are shared by these methods, so the constructor must finish before
 * any of them is called.
 */
package com.norraria.yantou.customviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.PhotoViewActivity;
import com.norraria.yantou.utils.Constant;

/**
 * <p>==========================</p>
 * <p> 显示0-3张图片</p>
 * <p>==========================</p>
 */

public class ImagesLayout extends LinearLayout {


    /**
     * Always three slots, filled by the constructor from image1 to image3; the loops here walk all
     * three, hidden ones included.
     */
    public RoundImageView[] imageViews = new RoundImageView[3];
    public boolean vertical = false;// true 代表竖向排列
    public LinearLayout layout;
    /**
     * Pixel sizes from TypedArray.getDimension. In horizontal mode single* is used for one image
     * and multi* for two or more; vertical mode ignores all four and uses a fixed height of 600.
     */
    public float singleWidth, singleHeight, multiWidth, multiHeight;
    public int imageNum = 1;
    /**
     * Replaced whole by setmUrls. Listeners read this field when clicked, not when bound, so they
     * pass the latest array.
     */
    public String[] urls = new String[3];
    public Context context;

    public void setClickAble(boolean b) {
    }


    /**
     * Clears the listener on all three slots, whether visible or not.
     */
    public void clearClickListeners() {
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i].setOnClickListener(null);
        }
    }


    public void bindClickListeners() {
        for (int i = 0; i < imageViews.length; i++) {
            // A final copy of i is captured per slot, so tapping the second slot sends
            // current_index 1.
            final int index = i;
            imageViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArray(Constant.DATA_KEY, urls);
                    bundle.putInt("current_index", index);
                    // The next statement casts context to Activity, so a click throws
                    // ClassCastException unless the view was inflated with an Activity context;
                    // the request code is 100.
                    Intent intent=new Intent(context, PhotoViewActivity.class);
                    intent.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent,100);
                }
            });
        }
    }


    public ImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.layout_images, this, true);
        layout = (LinearLayout) findViewById(R.id.images_layout);
        // The inner layout mirrors the orientation given to this view in XML; only vertical mode
        // sets weight sum 1 and switches setImageNum to full-width rows.
        layout.setOrientation(this.getOrientation());
        if (getOrientation() == LinearLayout.VERTICAL) {
            vertical = true;
            layout.setWeightSum(1);
        }
        imageViews[0] = (RoundImageView) findViewById(R.id.image1);
        imageViews[1] = (RoundImageView) findViewById(R.id.image2);
        imageViews[2] = (RoundImageView) findViewById(R.id.image3);

        // Attributes are read by index: 2 and 0 give single width and height with default 100, 3
        // and 1 give multi width and height with default 50.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImagesLayout);
        if (typedArray != null) {
            singleWidth = typedArray.getDimension(2, 100);
            singleHeight = typedArray.getDimension(0, 100);
            multiWidth = typedArray.getDimension(3, 50);
            multiHeight = typedArray.getDimension(1, 50);

            typedArray.recycle();
        }
    }


    /**
     * 显示三行布局的图片
     *
     * @param num num说明：
     *            1-显示一张图片
     *            2-显示双排图片
     *            其他-显示三排图片
     */

    public void setImageNum(int num) {
        // Stored before layout work so getImageNum reports it. Any value other than 1 or 2,
        // including 0 or a negative, takes the three-image branch.
        this.imageNum = num;
        if (num == 1) {
            LayoutParams params;
            if (vertical) {
                // Vertical mode gives the single slot full width and a height of 600.
                params = new LayoutParams(LayoutParams.MATCH_PARENT, 600);
            } else {
                params = new LayoutParams((int) singleWidth, (int) singleHeight);
            }
            imageViews[0].setLayoutParams(params);
            imageViews[1].setVisibility(GONE);
            imageViews[2].setVisibility(GONE);

            imageViews[0].setVisibility(VISIBLE);
        } else if (num == 2) {
            LayoutParams params;
            if (vertical) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, 600);
                // Stacked slots are separated by a 20-pixel top margin; horizontal mode uses a
                // 10-pixel left margin instead.
                params.setMargins(0, 20, 0, 0);
            } else {
                params = new LayoutParams((int) multiWidth, (int) multiHeight);
                params.setMargins(10, 0, 0, 0);
            }
            // One LayoutParams object is shared by the slots, so they all get the same size and
            // margin.
            imageViews[0].setLayoutParams(params);
            imageViews[1].setLayoutParams(params);
            imageViews[2].setVisibility(GONE);

            imageViews[0].setVisibility(VISIBLE);
            imageViews[1].setVisibility(VISIBLE);
        } else {
            LayoutParams params;
            if (vertical) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, 600);
                params.setMargins(0, 20, 0, 0);
            } else {
                params = new LayoutParams((int) multiWidth, (int) multiHeight);
                params.setMargins(10, 0, 0, 0);
            }
            imageViews[0].setLayoutParams(params);
            imageViews[1].setLayoutParams(params);
            imageViews[2].setLayoutParams(params);

            imageViews[0].setVisibility(VISIBLE);
            imageViews[1].setVisibility(VISIBLE);
            imageViews[2].setVisibility(VISIBLE);
        }
    }

    public int getImageNum() {
        return imageNum;
    }

    /**
     * 显示最多三张照片
     */
    public void setmUrls(String[] urls) {
        this.urls = urls;
        // At most three URLs are loaded; an array of 5 gives num 3. With fewer than three, the
        // remaining slots keep their earlier image, and visibility is set only by setImageNum.
        int num = urls.length;
        if (num > 3) {
            num = 3;
        }
        for (int i = 0; i < num; i++) {
            // Glide shows the homepage drawable while loading and the launcher icon if loading
            // fails.
            Glide.with(context).load(urls[i]).
                    placeholder(R.drawable.homepage).
                    error(R.drawable.ic_launcher).
                    into(imageViews[i]);
        }
    }

    /**
     * Returns the same array last passed to setmUrls.
     */
    public String[] getmUrls() {
        return urls;
    }


}
