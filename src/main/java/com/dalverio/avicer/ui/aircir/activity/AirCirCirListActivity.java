/*
 * Shows one circle, chosen by the "Id" intent extra, with its header details, a join/leave button
 * and two tabs of content. initParam reads the id, then initView requests the circle's details
 * over HTTP and builds the tabs, each fragment receiving the same id. The details reply fills the
 * header, sets isFollow and decides whether the join button is shown. isFollow then chooses the
 * endpoint followBbs posts to, and it flips only after a successful reply. Publishing opens
 * PublishAirCirDialog only once the details have loaded, because the dialog is handed
 * mAirCirTypeInfo.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.ShareInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.dialog.PublishAirCirDialog;
import com.dalverio.avicer.ui.aircir.fragment.AirCirDynFragment;
import com.dalverio.avicer.ui.aircir.fragment.AirCirQuestionFragment;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 航空圈-圈子列表页面
 */
public class AirCirCirListActivity extends BaseNoMvpActivity {

  @BindView(R.id.tb_layout)
  MagicIndicator mTbLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.iv_content)
  ImageView iv_content;
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.tv_amount)
  TextView tv_amount;
  @BindView(R.id.tv_intro)
  TextView tv_intro;
  @BindView(R.id.tv_focus)
  TextView tv_focus;
  /**
   * Circle id from the intent. It is used in the detail URL, sent as circleId when joining or
   * leaving, and passed to both tab fragments.
   */
  private String bbsId;
  /**
   * Stays null until getDetail succeeds; while it is null, publish taps are ignored.
   */
  private AirCirTypeInfo mAirCirTypeInfo;
  /**
   * True when the user has joined the circle. It picks the leave or join endpoint and the button
   * text.
   */
  private boolean isFollow;

  @Override
  protected void initParam() {
    // getDetail and initChannel both build on this value.
    bbsId = getIntent().getStringExtra("Id");
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_air_cir_cir_list;
  }

  @Override
  protected void initView() {
    StatusBarUtil.setLightMode(this);
    getDetail();
    initChannel();
  }

  private void shareInfo(int infoId) {
    final BaseNoMvpActivity mActivity = (BaseNoMvpActivity) mContext;
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("infoType", 9);
    jsonObject.addProperty("infoId", infoId);
    mActivity.execute(mActivity.getApi().gainShareInfo(mActivity.createParams(jsonObject)), new Callback<ShareInfo>(mActivity) {

      @Override
      public void onError(Throwable e) {
        super.onError(e);
      }

      @Override
      protected void onSuccess(ShareInfo data) {

      }
    });
  }

  private void getDetail() {
    // The circle id is appended as a path segment; for example, id "15" gives URL_CIRCLE_INFO +
    // "/15".
    String url = AppConfig.URL_CIRCLE_INFO + "/" + bbsId;
    OkUtil.get(url, null, new OkUtil.OnDataListener() {
      @Override
      public void onSuccess(BaseInfo data) {
        // The payload in data.data is parsed into AirCirTypeInfo and stored, and the header views
        // are filled from it.
        mAirCirTypeInfo = JsonUtil.fromJson(data.data, AirCirTypeInfo.class);
        tv_name.setText(mAirCirTypeInfo.getName());
        // Three counts are joined into one line: people discussing, views and members. For
        // example, 3, 120 and 8 give "3人正在讨论圈子   120浏览   8飞友".
        tv_amount.setText(mAirCirTypeInfo.getDiscussCount() + "人正在讨论圈子   " + mAirCirTypeInfo.getViews() + "浏览   " + mAirCirTypeInfo.getDiscussNumber() + "飞友");
        tv_intro.setText(mAirCirTypeInfo.getIntroduce());
        isFollow = mAirCirTypeInfo.isAlreadyJoin();
        if (userId == mAirCirTypeInfo.getCreatedBy()) {//是自己创建的圈子，隐藏关注按钮
          tv_focus.setVisibility(View.GONE);
        } else {
          tv_focus.setVisibility(View.VISIBLE);
        }
        // The button text is set even when the button is hidden, so it stays in line with
        // isFollow.
        if (isFollow) {
          tv_focus.setText("已加入");
        } else {
          tv_focus.setText("+ 加圈");
        }

      }

      // On failure mAirCirTypeInfo stays null, which keeps the publish button inert.
      @Override
      public void onFail(String msg) {
      }
    });
  }


  private void initChannel() {
    List<String> mList = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();
    mList.add("动态");
    mList.add("问答");
    // Titles and fragments are parallel lists of the same length, and both tab fragments are
    // scoped to bbsId.
    mFragments.add(AirCirDynFragment.newInstance(bbsId));
    mFragments.add(AirCirQuestionFragment.newInstance(bbsId));
    CommonNavigator mCommonNavigator = new CommonNavigator(AirCirCirListActivity.this);
    mCommonNavigator.setReselectWhenLayout(false);
    CommonNavigatorAdapter mCTAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int i) {
        CommonPagerTitleView mCommonPagerTitleView = new CommonPagerTitleView(AirCirCirListActivity.this);
        mCommonPagerTitleView.setContentView(R.layout.layout_nav_title);
        ImageView iv_nav_tag = mCommonPagerTitleView.findViewById(R.id.iv_nav_tag);
        TextView tv_nav_title = mCommonPagerTitleView.findViewById(R.id.tv_nav_title);
        mCommonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onSelected(int i, int i1) {
            // A selected tab gets 20dip bold dark text with its tag image; onDeselected reverts to
            // 16dip regular grey text and hides the tag.
            tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tv_nav_title.setTypeface(Typeface.DEFAULT_BOLD);
            tv_nav_title.setTextColor(Color.parseColor("#131E36"));
            iv_nav_tag.setVisibility(View.VISIBLE);
          }

          @Override
          public void onDeselected(int i, int i1) {
            tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv_nav_title.setTypeface(Typeface.DEFAULT);
            tv_nav_title.setTextColor(Color.parseColor("#676E7F"));
            iv_nav_tag.setVisibility(View.GONE);
          }

          @Override
          public void onLeave(int i, int i1, float v, boolean b) {

          }

          @Override
          public void onEnter(int i, int i1, float v, boolean b) {

          }
        });
        tv_nav_title.setText(mList.get(i));
        // A title tap only moves the pager; ViewPagerHelper then restyles the strip.
        mCommonPagerTitleView.setOnClickListener(view -> {
          mViewPager.setCurrentItem(i);
        });
        return mCommonPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // No indicator line is drawn; the tag image in each title marks the selection.
        return null;
      }
    };
    mCommonNavigator.setAdapter(mCTAdapter);
    // Titles keep their natural width instead of being stretched across the strip.
    mCommonNavigator.setAdjustMode(false);
    mTbLayout.setNavigator(mCommonNavigator);
    ViewPagerHelper.bind(mTbLayout, mViewPager);
    LifeViewPagerStateAdapter pagerStateAdapter = new LifeViewPagerStateAdapter(getSupportFragmentManager(), mFragments,
      mList);
    mViewPager.setAdapter(pagerStateAdapter);
    // With two tabs, a limit of 2 keeps both fragments alive.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setCurrentItem(0);
  }

  @OnClick({R.id.iv_back, R.id.tv_focus, R.id.ic_air_cir_bbs_publish})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back://返回
        finish();
        break;
      case R.id.tv_focus://加圈，取消加圈
        // Signed-out users, with a userId of 0, go to login instead of sending a join request.
        if (userId == 0L) {
          Intent intent = new Intent(this, LoginActivity.class);
          mContext.startActivity(intent);
        } else {
          followBbs();
        }
        break;
      case R.id.ic_air_cir_bbs_publish://发帖
        // If the details are not loaded, the tap does nothing, because the dialog needs the circle
        // info.
        if (mAirCirTypeInfo == null) {
          return;
        }
        PublishAirCirDialog publishAirCirDialog = new PublishAirCirDialog(this, 1);
        // The loaded circle info is handed over through the dialog's public field before show().
        publishAirCirDialog.mAirCirTypeInfo = mAirCirTypeInfo;
        publishAirCirDialog.show();
        break;
    }
  }

  //加圈或取消加圈
  private void followBbs() {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("circleId", bbsId);
    // The body is the same either way, only circleId. When already joined it goes to
    // URL_BBS_FORUM_CFOLLOW1, otherwise to URL_BBS_FORUM_FOLLOW1.
    String url = isFollow ? AppConfig.URL_BBS_FORUM_CFOLLOW1 : AppConfig.URL_BBS_FORUM_FOLLOW1;
    OkUtil.postJson(url, jsonObject, new OkUtil.OnDataListener() {
      @Override
      public void onSuccess(BaseInfo data) {
        // Only code 0 flips isFollow and the button text. Any other code leaves the state as it
        // was and shows the server's msg.
        if (data.code == 0) {
          if (isFollow) {
            isFollow = false;
            tv_focus.setText("+ 加圈");
            ToastUtils.toast("已取消");
          } else {
            tv_focus.setText("已加入");
            isFollow = true;
            ToastUtils.toast("已加入圈子");
          }
        } else {
          ToastUtils.toast(data.msg.toString());
        }
      }

      // A network failure changes nothing, so isFollow still matches the button text.
      @Override
      public void onFail(String msg) {
      }
    });
  }
}
