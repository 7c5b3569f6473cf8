/*
 * Shows a screen with three tabs of circles, each an AirCirTypeItemFragment created with its tab
 * position, under a custom title strip. initView styles the status bar and then builds the tabs.
 * One title list feeds both the MagicIndicator navigator and the LifeViewPagerStateAdapter, and
 * ViewPagerHelper keeps the strip and the ViewPager in step. Clicks on back, search and publish go
 * through onViewClicked. Publishing needs a signed-in user and a stored userIdentity other than 0;
 * otherwise it leads to login or offers certification.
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
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.aircir.fragment.AirCirTypeItemFragment;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;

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
 *  航空圈-圈子-全部圈子
 */
public class AirCirAllCicListActivity extends BaseNoMvpActivity {

  /**
   * Filled in by AirCirAllCicListActivity_ViewBinding, which throws if the layout lacks tb_layout
   * or viewPager.
   */
  @BindView(R.id.tb_layout)
  MagicIndicator mTbLayout;
  @BindView(R.id.viewPager)
  ViewPager mViewPager;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_air_all_cir_list;
  }

  /**
   * Reads no intent extras; this screen needs no parameters.
   */
  @Override
  protected void initParam() {

  }



  @Override
  protected void initView() {
    // Switches the status bar to light mode and paints it white before the tabs are built.
    StatusBarUtil.setLightMode1(this);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    initChannel();
  }

  private void initChannel() {
    // mList and mFragments are parallel lists: index i holds the title and the fragment of the
    // same tab. They must stay the same length, because getCount reads mList while the pager reads
    // mFragments.
    List<String> mList = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();
    mList.add("推荐");
    mList.add("兴趣圈");
    mList.add("最近浏览");

    // Each fragment gets its own tab position, 0 to 2, as its argument.
    mFragments.add(AirCirTypeItemFragment.newInstance(0));
    mFragments.add(AirCirTypeItemFragment.newInstance(1));
    mFragments.add(AirCirTypeItemFragment.newInstance(2));
    CommonNavigator mCommonNavigator = new CommonNavigator(AirCirAllCicListActivity.this);
    CommonNavigatorAdapter mCTAdapter = new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return mList.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context,final int i) {
        // A fresh title view is inflated from layout_nav_title for each position. Its listener
        // captures that view's own text and tag image, so a style change affects only that tab.
        CommonPagerTitleView mCommonPagerTitleView = new CommonPagerTitleView(AirCirAllCicListActivity.this);
        mCommonPagerTitleView.setContentView(R.layout.layout_nav_title);
        ImageView iv_nav_tag = mCommonPagerTitleView.findViewById(R.id.iv_nav_tag);
        TextView tv_nav_title = mCommonPagerTitleView.findViewById(R.id.tv_nav_title);
        mCommonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onSelected(int i, int i1) {
            // A selected tab gets 20dip bold dark text with the tag image shown; onDeselected
            // reverts to 16dip regular grey text and hides the tag.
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

          // The scroll-progress callbacks are left empty, so the style switches at once on
          // selection instead of blending while swiping.
          @Override
          public void onLeave(int i, int i1, float v, boolean b) {
          }

          @Override
          public void onEnter(int i, int i1, float v, boolean b) {
          }
        });
        tv_nav_title.setText(mList.get(i));
        // Tapping a title only moves the pager; the strip then restyles through the
        // ViewPagerHelper binding.
        mCommonPagerTitleView.setOnClickListener(view -> {
          mViewPager.setCurrentItem(i);
        });
        return mCommonPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        // Returning null draws no indicator under the titles; the tag image inside each title
        // marks the selected tab instead.
        return null;
      }
    };
    mCommonNavigator.setAdapter(mCTAdapter);
    // With adjust mode off, titles keep their own width instead of being stretched to fill the
    // strip.
    mCommonNavigator.setAdjustMode(false);
    mTbLayout.setNavigator(mCommonNavigator);
    // Ties pager scroll and selection events to the strip, which is what triggers onSelected and
    // onDeselected on the title views.
    ViewPagerHelper.bind(mTbLayout, mViewPager);
    LifeViewPagerStateAdapter pagerStateAdapter = new LifeViewPagerStateAdapter(getSupportFragmentManager(), mFragments,
      mList);
    mViewPager.setAdapter(pagerStateAdapter);
    // With three pages, a limit of 2 keeps every tab's fragment alive once it is created, so
    // switching tabs does not recreate them.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setCurrentItem(0);
  }

  @OnClick({R.id.iv_back, R.id.ll_publish, R.id.ll_search})
  public void onViewClicked(View view) {
    // The three ids come from the @OnClick list, and the binding class routes each of them here.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.ll_search:
        startActivity(AirCirSelectCircleActivity.class);
        break;
      case R.id.ll_publish:
        // A userId of 0 is treated as signed out, so publishing sends the user to login first.
        if (userId == 0L) {
          Intent intent = new Intent(mContext, LoginActivity.class);
          mContext.startActivity(intent);
        } else {
          // userIdentity is read through SPUtil. A value of 0 blocks publishing and opens a dialog
          // offering certification; any other value opens AirCircleAddActivity.
          int identity = SPUtil.getInt(this, "userIdentity");
          if (identity == 0) {
            new BaseDialog.Builder(this)
                    .setMessage("对不起，您还未认证飞行号")
                    .setPositiveButton("申请认证", (di, i) -> {
                      startActivity(CertificationCenterActivity.class);

                      di.dismiss();
                    })
                    .setNegativeButton("取消", (di, i) -> {
                      di.dismiss();
                    })
                    .create()
                    .show();
          } else {
            startActivity(AirCircleAddActivity.class);
          }
        }
    }
  }
}
