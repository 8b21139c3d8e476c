/*
 * Shows an array of image URLs from the intent in a swipeable pager with an "n/total" counter. The
 * intent can give the start page and hide the counter. Tapping an image finishes the screen with
 * result code 100.
 */
package com.norraria.yantou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norraria.yantou.R;
import com.norraria.yantou.adapter.PhotoViewAdapter;
import com.norraria.yantou.utils.Constant;

public class PhotoViewActivity extends Activity {
    public TextView indexText;
    public String[] imageUrls;//图片地址数组
    public PhotoViewAdapter adapter;
    public int currentIndex;

    // 是否显示页码
    public boolean showTip = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photoview);

        indexText = findViewById(R.id.tv_num);

        //获取传过来的图片数组
        imageUrls = getIntent().getStringArrayExtra(Constant.DATA_KEY);
        //当前下标 默认为-1
        currentIndex = getIntent().getIntExtra("current_index", -1);
        //当前数量是否显示
        showTip = getIntent().getBooleanExtra("is_show_tip", true);

        adapter = new PhotoViewAdapter(PhotoViewActivity.this, imageUrls);

        adapter.setOnItemClickListener(new PhotoViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View mChildView, int position) {
                //返回结果并关闭页面
                PhotoViewActivity.this.setResult(100);
                PhotoViewActivity.this.finish();
            }
        });

        // When hidden, the counter is still updated below, just not shown.
        if (!showTip) {
            indexText.setVisibility(View.GONE);
        }

        //如果传过来的链接大于0才执行
        if (imageUrls != null && imageUrls.length > 0) {

            ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
            viewpager.setAdapter(adapter);//给ViewPager设置适配器

            if (currentIndex != -1) {
                // The int addition runs before string concatenation: index 2 of 5 images shows
                // "3/5".
                indexText.setText(currentIndex + 1 + "/" + imageUrls.length);
                //在需要的数据的位置 setCurrentItem到指定的页面
                viewpager.setCurrentItem(currentIndex);
            } else {
                indexText.setText("1/" + imageUrls.length);
            }

            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    //这里来设置显示页面信息
                    indexText.setText(position + 1 + "/" + imageUrls.length);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }


}
