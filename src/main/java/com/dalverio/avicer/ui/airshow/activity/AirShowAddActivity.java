package com.dalverio.avicer.ui.airshow.activity;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.ui.airshow.fragment.AirShowAddFragment;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

/**
 * 参展飞机
 * <p>
 * Opened from the third air-show shortcut, without extras. It shows AirShowAddFragment, the grid
 * of exhibited aircraft; no aircraft type is chosen, so the fragment gets an empty id.
 */
public class AirShowAddActivity extends BaseNoMvpActivity {

    private TopBar mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show_add;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.setTitle("参展飞机");
        // The fragment is added once; after a re-creation the fragment manager restores it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, AirShowAddFragment.newInstance(""))
                    .commit();
        }
    }
}
