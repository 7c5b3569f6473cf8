/*
 * Fills the profile tab's header from two requests and sends each row tap to its screen. initView
 * binds the views, makes this fragment the click listener of every row, and calls showUser;
 * onResume and login events call showUser again. showUser either resets the header to its
 * logged-out look or starts both requests. Each request callback rechecks the activity and the
 * login state before it touches any view. onClick lets two rows through without login and sends
 * every other row to LoginActivity while logged out.
 */
package com.dalverio.avicer.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.activity.CooperationActivity;
import com.dalverio.avicer.ui.activity.FeedBackActivity;
import com.dalverio.avicer.ui.activity.SettingActivity;
import com.dalverio.avicer.ui.activity.UserInfoActivity;
import com.dalverio.avicer.ui.goods.acitivity.MyOrderActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.ui.mine.activity.MyBuyCourseActivity;
import com.dalverio.avicer.ui.mine.activity.MyCircleActivity;
import com.dalverio.avicer.ui.mine.activity.MyCouponsActivity;
import com.dalverio.avicer.ui.mine.activity.MyPlaneActivity;
import com.dalverio.avicer.ui.mine.activity.MyPlaneLicenseActivity;
import com.dalverio.avicer.ui.mine.activity.MyResearchListActivity;
import com.dalverio.avicer.ui.mine.mycollect.MyCollectActivity;
import com.dalverio.avicer.ui.mine.mycomment.MyMessageActivity;
import com.dalverio.avicer.ui.mine.myfocus.MyFocusActivity;
import com.dalverio.avicer.ui.mine.mypublish.MyPublishActivity;
import com.dalverio.avicer.ui.mine.sysmessage.MessageActivity;
import com.dalverio.avicer.ui.mine.wallet.MyWalletActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的：MainActivity 的第五个页签。
 * 头部显示当前用户（头像、昵称、认证身份、动态/关注/粉丝/获赞数，来自 GetUserStaticstis），
 * 下面是订单入口和进入个人各页面的行。未登录时头部显示“登录/注册”，除设置和商务合作外的入口都先去登录。
 */
public class Mine1Fragment extends BaseNoMvpFragment implements View.OnClickListener {

    private CircleImageView mIvHead;
    private TextView mTvName;
    private LinearLayout mLlUserTags;
    private ImageView mIvUserType;
    private TextView mTvUserTags;
    private TextView mTvDynamic;
    private TextView mTvAttention;
    private TextView mTvFans;
    private TextView mTvLikes;
    private TextView mTvNoticeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine1;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        View root = getView();
        // initView must run once the fragment's view exists: before that getView() returns null
        // and the first findViewById here would throw.
        mIvHead = root.findViewById(R.id.iv_headicon);
        mTvName = root.findViewById(R.id.tv_name);
        mLlUserTags = root.findViewById(R.id.ll_user_tags);
        mIvUserType = root.findViewById(R.id.iv_user_type);
        mTvUserTags = root.findViewById(R.id.tv_user_tags);
        mTvDynamic = root.findViewById(R.id.tv_dynamic);
        mTvAttention = root.findViewById(R.id.tv_attention);
        mTvFans = root.findViewById(R.id.tv_fans);
        mTvLikes = root.findViewById(R.id.tv_likes);
        mTvNoticeCount = root.findViewById(R.id.tv_notice_count);

        // Each id must exist in fragment_mine1, or findViewById returns null and setting the
        // listener throws. A new row needs its id here and a case in onClick.
        int[] clickIds = {R.id.ll_user, R.id.ll_dynamic, R.id.ll_attention, R.id.ll_fans,
                R.id.ll_order_all, R.id.ll_order_pay, R.id.ll_order_send, R.id.ll_order_receive,
                R.id.ll_order_finish, R.id.ll_order_refund,
                R.id.ll_message, R.id.ll_notice, R.id.ll_publish, R.id.ll_collect, R.id.ll_focus,
                R.id.ll_wallet, R.id.ll_coupon, R.id.ll_course, R.id.ll_research, R.id.ll_circle,
                R.id.ll_plane, R.id.ll_license, R.id.ll_cert, R.id.ll_feedback,
                R.id.ll_cooperation, R.id.ll_setting};
        for (int id : clickIds) {
            root.findViewById(id).setOnClickListener(this);
        }
        // First fill of the header once the views are bound.
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从资料编辑、认证、消息等页面返回时刷新头部和未读数
        showUser();
    }

    /**
     * 登录、退出（userId 为 0）都会发出 LoginInfo
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo loginEvent) {
        super.onLoginSuccess(loginEvent);
        // Events can arrive before initView has bound the views, so showUser runs only once the
        // view exists.
        if (isViewCreated) {
            showUser();
        }
    }

    /**
     * Both checks must pass: a userId of 0, as after logout, reads as logged out whatever
     * StringUtils reports.
     */
    private boolean isLogin() {
        return userId != 0 && StringUtils.isLogined();
    }

    private void showUser() {
        // mTvName is assigned only in initView, so null here means no view field is bound yet and
        // nothing can be drawn.
        if (mTvName == null) {
            return;
        }
        // Every header field is reset, so after logout no earlier user's name, tags, counts or
        // badge stay on screen.
        if (!isLogin()) {
            mIvHead.setImageResource(R.mipmap.usericon);
            mTvName.setText("登录/注册");
            mLlUserTags.setVisibility(View.GONE);
            mTvDynamic.setText("0");
            mTvAttention.setText("0");
            mTvFans.setText("0");
            mTvLikes.setText("0");
            mTvNoticeCount.setVisibility(View.GONE);
            return;
        }
        // The two requests run independently and may answer in either order; each one writes only
        // its own views.
        getUserStaticstis();
        getUnreadCount();
    }

    /**
     * 用户信息和统计
     */
    private void getUserStaticstis() {
        execute(getApi().GetUserStaticstisAsync(userId), new Callback<UserStaticstisAsyncBean>() {
            @Override
            protected void onSuccess(UserStaticstisAsyncBean data) {
                // The user may log out while the request is pending; without the isLogin recheck,
                // the old profile would overwrite the reset header. A null activity means the
                // fragment is detached.
                if (data == null || getActivity() == null || !isLogin()) {
                    return;
                }
                UserStaticstisAsyncBean.UserDtoBean userDto = data.getUserDto();
                if (userDto != null) {
                    GlideUtils.loadHead(getActivity(), userDto.getHeadimgurl(), mIvHead);
                    mTvName.setText(userDto.getNickName());
                    // The name view takes any nickname, but only a non-empty one is saved, so an
                    // empty nickname leaves the last saved "UserName" in place.
                    if (StringUtils.isNotEmpty(userDto.getNickName())) {
                        SPUtil.put(getActivity(), "UserName", userDto.getNickName());
                    }
                    // 发布、发文、评分等入口按 userIdentity 是否为 0 判断是否已认证飞行号
                    SPUtil.put(getActivity(), "userIdentity", userDto.getUserIdentity());
                    UserStaticstisAsyncBean.UserDtoBean.AuthorInfoBean authorInfo = userDto.getAuthorInfo();
                    // A missing authorInfo or identityType 0 hides the tag row; 1 shows
                    // ic_user_identity5, and any other non-zero value shows ic_user_identity6.
                    if (authorInfo == null || authorInfo.getIdentityType() == 0) {
                        mLlUserTags.setVisibility(View.GONE);
                    } else {
                        mLlUserTags.setVisibility(View.VISIBLE);
                        if (authorInfo.getIdentityType() == 1) {
                            mIvUserType.setImageResource(R.mipmap.ic_user_identity5);
                        } else {
                            mIvUserType.setImageResource(R.mipmap.ic_user_identity6);
                        }
                        mTvUserTags.setText(authorInfo.getUserIdentityName());
                    }
                }
                UserStaticstisAsyncBean.TrendsStaticsticsBean statistics = data.getTrendsStaticstics();
                // Without statistics the four counts keep whatever they showed before this answer.
                if (statistics != null) {
                    mTvDynamic.setText(statistics.getTrendsCount() + "");
                    mTvAttention.setText(statistics.getAttentionCount() + "");
                    mTvFans.setText(statistics.getFansCount() + "");
                    mTvLikes.setText(statistics.getLikeCount() + "");
                }
            }
        });
    }

    /**
     * 系统通知未读数
     */
    private void getUnreadCount() {
        execute(getApi().GetUserNotificationUnreadCount(), new Callback<Integer>() {
            @Override
            protected void onSuccess(Integer count) {
                if (getActivity() == null || !isLogin()) {
                    return;
                }
                // A null, zero or negative count hides the badge; above 99 the text is capped, so
                // 100 shows "99+" while 42 shows "42".
                if (count != null && count > 0) {
                    mTvNoticeCount.setVisibility(View.VISIBLE);
                    mTvNoticeCount.setText(count > 99 ? "99+" : count + "");
                } else {
                    mTvNoticeCount.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Order rows pass 0 to 5 in the order all, pay, send, receive, finish, refund; MyOrderActivity
     * reads the "index" extra.
     */
    private void startOrder(int index) {
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * The attention and focus rows pass 0 and the fans row passes 2; no row here passes any other
     * value.
     */
    private void startFocus(int fansor) {
        Intent intent = new Intent(getActivity(), MyFocusActivity.class);
        intent.putExtra("fansor", fansor);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The two login-free rows are checked before the login gate; while logged out, every other
        // row opens LoginActivity instead of its own screen.
        int id = view.getId();
        // 设置和商务合作不需要登录
        if (id == R.id.ll_setting) {
            startActivity(SettingActivity.class);
            return;
        }
        if (id == R.id.ll_cooperation) {
            startActivity(CooperationActivity.class);
            return;
        }
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // An id without a case here does nothing after the login check.
        switch (id) {
            case R.id.ll_user:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.ll_dynamic:
            case R.id.ll_publish:
                startActivity(MyPublishActivity.class);
                break;
            case R.id.ll_attention:
            case R.id.ll_focus:
                startFocus(0);
                break;
            case R.id.ll_fans:
                startFocus(2);
                break;
            case R.id.ll_order_all:
                startOrder(0);
                break;
            case R.id.ll_order_pay:
                startOrder(1);
                break;
            case R.id.ll_order_send:
                startOrder(2);
                break;
            case R.id.ll_order_receive:
                startOrder(3);
                break;
            case R.id.ll_order_finish:
                startOrder(4);
                break;
            case R.id.ll_order_refund:
                startOrder(5);
                break;
            case R.id.ll_message:
                startActivity(MyMessageActivity.class);
                break;
            case R.id.ll_notice:
                startActivity(MessageActivity.class);
                break;
            case R.id.ll_collect:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.ll_wallet:
                startActivity(MyWalletActivity.class);
                break;
            case R.id.ll_coupon:
                startActivity(MyCouponsActivity.class);
                break;
            case R.id.ll_course:
                startActivity(MyBuyCourseActivity.class);
                break;
            case R.id.ll_research:
                startActivity(MyResearchListActivity.class);
                break;
            case R.id.ll_circle:
                startActivity(MyCircleActivity.class);
                break;
            case R.id.ll_plane:
                startActivity(MyPlaneActivity.class);
                break;
            case R.id.ll_license:
                startActivity(MyPlaneLicenseActivity.class);
                break;
            case R.id.ll_cert:
                startActivity(CertificationCenterActivity.class);
                break;
            case R.id.ll_feedback:
                startActivity(FeedBackActivity.class);
                break;
        }
    }
}
