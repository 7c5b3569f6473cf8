/*
 * Base activity that sets the layout, binds views, and registers itself on EventBus and in
 * MyApp.mActivities. It reads the stored userId into its field and into AppConfig.userId, then
 * calls the subclass's initParam and initView. Network calls go through execute or addSubscription
 * into one CompositeDisposable that onDestroy clears. The loading dialog and toasts are shared
 * with fragments that delegate here, and "data" bundle helpers cover launches and results. A
 * LoginInfo event updates userId and lets one activity query the user's interests, while a
 * FontSizeBus event reapplies the stored font scale and rebuilds the screen when isAutoSize is
 * set.
 */
package com.dalverio.avicer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apkfuns.logutils.LogUtils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.api.ApiData;
import com.dalverio.avicer.api.ApiService;
import com.dalverio.avicer.http.AjaxResult;
import com.dalverio.avicer.http.FlowableUtils;
import com.dalverio.avicer.model.FontSizeBus;
import com.dalverio.avicer.model.NewInterestBean;
import com.dalverio.avicer.model.RequestParamsModel;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.activity.InterestActivity;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class BaseNoMvpActivity extends AppCompatActivity implements BaseContract.View {

    private Bundle mBundle;
    //再按一次退出的计时
    private long currentTimeMillis = 0;
    private Unbinder mUnBinder;
    protected CompositeDisposable disposable;
    /**
     * Built lazily by loadingDialog and reused for every later show.
     */
    protected Dialog mLoadingDialog;
    private Activity mActivity;
    protected StateView mStateView;
    /**
     * A FontSizeBus event rebuilds this screen only when this is true; nothing in this class sets
     * it.
     */
    public boolean isAutoSize;
    protected Context mContext;

    public long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, which looks up views in it.
        super.setContentView(getLayoutId());
        MyApp.mActivities.add(BaseNoMvpActivity.this);
        mContext = BaseNoMvpActivity.this;
        // Created before initParam and initView, so subclasses can start requests from them.
        disposable = new CompositeDisposable();
        EventBus.getDefault().register(this);
        mUnBinder = ButterKnife.bind(this);
        mActivity = this;
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        userId =SPUtil.getUserId(this);
        // The id is also copied into the shared AppConfig field, but onLoginSuccess updates only
        // this activity's field.
        AppConfig.userId=userId;

        initParam();
        initView();
    }

    public void initFontScale() {
        // Level 2 is the default when nothing is stored. Level 1 gives 0.88, and any value other
        // than 1 or 2 gives 1.22. Within this class this method runs only from setFontSize.
        int fontsize = SPUtil.getInt(this, "FONT_SIZE", 2);
        Configuration config1 = getResources().getConfiguration();

        if (fontsize == 1){
            config1.fontScale = 0.88f;
        }else if (fontsize == 2){
            config1.fontScale = 1.0f;
        }else {
            config1.fontScale = 1.22f;

        }
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        //按字体缩放比例设置scaledDensity
        dm1.scaledDensity = config1.fontScale * dm1.density;
        // This applies to the base context's resources; setFontSize runs initView after it.
        getBaseContext().getResources().updateConfiguration(config1, dm1);

    }


    @Override
    public void startLoginActivity() {
        startActivity(LoginActivity.class);
    }

    protected abstract int getLayoutId();

    protected abstract void initParam();

    protected abstract void initView();

    /**
     * 拿到 Intent Bundle data
     *
     * @return bundle
     */
    protected Bundle getData() {
        if (mBundle != null) return mBundle;
        // Extras come from the "data" key, the same key the startActivity and setResult helpers
        // below use. A missing bundle gives a fresh empty Bundle, which is not cached.
        mBundle = getIntent().getBundleExtra("data");
        return mBundle == null ? new Bundle() : mBundle;
    }

    protected String getString(String key) {
        return getData().getString(key);
    }

    protected boolean getBoolean(String key) {
        // A missing key yields false.
        return getData().getBoolean(key,false);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    /**
     * 请求网络
     */
    public void addSubscription(Flowable flowable, ResourceSubscriber subscriber) {
        if (null == disposable) {
            disposable = new CompositeDisposable();
        }
        // Work runs on the IO scheduler and results arrive on the main thread. The subscriber is
        // added so that onDestroy cancels it; the cast holds because ResourceSubscriber is a
        // Disposable.
        disposable.add((Disposable)
                flowable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(subscriber)
        );

    }


    /**
     * 请求网络
     */
    public <T> void execute(Flowable<AjaxResult<T>> call, com.dalverio.avicer.http.Callback<T> callback) {
        // 请求完成后,数据回调
        Flowable mFlowable = FlowableUtils.create(call);
        // Threading here is whatever FlowableUtils.create sets up. The callback joins the same
        // container as addSubscription, and the cast needs it to be a Disposable.
        disposable.add((Disposable) mFlowable.subscribeWith(callback));
    }


    public void addDisposable(Disposable disposable) {
        // Relies on the container built in onCreate.
        this.disposable.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != disposable) {
            // clear cancels every pending request but leaves the container usable.
            disposable.clear();
        }
        if (mLoadingDialog != null) {
            // hidden skips a finishing activity, so a dialog still shown is closed here.
            mLoadingDialog.dismiss();
        }
        // Pairs with the add to MyApp.mActivities in onCreate.
        MyApp.mActivities.remove(this);
        mUnBinder.unbind();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void show(String msg) {
        ToastUtils.toast(msg);

    }

    @Override
    public void showToastDialog(CharSequence message, View.OnClickListener listener) {

    }

    @Override
    public void loadingDialog() {
        // Posted to the UI thread so that requests may call this from any thread; a finishing
        // activity shows nothing.
        runOnUiThread(() -> {
            if (null != mActivity && !mActivity.isFinishing()) {
                // Built once and reused, so later calls only show it again.
                if (mLoadingDialog == null) {
                    mLoadingDialog = new Dialog(this, R.style.style_load_dialog);
                    // Cancelable, so the back key can close it while a request continues.
                    mLoadingDialog.setCancelable(true);
                    View dialogView = View.inflate(this, R.layout.dialog_loading, null);
                    mLoadingDialog.setContentView(dialogView);
                    // 获取自定义Dialog布局中的控件
                    GifImageView gifImageView = dialogView.findViewById(R.id.gif_loading);
                    // The cast needs the layout's gif_loading view to hold a GifDrawable.
                    GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
                    gifDrawable.setLoopCount(0xFFFF);
                }
                mLoadingDialog.show();
            }
        });
    }

    @Override
    public void hidden() {
        runOnUiThread(() -> {
            // Skips a finishing activity, and does nothing if the dialog was never built.
            if (null != mActivity && !mActivity.isFinishing() && mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        });
    }


    @Override
    public FragmentActivity getViewActivity() {
        return this;
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * 请求body
     */
    public RequestBody createParams(Map<String, String> params) {
        return new RequestParamsModel(params).createRequestBody();
    }

    /**
     * 请求body
     */
    public RequestBody createParams(JsonObject jsonObject) {
        return RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
    }

    /**
     * 请求body
     */
    public RequestBody createParams(JsonArray jsonArray) {
        return RequestBody.create(JsonUtil.JSON_TYPE, jsonArray.toString());
    }

    /**
     * 获取Api
     */
    public ApiService getApi() {
        return ApiData.newInstance().getApiService();
    }

    /**
     * Activity跳转
     */
    protected void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Activity跳转
     */
    protected void startActivity(Class clazz, Bundle bundle, int code) {
        Intent intent = new Intent(this, clazz);
        // The bundle is put under "data" even when it is null, unlike the two-argument overload
        // below.
        intent.putExtra("data", bundle);
        startActivityForResult(intent, code);
    }

    /**
     * Activity跳转
     */
    protected void startActivity(Class clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtra("data", bundle);
        }
        startActivity(intent);
    }


    /**
     * Activity跳转
     */
    protected void startActivity(Class clazz, int code) {
        startActivityForResult(new Intent(this, clazz), code);
    }


    /**
     * Activity跳转
     */
    protected void setResult() {
        setResult(Activity.RESULT_OK, new Intent());
        // Each setResult helper finishes the activity right after setting the result; this one
        // sends RESULT_OK with an empty Intent.
        finish();
    }

    /**
     * Activity跳转
     */
    protected void setResult(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("data", bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Activity跳转
     */
    protected void setResult(Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.putExtra("data", bundle);
        // code is the result code passed to setResult, not a request code.
        setResult(code, intent);
        finish();
    }

    public void backPressed() {
        // A second press within 2000 ms of the last one exits the process. Example: presses at
        // 10000 and 11500 exit, since 10000 + 2000 > 11500, while a second press at 12500 only
        // shows the toast again. The first press always shows the toast, because currentTimeMillis
        // starts at 0.
        if (currentTimeMillis + 2000 > System.currentTimeMillis()) {
            System.exit(0);
        }
        if (currentTimeMillis + 2000 > System.currentTimeMillis()) {
            System.exit(0);
        } else {
            show("再按一次退出");
        }
        // Each press restarts the two-second window.
        currentTimeMillis = System.currentTimeMillis();

    }

    private void initNetworkTip() {

    }

    // The newest activity built on this base that took the login event; only it checks interests.
    private static BaseNoMvpActivity sInterestHost;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
        userId = info.getUserId();
        // 0 means no user; the interest check runs only for a real id, and once per event: each
        // activity takes it in turn, oldest first, and the check runs after the last of them.
        if (userId!=0){
            sInterestHost = this;
            // The Handler is made on the main thread here, so the post runs after the current
            // EventBus delivery to every registered activity has finished.
            new android.os.Handler().post(() -> {
                if (sInterestHost == this) {
                    sInterestHost = null;
                    getinterest();
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFontSize(FontSizeBus bus){
        // isAutoSize is read again after initParam, so a subclass's initParam can switch off font
        // scaling for this refresh.
        if (isAutoSize){
            initParam();
            if (isAutoSize){
                initFontScale();
            }
            initView();
        }

    }

    private void getinterest(){
        // Runs through execute, so onDestroy of this activity cancels the request.
        execute(getApi().GainMyInterest(), new com.dalverio.avicer.http.Callback<NewInterestBean>() {
            @Override
            protected void onSuccess(NewInterestBean data) {
                // A null result or an empty group list does nothing.
                if (data!=null&&data.getInterestExtApp().size()>0){

                    // Counts selected entries across every group. Example: groups with 2 and 2
                    // selected give 4, which is below 5, so InterestActivity opens. Groups with 3
                    // and 2 give 5, so the current time is stored under "LOGINTIME" instead.
                    int count = 0;
                    for (int i = 0; i< data.getInterestExtApp().size(); i++) {
                        for (int j = 0;j< data.getInterestExtApp().get(i).getInterestSubs().size();j++){
                            if (data.getInterestExtApp().get(i).getInterestSubs().get(j).isIsSelect()){
                                count ++;
                            }

                        }

                    }

                    if (count < 5) {
                        LogUtils.e(count);
                        startActivity(InterestActivity.class);
                    } else {
                        SPUtil.put(mContext,"LOGINTIME",new TimeUtil().getNowTime());
                    }

                }
            }
        });
    }

}
