/*
 * Hosts two pages for choosing a cover for the video passed in the launching intent. Page 0 picks
 * a frame from the video, and page 1 crops a photo from the device library. initParam reads the
 * intent extras, and initView passes them to both pages, so the extras have to be read first. A
 * tab strip and the pager are tied in both directions: tapping a title moves the pager, and
 * ViewPagerHelper feeds page changes back to the strip.
 */
package com.dalverio.avicer.ui.publish;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.publish.fragment.SelectCov1Fragment;
import com.dalverio.avicer.ui.publish.fragment.SelectCovFragment;
import com.dalverio.avicer.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SelectVideoImageActivity extends BaseNoMvpActivity {
    @BindView(R.id.vp_data)
    NoScrollViewPager mVpData;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;

    private Material mMaterial;
    /**
     * Goes only to the frame page, where true saves the chosen frame directly instead of opening
     * the cropper.
     */
    private boolean isMini = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_video_image;
    }

    @Override
    protected void initParam() {
        mMaterial = getIntent().getParcelableExtra("mMaterial");
        isMini = getIntent().getBooleanExtra("isMini", false);
    }

    @Override
    protected void initView() {
        // List order sets page order, and the titles array below follows the same order, so index
        // 0 is the frame picker and index 1 the photo picker.
        List<Fragment> fragmentList = new ArrayList<>();
        SelectCovFragment covFragment = SelectCovFragment.newInstance(mMaterial, isMini);
        fragmentList.add(covFragment);
        SelectCov1Fragment cov1Fragment = SelectCov1Fragment.newInstance(mMaterial);
        fragmentList.add(cov1Fragment);
        // getCount returns the length of this array, so it must have as many entries as
        // fragmentList.
        String[] mString = {"视频截取", "相册导入"};
        List<String> mStringList = Arrays.asList(mString);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            // Each title closes over its own index, so tapping it moves the pager to the page at
            // the same position.
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_f0));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_main));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                simplePagerTitleView.setOnClickListener(view -> mVpData.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed px50 width rather than at the
                // title's width. The line is 3dp tall.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(getResources().getDimension(R.dimen.px50));
                indicator.setColors(context.getResources().getColor(R.color.color_main));
                return indicator;
            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive, so the thumbnails and the
        // photo list are not rebuilt when switching tabs.
        mVpData.setOffscreenPageLimit(2);
        // Adjust mode spreads the titles evenly over the whole width of the strip.
        commonNavigator.setAdjustMode(true);
        mTbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTbLayout, mVpData);
        mVpData.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragmentList, mStringList));
    }
}
