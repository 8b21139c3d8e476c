/*
 * Shows a live activity's chat: history pages loaded over HTTP, plus live comments received and
 * sent through a Commenter. initData reads the activity and token arguments and picks whether the
 * chat or the bottom view is visible. For a logged-in user it also starts a chain: loadUserInfo
 * fetches the profile, initCommenter logs in with its name and avatar, and a successful login
 * loads history page 0 and reports the user for the channel. Live messages reach the UI through
 * the Handler from initHandler, while history arrives via runOnUiThread, and both append to the
 * shared messages list behind the adapter.
 */
package com.norraria.yantou.fragment.huodong;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.adapter.ChatAdapter;
import com.norraria.yantou.api.HDService;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.fragment.BaseFragment;
import com.norraria.yantou.model.ChatHisList;
import com.norraria.yantou.model.HDBaseIno;
import com.norraria.yantou.model.LoginInfo;
import com.norraria.yantou.model.MDChatContent;
import com.norraria.yantou.model.MDChatDTO;
import com.norraria.yantou.model.MDUserInfo;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import tv.ixtavik.commentlib.Commenter;
import tv.ixtavik.commentlib.entity.MessageEntity;

public class HDCommentFragment extends BaseFragment {

    public static final String TAG = HDCommentFragment.class.getSimpleName();

    @BindView(R.id.send)
    public TextView send;

    public HDBaseIno activityInfo;

    public Handler handler;

    @BindView(R.id.root)
    public ViewGroup root;

    @BindView(R.id.edittext)
    public EditText messageEdit;

    @BindView(R.id.bottom_view)
    public View mBottomView;


    public Commenter commenter;

    @BindView(R.id.chat_recyclerView)
    public RecyclerView chatRecyclerView;

    public ChatAdapter adapter;

    /**
     * Changed only inside the handler or the runOnUiThread blocks, each followed by an adapter
     * notify.
     */
    public List<MDChatContent> messages = new ArrayList<>();

    public String channelHashId = "";
    public String token = "";
    public int channelId;
    public String userId;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    public SharedPreferencesUtil prefs;

    /**
     * pageSize is the divisor used for totalPages, totalPages is recomputed from each history
     * response, and currentPage is the last page requested, starting at 0.
     */
    public int pageSize = 20;
    public int totalPages = 1;
    public int currentPage = 0;

    public String avatarUrl;
    public String userAccount;

    /**
     * Packs the activity info as a Serializable and the token as a string; initData reads them
     * back under the same keys.
     */
    public static HDCommentFragment newInstance(HDBaseIno data, String token) {
        HDCommentFragment fragment = new HDCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putString("mudu_token", token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hd_detail;
    }

    @Override
    public void initData() {
        super.initData();
        activityInfo = (HDBaseIno) getArguments().getSerializable("data");
        token = getArguments().getString("mudu_token");
        if (activityInfo != null) {
            channelHashId = activityInfo.getChannelHashid();
            channelId = activityInfo.getChannelId();
            String url = activityInfo.getHlsPlayAddr();
            // A paid activity without a stream address shows the bottom view in place of the chat;
            // for example, price 10 with an empty address hides the list, while price 0 always
            // shows it.
            if (activityInfo.getPrice() > 0 && StringUtils.isEmpty(url)) {
                mBottomView.setVisibility(View.VISIBLE);
                chatRecyclerView.setVisibility(View.GONE);
            } else {
                mBottomView.setVisibility(View.GONE);
                chatRecyclerView.setVisibility(View.VISIBLE);
            }
        }
        //用户信息
        LoginInfo loginInfo = BaseApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            userId = loginInfo.getUser_id();
            // Starts the async profile, login and history chain; without login info no Commenter
            // is ever created, so send does nothing.
            loadUserInfo();
        }
        // Callbacks that call postMessage rely on handler being set here.
        initHandler();
    }

    @Override
    public void initView(View view) {
        prefs = SharedPreferencesUtil.getInstance(BaseApplication.getAppContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new ChatAdapter(getActivity(), messages);
        chatRecyclerView.setLayoutManager(mLayoutManager);
        chatRecyclerView.setItemAnimator(new DefaultItemAnimator());
        chatRecyclerView.setAdapter(adapter);

        // Each pull advances currentPage and requests it only while it stays below totalPages; for
        // example, with total 45 (3 pages), pulls fetch pages 1 and 2 and later pulls load
        // nothing. The spinner is closed after 500 ms either way.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage++;
                if (currentPage < totalPages) {
                    loadPage(currentPage);
                }
                refreshlayout.finishRefresh(500);
            }
        });
    }

    @OnClick({R.id.send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Only an empty string is ignored; whitespace-only text is still published. Nothing
                // is sent before the Commenter exists.
                if ("".equals(messageEdit.getText().toString()) || commenter == null) {
                    return;
                }
                commenter.publish(messageEdit.getText().toString(), new Commenter.Callback() {
                    @Override
                    public void onError(Exception e) {
                        Logger.t(TAG).e("发送失败" + e.getLocalizedMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        Logger.t(TAG).e("发送成功" + s);
                        postMessage("发送成功");
                    }
                });
                // The field is cleared as soon as publish is called, without waiting for its
                // callback.
                messageEdit.setText("");
                Util.hideKeyboard(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Commenter and any pending handler messages; with no Commenter, the handler
        // is left as is.
        if (commenter != null) {
            commenter.unsubscribe();
            commenter.close();
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //加载消息
    public final void loadPage(final int page) {
        String url = String.format("https://api.mudu.tv/v1/activity/%s/comments/%s", channelId, page);
        // A zero channelId, the default when no activity info was given, stops the request here.
        if (channelId == 0) {
            return;
        }
        // These callbacks run on an OkHttp thread, so UI and list updates are moved to
        // runOnUiThread, and nothing happens once the fragment has no activity.
        HttpClient.requestWithBearerToken(url, token, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.t(TAG).e("加载失败" + e.getLocalizedMessage());
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The failed page can be requested again on the next pull.
                        if (currentPage == page) {
                            currentPage = page - 1;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (!StringUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    ChatHisList chatHisList = gson.fromJson(json, ChatHisList.class);
                    int total = chatHisList.getTotal();
                    // Ceiling division: total 45 with pageSize 20 gives (45+19)/20 = 3 pages,
                    // numbered 0 to 2; total 0 gives 0.
                    totalPages = (total + pageSize - 1) / pageSize;
                    final List<MDChatContent> msgDataList = chatHisList.getData();
                    // An empty page changes nothing on screen, though totalPages was already
                    // updated.
                    if (msgDataList.size() == 0) {
                        return;
                    }
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            for (MDChatContent chatContent : msgDataList) {
                                messages.add(chatContent);
                                // The list is re-sorted by the natural order of MDChatContent, so
                                // items from a later-fetched page still land in their sorted
                                // position.
                                Collections.sort(messages);
                            }
                            adapter.notifyDataSetChanged();
                            // Only page 0 scrolls to the last item; later pages do not scroll.
                            if (page == 0) {
                                chatRecyclerView.scrollToPosition(messages.size() - 1);
                            }
                        }
                    });
                }
            }
        });
    }

    public final void initCommenter() {
        Commenter.setAccountKey("YOUR_MUDU_ACCOUNT_KEY");
        // Built for channelHashId, so initData must already have read the activity before this
        // runs.
        commenter = new Commenter(channelHashId, getActivity());
        commenter.login(userAccount, this.avatarUrl, new Commenter.LoginCallback() {
            @Override
            public void onLoginFailed(Exception e) {
                Logger.t(TAG).e("登录失败" + e.getLocalizedMessage());
            }

            @Override
            public void onLoginSuccess(String s) {
                // History and the reservation only start once login yields user info; that JSON is
                // parsed as MDUserInfo, whose id is saved in preferences and whose hash id is sent
                // to reserve.
                String json = commenter.getUserInfo() == null ? "" : commenter.getUserInfo().toString();
                if (!StringUtils.isEmpty(json)) {
                    currentPage = 0;
                    loadPage(currentPage);
                    Gson gson = new Gson();
                    MDUserInfo mdUserInfo = gson.fromJson(json, MDUserInfo.class);
                    prefs.putString("mudu_userid", String.valueOf(mdUserInfo.getId()));
                    reserve(channelId, mdUserInfo.getHash_id());
                }
            }
        });
        commenter.subscribe(new Commenter.MessageCallback() {
            @Override
            public void onCommentMessage(MessageEntity messageEntity, String s) {
                Logger.t(TAG).e("连接成功");
                // Messages with a null entity or an empty action are not shown; the others pass
                // their raw text s to postMessage.
                if (messageEntity == null || messageEntity.getAction().equals(""))
                    return;
                Logger.t(TAG).e("收到消息" + s);
                postMessage(s);
            }

            @Override
            public void onOtherMessage(String s, String s1) {
                Logger.t(TAG).e("收到消息" + s);
            }

            @Override
            public void onError(int i, String s) {
                Logger.t(TAG).e("连接失败" + s);
            }

        });
    }

    public final void initHandler() {
        // Bound to the looper of the thread calling initHandler, so handleMessage and its list
        // updates run there, whichever thread posted.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.getData();
                String result = data.getString("body");
                MDChatDTO chatContent = null;
                try {
                    Gson gson = new Gson();
                    chatContent = gson.fromJson(result, MDChatDTO.class);
                } catch (Exception e) {
                }
                // A body that does not parse as MDChatDTO leaves chatContent null and is dropped;
                // a parsed one appends its content and scrolls to the end.
                if (null != chatContent) {
                    messages.add(chatContent.getContent());
                    adapter.notifyDataSetChanged();
                    chatRecyclerView.scrollToPosition(messages.size() - 1);
                }
            }
        };
    }

    /**
     * Wraps the text under key body for handleMessage; initHandler must have run first.
     */
    public void postMessage(String message) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("body", message);
        msg.setData(data);
        handler.sendMessage(msg);
    }

    public final void loadUserInfo() {
        // Nothing happens for a logged-out user, so no Commenter is created.
        if (!Util.isLoggedIn()) {
            return;
        }
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUser_id(userId);
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getUserInfo(userInfoBean),
                new BaseObserverY<UserInfoBean>(getActivity(), false) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            //保持评论使用  电话号码
                            userAccount = userInfoBean.getMtel();
                            // The display account is the user name, falling back to the phone
                            // number when the name is empty; it replaces the value set on the line
                            // above.
                            userAccount = StringUtils.isEmpty(userInfoBean.getUser_name()) ? userInfoBean.getMtel() : userInfoBean.getUser_name();
                            prefs.putString("commentUserID", userAccount);
                            // The avatar is the head image path appended to a fixed static-file
                            // prefix; initCommenter then logs in with these two values.
                            avatarUrl = "http://api.example:8002/static" + userInfoBean.getHead_img();
                            initCommenter();
                        }
                    }
                });
    }

    public final void reserve(int id, String hashId) {
        // Skipped for channel 0; the success result is only printed.
        if (id == 0) {
            return;
        }
        HttpClient.subscribe(HttpClient.createService(HDService.class).reportLive(id, hashId),
                new BaseObserverY<Boolean>(getActivity(), false) {
                    @Override
                    public void onSuccess(Boolean s) {
                        System.out.println("预约成功");
                    }
                });
    }
}
