package com.dalverio.avicer.mine;

import android.support.v4.app.Fragment;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;

import org.robolectric.Robolectric;

/** A plain screen that shows one fragment, for fragments that no screen of the app hosts. */
public class Host extends BaseNoMvpActivity {

    static Host show(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web1;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
    }
}
