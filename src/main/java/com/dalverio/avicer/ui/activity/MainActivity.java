/*
 * Runs the app's main screen: a pager of tab fragments with a custom bottom bar, a launch ad
 * overlay with a countdown, a home popup ad, a live-stream resume prompt and an update prompt.
 * initView shows the cached launch ad, builds the fragment list, then starts the network checks,
 * and getAd refreshes the cached ad in preferences. Taps, EventBus jumps and new intents all
 * change tabs the same way: clearSelect resets the bar, then one tab's icon and color are set and
 * the pager index is moved. Page indices depend on AppConfig.OPEN_RULE, because the AirCir page is
 * present only when it is 0. mHandler drives the five-second skip countdown and is released in
 * onDestroy.
 */
package com.dalverio.avicer.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.AdInfo;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.model.LastestBean;
import com.dalverio.avicer.model.SubjectColorInfo;
import com.dalverio.avicer.model.event.FraBackBus;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.adapter.MainTabAdapter;
import com.dalverio.avicer.ui.air.fragment.HangarFragment;
import com.dalverio.avicer.ui.aircir.AirCirFragment;
import com.dalverio.avicer.ui.airno.AirNoFragment;
import com.dalverio.avicer.ui.fragment.Home1Fragment;
import com.dalverio.avicer.ui.fragment.Mine1Fragment;
import com.dalverio.avicer.ui.jpush.JPushManager;
import com.dalverio.avicer.ui.live.PushActivity;
import com.dalverio.avicer.ui.live.bean.LiveApplyListInfo;
import com.dalverio.avicer.ui.view.NoScrollViewPager;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.DataUtils;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.PageHandler;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseNoMvpActivity {
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.ll_home)
    LinearLayout mLlHome;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;
    @BindView(R.id.iv_question)
    ImageView mIvQuestion;
    @BindView(R.id.tv_question)
    TextView mTvQuestion;
    @BindView(R.id.ll_question)
    LinearLayout mLlQuestion;
    @BindView(R.id.iv_shopping)
    ImageView mIvShopping;
    @BindView(R.id.tv_shopping)
    TextView mTvShopping;
    @BindView(R.id.ll_shopping)
    LinearLayout mLlShopping;
    @BindView(R.id.iv_my)
    ImageView mIvMy;
    @BindView(R.id.tv_my)
    TextView mTvMy;
    @BindView(R.id.ll_my)
    LinearLayout mLlMy;
    private MainTabAdapter mTabAdapter;
    private List<Fragment> mFragments;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    @BindView(R.id.iv_ad_image)
    ImageView iv_ad_image;
    @BindView(R.id.iv_ad_close)
    ImageView iv_ad_close;
    @BindView(R.id.ll_ad)
    LinearLayout ll_ad;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    /**
     * Seconds left on the launch-ad countdown; each handler message takes one off.
     */
    private int cutTime = 5;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Launch ad parsed from the cached preferences; the ad's click handler passes it to
     * PageHandler.
     */
    private AdInfo.StartPageBean startPageBean;
    /**
     * Each message takes one second off cutTime, schedules the next message and refreshes the
     * label; starting from 5, the label reads 4, 3, 2, 1, 0 over five seconds, and at 0 the
     * overlay is hidden and the handler is dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cutTime--;
            // With no label view, it returns without scheduling another message, which stops the
            // countdown.
            if (tv_time == null) {
                return;
            }
            if (mHandler != null) {
                // The next message is scheduled before the zero check, so at 0 that pending
                // message is removed straight after.
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            tv_time.setText(cutTime + "S | 跳过");
            if (cutTime == 0) {
                rl_ad.setVisibility(View.GONE);
                mHandler.removeCallbacksAndMessages(null);
                // Once the field is null, the null checks here and in onDestroy skip the handler.
                mHandler = null;
            }
        }
    };

    @Override
    protected void initParam() {
        isAutoSize = true;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Set to 0 before the fragment list is built, so the AirCir page and the video tab are
        // included and tab indices follow the layout used when the value is 0.
        AppConfig.OPEN_RULE = 0;
        // The cached launch ad comes from an earlier getAd call; getAd runs later in this method,
        // and the value it stores is read on a later start.
        String string = com.dalverio.avicer.utils.SPUtil.getString(this, "AD_INFO");
        if (!TextUtils.isEmpty(string)) {
            startPageBean = JsonUtil.fromJson(string, AdInfo.StartPageBean.class);
            if (startPageBean != null) {
                rl_ad.setVisibility(View.VISIBLE);
                iv_ad.setVisibility(View.VISIBLE);
                GlideUtils.load2(this, startPageBean.getImageUrl(), iv_ad);
                long l = System.currentTimeMillis() / 1000;
                if (startPageBean.getShowRules() == 1) {//１表示一直显示
                    iv_ad.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(cutTime + "S | 跳过");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    // Stores the show time in seconds so the interval rule in the next branch can
                    // measure from it.
                    com.dalverio.avicer.utils.SPUtil.put(this, "AD_TIME1", System.currentTimeMillis() / 1000);
                } else if ((l - com.dalverio.avicer.utils.SPUtil.getLong(this, "AD_TIME1")) > Integer.valueOf(startPageBean.getRulesValue()) * 3600) {
                    iv_ad.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    tv_time.setText(cutTime + "S | 跳过");
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    com.dalverio.avicer.utils.SPUtil.put(this, "AD_TIME1", System.currentTimeMillis() / 1000);
                } else {
                    rl_ad.setVisibility(View.GONE);
                }
                // The listeners are attached even when the interval rule has hidden the overlay.
                iv_ad.setOnClickListener(v -> PageHandler.adstartDetail(this, startPageBean));
                // Tapping the countdown label hides the overlay at once, while the handler keeps
                // ticking until it reaches 0.
                tv_time.setOnClickListener(v -> rl_ad.setVisibility(View.GONE));

            } else {
                rl_ad.setVisibility(View.GONE);
            }

        } else {
            rl_ad.setVisibility(View.GONE);
        }

        //创建要被适配器管理的Fragment
        mFragments = new ArrayList<>();
        mFragments.add(new Home1Fragment());
        // When OPEN_RULE is 0 the page order is Home1 0, AirCir 1, Hangar 2, AirNo 3, Mine1 4;
        // without AirCir every later index drops by one, which is why the tab handlers branch on
        // OPEN_RULE.
        if (AppConfig.OPEN_RULE == 0) {
            mFragments.add(new AirCirFragment());
            mLlVideo.setVisibility(View.VISIBLE);
        } else {
            mLlVideo.setVisibility(View.GONE);
        }
        mFragments.add(new HangarFragment());
        mFragments.add(new AirNoFragment());
        mFragments.add(new Mine1Fragment());

        //创建ViewPager适配器
        mTabAdapter = new MainTabAdapter(mFragments, getSupportFragmentManager());
        //给ViewPager设置适配器
        mVpContent.setAdapter(mTabAdapter);
        // Keeps every page alive when it is off screen, so switching tabs does not recreate the
        // fragments.
        mVpContent.setOffscreenPageLimit(mFragments.size());
        mVpContent.setCurrentItem(0);


        // Each of these checks reports through its own callback, and that callback may show a
        // dialog or the popup.
        checkLive();

        //检查是否更新
        checkUpdate();

        //获取启动画面和悬浮窗信息
        getAd();

        // userId comes from the base class; the push alias is set here only when a user is already
        // known at start.
        if (userId != 0) {
            JPushManager.setTagsAndAlias(this, userId + "", null);
        }

    }

    /**
     * Fetches the ad config, caches the launch ad and the floating ad as JSON in preferences, and
     * decides whether to show the home popup.
     */
    private void getAd() {
        execute(getApi().GetAdvert(2), new Callback<AdInfo>() {
            @Override
            protected void onSuccess(AdInfo data) {
                com.dalverio.avicer.utils.SPUtil.put(MainActivity.this, "AD_INFO", JsonUtil.toString(data.getStartPage()));
                com.dalverio.avicer.utils.SPUtil.put(MainActivity.this, "AD_suspended", JsonUtil.toString(data.getSuspended()));
                long l = System.currentTimeMillis() / 1000;
                // Caching happens before this check, so the launch-ad cache is updated even when
                // there is no popup.
                if (data.getIndexPopup() == null) {
                    return;
                }
                // The popup can show only strictly between its begin and end times, compared in
                // seconds.
                if (l > data.getIndexPopup().getBeginTime() && l < data.getIndexPopup().getEndTime()) {
                    GlideUtils.load(MainActivity.this, data.getIndexPopup().getImageUrl(), iv_ad_image);
                    if (data.getIndexPopup().getShowRules() == 1) {//一直显示
                        ll_ad.setVisibility(View.VISIBLE);
                        com.dalverio.avicer.utils.SPUtil.put(MainActivity.this, "AD_TIME", System.currentTimeMillis() / 1000);
                    } else if ((l - com.dalverio.avicer.utils.SPUtil.getLong(MainActivity.this, "AD_TIME")) > Integer.valueOf(data.getIndexPopup().getRulesValue()) * 3600) {
                        ll_ad.setVisibility(View.VISIBLE);
                        com.dalverio.avicer.utils.SPUtil.put(MainActivity.this, "AD_TIME", System.currentTimeMillis() / 1000);
                    } else {
                        ll_ad.setVisibility(View.GONE);
                    }
                    // Opening the popup's target also hides the popup.
                    iv_ad_image.setOnClickListener(v -> {
                        PageHandler.adstartDetail(MainActivity.this, data.getIndexPopup());
                        ll_ad.setVisibility(View.GONE);

                    });
                    iv_ad_close.setOnClickListener(v -> ll_ad.setVisibility(View.GONE));
                }

            }
        });
    }

    /**
     * Asks the server whether a live stream is in progress; if code is 0 and the data parses into
     * a list entry, it offers to resume the stream or end it.
     */
    private void checkLive() {
        JsonObject object = new JsonObject();
        OkUtil.postJson(AppConfig.URL_LIVE_CHECK, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo responseInfo) {
                // Any other code, or a failed request, shows nothing.
                if (responseInfo.code == 0) {
                    LiveApplyListInfo.ListBean liveApplyListInfo = JsonUtil.fromJson(responseInfo.data, LiveApplyListInfo.ListBean.class);
                    if (liveApplyListInfo == null) {
                        return;
                    }
                    new BaseDialog.Builder(MainActivity.this)
                            .setMessage("继续直播")
                            .setPositiveButton("确定",
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        // Resuming passes the stream id to PushActivity.
                                        Intent intent = new Intent(mContext, PushActivity.class);
                                        intent.putExtra("id", liveApplyListInfo.getId());
                                        mContext.startActivity(intent);
                                    })
                            .setNegativeButton("结束直播", (dialog, which) -> {
                                liveEnd(liveApplyListInfo.getId());
                                dialog.dismiss();
                            })
                            .create()
                            .show();
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Sends the stream id to the end endpoint; the response and any errors are ignored.
     */
    private void liveEnd(String id) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        OkUtil.postJson(AppConfig.URL_LIVE_END, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo responseInfo) {
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    /**
     * Broadcasts the server config to subscribers and stores the gray flag in AppConfig.IS_GRAY,
     * which the home-tab handlers read to choose the gray or normal icon.
     */
    private void getSubjectColor() {
        execute(getApi().GetConfig(), new Callback<SubjectColorInfo>() {
            @Override
            protected void onSuccess(SubjectColorInfo data) {
                EventBus.getDefault().post(data);
                AppConfig.IS_GRAY = data.isBackgroundGray();
                if (AppConfig.IS_GRAY) {
                    mIvHome.setImageResource(R.mipmap.tab_home_selected1);
                    mTvHome.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    mIvHome.setImageResource(R.mipmap.tab_home_selected);
                    mTvHome.setTextColor(getResources().getColor(R.color.color_main));
                }
            }
        });
    }

    /**
     * Compares the server's latest version with 122 and, depending on the force flag and the
     * notice value, shows an update dialog.
     */
    private void checkUpdate() {
        execute(getApi().GetLastest(), new Callback<LastestBean>() {

            @Override
            protected void onSuccess(LastestBean data) {
                if (data == null) {
                    return;
                }
                // Only a server version above 122 can lead to a prompt.
                if (data.getVersion() <= 122) {
                    return;
                }

                // Forced updates skip the notice rules and always prompt.
                if (!data.isIsForce()) {
                    if (data.getNotice() == 0) {
                        return;
                    } else if (data.getNotice() == 1) {
                        // Notice 1 prompts once: the first prompt stores 122 under VERSION, and
                        // later starts return here.
                        if (com.dalverio.avicer.utils.SPUtil.getInt(MainActivity.this, "VERSION") == 122) {
                            return;
                        }
                        com.dalverio.avicer.utils.SPUtil.put(MainActivity.this, "VERSION", 122);

                    } else if (data.getNotice() == 2) {

                        // Notice 2 prompts at most once a day by storing the current time string
                        // under nowtime; if the stored value cannot be parsed, the exception is
                        // logged and the prompt still shows.
                        String stringData = com.dalverio.avicer.utils.SPUtil.getString(MainActivity.this, "nowtime");
                        try {
                            if (DataUtils.IsToday(stringData)) {
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String nowString = DataUtils.getNowString();
                        com.dalverio.avicer.utils.SPUtil.put(MainActivity.this, "nowtime", nowString);
                    }
                }
                // Reached for forced updates, for the first prompt under notice 1 or 2, and every
                // time for notice values not handled above.
                final Dialog dialog = new Dialog(MainActivity.this, R.style.share_dialog);
                View view = View.inflate(MainActivity.this, R.layout.dialog_dialog, null);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
                window.setWindowAnimations(R.style.share_dialogstyle);  //添加动画
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                dialog.show();


                TextView tv_UpDes = view.findViewById(R.id.tv_UpDes);
                LinearLayout ll_upDataLater = view.findViewById(R.id.ll_upDataLater);
                TextView tv_upLater = view.findViewById(R.id.tv_upLater);
                TextView tv_upNow = view.findViewById(R.id.tv_upNow);

                tv_UpDes.setText(data.getRemark());
                // A forced update hides the later button and blocks back presses and outside taps,
                // so only the update button remains.
                if (data.isIsForce()) {
                    tv_upLater.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                } else {
                    dialog.setCancelable(true);
                }

                tv_upLater.setOnClickListener(view1 -> dialog.dismiss());
                tv_upNow.setOnClickListener(view1 -> {
                    // An empty store link makes the button do nothing and leaves the dialog open.
                    if (StringUtils.isEmpty(data.getAppStoreUrl())) {
                        return;
                    }
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(data.getAppStoreUrl()));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    } catch (Exception e) {
                        show("更新失败，更新链接错误");

                    }
                });
            }
        });
    }

    /**
     * 登录成功通知
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
        // Keeps the inherited userId current for later requests.
        userId = info.getUserId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectEventBus(JPushJupmBus bus) {
        // Push jump types are 1 for home, 2 for shopping and 3 for question, and other values do
        // nothing; the shopping and question indices follow the page order set by OPEN_RULE.
        if (bus.JumpAppPageType == 1) {
            clearSelect();
            if (AppConfig.IS_GRAY) {
                mIvHome.setImageResource(R.mipmap.tab_home_selected1);
            } else {
                mIvHome.setImageResource(R.mipmap.tab_home_selected);
            }
            mTvHome.setTextColor(getResources().getColor(R.color.color_tab_main));
            mVpContent.setCurrentItem(0);
        } else if (bus.JumpAppPageType == 2) {
            clearSelect();
            if (AppConfig.OPEN_RULE == 0) {
                mVpContent.setCurrentItem(3);
            } else {
                mVpContent.setCurrentItem(2);
            }
            mIvShopping.setImageResource(R.mipmap.tab_shopping_selected);
            mTvShopping.setTextColor(getResources().getColor(R.color.color_tab_main));
        } else if (bus.JumpAppPageType == 3) {
            clearSelect();
            if (AppConfig.OPEN_RULE == 0) {
                mVpContent.setCurrentItem(2);
            } else {
                mVpContent.setCurrentItem(1);
            }
            mIvQuestion.setImageResource(R.mipmap.tab_question_selected);
            mTvQuestion.setTextColor(getResources().getColor(R.color.color_tab_main));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a mainTab extra when the activity is already running: question selects page 2
        // and news selects the home page, and other values are ignored.
        String mainTab = intent.getStringExtra("mainTab");
        if (!StringUtils.isEmpty(mainTab)) {
            switch (mainTab) {
                case "question":
                    clearSelect();
                    mVpContent.setCurrentItem(2);
                    mIvQuestion.setImageResource(R.mipmap.tab_question_selected);
                    mTvQuestion.setTextColor(getResources().getColor(R.color.color_main));
                    break;
                case "news":
                    clearSelect();
                    if (AppConfig.IS_GRAY) {
                        mIvHome.setImageResource(R.mipmap.tab_home_selected1);
                    } else {
                        mIvHome.setImageResource(R.mipmap.tab_home_selected);
                    }
                    mTvHome.setTextColor(getResources().getColor(R.color.color_main));
                    mVpContent.setCurrentItem(0);
                    break;
            }
        }
    }

    /**
     * 登录成功触发异步信息
     */
    private void loginTriggeriAsync() {
        // Sends the request and ignores the result.
        execute(getApi().loginTriggeriAsync(), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video players when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Each tap resets all tabs, then highlights one and moves the pager; the video tab always uses
     * page 1, and the others map by OPEN_RULE.
     */
    @OnClick({R.id.ll_home, R.id.ll_video, R.id.ll_question, R.id.ll_shopping, R.id.ll_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                clearSelect();
                // In gray mode the home text uses the gray color instead of the tab accent color.
                if (AppConfig.IS_GRAY) {
                    mIvHome.setImageResource(R.mipmap.tab_home_selected1);
                    mTvHome.setTextColor(getResources().getColor(R.color.color_gray));
                } else {
                    mIvHome.setImageResource(R.mipmap.tab_home_selected);
                    mTvHome.setTextColor(getResources().getColor(R.color.color_tab_main));
                }
                mVpContent.setCurrentItem(0);
                break;
            case R.id.ll_video:
                clearSelect();
                mIvVideo.setImageResource(R.mipmap.tab_video_selected);
                mTvVideo.setTextColor(getResources().getColor(R.color.color_tab_main));
                mVpContent.setCurrentItem(1);
                break;
            case R.id.ll_question:
                clearSelect();
                if (AppConfig.OPEN_RULE > 0) {
                    mVpContent.setCurrentItem(1);
                } else {
                    mVpContent.setCurrentItem(2);
                }
                mIvQuestion.setImageResource(R.mipmap.tab_question_selected);
                mTvQuestion.setTextColor(getResources().getColor(R.color.color_tab_main));
                break;
            case R.id.ll_shopping:
                clearSelect();
                if (AppConfig.OPEN_RULE > 0) {
                    mVpContent.setCurrentItem(2);
                } else {
                    mVpContent.setCurrentItem(3);
                }
                mIvShopping.setImageResource(R.mipmap.tab_shopping_selected);
                mTvShopping.setTextColor(getResources().getColor(R.color.color_tab_main));
                break;
            case R.id.ll_my:
                clearSelect();
                if (AppConfig.OPEN_RULE > 0) {
                    mVpContent.setCurrentItem(3);
                } else {
                    mVpContent.setCurrentItem(4);
                }
                mIvMy.setImageResource(R.mipmap.tab_mine_selected);
                mTvMy.setTextColor(getResources().getColor(R.color.color_tab_main));
                break;
        }
    }

    /**
     * Resets every tab icon and label to normal, so callers then highlight only the chosen tab.
     */
    private void clearSelect() {
        mIvHome.setImageResource(R.mipmap.tab_home_normal);
        mIvVideo.setImageResource(R.mipmap.tab_video_normal);
        mIvQuestion.setImageResource(R.mipmap.tab_question_normal);
        mIvShopping.setImageResource(R.mipmap.tab_shopping_normal);
        mIvMy.setImageResource(R.mipmap.tab_mine_normal);
        mTvHome.setTextColor(getResources().getColor(R.color.color_tab_normal));
        mTvVideo.setTextColor(getResources().getColor(R.color.color_tab_normal));
        mTvQuestion.setTextColor(getResources().getColor(R.color.color_tab_normal));
        mTvShopping.setTextColor(getResources().getColor(R.color.color_tab_normal));
        mTvMy.setTextColor(getResources().getColor(R.color.color_tab_normal));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video player gets the back key first, for example to leave full screen, and the key
        // is consumed when it returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK && cn.jzvd.Jzvd.backPress()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With IS_FR_BACK set, back is handed to a fragment through FraBackBus and never
            // exits.
            if (AppConfig.IS_FR_BACK) {
                FraBackBus fraBackBus = new FraBackBus();
                EventBus.getDefault().post(fraBackBus);
            } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
                show("再按一次退出");
                mExitTime = System.currentTimeMillis();

            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so none run after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }
}
