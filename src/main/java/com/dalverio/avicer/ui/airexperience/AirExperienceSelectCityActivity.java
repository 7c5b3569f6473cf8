package com.dalverio.avicer.ui.airexperience;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.CityBaan;
import com.dalverio.avicer.ui.air.view.SideIndexBar;
import com.dalverio.avicer.ui.airexperience.adapter.AirSelectCityAdapter;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.github.nukc.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 * <p>
 * City picker of the charter form. The cities come in index order, the side bar jumps to a letter,
 * and the search box narrows the list by name. A tap returns the city's name under the extra
 * "city" with RESULT_OK; the caller tells departure from destination by its request code.
 */
public class AirExperienceSelectCityActivity extends BaseNoMvpActivity {
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.side_bar)
    SideIndexBar mSideIndexBar;

    private AirSelectCityAdapter mCityAdapter;
    /**
     * Every city of the last reply; the search box filters from this list.
     */
    private List<CityBaan.ItemsBean> mCities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_experience_select_city;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Top padding equal to the status bar height keeps the header below the status bar.
        ll_head.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);

        mCityAdapter = new AirSelectCityAdapter();
        // scrollToSection scrolls with the same manager the list uses.
        mCityAdapter.setLayoutManager(manager);
        mCityAdapter.bindToRecyclerView(mRvList);
        mCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("city", mCityAdapter.getData().get(position).getName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        mSideIndexBar.setOverlayTextView(mTvCenter);
        mSideIndexBar.setOnIndexChangedListener((section, position) -> mCityAdapter.scrollToSection(section));

        EditText etSearch = mRlSearch.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString().trim());
            }
        });

        // Loading, retry and content states cover rl_content, below the header.
        mStateView = StateView.inject(rl_content);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(() -> getCityList());
        getCityList();
    }

    private void getCityList() {
        mStateView.showLoading();
        execute(getApi().GetRegionsCity(), new Callback<CityBaan>() {
            @Override
            protected void onSuccess(CityBaan cityBaan) {
                mStateView.showContent();
                mCities = new ArrayList<>();
                if (cityBaan != null && cityBaan.getItems() != null) {
                    mCities.addAll(cityBaan.getItems());
                }
                mCityAdapter.setNewData(new ArrayList<>(mCities));
            }

            @Override
            public void onError(Throwable e) {
                mStateView.showRetry();
                super.onError(e);
            }
        });
    }

    /**
     * An empty key shows every city again; otherwise the cities whose name holds the key, in the
     * same order.
     */
    private void filter(String key) {
        List<CityBaan.ItemsBean> list = new ArrayList<>();
        for (CityBaan.ItemsBean city : mCities) {
            if (key.isEmpty() || (city.getName() != null && city.getName().contains(key))) {
                list.add(city);
            }
        }
        mCityAdapter.setNewData(list);
    }
}
