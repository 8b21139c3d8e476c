/*
 * Shows a live channel's detail screen. It takes a channel id from the launching intent, fetches
 * that channel's detail from the server, and uses the response to fill the header, the status bar,
 * the share sheet and a three-tab pager whose tab order depends on the live status string. Fields
 * such as baseInfo, token, reg, subjectInfo and productInfo are written by the fetch callback and
 * read later by refreshStatus, setupViewPager, the player callbacks and the click handler, so
 * those paths rely on a fetch having succeeded. Free channels the user has not registered for are
 * registered after ten seconds, and paid ones go to a confirm screen whose result triggers a fresh
 * fetch. Playback start and end are reported as data events.
 */
package com.norraria.yantou.activity.hd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.cp.ArHdConfirmActivity;
import com.norraria.yantou.api.HDService;
import com.norraria.yantou.customviews.RoundCornerImageView;
import com.norraria.yantou.dialog.BookConfirmDialog;
import com.norraria.yantou.fragment.huodong.HDCommentFragment;
import com.norraria.yantou.fragment.huodong.HDIntroduceFragment;
import com.norraria.yantou.fragment.huodong.HDVideoListFragment;
import com.norraria.yantou.model.DataReportHDInfo;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.HDDetailBean;
import com.norraria.yantou.model.HDDetailMenus;
import com.norraria.yantou.model.HDProductInfo;
import com.norraria.yantou.model.HDSubjectInfo;
import com.norraria.yantou.model.HDVideo;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.ProductBean;
import com.norraria.yantou.model.UploadTraceInfoReq;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DateUtil;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.EncryptUtil;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixtavik.yaguplayer.video.widget.media.MuduVideoView;
import com.orhanobut.logger.Logger;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.muduplayer.IMediaPlayer;

/**
 * bindBaseInfo writes to the share views looked up in initView, so a fetch result must not arrive
 * before initView has run.
 */
public class HDDetailActivity extends BaseActivity {

    @BindView(R.id.video_view)
    MuduVideoView mVideoView;
    private static final String TAG = HDDetailActivity.class.getSimpleName();
    @BindView(R.id.status_label)
    TextView statusLabel;
    @BindView(R.id.status_text)
    TextView statusText;
    @BindView(R.id.layout_status_bar)
    LinearLayout layoutStatusBar;
    @BindView(R.id.hd_title)
    TextView hdTitle;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.status)
    TextView zhiboStatus;
    @BindView(R.id.tab_newstype)
    TabLayout tabNewstype;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout_mudu)
    RelativeLayout layoutMudu;
    @BindView(R.id.layout_see_times)
    RelativeLayout layoutSeeTimes;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.layout_zhibo)
    RelativeLayout layoutZhibo;
    @BindView(R.id.image_zhibo)
    ImageView imageZhibo;
    @BindView(R.id.image_status_icon)
    ImageView imageStatusIcon;
    @BindView(R.id.id_toolbar)
    Toolbar idToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.layout_controller)
    CustomController mLayoutController;
    /**
     * Pages for the pager; setupViewPager clears and refills this list, and the adapter reads it
     * directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the address of the last history video passed to playHistoryVideo.
     */
    private String videoUrl = "";
    /**
     * Zero means no channel is known; fetchDetail, regHd and bookHd all return early on zero.
     */
    private int channelId;
    /**
     * Set by bindBaseInfo and compared with equals in setupViewPager and the adapter, so it must
     * be non-null before the pager is built.
     */
    private String liveShowStatus;
    @BindView(R.id.view_split)
    View viewSplit;
    /**
     * Decrypted token passed to the comment page; it becomes empty if decryption throws and stays
     * null if the response carries none.
     */
    private String token;
    /**
     * Set only in the fetch callback; onCompletion and onClick dereference it, so both expect a
     * completed fetch.
     */
    private HDBaseIno baseInfo;
    private HDDetailMenus menu;
    /**
     * From the detail response; when false on a free channel, refreshStatus queues an automatic
     * registration.
     */
    private boolean reg;
    /**
     * When non-null, refreshStatus shows the booked label for the preview status.
     */
    private HDSubjectInfo subjectInfo;
    /**
     * Source of the product fields sent to the confirm screen for paid channels.
     */
    private HDProductInfo productInfo;
    /**
     * Set once the player prepares; onDestroy sends the end report only when it is true.
     */
    private boolean prepared;
    private BottomSheetDialog shareDialog = null;
    private RoundCornerImageView shareIcon;
    private TextView shareTitle;
    private TextView shareTime;
    private LinearLayout shareContent;
    private LinearLayout sharePyq;
    private LinearLayout shareFriend;
    /**
     * Holds the delayed registration so onDestroy can cancel it.
     */
    private final Handler regHandler = new Handler();


    @Override
    public int getLayoutId() {
        return R.layout.activity_hd_detail_huifang;
    }

    @Override
    public void initData() {
        // Hidden until refreshStatus decides whether the status bar applies.
        layoutStatusBar.setVisibility(View.GONE);
        // 保持亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // This local shadows the field, which is filled only after the fetch returns. A serialized
        // info extra wins; otherwise the string extra is parsed, and a missing or non-numeric
        // value makes parseInt throw NumberFormatException.
        HDBaseIno baseInfo = (HDBaseIno) getIntent().getSerializableExtra(Constant.DATA_KEY);
        if (baseInfo != null) {
            channelId = baseInfo.getChannelId();
        } else {
            channelId = Integer.parseInt(getIntent().getStringExtra("channel_id"));
        }

        // Only this first fetch builds the pager; later fetches pass false and refresh just the
        // header and status.
        fetchDetail(true);

        // 产生跳转记录
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        // A trace is uploaded even when nobody is logged in, with an empty user id.
        String userId = "";
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
        }
        UploadTraceInfoReq baseConfirmReq = new UploadTraceInfoReq();
        baseConfirmReq.setUser_id(userId);
        baseConfirmReq.setTrace_resource_type("live");
        baseConfirmReq.setTrace_resource_id(channelId + "");
        Util.uploadTraceInfo(this, baseConfirmReq);
    }

    @Override
    public void initView() {
        // Hidden until refreshStatus shows it with the theme for the current status.
        layoutZhibo.setVisibility(View.GONE);
        mLayoutController = (CustomController) findViewById(R.id.layout_controller);
        // The controller is attached before the listeners, which call into it on prepare, error
        // and completion.
        mVideoView.setMediaController(mLayoutController);

        setupPlayerListeners();

        // 设置默认的背景色
        mVideoView.setBackgroundColor(Color.rgb(0, 0, 0));

        // create share dialog
        shareDialog = DialogFactory.createShareHdDialog(this);
        shareIcon = shareDialog.findViewById(R.id.imageIcon);
        shareTitle = shareDialog.findViewById(R.id.hd_title);
        shareTime = shareDialog.findViewById(R.id.time);
        shareContent = shareDialog.findViewById(R.id.layout_share_content);
        sharePyq = shareDialog.findViewById(R.id.share_pyq);
        shareFriend = shareDialog.findViewById(R.id.share_friend);
        // Both buttons share a screenshot of shareContent and differ only in the boolean passed to
        // shareScreenshot.
        sharePyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.shareScreenshot(HDDetailActivity.this, false, shareContent);
                shareDialog.dismiss();
            }
        });
        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.shareScreenshot(HDDetailActivity.this, true, shareContent);
                shareDialog.dismiss();
            }
        });
    }

    private void setupPlayerListeners() {
        // Each prepare marks the player prepared and reports a start event with the current time.
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mLayoutController.onPlaybackStarted();
                prepared = true;
                reportEvent("report_000038", true);
                Log.e("mVideoView", "OnPreparedListener onPrepared");
                Log.e(TAG, "mCurrentPosition = " + mp.getCurrentPosition());
            }
        });
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                mLayoutController.refreshPlayState();
                Log.e("mVideoView", what + "  " + extra);
                Log.e(TAG, "currentTime = " + mp.getCurrentPosition());
                return false;
            }
        });
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                Log.d(TAG, "onComplete");
                mLayoutController.onPlaybackCompleted();

                // Needs baseInfo from a finished fetch. For status STATUS_2 the end of playback
                // shows a toast, sets the status text and brings the cover view back over the
                // player.
                if (baseInfo.getLiveShowstatus().equals(Constant.STATUS_2)) {
                    Toasty.normal(HDDetailActivity.this, "直播已结束", Toast.LENGTH_LONG).show();
                    zhiboStatus.setText("未直播");
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        mVideoView.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(IMediaPlayer mp) {
                Log.e(TAG, "seek position = " + mVideoView.getCurrentPosition());
                Log.e(TAG, "seek total duration = " + mVideoView.getDuration());
                Log.e(TAG, "onSeek Complete");
            }
        });
        mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                Log.e(TAG, "mVideoView info " + what + "  " + extra);
                // Every branch only logs; nothing here changes player or screen state.
                switch (what) {
                    case 700:
                        Log.e(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                        break;
                    case 701: /** 缓冲开始 */
                        Log.e(TAG, "MEDIA_INFO_BUFFERING_START:");

                        break;
                    case 702: /** 缓冲结束 */
                        Log.e(TAG, "MEDIA_INFO_BUFFERING_END:");
                        break;
                    case 703:
                        Log.e(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: arg1" + what + "  arg2: " + extra);
                        break;
                    case 901: /** 不支持字幕 */
                        Log.e(TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                        break;
                    case 902: /** 字幕超时 */
                        Log.e(TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                        break;
                    case 10001:
                        Log.e(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                        break;
                    case 800:
                        Log.e(TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                        break;
                    case 801:
                        Log.e(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                        break;
                    case 802:
                        Log.e(TAG, "MEDIA_INFO_METADATA_UPDATE:");
                        break;
                    case 10002:
                        Log.e(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                        break;
                    case 3:
                        Log.e(TAG, "MEDIA_INFO_VIDEO_RENDERING_START  ");
                        break;
                    case 704:
                        Log.e(TAG, " getmessage MEDIA_INFO_PLAY_DISCONTINUOUS time = ");
                        break;
                    case 1001:
                        Log.e(TAG, "Test MEDIA_INFO_AUDIO_FPS = " + extra);
                        break;
                    case 706:
                        Log.e(TAG, "Test MEDIA_INFO_DOMAINANALYTIC_TIME = " + extra);
                        break;
                    case 10009:
                        Log.e(TAG, "Test MEDIA_INFO_AUDIO_SEEK_RENDERING_START");
                        break;
                    case 707:
                        Log.e(TAG, "Test MEDIA_INFO_CONNECT_TIME = " + extra);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Pausing here and resuming in onResume keep playback tied to the activity's visible lifetime.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pausePlayer();
    }

    private void pausePlayer() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Requests the channel detail and, on success, binds the base info, stores token, registration
     * flag, menus, subject and product, then refreshes header and status; setupPager controls
     * whether the tabs are rebuilt.
     */
    private void fetchDetail(final boolean setupPager) {
        if (channelId == 0) {
            return;
        }

        HDService service = HttpClient.createService(HDService.class);
        HttpClient.subscribe(service.getLiveDetail(channelId), new BaseObserverY<HDDetailBean>(this, false) {
            @Override
            public void onSuccess(HDDetailBean hdDetailBean) {
                final HDBaseIno baseInfo = hdDetailBean.getBaseInfo();
                // A response without base info leaves the screen and every field untouched.
                if (baseInfo == null) {
                    return;
                }
                bindBaseInfo(baseInfo);

                // 设置token
                String token = hdDetailBean.getToken();
                if (!StringUtils.isEmpty(token)) {
                    try {
                        HDDetailActivity.this.token = EncryptUtil.decrypt(token, "ENCRYPT_KEY_HERE");
                    } catch (Exception e) {
                        HDDetailActivity.this.token = "";
                    }
                }

                HDDetailActivity.this.baseInfo = baseInfo;
                HDDetailActivity.this.baseInfo.setChannelHashid(baseInfo.getChannelHashid());
                if (HDDetailActivity.this.baseInfo == null) {
                    return;
                }

                reg = hdDetailBean.isReg();
                // If several menus have type 2, the last one in the list wins; with none, menu
                // keeps its earlier value.
                List<HDDetailMenus> menus = hdDetailBean.getMenus();
                if (menus != null) {
                    for (HDDetailMenus menu : menus) {
                        if (menu.getMenuType() == 2) {
                            HDDetailActivity.this.menu = menu;
                        }
                    }
                }
                // Subject, product, reg and the baseInfo field are all stored before refreshStatus
                // runs, because refreshStatus reads them.
                subjectInfo = hdDetailBean.getSubjectInfo();
                productInfo = hdDetailBean.getProductInfo();

                // 显示主题
                hdTitle.setText(baseInfo.getChannelName());
                time.setText(baseInfo.getStartTime());

                // The status label text from the server is shown as given.
                String lableItem = hdDetailBean.getBaseInfo().getLiveShowstatus_$lableItem();
                String status = hdDetailBean.getBaseInfo().getLiveShowstatus();
                double price = hdDetailBean.getBaseInfo().getPrice();
                refreshStatus(price, status);
                zhiboStatus.setText(lableItem);
                times.setText(baseInfo.getPv() + "");
                if (setupPager) {
                    setupViewPager();
                }
            }
        });
    }

    /**
     * Copies the channel id and status into fields and loads the banner into both the cover view
     * and the share icon.
     */
    private void bindBaseInfo(HDBaseIno hdDetailBean) {
        channelId = hdDetailBean.getChannelId();
        liveShowStatus = hdDetailBean.getLiveShowstatus();

        hdDetailBean.getChannelName();

        //设置图片
        String url = hdDetailBean.getBanner();
        // Only non-empty paths that do not start with http get the image host prefix, so "/a.png"
        // becomes that prefix followed by "/a.png", while absolute http or https addresses pass
        // through unchanged.
        if (!StringUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http://images.example:8002/static" + url;
        }
        // The image arrives asynchronously and is applied only on API 16 or later, where
        // View.setBackground exists.
        Glide.with(this).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    HDDetailActivity.this.view.setBackground(resource);
                    shareIcon.setImageDrawable(resource);
                }
            }
        });
        shareTitle.setText(hdDetailBean.getChannelName());
        shareTime.setText(hdDetailBean.getStartTime());
    }

    /**
     * Rebuilds the three pages in an order chosen by status; for example STATUS_3 puts the video
     * list first and the introduction last, and an unmatched status leaves the list empty with a
     * count of zero.
     */
    private void setupViewPager() {
        fragments.clear();

        if (liveShowStatus.equals(Constant.STATUS_0)) {
            fragments.add(HDIntroduceFragment.newInstance(baseInfo));
            fragments.add(HDCommentFragment.newInstance(baseInfo, token));
            fragments.add(HDVideoListFragment.newInstance(baseInfo));
        } else if (liveShowStatus.equals(Constant.STATUS_2)) {
            fragments.add(HDCommentFragment.newInstance(baseInfo, token));
            fragments.add(HDIntroduceFragment.newInstance(baseInfo));
            fragments.add(HDVideoListFragment.newInstance(baseInfo));
        } else if (liveShowStatus.equals(Constant.STATUS_1)) {
            fragments.add(HDIntroduceFragment.newInstance(baseInfo));
            fragments.add(HDCommentFragment.newInstance(baseInfo, token));
            fragments.add(HDVideoListFragment.newInstance(baseInfo));
        } else if (liveShowStatus.equals(Constant.STATUS_3)) {
            fragments.add(HDVideoListFragment.newInstance(baseInfo));
            fragments.add(HDCommentFragment.newInstance(baseInfo, token));
            fragments.add(HDIntroduceFragment.newInstance(baseInfo));
        }
        // With this behavior only the visible page is moved to the resumed state; the other pages
        // stay at most started.
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Titles come from a string array chosen by the same status, indexed by position, so
            // each array's order must match the page order built above and hold at least three
            // entries.
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (liveShowStatus.equals(Constant.STATUS_0)) {
                    return getResources().getStringArray(R.array.yugao_menu1)[position];
                } else if (liveShowStatus.equals(Constant.STATUS_2)) {
                    return getResources().getStringArray(R.array.zhibo_menu1)[position];
                } else if (liveShowStatus.equals(Constant.STATUS_1)) {
                    return getResources().getStringArray(R.array.yugao_menu1)[position];
                } else if (liveShowStatus.equals(Constant.STATUS_3)) {
                    return getResources().getStringArray(R.array.huifang_menu1)[position];
                }
                return "";
            }

            // With an empty override the adapter never detaches pages that move off screen, so
            // every created page stays attached.
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }
        });
        tabNewstype.setupWithViewPager(viewpager); //将TabLayout和ViewPager关联起来。
    }

    /**
     * A price above zero marks the channel as paid. At a price of 0 with reg false, regHd is
     * posted to run after 10 * 1000 = 10000 ms, and each such fetch queues another one.
     */
    private void refreshStatus(double price, String status) {
        layoutZhibo.setVisibility(View.VISIBLE);
        boolean hasFee = false;
        if (price > 0) {
            hasFee = true;
        } else {
            // 0元场，自动预约
            if (!reg) {
                regHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        regHd();
                    }
                }, 10 * 1000);
            }
        }

        applyStatusTheme(status);
        // For the preview status the button reads, for example, " 预约¥:9.9" at a price of 9.9. A
        // known subject overrides that with the booked label and turns clicks off, and nothing
        // here turns them back on.
        if (status.equals(Constant.STATUS_0)) {
            layoutStatusBar.setVisibility(View.VISIBLE);
            imageStatusIcon.setImageResource(R.drawable.yugao_icon);
            statusLabel.setText("直播预告");
            if (hasFee) {
                statusText.setText(" 预约¥:" + price);
            } else {
                statusText.setText(" 预约");
            }
            if (subjectInfo != null) {
                statusText.setText("已预约");
                statusText.setClickable(false);
            }
        } else if (status.equals(Constant.STATUS_2) || status.equals(Constant.STATUS_1) || status.equals(Constant.STATUS_3)) {
            layoutStatusBar.setVisibility(View.VISIBLE);
            String playUrl = baseInfo.getHlsPlayAddr();
            if (hasFee) {
                imageStatusIcon.setImageResource(R.drawable.zhibo_icon);
                if (StringUtils.isEmpty(playUrl)) {
                    statusLabel.setText("付费内容");
                    statusText.setText("购买¥:" + price);
                } else {
                    statusLabel.setText("付费内容");
                    statusText.setText("已购买");
                    if (status.equals(Constant.STATUS_2)) {
                        playUrl(playUrl);
                    }
                }
            } else {
                layoutStatusBar.setVisibility(View.GONE);
                if (status.equals(Constant.STATUS_2)) {
                    playUrl(playUrl);
                }
            }
        }
    }

    /**
     * Registers the user for the channel; success is only logged.
     */
    private void regHd() {
        if (channelId == 0) {
            return;
        }

        HDService service = HttpClient.createService(HDService.class);
        HttpClient.subscribe(service.registerLiveChannel(channelId), new BaseObserverY<Boolean>(this, false) {
            @Override
            public void onSuccess(Boolean todayConfirmBoolean) {
                Logger.t(TAG).i("regHD successfully.");
            }
        });
    }

    /**
     * STATUS_1 and STATUS_2 share the live look; an unmatched status leaves the previous images in
     * place.
     */
    private void applyStatusTheme(String status) {
        if (status.equals(Constant.STATUS_0)) {
            layoutZhibo.setBackgroundResource(R.drawable.bg_hd_yugao);
            imageZhibo.setImageResource(R.drawable.icon_yugao);
            imageStatusIcon.setImageResource(R.drawable.yugao_icon);
        } else if (status.equals(Constant.STATUS_2) || status.equals(Constant.STATUS_1)) {
            layoutZhibo.setBackgroundResource(R.drawable.bg_hd_zhibo);
            imageZhibo.setImageResource(R.drawable.icon_zhibo);
            imageStatusIcon.setImageResource(R.drawable.zhibo_icon);
        } else if (status.equals(Constant.STATUS_3)) {
            layoutZhibo.setBackgroundResource(R.drawable.bg_hd_huifang);
            imageZhibo.setImageResource(R.drawable.icon_huifang);
            imageStatusIcon.setImageResource(R.drawable.icon_huifang);
        }
    }

    /**
     * An empty address or missing view does nothing. Otherwise the cover view is hidden so the
     * player shows through.
     */
    public void playUrl(String url) {
        Log.d(TAG, "start play.");
        if (mVideoView != null && !StringUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            // 设置视频地址
            mVideoView.setUrl(url);
            // 设置视频当前时间回调间隔 默认每秒会回调
            mVideoView.setPTSInterval(500);
            // 开始播放视频
            mVideoView.start();
            // 重置视频窗口状态
            mLayoutController.onPlaybackReset();
        }
    }

    /**
     * Unlike playUrl this does not check the address before handing it to the player.
     */
    public void playHistoryVideo(HDVideo video) {
        Log.d(TAG, "start play history video.");
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
        videoUrl = video.getVideoUrl();
        String posterUrl = video.getCoverUrl();
        String title = video.getVideoName();
        mVideoView.setUrl(videoUrl);
        // 设置视频当前时间回调间隔 默认每秒会回调
        mVideoView.setPTSInterval(500);

        // 开始播放视频
        mVideoView.start();
        // 重置视频窗口状态
        mLayoutController.onPlaybackReset();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePlayer();
    }

    private void resumePlayer() {
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    /**
     * Returns the last type-2 menu from a fetch, or null before one has supplied it.
     */
    public HDDetailMenus getMenu() {
        return menu;
    }

    @OnClick({R.id.btn_back, R.id.status_text, R.id.btn_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_share:
                // Shares through a separate dialog built from the current baseInfo, not the bottom
                // sheet from initView.
                ShareHDDialog dialog = new ShareHDDialog(baseInfo);
                dialog.show(getSupportFragmentManager(), "hdshare");
                break;
            case R.id.status_text:
                // Paid channels copy the product fields into a ProductBean and open the confirm
                // screen with request code 2000, which needs productInfo from the fetch. Free
                // channels book only while in the preview status.
                if (baseInfo.getPrice() > 0) {
                    // 收费金额支付
                    ProductBean productBean = new ProductBean();
                    productBean.setProduct_name(productInfo.getProductName());
                    productBean.setDescription(productInfo.getDescription());
                    productBean.setProduct_big_img(productInfo.getProductIcon());
                    productBean.setProduct_id(productInfo.getProductId());
                    productBean.setProduct_type(productInfo.getProductType());
                    productBean.setPrice(productInfo.getPrice());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("open_type", productBean);
                    Util.startActivityForResultWithBundle(this, ArHdConfirmActivity.class, bundle, 2000);
                } else {
                    if (baseInfo.getLiveShowstatus().equals(Constant.STATUS_0)) {
                        bookHd();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Books the channel. On success a confirm dialog is shown whose button re-fetches without
     * rebuilding the pager, so the status bar can switch to the booked label.
     */
    private void bookHd() {
        if (channelId == 0) {
            return;
        }

        HDService service = HttpClient.createService(HDService.class);
        HttpClient.subscribe(service.subscribeLiveChannel(channelId), new BaseObserverY<Boolean>(this, false) {
            @Override
            public void showError(int type, String errorMessage) {
                super.showError(type, errorMessage);
            }

            @Override
            public void onSuccess(Boolean todayConfirmBoolean) {
                Logger.t(TAG).i("bookHD successfully.");
                // 显示预约成功的dialog
                final BookConfirmDialog bookDialog = DialogFactory.createBookConfirmDialog(HDDetailActivity.this);
                bookDialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fetchDetail(false);
                        bookDialog.dismiss();
                    }
                });
                bookDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The controller gets the first chance to leave fullscreen; only when it declines does
        // back close the screen.
        if (mLayoutController.tryExitFullscreen()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-fetches whatever the request or result code, so the status bar reflects a purchase
        // made on the confirm screen.
        fetchDetail(false);

        if (requestCode == 2000) {
            if (requestCode == 2001) {
                BaseApplication.getInstance().getLoginInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup releases the player and drops any pending automatic registration so regHd cannot
        // run after the screen is gone.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView.release();
        regHandler.removeCallbacksAndMessages(null);

        // The end report is sent only if a start report could have been sent, i.e. the player
        // prepared at least once.
        if (prepared) {
            reportEvent("report_000039", false);
        }
    }

    /**
     * A start event carries only a start time and an end event only an end time, both the current
     * time; the info is serialized with Gson as the payload.
     */
    private void reportEvent(String eventId, boolean isStart) {
        DataReportHDInfo dataReportInfo = new DataReportHDInfo();
        dataReportInfo.setChannelId(channelId);
        if (isStart) {
            dataReportInfo.setStartTime(DateUtil.getCurrentDateTime());
        } else {
            dataReportInfo.setEndTime(DateUtil.getCurrentDateTime());
        }
        Util.reportData(HDDetailActivity.this, eventId, "HDDetailActivity", "HDFragment", "", new Gson().toJson(dataReportInfo));
    }
}
