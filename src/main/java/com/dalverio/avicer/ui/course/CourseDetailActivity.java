/*
 * Shows one course, picked by the id in the launching intent. getCourseDetail fetches the course
 * and fills in the title, interest count and price. It then lays the screen out as a video course
 * (player, playlist, description tab) or as a text-and-image course, whose scrolling is locked
 * until the course is paid. The price button starts a purchase in one of three ways, chosen by pay
 * type. A successful purchase, or a pay-finished event, calls getCourseDetail again so the paid
 * state redraws the screen. An accelerometer listener is registered in onResume and removed in
 * onPause, and each video that is chosen is sent to the server as history.
 */
package com.dalverio.avicer.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.course.CourseDetailInfo;
import com.dalverio.avicer.model.event.CoursePayByScoreBus;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.ui.course.adapter.CourseGroupListAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.LockableNestedScrollView;
import com.dalverio.avicer.ui.view.WebViewMod;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.video.CourseJZVideoPlayerStandard;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for one course. initParam reads the course id and initView builds the list and tabs
 * before the first fetch. Most state comes from mCourseDetailInfo, which stays null until the
 * first successful fetch, so click handlers check it before use.
 */
public class CourseDetailActivity extends BaseNoMvpActivity {

    /**
     * Scroll container for text-and-image courses. Scrolling is turned off while the course is
     * unpaid and back on once it is paid.
     */
    @BindView(R.id.nsv_data)
    LockableNestedScrollView nsv_data;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_tx_tran)
    ImageView iv_tx_tran;

    @BindView(R.id.ll_pay_tag)
    LinearLayout ll_pay_tag;

    @BindView(R.id.webView)
    WebView webView;

    /**
     * Shows the detail HTML of a text-and-image course. Its scrollable flag is kept in step with
     * the paid state, together with nsv_data.
     */
    @BindView(R.id.webView1)
    WebViewMod webView1;

    @BindView(R.id.coolayout)
    CoordinatorLayout coolayout;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;

    @BindView(R.id.video_player)
    CourseJZVideoPlayerStandard mVideoPlayer;

    private SensorManager mSensorManager;
    /**
     * Registered in onResume and removed in onPause, so orientation readings arrive only while the
     * screen is in the foreground.
     */
    private JZAutoFullscreen1Listener mSensorEventListener;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rv_video)
    RecyclerView rv_video;


    /**
     * Set only in the success callback of getCourseDetail. It is null before the first response,
     * and every later fetch replaces it.
     */
    private CourseDetailInfo mCourseDetailInfo;
    /**
     * Taken from the "commonId" extra. It is 0 when the extra is missing, and is sent as the
     * course id in every request.
     */
    private int courseId;
    /**
     * Id of the video last chosen. addCoursesHistroy reads it, so it must be set before each
     * history call; it is 0 until a video is chosen.
     */
    private int videoId=0;

    private CourseGroupListAdapter mCourseGroupListAdapter;

    /**
     * Keeps the tab indicator in step with the tab clicks; nothing else drives page changes.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Time in milliseconds of the last landscape/portrait switch that the sensor listener
     * accepted. The listener accepts a switch only when more than 500 ms have passed since this
     * time.
     */
    public long lastAutoFullscreenTime = 0;
    /**
     * Last orientation state seen by the sensor listener. It is changed only when a reading falls
     * inside one of the four angle bands.
     */
    private boolean isLandscape = false;
    @BindView(R.id.ll_bottom_op)
    LinearLayout ll_bottom_op;
    @BindView(R.id.tv_like_amount)
    TextView mTvLikeAmount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_old_price)
    TextView mTvOldPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;
    @BindView(R.id.tv_top_price)
    TextView mTvTopPrice;
    @BindView(R.id.tv_top_old_price)
    TextView mTvTopOldPrice;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_free)
    TextView mTvFree;
    @BindView(R.id.ll_text_image)
    RelativeLayout ll_text_image;
    @BindView(R.id.rl_text_image_tag)
    RelativeLayout rl_text_image_tag;

    @Override
    protected void initParam() {
        // Runs before initView, so courseId is already set when initView calls getCourseDetail.
        courseId = getIntent().getIntExtra("commonId", 0);
    }

    @Override
    protected void initView() {
        // Builds the playlist, the sensor listener and the two tabs, then makes the first detail
        // request. The list stays empty until that request succeeds.
        StatusBarUtil.setDarkMode(this);
        mCourseGroupListAdapter = new CourseGroupListAdapter();
        rv_video.setLayoutManager(new LinearLayoutManager(this));
        mCourseGroupListAdapter.bindToRecyclerView(rv_video);
        // The list is filled only in the detail success callback, after mCourseDetailInfo is
        // assigned, so it is not null here. An unpaid course may play a row only if the row has
        // preview seconds; otherwise a message is shown and nothing changes.
        mCourseGroupListAdapter.setOnItemClickListener((adapter, view, curPos) -> {
            if (!mCourseDetailInfo.isPaid() && mCourseGroupListAdapter.getData().get(curPos).getPreviewSecond()==0){
                show("请购买后播放");
                return;
            }
            // Stores the chosen position on the adapter and redraws every row so the rows reflect
            // the new choice.
            mCourseGroupListAdapter.curPos = curPos;
            mCourseGroupListAdapter.notifyDataSetChanged();
            videoId = mCourseGroupListAdapter.getData().get(curPos).getId();
            // Passes the row's preview length to the player before setUp, so the new video starts
            // with its own free-time limit.
            mVideoPlayer.freeTime = mCourseGroupListAdapter.getData().get(curPos).getPreviewSecond();
            mVideoPlayer.setUp(mCourseGroupListAdapter.getData().get(curPos).getUrl(), mCourseGroupListAdapter.getData().get(curPos).getName(),0);
            mVideoPlayer.startVideo();
            // Records the new videoId as history. The order matters: videoId is assigned above
            // this call.
            addCoursesHistroy();
        });

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new JZAutoFullscreen1Listener();
        // The seven visibility values go to the player's own setAllControlsVisiblity; the title
        // view is then hidden separately.
        mVideoPlayer.setAllControlsVisiblity(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        mVideoPlayer.titleTextView.setVisibility(View.GONE);

        // Two tabs: index 0 shows the description WebView and index 1 shows the playlist
        // RecyclerView.
        String[] mString = new String[]{"课程介绍","目录"};
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                SimplePagerTitleView view = new SimplePagerTitleView(context);
                view.setText(mString[position]);
                view.setNormalColor(Color.parseColor("#73000000"));
                view.setSelectedColor(Color.parseColor("#517EFF"));
                // Each tab click switches which view is visible and tells the helper, so the
                // indicator moves to the clicked tab.
                view.setOnClickListener(view1 -> {
                    if (position==0){
                        webView.setVisibility(View.VISIBLE);
                        rv_video.setVisibility(View.GONE);
                    }else{
                        webView.setVisibility(View.GONE);
                        rv_video.setVisibility(View.VISIBLE);
                    }
                    mFragmentContainerHelper.handlePageSelected(position);
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator line at the fixed px50 width instead of the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                indicator.setColors(Color.parseColor("#517EFF"));
                return indicator;
            }
        });
        // Adjust mode spreads both titles evenly across the bar.
        navigator.setAdjustMode(true);
        mTbLayout.setNavigator(navigator);
        mFragmentContainerHelper.attachMagicIndicator(mTbLayout);
        // Selects the first tab at start so the indicator begins under the description tab.
        mTbLayout.onPageSelected(0);
        getCourseDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinisnBus(PayFinisnBus payFinisnBus){
        if (payFinisnBus.type==1){
            getCourseDetail();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coursePayByScoreBus(CoursePayByScoreBus coursePayByScoreBus){
        buyCourseByScore();
    }

    /**
     * Sends courseId and the current videoId as viewing history. The response is not used, and the
     * screen does not change on success.
     */
    private void addCoursesHistroy() {
        JsonObject object = new JsonObject();
        object.addProperty("coursesId", courseId);
        object.addProperty("videoId", videoId);
        execute(getApi().addCoursesHistroy(createParams(object)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object s) {
            }
        });
    }

    /**
     * Loads the course and rebuilds the whole screen from the response. It is called at start,
     * after every purchase and on pay-finished events, so each step sets visibility both ways and
     * does not depend on what an earlier call left behind.
     */
    final void getCourseDetail() {
        execute(getApi().getCourseDetail(courseId),
                new Callback<CourseDetailInfo>(this) {
                    @Override
                    protected void onSuccess(CourseDetailInfo courseDetailInfo) {
                        // A null body leaves the screen as it was; mCourseDetailInfo is not
                        // assigned in that case.
                        if (courseDetailInfo != null) {
                            mTvTitle.setText(courseDetailInfo.getName());//课程名称

                            // Adds base likes and page views. Sums above 10000 are shown in units
                            // of ten thousand with two decimals: 8000 + 4500 = 12500 gives 1.25,
                            // shown as "1.25" plus the unit. A sum of exactly 10000 takes the
                            // plain branch.
                            if (courseDetailInfo.getBaseLikeNums()+courseDetailInfo.getPageViews()>10000){
                                DecimalFormat fnum  = new DecimalFormat("#.00");
                                // The multiplication by 1.0 makes the division floating point, so
                                // an integer sum does not lose its fraction.
                                String dd=fnum.format((courseDetailInfo.getBaseLikeNums()+courseDetailInfo.getPageViews())*1.0/10000);
                                mTvLikeAmount.setText( dd+ "万人感兴趣");
                            }else{
                                mTvLikeAmount.setText((courseDetailInfo.getBaseLikeNums()+courseDetailInfo.getPageViews()) + "人感兴趣");
                            }
                            // Pay type 1 shows prices with a currency sign and pay type 2 shows
                            // points, each with its own colour. Any other type is shown as free,
                            // and only the top struck-through price is hidden.
                            if (courseDetailInfo.getPayType() == 1) {
                                mTvTopPrice.setText("¥" +courseDetailInfo.getPrice());//顶部显示金额
                                mTvPrice.setText("购买¥" + courseDetailInfo.getPrice());//底部显示金额
                                mTvTopPrice.setTextColor(Color.parseColor("#FE5F60"));
                                mTvTopOldPrice.setText("¥" +  courseDetailInfo.getMarketPrice());//划线价格
                                mTvOldPrice.setText("¥" + courseDetailInfo.getMarketPrice());//划线价格
                            }else if (courseDetailInfo.getPayType() == 2) {
                                mTvTopPrice.setText(courseDetailInfo.getPrice() +"积分" );//顶部显示金额
                                mTvTopPrice.setTextColor(Color.parseColor("#FFA000"));
                                mTvPrice.setText( courseDetailInfo.getPrice()+"积分");//底部显示金额
                                mTvTopOldPrice.setText("¥" +  courseDetailInfo.getMarketPrice());//划线价格
                                mTvOldPrice.setText("¥" +  courseDetailInfo.getMarketPrice());//划线价格
                            }else{
                                mTvTopPrice.setText("免费"); //顶部显示金额
                                mTvPrice.setText("0元购买");
                                mTvTopOldPrice.setVisibility(View.GONE);//划线价格
                                mTvTopPrice.setTextColor(Color.parseColor("#ff17ac17"));
                            }

                            // Strike-through is added with a bitwise OR on the existing paint
                            // flags, so the other flags stay and running this again changes
                            // nothing.
                            mTvTopOldPrice.getPaint().setAntiAlias(true);
                            mTvTopOldPrice.setPaintFlags(mTvTopOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            mTvOldPrice.getPaint().setAntiAlias(true);
                            mTvOldPrice.setPaintFlags(mTvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            mCourseDetailInfo = courseDetailInfo;
                            // The bottom buy bar is hidden for paid courses. For pay type 3 the
                            // free-preview button is hidden at this point, but the video branch
                            // below can show it again.
                            if (mCourseDetailInfo.isPaid()) {
                                ll_bottom_op.setVisibility(View.GONE);
                            } else {
                                if (mCourseDetailInfo.getPayType() == 3){
                                    ll_bottom_op.setVisibility(View.VISIBLE);
                                    mTvFree.setVisibility(View.GONE);
                                }else{
                                    ll_bottom_op.setVisibility(View.VISIBLE);
                                }
                            }

                            // Type 2 is a video course. Every other type takes the text-and-image
                            // layout in the else branch.
                            if (mCourseDetailInfo.getType()==2){
                                // The player gets the paid flag, the price, the pay type and the
                                // id, so setPrice can show its own purchase prompt.
                                mVideoPlayer.isBuy = mCourseDetailInfo.isPaid();//视频播放界面设置金额
                                mVideoPlayer.price = mCourseDetailInfo.getPrice();
                                mVideoPlayer.payType = mCourseDetailInfo.getPayType();
                                mVideoPlayer.courseId = mCourseDetailInfo.getId();
                                mVideoPlayer.setPrice();

                                mTbLayout.setVisibility(View.VISIBLE);
                                mVideoPlayer.setVisibility(View.VISIBLE);
                                iv_back.setVisibility(View.GONE);
                                iv_content.setVisibility(View.GONE);
                                rl_text_image_tag.setVisibility(View.GONE);
                                ll_text_image.setVisibility(View.GONE);
                                GlideUtils.load(CourseDetailActivity.this, mCourseDetailInfo.getCover(), mVideoPlayer.thumbImageView);
                                // The first video is loaded but not started. Its preview seconds
                                // set the player's free time, and it becomes the current videoId
                                // for the history call that follows.
                                mVideoPlayer.freeTime = courseDetailInfo.getVideos().get(0).getPreviewSecond();
                                mVideoPlayer.setUp(courseDetailInfo.getVideos().get(0).getUrl(), courseDetailInfo.getVideos().get(0).getName(),0);
                                videoId = courseDetailInfo.getVideos().get(0).getId();
                                addCoursesHistroy();

                                // Wraps the course description in a full HTML page with a
                                // device-width viewport and CSS that caps images, videos and divs
                                // at 100% width, so content from the server fits the screen.
                                String html = "<!DOCTYPE HTML html>\n" +
                                        "<head><meta charset=\"utf-8\"/>\n" +
                                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                                        "</head>\n" +
                                        "<body>\n" +
                                        "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n p{margin-bottom: 10px;}" +
                                        " \n video{max-width:100% !important;background: #000;}" +
                                        " \n div{max-width:100% !important;}" +
                                        " \n body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;}" +
                                        " \n p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;}" +
                                        " </style>" + courseDetailInfo.getDesc() +
                                        "</body></html>";
                                webView.getSettings().setLoadWithOverviewMode(true);
                                webView.getSettings().setUseWideViewPort(true);
                                webView.getSettings().setBuiltInZoomControls(true);
                                // The page is loaded as a string with no base URL, as UTF-8
                                // text/html.
                                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);


                                // The paid flag is set before setNewData so the rows are bound
                                // with the current paid state.
                                mCourseGroupListAdapter.isBuy=mCourseDetailInfo.isPaid();
                                mCourseGroupListAdapter.setNewData(mCourseDetailInfo.getVideos());
                                // The free-preview button appears only when the first video has
                                // preview seconds; the tv_free click handler checks the same
                                // condition.
                                if (courseDetailInfo.getVideos().get(0).getPreviewSecond()>0) {
                                    mTvFree.setVisibility(View.VISIBLE);
                                }else{
                                    mTvFree.setVisibility(View.GONE);
                                }
                            }else{
                                // Text-and-image course: history is sent with whatever videoId is
                                // current, which is 0 unless a video was chosen earlier.
                                addCoursesHistroy();
                                GlideUtils.load(CourseDetailActivity.this, mCourseDetailInfo.getCover(),iv_content);
                                iv_back.setVisibility(View.VISIBLE);
                                rl_video.setVisibility(View.GONE);
                                mTbLayout.setVisibility(View.GONE);
                                mVideoPlayer.setVisibility(View.GONE);
                                ll_text_image.setVisibility(View.VISIBLE);
                                rl_text_image_tag.setVisibility(View.VISIBLE);
                                mTvFree.setVisibility(View.GONE);

                                // The same HTML wrapper as the video branch, filled with getDetail
                                // instead of getDesc.
                                String html1 = "<!DOCTYPE HTML html>\n" +
                                        "<head><meta charset=\"utf-8\"/>\n" +
                                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                                        "</head>\n" +
                                        "<body>\n" +
                                        "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n p{margin-bottom: 10px;}" +
                                        " \n video{max-width:100% !important;background: #000;}" +
                                        " \n div{max-width:100% !important;}" +
                                        " \n body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;}" +
                                        " \n p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;}" +
                                        " </style>" + courseDetailInfo.getDetail() +
                                        "</body></html>";
                                webView1.getSettings().setLoadWithOverviewMode(true);
                                webView1.getSettings().setUseWideViewPort(true);
                                webView1.getSettings().setBuiltInZoomControls(true);
                                webView1.loadDataWithBaseURL(null, html1, "text/html", "UTF-8", null);
                                // Paid courses hide the paywall tag and overlay and turn scrolling
                                // back on. The new touch listener returns false, so touches pass
                                // through again after a purchase replaces the blocking listener.
                                if (mCourseDetailInfo.isPaid()) {
                                    ll_pay_tag.setVisibility(View.GONE);
                                    iv_tx_tran.setVisibility(View.GONE);
                                    nsv_data.setScrollingEnabled(true);
                                    coolayout.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            return false;
                                        }
                                    });
                                    webView1.scrollable=true;
                                } else {
                                    iv_tx_tran.setVisibility(View.VISIBLE);
                                    ll_pay_tag.setVisibility(View.VISIBLE);
                                    nsv_data.setScrollingEnabled(false);
                                    // unpaid: swallow move events so the content cannot be scrolled
                                    coolayout.setOnTouchListener(new View.OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            // Only ACTION_MOVE is consumed, so taps still reach
                                            // the pay tag while drags are blocked.
                                            return event.getAction()==MotionEvent.ACTION_MOVE;
                                        }
                                    });
                                    webView1.scrollable=false;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Turns accelerometer readings into a screen angle from 0 to 359 and keeps isLandscape and
     * lastAutoFullscreenTime up to date.
     */
    public class JZAutoFullscreen1Listener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            int orientation = -1;
            // The readings are negated before the angle is computed.
            float[] values = event.values;
            float x1 = -values[0];
            float y1 = -values[1];
            float z1 = -values[2];
            // only derive an orientation when the device is not lying flat
            if ((x1 * x1 + y1 * y1) * 4.0f >= z1 * z1) {
                // 57.29578 converts radians to degrees. Example: values (9.8, 0, 0) give x1 = -9.8
                // and y1 = 0, so atan2(0, -9.8) = 180 degrees. The orientation is then 90 - 180 =
                // -90, normalized to 270, which falls in the landscape band.
                float angle = (float) Math.atan2(-y1, x1) * 57.29578f;
                orientation = 90 - (Math.round(angle));
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // The bands around 90 and 270 degrees mean landscape, and those around 180 and 0 mean
            // portrait. The bounds are exclusive, so exact values such as 0, 45 or 135, and the -1
            // of a flat device, change nothing.
            if (orientation > 45 && orientation < 135) {
                // The timestamp moves only on a real switch into landscape, and only when more
                // than 500 ms have passed since the last accepted switch.
                if (!isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();
                }
                isLandscape = true;
            } else if (orientation > 135 && orientation < 225) {
                // Same rule when switching back to portrait: the time is stamped only if the state
                // was landscape and the 500 ms gap has passed.
                if (isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();
                }
                isLandscape = false;
            } else if (orientation > 225 && orientation < 315) {
                if (!isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();
                }
                isLandscape = true;
            } else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
                if (isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();
                }
                isLandscape = false;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void onBackPressed() {
        // The video library returns true when it has handled the back press itself; the activity
        // finishes only otherwise.
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases every player the video library holds, so playback does not go on after the
        // screen is gone.
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @OnClick({R.id.iv_back, R.id.ll_price, R.id.ll_pay_tag,R.id.tv_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_price:
                // A userId of 0 is treated as not logged in, so the login screen opens instead of
                // a purchase.
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                if (mCourseDetailInfo == null) {
                    show("加载中");
                    return;
                }
                // Pay type 1 opens the payment confirmation screen with the goods type, the course
                // id and the price. Pay type 2 asks for confirmation before spending points. Any
                // other type orders at once, with no dialog.
                if (mCourseDetailInfo.getPayType()==1){
                    Intent intent = new Intent(this, PayConfimActivity.class);
                    intent.putExtra("goodsType", 1);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("price", mCourseDetailInfo.getPrice());
                    startActivity(intent);
                }else if (mCourseDetailInfo.getPayType()==2){
                    buyCourseByScore();
                }else{
                    buyCourseByScore1();
                }

                break;
            case R.id.ll_pay_tag:
                // The pay tag can be tapped before the detail arrives, so null is checked here to
                // avoid buying without a price. It then buys as the price button does, by pay type.
                if (mCourseDetailInfo == null) {
                    show("加载中");
                    return;
                }
                // mLlPrice has the id ll_price, so this call runs the price case, including its
                // login check.
                onViewClicked(mLlPrice);
                break;
            case R.id.tv_free:
                // Restarts the first video with its preview. It does nothing before the detail has
                // loaded or when the first video has no preview seconds.
                if (mCourseDetailInfo!=null && mCourseDetailInfo.getVideos().get(0).getPreviewSecond()>0){
                    mVideoPlayer.setUp(mCourseDetailInfo.getVideos().get(0).getUrl(),mCourseDetailInfo.getVideos().get(0).getName(),0);
                    mVideoPlayer.startVideo();
                }
                break;
        }
    }


    /**
     * Shows a confirmation dialog with the point price. Only the positive button sends the order,
     * with the course id and a fixed payment product value. On success the detail is fetched again
     * so the paid state updates the screen.
     */
    private void buyCourseByScore() {
        new BaseDialog.Builder(this)
                .setTitle("积分兑换")
                .setMessage("确认要使用" + mCourseDetailInfo.getPrice() + "积分兑换吗？")
                .setPositiveButton("兑换", (dialog, which) -> {
                    dialog.dismiss();
                    JsonObject object = new JsonObject();
                    object.addProperty("courseId", courseId);
                    object.addProperty("paymentProdcut", "199");
                    execute(getApi().createSubscribe(createParams(object)), new Callback<Object>(this) {
                        @Override
                        protected void onSuccess(Object courseRecommendInfo) {
                            show("积分购买成功");
                            getCourseDetail();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
                })
                .setNegativeButton("取消", (dialog, which) ->
                        dialog.dismiss())
                .create().show();
    }

    /**
     * Sends the same order as buyCourseByScore without asking first; it is used for courses that
     * are neither paid with money nor with points. A successful order reloads the detail.
     */
    private void buyCourseByScore1() {
        JsonObject object = new JsonObject();
        object.addProperty("courseId", courseId);
        object.addProperty("paymentProdcut", "199");
        execute(getApi().createSubscribe(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object courseRecommendInfo) {
                show("购买成功");
                getCourseDetail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
