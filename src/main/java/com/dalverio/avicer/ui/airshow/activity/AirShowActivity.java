package com.dalverio.avicer.ui.airshow.activity;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.ui.airshow.AirShowFragment;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;

/**
 * 航空展
 * <p>
 * The air-show home opened from the home shortcut row. It shows the air-show channel page
 * (AirShowFragment: banner, shortcuts to trailer, tickets, exhibits and services, and the channel's
 * news) on its own screen.
 */
public class AirShowActivity extends BaseNoMvpActivity {

    /**
     * The air-show channel. Home1Fragment shows AirShowFragment for the channel with this id.
     */
    private static final int AIR_SHOW_CHANNEL_ID = 25;

    private TopBar mTopBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_show;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.setTitle("航空展");
        // The fragment is added once; after a re-creation the fragment manager restores it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, AirShowFragment.newInstance(getChannelInfo()))
                    .commit();
        }
    }

    /**
     * ChannelInfo is read from JSON everywhere else, so the channel is built the same way.
     */
    private ChannelInfo getChannelInfo() {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", AIR_SHOW_CHANNEL_ID);
        channel.addProperty("name", "航展");
        return JsonUtil.fromJson(channel, ChannelInfo.class);
    }
}
