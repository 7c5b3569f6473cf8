package com.dalverio.avicer.ui.airexperience;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.adapter.LifeViewPagerStateAdapter;
import com.dalverio.avicer.ui.airexperience.bean.AirLineSearchBus;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 体验预定
 * <p>
 * Opened from the home shortcut row. Two tabs: the trip routes (AirExperLineFragment), searched by
 * the place typed in the search box, and the charter form (AirExperCharterFragment), whose call
 * and booking buttons sit at the bottom of this screen while that tab is shown.
 */
public class AirExperienceHomeActivity extends BaseNoMvpActivity {
    private TopBar mTopBar;
    private MagicIndicator tbLayout;
    private ViewPager viewPager;
    private LinearLayout ll_search;
    private EditText et_search;
    private LinearLayout ll_bottom;

    private AirExperCharterFragment mCharterFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_experience_home;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        tbLayout = findViewById(R.id.tb_layout);
        viewPager = findViewById(R.id.viewPager);
        ll_search = findViewById(R.id.ll_search);
        et_search = findViewById(R.id.et_search);
        ll_bottom = findViewById(R.id.ll_bottom);
        mTopBar.setTitle("体验预定");

        // The search key goes to the route tab, which reloads from page 1 with it.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventBus.getDefault().post(new AirLineSearchBus(et_search.getText().toString().trim()));
                return true;
            }
            return false;
        });
        // The charter tab reads its own form; these buttons only hand over to it.
        findViewById(R.id.ll_tel).setOnClickListener(v -> getCharterFragment().goTel());
        findViewById(R.id.ll_online).setOnClickListener(v -> getCharterFragment().goOnline());
        initTabLayout();
    }

    private void initTabLayout() {
        mCharterFragment = AirExperCharterFragment.newInstance();
        List<Fragment> fragments = new ArrayList<>();
        // Order must match the titles.
        fragments.add(AirExperLineFragment.newInstance());
        fragments.add(mCharterFragment);
        String[] mString = {"航线", "包机"};
        List<String> mList = Arrays.asList(mString);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mString[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#73000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#517EFF"));
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        commonNavigator.setAdjustMode(true);
        tbLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tbLayout, viewPager);
        // The search box belongs to the route tab and the bottom buttons to the charter tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTabViews(position);
            }
        });
        viewPager.setAdapter(new LifeViewPagerStateAdapter(getSupportFragmentManager(), fragments, mList));
        // Both tabs stay alive, so the charter form keeps what was entered.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        showTabViews(0);
    }

    /**
     * The charter tab that is shown. After a re-creation the pager shows a restored instance, not
     * the one built in initTabLayout.
     */
    private AirExperCharterFragment getCharterFragment() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AirExperCharterFragment) {
                return (AirExperCharterFragment) fragment;
            }
        }
        return mCharterFragment;
    }

    private void showTabViews(int position) {
        ll_search.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ll_bottom.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }
}
