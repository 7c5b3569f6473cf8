/*
 * Hosts a screen inside a BaseNoMvpActivity, binding the subclass layout and running its network
 * calls without a presenter. The lifecycle does the setup. onCreate registers for EventBus events
 * and reads the stored user id. onCreateView inflates and binds the layout and adds a StateView
 * with loading and retry pages. onViewCreated opens a fresh CompositeDisposable and then calls
 * initParam and initView. Dialog and toast calls are forwarded to the host activity, request
 * helpers build RequestBody values and add subscriptions to the shared disposable, and onDestroy
 * clears that disposable along with the EventBus registration and view bindings.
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
import com.dalverio.avicer.model.RequestParamsModel;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNoMvpFragment extends Fragment implements BaseContract.View
{

    private Unbinder mUnbinder;
    protected CompositeDisposable disposable;
    /**
     * Set in onCreate only when an activity is attached. The cast requires the host to be a
     * BaseNoMvpActivity, and every dialog method below dereferences this field.
     */
    protected BaseNoMvpActivity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView();


    /**
     * Read from SPUtil in onCreate and overwritten by onLoginSuccess whenever a LoginInfo event
     * arrives.
     */
    protected long userId;

    protected boolean isViewCreated;

    protected abstract void initParam();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getActivity() != null)
            mActivity = (BaseNoMvpActivity) getActivity();
        userId = SPUtil.getUserId(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mStateView = StateView.inject(view);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        return view;
    }

    protected StateView mStateView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (disposable != null)
            disposable.clear();
        // A new container is made for each view, so subscriptions from an earlier view are
        // cancelled when the view is recreated. execute needs this step to have run before it is
        // called.
        disposable = new CompositeDisposable();
        isViewCreated = true;
        // initParam runs before initView, so views can be set up from parameters that have already
        // been read.
        initParam();
        initView();
    }

    /**
     * 登录成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginInfo loginEvent)
    {
        userId = loginEvent.getUserId();
    }

    @Override
    public void loadingDialog()
    {
        mActivity.loadingDialog();
    }

    @Override
    public void show(String msg)
    {
        mActivity.show(msg);
    }

    @Override
    public void showToastDialog(CharSequence msg, View.OnClickListener leftClick)
    {
        mActivity.showToastDialog(msg, leftClick);
    }

    @Override
    public void hidden()
    {
        mActivity.hidden();
    }

    private Bundle mBundle;

    protected Bundle getData()
    {
        if (mBundle != null)
        {
            return mBundle;
        }
        mBundle = getArguments();
        // Only a non-null arguments Bundle is cached. Without arguments, each call returns a new
        // empty Bundle, so getInt gives 0 and getString gives null for any key.
        return (mBundle == null) ? new Bundle() : mBundle;
    }

    protected int getInt(String key)
    {
        return getData().getInt(key);
    }

    protected String getString(String key)
    {
        return getData().getString(key);
    }

    protected void startActivity(Class<?> cls, Bundle data)
    {
        Intent intent = new Intent(getActivity(), cls);
        // The whole Bundle travels as one extra under the key "data", so the target reads it back
        // as a single Bundle extra.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    protected void startActivity(Class<?> cls)
    {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void startLoginActivity()
    {
        mActivity.startLoginActivity();
    }

    @Override
    public FragmentActivity getViewActivity()
    {
        return getActivity();
    }

    @Override
    public void finishView()
    {
        getViewActivity().finish();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (disposable != null)
        {
            disposable.clear();
        }
        if (mUnbinder != null)
        {
            mUnbinder.unbind();
        }
    }

    public <T> void execute(Flowable<AjaxResult<T>> flowable, Callback<T> callback)
    {
        // FlowableUtils.create wraps the raw call. The callback is cast to Disposable so the
        // subscription can be held in disposable and cancelled together with the others in
        // onDestroy.
        Flowable apiFlowable = FlowableUtils.create(flowable);
        disposable.add((Disposable) apiFlowable.subscribeWith(callback));
    }

    public RequestBody createParams(Map<String, String> params)
    {
        return new RequestParamsModel(params).createRequestBody();
    }

    public RequestBody createParams(JsonObject jsonObject)
    {
        return RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
    }

    public RequestBody createParams(JsonArray jsonArray)
    {
        return RequestBody.create(JsonUtil.JSON_TYPE, jsonArray.toString());
    }

    public ApiService getApi()
    {
        return ApiData.newInstance().getApiService();
    }
}
