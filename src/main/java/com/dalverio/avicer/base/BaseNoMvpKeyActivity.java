/*
 * Sets up a layout-bound screen and runs its RxJava requests without a presenter. onCreate fixes
 * the order: it sets the subclass layout, adds the activity to MyApp.mActivities, creates a
 * CompositeDisposable, registers with EventBus, binds ButterKnife, reads the stored user id, and
 * only then runs initParam and initView. Requests go through execute or addSubscription and are
 * held in the disposable, so onDestroy can cancel them while it also dismisses the loading dialog,
 * unbinds views and drops the registration. Further helpers show a reusable loading dialog, open
 * other activities and return results to a caller.
 */
package com.dalverio.avicer.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverio.avicer.R;
import com.dalverio.avicer.api.ApiData;
import com.dalverio.avicer.api.ApiService;
import com.dalverio.avicer.http.AjaxResult;
import com.dalverio.avicer.http.FlowableUtils;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.ToastUtils;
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

public abstract class BaseNoMvpKeyActivity extends AppCompatActivity implements BaseContract.View{

    private Unbinder mUnBinder;
    private Activity mActivity;

    //使用Dialog布局实现
    protected Dialog mLoadingDialog;
    protected Context mContext;

    /**
     * Created in onCreate, and created again by addSubscription if it is missing. execute and
     * addDisposable assume it already exists.
     */
    protected CompositeDisposable disposable;

    abstract protected int getLayoutId();

    abstract protected void initParam();

    abstract protected void initView();

    protected long userId;//用户id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind below, because binding looks up
        // views in this layout.
        super.setContentView(getLayoutId());
        // The activity stays in MyApp.mActivities until onDestroy removes it.
        MyApp.mActivities.add(this);
        mContext = this;
        disposable = new CompositeDisposable();
        EventBus.getDefault().register(this);
        mUnBinder = ButterKnife.bind(this);
        mActivity = this;
        userId = SPUtil.getUserId(this);
        // Subclass hooks run last, after views are bound and userId is loaded, with initParam
        // before initView.
        initParam();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void addSubscription(Flowable flowable, ResourceSubscriber subscriber) {
        if(disposable == null){
            disposable = new CompositeDisposable();
        }
        // Unlike execute, this path sets the threads itself: work subscribes on the io scheduler
        // and results arrive on the Android main thread.
        disposable.add((Disposable) flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber));
    }


    public <T> void execute(Flowable<AjaxResult<T>> flowable, com.dalverio.avicer.http.Callback<T> callback){
        Flowable apiFlowable = FlowableUtils.create(flowable);
        disposable.add((Disposable) apiFlowable.subscribeWith(callback));
    }

    /**
     * 添加
     */
    public void addDisposable(Disposable disposable) {
        this.disposable.add(disposable);
    }


    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate. It unregisters, cancels pending subscriptions, and dismisses
        // any showing dialog so its window does not outlive the activity. It then unbinds views
        // and leaves the activity list.
        EventBus.getDefault().unregister(this);
        if (disposable != null)
            disposable.clear();
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
        mUnBinder.unbind();
        MyApp.mActivities.remove(this);
    }

    public void finish() {
        super.finish();
    }

    @Override
    public void show(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void loadingDialog() {
        // Posted to the UI thread so callers on any thread can use it. It returns without showing
        // anything once the activity is finishing.
        runOnUiThread(() -> {
            if (mActivity == null || mActivity.isFinishing())
                return;
            // The dialog is built only on the first call and reused after that. It is cancelable,
            // so the back key can close it.
            if (mLoadingDialog == null) {
                mLoadingDialog = new Dialog(BaseNoMvpKeyActivity.this, R.style.style_load_dialog);
                mLoadingDialog.setCancelable(true);
                View view = View.inflate(BaseNoMvpKeyActivity.this, R.layout.dialog_loading, null);
                mLoadingDialog.setContentView(view);
                GifImageView gif_loading = view.findViewById(R.id.gif_loading);
                // The cast requires the gif_loading view in dialog_loading to hold a GifDrawable.
                // Its loop count is then set to Character.MAX_VALUE, which is 65535.
                GifDrawable gifDrawable = (GifDrawable) gif_loading.getDrawable();
                // 设置循环播放的次数
                gifDrawable.setLoopCount(Character.MAX_VALUE);
            }
            mLoadingDialog.show();
        });
    }

    @Override
    public void showToastDialog(CharSequence msg, View.OnClickListener leftClick) {

    }

    @Override
    public void hidden() {
        // Also runs on the UI thread and skips a finishing activity. If no dialog has been built
        // yet, it does nothing.
        runOnUiThread(() -> {
            if (mActivity == null || mActivity.isFinishing())
                return;
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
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

    @Override
    public void startLoginActivity() {

    }

    private void initNetworkTip() {

    }


    public RequestBody createParams(JsonObject jsonObject) {
        return RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
    }

    public RequestBody createParams(Map<String, String> params) {
        return null;
    }

    public ApiService getApi() {
        return ApiData.newInstance().getApiService();
    }


    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    protected void startActivity(Class<?> cls, Bundle data) {
        // The extras of data are merged directly into the Intent, unlike setResult, which nests
        // the Bundle under "data". When data is null, the activity starts with no extras.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls, int requestCode) {
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    protected void setResult() {
        // Reports RESULT_OK with an empty Intent and then closes this activity.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    protected void setResult(Bundle data) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(RESULT_OK, intent);
        finish();
    }


    protected void setResult(Bundle data, int resultCode) {
        Intent intent = new Intent();
        // The Bundle goes under the key "data", and resultCode is passed through unchanged before
        // the activity finishes.
        intent.putExtra("data", data);
        setResult(resultCode, intent);
        finish();
    }


    /**
     * 登录成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo loginEvent) {
        // Runs on the main thread and replaces the id that onCreate read from SPUtil.
        userId = loginEvent.getUserId();
    }
}
