/*
 * Shows one discussion topic: it reads `topicId` from the launching intent, builds a three-tab
 * pager of `AirTopicDynFragment` pages for that topic, and loads the topic's header details from
 * the server. `topicId` must be set before `initView` runs, because both `initChannel` and
 * `getDetail` read it. The only state shared between the network callback and the click handler is
 * `mAirCirTopicTypeInfo`, which gates the publish button.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Context;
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
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.aircir.dialog.PublishAirCirDialog;
import com.dalverio.avicer.ui.aircir.fragment.AirTopicDynFragment;
import com.dalverio.avicer.utils.JsonUtil;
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

public class AirCirTopicListActivity extends BaseNoMvpActivity {

    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Stays null until `getDetail` succeeds; a failed or slow request leaves it null, and
     * `onViewClicked` then ignores publish taps.
     */
    private AirCirTopicTypeInfo mAirCirTopicTypeInfo;
    /**
     * If the intent has no "topicId" extra this is null; it is then passed to every fragment, and
     * string concatenation makes the detail URL end in "/null".
     */
    private String topicId;

    @Override
    protected void initParam() {

        topicId = getIntent().getStringExtra("topicId");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_cir_topic_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // The tabs are built first and do not depend on the detail request, so the pager works
        // even if `getDetail` fails.
        initChannel();
        getDetail();
    }

    private void initChannel() {

        // `mList` and `fragments` must stay the same length and in the same order. Tab title i
        // belongs to fragment i, and `getCount` sizes the navigator from `mList` alone.
        final List<String> mList = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();

        mList.add("综合");
        mList.add("动态");
        mList.add("问答");

        // The second argument matches the tab position, so page 0 gets 0, page 1 gets 1 and page 2
        // gets 2.
        fragments.add(AirTopicDynFragment.newInstance(topicId,0));
        fragments.add(AirTopicDynFragment.newInstance(topicId,1));
        fragments.add(AirTopicDynFragment.newInstance(topicId,2));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {

                // Each title inflates `layout_nav_title`, which supplies the tag image and text
                // view styled by the listener below.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(AirCirTopicListActivity.this);
                commonPagerTitleView.setContentView(R.layout.layout_nav_title);

                final ImageView iv_nav_tag = commonPagerTitleView.findViewById(R.id.iv_nav_tag);
                final TextView tv_nav_title = commonPagerTitleView.findViewById(R.id.tv_nav_title);

                // A selected tab becomes 20dip, bold and dark with its tag image shown; a
                // deselected tab becomes 16dip, regular and grey with the tag hidden. `onEnter`
                // and `onLeave` are empty, so the style switches at once instead of blending while
                // the user swipes.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        tv_nav_title.setTypeface(Typeface.DEFAULT_BOLD);
                        tv_nav_title.setTextColor(Color.parseColor("#131E36"));
                        iv_nav_tag.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_nav_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tv_nav_title.setTypeface(Typeface.DEFAULT);
                        tv_nav_title.setTextColor(Color.parseColor("#676E7F"));
                        iv_nav_tag.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });

                tv_nav_title.setText(mList.get(position));
                // A tap only moves the pager. `ViewPagerHelper.bind` feeds the page change back to
                // the indicator, which then triggers `onSelected` and `onDeselected`.
                commonPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(position));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No separate indicator is drawn; the per-title tag image marks the selection
                // instead.
                return null;
            }
        });

        // With adjust mode off, titles keep their own widths instead of being spread to fill the
        // bar.
        commonNavigator.setAdjustMode(false);
        mTbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTbLayout, mViewPager);
        mViewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
    }
    /**
     * These header views are filled by `getDetail`'s success callback.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_intro)
    TextView tv_intro;


    private void getDetail() {

        // Issues a GET with no parameters to the detail URL with the topic id appended. On failure
        // nothing is shown, the header keeps its layout defaults and `mAirCirTopicTypeInfo` stays
        // null.
        OkUtil.get(AppConfig.URL_BBS_TOPIC_DETAIL+"/"+topicId, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // `info.data` is parsed as JSON into the topic info, which is kept for the publish
                // dialog.
                mAirCirTopicTypeInfo = JsonUtil.fromJson(info.data,AirCirTopicTypeInfo.class);
                // The title is wrapped in hash marks, so a title "Cars" displays as "#Cars#".
                tv_name.setText("#"+mAirCirTopicTypeInfo.getTitle()+"#");
                tv_intro.setText(mAirCirTopicTypeInfo.getIntroduce());
                // Discussion count 12 and views 340 give "12人讨论   340人浏览", with three spaces
                // between the two parts.
                tv_amount.setText(mAirCirTopicTypeInfo.getDiscussCount()+"人讨论   "+mAirCirTopicTypeInfo.getViews()+"人浏览");

            }
            @Override
            public void onFail(String msg) {
            }
        });
    }


    /**
     * A single handler serves both the back button and the publish button, branching on the
     * clicked view's id.
     */
    @OnClick({R.id.ic_air_cir_bbs_publish, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ic_air_cir_bbs_publish:
                // Publishing needs the loaded topic, so taps made before `getDetail` succeeds do
                // nothing.
                if(mAirCirTopicTypeInfo==null){
                    return;
                }
                // The topic info is assigned to the dialog before `show()` so the dialog already
                // has it when displayed.
                PublishAirCirDialog publishAirCirDialog = new PublishAirCirDialog(this,2);
                publishAirCirDialog.mAirCirTopicTypeInfo = mAirCirTopicTypeInfo;
                publishAirCirDialog.show();
                break;
        }
    }
}
