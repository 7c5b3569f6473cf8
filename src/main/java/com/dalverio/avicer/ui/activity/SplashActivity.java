/*
 * Entry screen that asks for consent on first launch, then starts the SDK and loads the remote
 * config before opening MainActivity. A stored flag decides whether the consent dialog appears.
 * Agreeing stores the flag and continues, while refusing closes the screen. The config request
 * moves on to MainActivity whether it succeeds or fails, copying the open rule into AppConfig only
 * when a result arrives.
 */
package com.dalverio.avicer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.base.MyApp;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.SubjectColorInfo;
import com.dalverio.avicer.ui.view.video.Base1Dialog;
import com.dalverio.avicer.utils.SPUtil;

public class SplashActivity extends BaseNoMvpActivity {
    @BindView(R.id.img)
    ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launch only brought an existing task to the front, this splash finishes so no
        // second start sequence runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        // The flag defaults to true, so a fresh install or cleared preferences show the dialog; it
        // cannot be dismissed without choosing a button.
        if ((boolean) SPUtil.get(this, "isFirst", true)) {
            new Base1Dialog.Builder(this)
                    .setCancelable(false)
                    .setPositiveButton("同意", (di, i) -> {
                        // The flag is written before start(), so the dialog is not shown on later
                        // launches.
                        SPUtil.put(this, "isFirst", false);
                        di.dismiss();
                        start();
                    })
                    .setNegativeButton("拒绝", (di, i) -> {
                        finish();
                        di.dismiss();
                    })
                    .create()
                    .show();
        } else {
            start();
        }
    }

    private void start() {
        // The SDK is set up only after consent or on later launches, and before the config
        // request.
        MyApp.initSdk();
        getConfigStart();
    }

    private void getConfigStart() {
        execute(getApi().GetConfig(), new Callback<SubjectColorInfo>() {
            @Override
            protected void onSuccess(SubjectColorInfo info) {
                if (info != null) {
                    // A null result leaves AppConfig.OPEN_RULE unchanged.
                    AppConfig.OPEN_RULE = info.getOpenRule();
                }
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Passing 0 for both animations opens MainActivity without a transition.
                SplashActivity.this.overridePendingTransition(0, 0);
                SplashActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error the splash still moves on to MainActivity, so a failed request cannot
                // leave the user on this screen.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.overridePendingTransition(0, 0);
                SplashActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
