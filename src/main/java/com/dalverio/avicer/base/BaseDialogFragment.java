/*
 * Base for dialog fragments that inflate a layout given by the subclass, bind it with ButterKnife,
 * and then call initParam and initView. It shares the host BaseNoMvpActivity's loading dialog,
 * toasts and login screen. userId comes from stored preferences and is updated by LoginInfo events
 * on EventBus. Network calls go through execute, which adds each subscription to a
 * CompositeDisposable. That container is built in onViewCreated and cleared in onDestroy, so
 * execute must not run before the view is created.
 */
package com.dalverio.avicer.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverio.avicer.api.ApiData;
import com.dalverio.avicer.api.ApiService;
import com.dalverio.avicer.http.AjaxResult;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.FlowableUtils;
import com.dalverio.avicer.model.RequestParamsModel;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseContract.View {

    private Unbinder mUnbinder;
    private Bundle mBundle;
    protected boolean isViewCreated;

    protected BaseNoMvpActivity mActivity;

    protected CompositeDisposable disposable;
    private Unbinder mUnBinder;

    protected long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy. EventBus needs at least one
        // @Subscribe method, and onLoginSuccess supplies it.
        EventBus.getDefault().register(this);
        if (getActivity() != null) {
            // The cast throws ClassCastException for any host that is not a BaseNoMvpActivity. The
            // dialog, toast and login methods below all call through this field.
            mActivity = (BaseNoMvpActivity) getActivity();
        }
        userId = SPUtil.getUserId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the view is recreated on the same instance, requests started for the old view are
        // dropped before a fresh container is made.
        if (null != disposable) {
            disposable.clear();
        }
        disposable = new CompositeDisposable();
        isViewCreated = true;
        // initParam runs before initView, and both run after binding, so bound fields are ready in
        // each.
        initParam();
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
        // This runs on the main thread and only replaces userId; nothing is reloaded here.
        userId = info.getUserId();

    }

    protected abstract int getLayoutId();


    /**
     * 初始化参数
     */
    protected abstract void initParam();

    /**
     * 初始化VIEW
     */
    protected abstract void initView();


    @Override
    public void loadingDialog() {
        mActivity.loadingDialog();
    }

    @Override
    public void show(String msg) {
        mActivity.show(msg);
    }

    @Override
    public void showToastDialog(CharSequence message, View.OnClickListener listener) {
        mActivity.showToastDialog(message, listener);
    }

    @Override
    public void hidden() {
        mActivity.hidden();
    }

    @Override
    public void startLoginActivity() {
        mActivity.startLoginActivity();
    }



    @Override
    public FragmentActivity getViewActivity() {
        return getActivity();
    }

    @Override
    public void finishView() {
        getViewActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != disposable) {
            disposable.clear();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 拿到 Arguments Bundle data
     *
     * @return bundle
     */
    protected Bundle getData() {
        // Arguments are read once and cached. When there are none, a new empty Bundle is returned
        // each time and is not cached, so values put into it are lost.
        if (mBundle != null) return mBundle;
        mBundle = getArguments();
        return mBundle == null ? new Bundle() : mBundle;
    }

    protected int getInt(String key) {
        // A missing key yields 0, as Bundle.getInt does; getString below yields null.
        return getData().getInt(key);
    }

    protected String getString(String key) {
        return getData().getString(key);
    }


    protected void startActivity(Class clazz) {
        startActivity(new Intent(getActivity(), clazz));

    }


    /**
     * 请求网络
     */
    public <T> void execute(Flowable<AjaxResult<T>> call, Callback<T> callback) {
        // 请求完成后,数据回调
        Flowable mFlowable = FlowableUtils.create(call);
        // FlowableUtils.create wraps the call, and the callback is added to the container so that
        // onDestroy can cancel it. The cast needs Callback to be a Disposable subscriber.
        disposable.add((io.reactivex.disposables.Disposable) mFlowable.subscribeWith(callback));
    }

    /**
     * 请求body
     */
    public RequestBody createParams(Map<String, String> params) {
        // Form-style parameters go through RequestParamsModel. The JSON overloads below send the
        // element's text with JsonUtil's JSON media type.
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
        // Each call asks ApiData.newInstance for the service.
        return ApiData.newInstance().getApiService();
    }


}
