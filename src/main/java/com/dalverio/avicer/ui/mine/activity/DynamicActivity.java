/*
 * Shows another user's profile page: header counts, an identity tag, a follow toggle and a tab
 * strip of that user's published content. initParam reads the shown user's id and the starting tab
 * from the intent. Each onResume requests the user's statistics, and the first successful response
 * builds the tabs, because the set of tabs depends on the returned identity type. Tapping the
 * follow button calls the server and then flips the local follow state. The resulting FocusEvent
 * is kept and posted on the default EventBus only when the activity finishes, so listeners get one
 * event holding the final state.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.model.event.FocusEvent;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.mine.fragment.DynCompanyFragment;
import com.dalverio.avicer.ui.mine.myfocus.TaFocusActivity;
import com.dalverio.avicer.ui.mine.mypublish.MyPublishBaseFragment;
import com.dalverio.avicer.ui.mine.mypublish.MyPublishDynFragment;
import com.dalverio.avicer.ui.mine.mypublish.MyPublishLiveFragment;
import com.dalverio.avicer.ui.mine.mypublish.MyPublishQuestionFragment;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class DynamicActivity extends BaseNoMvpActivity {
    @BindView(R.id.iv_headicon)
    CircleImageView ivHeadicon;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.ll_dynamic)
    LinearLayout llDynamic;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tv_likes)
    TextView tvLikes;
    @BindView(R.id.ll_likes)
    LinearLayout llLikes;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_user_type)
    ImageView iv_user_type;
    @BindView(R.id.tv_user_tags)
    TextView tv_user_tags;
    @BindView(R.id.ll_user_tags)
    LinearLayout ll_user_tags;
    @BindView(R.id.tb_layout)
    MagicIndicator tbLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarlayout;
    @BindView(R.id.coolayout)
    CoordinatorLayout mCoolayout;
    /**
     * Wraps mString and is passed to the pager adapter alongside fragments, index for index.
     */
    private List<String> mList;
    /**
     * Pages for the view pager, in the same order as mString, so title i labels fragment i.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Id of the profile being shown; it stays -1 if the intent carried neither a long nor an int
     * extra under that key.
     */
    private long otherUserId;
    /**
     * Index of the tab selected when the pager is first built; read from the intent with a default
     * of 0 and not checked against the tab count.
     */
    private int type;
    /**
     * Latest statistics response, null until the first successful request; its attended flag is
     * the local follow state that attendOrCancel reads and flips.
     */
    private UserStaticstisAsyncBean mUserStaticstisAsyncBean;
    /**
     * Set once the tabs are built, so later onResume refreshes update only the header.
     */
    private boolean isInit;
    /**
     * Created on the first successful follow toggle and posted from finish; stays null if the user
     * never toggles.
     */
    private FocusEvent mFocusEvent;

    @Override
    protected void initParam() {
        // the id may have been passed as a long or as an int extra
        otherUserId = getIntent().getLongExtra("otherUserId", -1);
        // Example: a caller that stored the id as int 42 makes getLongExtra return the -1 default,
        // so the int lookup then yields 42.
        if (otherUserId == -1) {
            otherUserId = getIntent().getIntExtra("otherUserId", -1);
        }
        type = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the counts and follow state refresh after the user returns from
        // screens such as the follower list.
        GetUserNotifications();
    }

    /**
     * Tab titles for the current identity type; the navigator adapter reads it for both its count
     * and its title text.
     */
    private String[] mString;

    /**
     * Builds the tab strip and pager from the identity type in mUserStaticstisAsyncBean, so it
     * must run after a successful statistics response; isInit keeps it to a single call.
     */
    private void initTabLayout() {
        isInit = true;

        fragments = new ArrayList<>();

        // An identity type above 1 gets a company tab first and 7 pages in all, type 1 gets 6
        // pages, and 0 or a negative value gets only the last two pages.
        if (mUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getIdentityType() > 0) {
            if (mUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getIdentityType() > 1){//identityType大于1时新增公司介绍
                mString = new String[]{"公司介绍", "文章", "视频", "评测", "直播", "动态", "问答"};
                fragments.add(DynCompanyFragment.newInstance(mUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getTalentInfo()));
            }else {
                mString = new String[]{"文章", "视频", "评测", "直播", "动态", "问答"};
            }

            // These three pages use the same fragment class and differ only in the code passed;
            // their order must match the three titles that follow the optional company entry.
            fragments.add(MyPublishBaseFragment.newInstance(31, otherUserId));
            fragments.add(MyPublishBaseFragment.newInstance(32, otherUserId));
            fragments.add(MyPublishBaseFragment.newInstance(33, otherUserId));
            fragments.add(MyPublishLiveFragment.newInstance(otherUserId));
            fragments.add(MyPublishDynFragment.newInstance(otherUserId));
            fragments.add(MyPublishQuestionFragment.newInstance(otherUserId));
        } else {
            mString = new String[]{"动态", "问答"};
            fragments.add(MyPublishDynFragment.newInstance(otherUserId));
            fragments.add(MyPublishQuestionFragment.newInstance(otherUserId));
        }
        mList = Arrays.asList(mString);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from mString, whose length matches fragments in every branch
                // above.
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                NewSimplePagerTitle1View simplePagerTitleView = new NewSimplePagerTitle1View(context);
                simplePagerTitleView.setText(mString[i]);
                // Tapping a title switches the pager; ViewPagerHelper.bind below keeps the strip
                // in step when the user swipes instead.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title.
                return null;
            }
        });
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // squeezing them to fit the screen.
        commonNavigator.setAdjustMode(false);

        tbLayout.setNavigator(commonNavigator);

        ViewPagerHelper.bind(tbLayout, viewPager);

        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(),
                fragments, mList));
        // Keeps up to 4 pages on each side of the current one alive, so with 7 tabs nearly every
        // page stays loaded while swiping.
        viewPager.setOffscreenPageLimit(4);
        // Opens on the tab index from the intent; for example, type 1 with the two-tab layout
        // opens the second title.
        viewPager.setCurrentItem(type);
    }

    private void showgetLike(int num) {
        Dialog builder = new Dialog(this, R.style.share_dialog); //自定义的style
        View view = View.inflate(this, R.layout.dialog_getlike, null);
        builder.setContentView(view);
        builder.setCancelable(true);

        Window dialogWindow = builder.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        builder.getWindow().setAttributes(layoutParams);
        builder.show();

        QMUIRoundButton button = view.findViewById(R.id.btn_save);

        TextView tv_likeNUm = view.findViewById(R.id.tv_likeNUm);
        TextView tv_userName = view.findViewById(R.id.tv_userName);
        tv_likeNUm.setText(num + "");
        tv_userName.setText(SPUtil.getString(this, "UserName"));
        button.setOnClickListener(v -> {
            builder.dismiss();
        });
    }

    private void GetUserNotifications() {
        // Requests statistics for otherUserId; every success rewrites the header, and the tabs are
        // built only while isInit is still false.
        execute(getApi().GetUserStaticstisAsync(otherUserId), new Callback<UserStaticstisAsyncBean>(this) {
            @Override
            protected void onSuccess(UserStaticstisAsyncBean getUserStaticstisAsyncBean) {
                mUserStaticstisAsyncBean = getUserStaticstisAsyncBean;
                GlideUtils.load(DynamicActivity.this, getUserStaticstisAsyncBean.getUserDto().getHeadimgurl(), ivHeadicon);
                tv_name.setText(getUserStaticstisAsyncBean.getUserDto().getNickName());
                // Type 0 hides the tag row, and types 1 and 2 choose different icons; any other
                // value leaves the row as the layout defines it.
                if (getUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getIdentityType() == 0) {
                    ll_user_tags.setVisibility(View.GONE);
                } else if (getUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getIdentityType() == 1) {
                    iv_user_type.setImageResource(R.mipmap.ic_user_identity5);
                    tv_user_tags.setText(getUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getUserIdentityName());
                } else if (getUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getIdentityType() == 2) {
                    iv_user_type.setImageResource(R.mipmap.ic_user_identity6);
                    tv_user_tags.setText(getUserStaticstisAsyncBean.getUserDto().getAuthorInfo().getUserIdentityName());
                }
                tvDynamic.setText(getUserStaticstisAsyncBean.getTrendsStaticstics().getTrendsCount() + "");
                tvFans.setText(getUserStaticstisAsyncBean.getTrendsStaticstics().getFansCount() + "");
                tvLikes.setText(getUserStaticstisAsyncBean.getTrendsStaticstics().getLikeCount() + "");
                tvAttention.setText(getUserStaticstisAsyncBean.getTrendsStaticstics().getAttentionCount() + "");
                // userId is inherited from the base class; when it equals the shown id, the follow
                // button is hidden on the user's own profile.
                if (userId == otherUserId) {
                    tv_focus.setVisibility(View.GONE);
                } else {
                    tv_focus.setVisibility(View.VISIBLE);
                }
                // The button style mirrors the server's attended flag; attendOrCancel applies the
                // same two styles when toggling.
                if (getUserStaticstisAsyncBean.isAttented()) {
                    tv_focus.setBackgroundResource(R.drawable.shape_stroke_gray_30);
                    tv_focus.setText("已关注");
                    tv_focus.setTextColor(getResources().getColor(R.color.color_45black));
                } else {
                    tv_focus.setBackgroundResource(R.drawable.shape_main_30);
                    tv_focus.setText("关注");
                    tv_focus.setTextColor(getResources().getColor(R.color.white));
                }


                // Later resumes skip this, so the pages and the content they have loaded are not
                // recreated.
                if (!isInit) {
                    initTabLayout();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }


    /**
     * The request body carries only the id and no target state, so after success the code derives
     * the new state by flipping the local flag.
     */
    private void attendOrCancel() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", otherUserId);
        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object listFocusItem) {
                // Depends on mUserStaticstisAsyncBean from an earlier statistics response; on
                // error nothing changes locally.
                if (mUserStaticstisAsyncBean.isAttented()) {
                    show("已取消关注");
                    mUserStaticstisAsyncBean.setAttented(false);
                    tv_focus.setBackgroundResource(R.drawable.shape_main_30);
                    tv_focus.setText("关注");
                    tv_focus.setTextColor(getResources().getColor(R.color.white));
                } else {
                    show("已关注");
                    mUserStaticstisAsyncBean.setAttented(true);
                    tv_focus.setBackgroundResource(R.drawable.shape_stroke_gray_30);
                    tv_focus.setText("已关注");
                    tv_focus.setTextColor(getResources().getColor(R.color.color_45black));
                }
                // There is one event per activity, keyed to otherUserId; repeated toggles
                // overwrite only isFocus, so two toggles end with the original state.
                if (mFocusEvent == null) {
                    mFocusEvent = new FocusEvent();
                    mFocusEvent.userId = otherUserId;
                }
                mFocusEvent.isFocus = mUserStaticstisAsyncBean.isAttented();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    @Override
    public void finish() {
        // Posting here rather than on each toggle sends listeners at most one event, holding the
        // final follow state.
        if (mFocusEvent != null) {
            EventBus.getDefault().post(mFocusEvent);
        }
        super.finish();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.ll_fans, R.id.ll_likes, R.id.ll_attention, R.id.tv_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                break;
            case R.id.ll_fans: {
                // Both follower entries open TaFocusActivity for the shown user and differ only in
                // the type extra: 0 here, 1 for ll_attention.
                Intent intent = new Intent(this, TaFocusActivity.class);
                intent.putExtra("userId", otherUserId);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
            break;
            case R.id.ll_likes:
                break;
            case R.id.ll_attention: {
                Intent intent = new Intent(this, TaFocusActivity.class);
                intent.putExtra("userId", otherUserId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            break;
            case R.id.tv_focus:
                attendOrCancel();
                break;
        }
    }
}
