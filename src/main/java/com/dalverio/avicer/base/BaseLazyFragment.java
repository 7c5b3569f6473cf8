/*
 * Base for fragments that load their data lazily: lazyLoadData runs once, the first time the
 * fragment is both resumed and visible. Visibility comes from setUserVisibleHint when a pager
 * calls it, and otherwise from isHidden at onResume. Both paths end in lazyLoad, which checks the
 * isLoad, isVisibleToUser and isResume flags. The view is bound with ButterKnife and given a
 * StateView with loading and network-error pages, and then initParam and initView run. Dialog,
 * toast and login calls go to the host BaseNoMvpActivity, and userId follows stored preferences
 * and LoginInfo events.
 */
package com.dalverio.avicer.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalverio.avicer.R;
import com.dalverio.avicer.api.ApiData;
import com.dalverio.avicer.api.ApiService;
import com.dalverio.avicer.http.AjaxResult;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.FlowableUtils;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载Fragment基类
 */

public abstract class BaseLazyFragment extends Fragment implements BaseContract.View {

    private Unbinder mUnbinder;
    private Bundle mBundle;


    protected CompositeDisposable disposable;

    protected boolean isViewCreated;
    private Unbinder mUnBinder;
    protected StateView mStateView;

    protected BaseNoMvpActivity mActivity;

    /**
     * Set once lazyLoadData has run, so later resumes or visibility changes do not load again.
     * onDestroy resets it.
     */
    private boolean isLoad = false;
    /**
     * Records that setUserVisibleHint was called, so onResume keeps the hint instead of replacing
     * it with !isHidden().
     */
    private boolean isCallUserVisibleHint = false;
    private boolean isVisibleToUser = false;
    private boolean isResume = false;

    protected long userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getActivity() != null) {
            // The cast throws ClassCastException for a host other than BaseNoMvpActivity. The
            // delegate methods below all call through this field.
            mActivity = (BaseNoMvpActivity) getActivity();
        }
        userId = SPUtil.getUserId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // When the view is recreated on the same instance, the old binding is dropped first, so
        // bound fields point only at the new view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this, view);
        // StateView is attached to the inflated view and given the loading and network-error
        // layouts for subclasses to show.
        mStateView = StateView.inject(view);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container exists only from here on, so execute must not run before the view is
        // created.
        // A recreated view keeps it, as lazyLoadData runs only once; onDestroy clears it.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        isViewCreated = true;
        initParam();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Example: a fragment outside a pager that is not hidden gets isVisibleToUser true here
        // and loads on its first resume. In a pager whose hint was false, this line is skipped,
        // and the load waits for setUserVisibleHint(true).
        if (!isCallUserVisibleHint)
            isVisibleToUser = !isHidden();
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isLoad) {
            // Both flags must hold. A pager may send the hint before resume, so a page that is
            // visible but not yet resumed waits for onResume to load.
            if (isVisibleToUser && isResume) {
                isLoad = true;
                lazyLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo info) {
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

    /**
     * 懒加载数据
     */
    protected abstract void lazyLoadData();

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
        // Resetting the flags lets a reused instance load again and take its visibility from
        // onResume until a new hint arrives.
        isLoad = false;
        isCallUserVisibleHint = false;
        isVisibleToUser = false;
        EventBus.getDefault().unregister(this);
        if (null != disposable) {
            disposable.clear();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that onCreateView does not unbind this binding a second time.
            mUnbinder = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may be called before the view or the container exists. lazyLoad then waits on
        // isResume, so lazyLoadData runs only after onResume.
        this.isVisibleToUser = isVisibleToUser;
        isCallUserVisibleHint = true;
        lazyLoad();
    }

    /**
     * 拿到 Arguments Bundle data
     *
     * @return bundle
     */
    protected Bundle getData() {
        if (mBundle != null) return mBundle;
        mBundle = getArguments();
        // Missing arguments give a fresh empty Bundle on each call, which is not cached, so writes
        // to it are lost.
        return mBundle == null ? new Bundle() : mBundle;
    }

    protected int getInt(String key) {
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
        // The callback is added to the container cleared in onDestroy. The cast needs Callback to
        // be a Disposable subscriber.
        disposable.add((io.reactivex.disposables.Disposable) mFlowable.subscribeWith(callback));
    }

    /**
     * 请求body
     */
    public RequestBody createParams(JsonObject jsonObject) {
        // Sends the object's JSON text with JsonUtil's JSON media type; this class has no Map
        // overload.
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


}
