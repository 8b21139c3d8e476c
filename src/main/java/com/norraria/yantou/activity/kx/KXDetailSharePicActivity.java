package com.norraria.yantou.activity.kx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.model.KXSelectResp;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;

/**
 * Shows one news flash (extra Constant.DATA_KEY, a KXSelectResp) as a card and shares the card
 * as a picture to a WeChat chat or the WeChat timeline.
 */
public class KXDetailSharePicActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout shareContentLayout;
    public TextView titleText;
    public TextView timeText;
    public TextView mainTagText;
    public TextView contentText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_kx_detail_share_pic;
    }

    @Override
    public void initView() {
        shareContentLayout = findViewById(R.id.layout_share_content);
        titleText = findViewById(R.id.kx_title);
        timeText = findViewById(R.id.text_time);
        mainTagText = findViewById(R.id.main_tag);
        contentText = findViewById(R.id.content);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.share_friend).setOnClickListener(this);
        findViewById(R.id.share_pyq).setOnClickListener(this);
    }

    @Override
    public void initData() {
        KXSelectResp kxResp = (KXSelectResp) getIntent().getSerializableExtra(Constant.DATA_KEY);
        if (kxResp == null) {
            return;
        }
        titleText.setText(kxResp.getTitle());
        timeText.setText(DateUtil.formatDate(kxResp.getPost_time(), "yyyy-MM-dd HH:mm"));
        mainTagText.setText(kxResp.getMain_tags_cn());
        // Drops a leading bracketed headline, as the detail screen does: "【A】B" becomes "B".
        String contents = kxResp.getKx_contents();
        if (!StringUtils.isEmpty(contents) && contents.indexOf("【") != -1) {
            contents = contents.substring(contents.indexOf("】") + 1);
        }
        contentText.setText(contents);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // The flag is Util.shareScreenshot's: true sends to a chat, false to the timeline.
            case R.id.share_friend:
                Util.shareScreenshot(this, true, shareContentLayout);
                break;
            case R.id.share_pyq:
                Util.shareScreenshot(this, false, shareContentLayout);
                break;
            default:
                break;
        }
    }
}
