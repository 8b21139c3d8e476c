/*
 * Search screen with three ways to start a search: hot tags passed in the intent, tags from the
 * saved history, or typing and pressing the editor's action key. Each opens SearchResultActivity
 * with the word under DATA_KEY. History is a list stored under "hisSearch" in stored order, oldest
 * first. New words are appended only if absent. showHistory shows a reversed copy, so tag clicks
 * have to map positions back. onResume reloads and shows the list, so words added before leaving
 * appear on return.
 */
package com.norraria.yantou.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.ImmSolftManager;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_flowlayout)
    public TagFlowLayout mSearchFlowLayout;

    @BindView(R.id.hotsearch_flowlayout)
    public TagFlowLayout mHotSearchFlowLayout;

    @BindView(R.id.et_username)
    public EditText searchEditText;

    public List<String> hotSearchList = new ArrayList<>();
    public List<String> historyList = new ArrayList<>();

    /**
     * Text from the intent to prefill the search box; a blank value leaves the box empty.
     */
    public String keyword = "";

    public SharedPreferencesUtil prefsUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
    @Override
    public void initData() {
        //页面上报
        Util.reportData(this, "report_0000027", "SearchActivity", "MainActivity", "", "");

        keyword = getIntent().getStringExtra(Constant.DATA_KEY);
        // Hot words come only from the intent under "hotsearch"; the list is not stored.
        hotSearchList = getIntent().getStringArrayListExtra("hotsearch");

        final LayoutInflater mInflater = LayoutInflater.from(this);
        mHotSearchFlowLayout.setAdapter(new TagAdapter<String>(hotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.hot_search_tv,
                        mHotSearchFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        });

        if (!StringUtils.isBlank(keyword)) {
            searchEditText.setText(keyword);
        }
    }

    @Override
    public void initView() {

        // onResume and the click listeners write history through this instance.
        prefsUtil = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());

        mSearchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // position indexes the shown list, which is historyList newest first.
                if (historyList != null) {
                    final Bundle bundle = new Bundle();
                    // Turns a position in the reversed display back into a stored index: with
                    // stored [a, b, c] shown as [c, b, a], position 0 gives 3 - 1 - 0 = 2, which
                    // is c.
                    bundle.putString(Constant.DATA_KEY, historyList.get(historyList.size() - 1 - position));
                    Util.startActivityWithBundle(SearchActivity.this, SearchResultActivity.class, bundle);
                }
                return true;
            }
        });

        mHotSearchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String history = (String) hotSearchList.get(position);
                // A hot word enters history only once; the whole list is saved again, but the
                // history tags on screen only change after the next onResume.
                if (historyList == null || !historyList.contains(history)) {
                    historyList.add(history);
                    prefsUtil.putList("hisSearch", historyList);
                }

                Bundle bundle = new Bundle();
                bundle.putString(Constant.DATA_KEY, hotSearchList.get(position));
                Util.startActivityWithBundle(SearchActivity.this, SearchResultActivity.class, bundle);
                return true;
            }
        });
        //editText 回车监听
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only action id 3 is handled. Other actions return false, so the editor's default
                // handling still runs.
                if (actionId == 3) {

                    String keyWords = v.getText().toString();
                    // Empty text starts no search but still returns true, so the action is
                    // consumed.
                    if (!StringUtils.isEmpty(keyWords)) {
                        new ImmSolftManager(SearchActivity.this).setKeyboardVisible(false);
                        // Same rule as for hot tags: append only if absent, then save the full
                        // list.
                        if (historyList == null || !historyList.contains(keyWords)) {
                            historyList.add(keyWords);
                            prefsUtil.putList("hisSearch", historyList);
                        }
                        //页面上报
                        Util.reportData(SearchActivity.this, "report_0000028", "SearchActivity", "MainActivity", "", keyWords);
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.DATA_KEY, keyWords);
                        Util.startActivityWithBundle(SearchActivity.this, SearchResultActivity.class, bundle);
                    }
                    return true;
                }
                return false;
            }
        });

        //editText 删除方法
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one; with no right drawable
                // the touch is left to the editor.
                final Drawable drawable = searchEditText.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }

                // A lift counts as a tap on the drawable when its x lies inside the drawable's
                // width from the right padding: width 600, padding 20 and drawable 40 clear the
                // text for x above 540.
                if (event.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    searchEditText.setText("");
                }

                // Always returns false, so the editor still handles the touch for focus and cursor
                // placement.
                return false;
            }
        });

    }

    /**
     * Rebuilds the history adapter from historyList, newest first. It is also called after
     * clearing, so the empty list replaces the old tags.
     */
    private void showHistory() {

        final LayoutInflater mInflater = LayoutInflater.from(this);
        // A copy is reversed so historyList keeps the stored oldest-first order that onTagClick
        // and the saved list depend on.
        List<String> shown = new ArrayList<>(historyList);
        Collections.reverse(shown);
        mSearchFlowLayout.setAdapter(new TagAdapter<String>(shown) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                TextView tv = (TextView) mInflater.inflate(R.layout.flowlayout_tv,
                        mSearchFlowLayout, false);
                tv.setText(item);
                return tv;
            }
        });
    }

    @OnClick({R.id.cancel, R.id.image_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.image_delete:
                // The stored key and the in-memory list are both cleared, then the empty list is
                // shown so the old tags disappear.
                prefsUtil.remove("hisSearch");
                historyList.clear();
                showHistory();

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The loaded list keeps the stored order, oldest first; showHistory shows it newest first.
        historyList = prefsUtil.getList("hisSearch");
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        // An empty list is not rendered, so an adapter set earlier stays as it was.
        if (historyList.size() > 0) {
            showHistory();
        }
    }


}
