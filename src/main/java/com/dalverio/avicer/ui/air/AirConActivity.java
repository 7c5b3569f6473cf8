/*
 * Shows a filterable list of aircraft. The starting filter comes from the launching intent, and
 * the price, seat and manufacturer-attribute options are downloaded and shown as three grids in a
 * drop-down panel. The three selected beans are the shared state, and every change to them goes
 * through upTags, which rebuilds the tag row, resets paging, bumps filterVersion and calls
 * getAirList. getAirList posts to one of two endpoints depending on isOld, each with its own
 * paging scheme, and ignores any response whose captured version no longer equals filterVersion.
 * Pull-to-refresh restarts at the first page, and the list adapter's load-more moves to the next
 * page.
 */
package com.dalverio.avicer.ui.air;

import android.support.design.internal.FlowLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirCon1Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon2Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirCon3Adapter;
import com.dalverio.avicer.ui.air.adapter1.AirListAdapter;
import com.dalverio.avicer.ui.air.bean.AirContionAllInfo;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.mall.adapter.ProductListAdapter;
import com.dalverio.avicer.ui.mall.model.ProductListInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AirConActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_list)
    FlowLayout mFlList;
    @BindView(R.id.rv_list)
    PowerfulRecyclerView mRvList;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.ll_seat)
    LinearLayout mLlSeat;
    @BindView(R.id.ll_attr)
    LinearLayout mLlAttr;
    @BindView(R.id.iv_price)
    ImageView mIvPrice;
    @BindView(R.id.iv_seat)
    ImageView mIvSeat;
    @BindView(R.id.iv_attr)
    ImageView mIvAttr;
    @BindView(R.id.ll_con)
    LinearLayout mLlCon;
    @BindView(R.id.rv_con1)
    RecyclerView mRvCon1;
    @BindView(R.id.rv_con2)
    RecyclerView mRvCon2;
    @BindView(R.id.rv_con3)
    RecyclerView mRvCon3;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;

    /**
     * Holds every filter option returned by getAirCon; it stays null until that request succeeds
     * with code 0.
     */
    private AirContionAllInfo mAirContionAllInfo;
    /**
     * The current price filter, or null for none; it can be set from the intent (type 1 or 4) or a
     * grid click, and is cleared by tapping its tag. The seat and attribute beans below follow the
     * same rule.
     */
    private AirContionAllInfo.PlaneScreeningPriceListBean mPlaneScreeningPriceListBean;
    private AirContionAllInfo.PlaneScreeningSeatListBean mPlaneScreeningSeatListBean;
    private AirContionAllInfo.ManufacturerAttributeListBean mManufacturerAttributeListBean;
    /**
     * Declared as BaseQuickAdapter because initView picks one of two adapter classes depending on
     * isOld.
     */
    private BaseQuickAdapter mAirListAdapter;
    private AirCon1Adapter mAirCon1Adapter;
    private AirCon2Adapter mAirCon2Adapter;
    private AirCon3Adapter mAirCon3Adapter;

    /**
     * Chooses which intent extra seeds the filter: 1 price bean, 2 seat bean, 3 attribute bean, 4
     * a price bound; any other value, including the default 0, starts with no filter.
     */
    private int type;
    /**
     * Chooses both the list adapter and the endpoint and request format used by getAirList.
     */
    private boolean isOld;

    private float minPrice;
    private float maxPrice;

    /**
     * Page number sent by the non-isOld branch; skipCount below is the offset sent by the isOld
     * branch, and both are always moved together.
     */
    private int page = 1;
    private int skipCount = 0;
    /**
     * Incremented on each filter change; every request captures it so a response for an older
     * filter can be dropped.
     */
    private int filterVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hanger_con;
    }

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 0);
        isOld = getIntent().getBooleanExtra("isOld", false);
        if (type == 1) {
            mPlaneScreeningPriceListBean = (AirContionAllInfo.PlaneScreeningPriceListBean) getIntent().getSerializableExtra("data1");
        }
        if (type == 2) {
            mPlaneScreeningSeatListBean = (AirContionAllInfo.PlaneScreeningSeatListBean) getIntent().getSerializableExtra("data2");
        }
        if (type == 3) {
            mManufacturerAttributeListBean = (AirContionAllInfo.ManufacturerAttributeListBean) getIntent().getSerializableExtra("data3");
        }
        if (type == 4) {
            minPrice = getIntent().getFloatExtra("minPrice", 0);
            maxPrice = getIntent().getFloatExtra("maxPrice", 0);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        if (isOld) {
            // The isOld endpoint returns ProductListInfo items, which this adapter displays; the
            // other endpoint's items go to AirListAdapter.
            mAirListAdapter = new ProductListAdapter();
        } else {
            mAirListAdapter = new AirListAdapter();
        }
        mAirListAdapter.setEmptyView(new EmptyView(this, "暂无该类飞机", R.mipmap.bg_nofans));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mAirListAdapter.bindToRecyclerView(mRvList);
        // Paging comes from the adapter's load-more, so the refresh layout's own load-more is
        // switched off.
        mRefreshLayout.setEnableLoadmore(false);
        // Refresh resets both paging counters but not filterVersion, so a refresh reuses the
        // current filters.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            skipCount = 0;
            getAirList();
        });
        // Each load-more moves both counters; after two load-mores page is 3 and skipCount is 40,
        // which means items 41 to 60 on the isOld endpoint or page 3 of 10 items on the other.
        mAirListAdapter.setOnLoadMoreListener(() -> {
            page++;
            skipCount = skipCount + 20;
            getAirList();
        }, mRvList);
        // getAirCon is asynchronous; upTags runs at once, so the first list request already uses
        // any filter read from the intent without waiting for the options.
        getAirCon();
        upTags();
    }

    private void getAirCon() {
        OkUtil.get(AppConfig.URL_PLANE_GETCON, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // With a nonzero code or a failure, the grids are never built and the three filter
                // adapters stay null, which is why the tag handlers in upTags check for null.
                if (baseInfo.code == 0) {
                    mAirContionAllInfo = JsonUtil.fromJson(baseInfo.data, AirContionAllInfo.class);

                    mRvCon1.setLayoutManager(new GridLayoutManager(AirConActivity.this, 3));
                    mRvCon2.setLayoutManager(new GridLayoutManager(AirConActivity.this, 3));
                    mRvCon3.setLayoutManager(new GridLayoutManager(AirConActivity.this, 3));
                    mAirCon1Adapter = new AirCon1Adapter(mAirContionAllInfo.getPlaneScreeningPriceList());
                    // The intent bean is a separate deserialized object, so it is matched by
                    // display text; the first equal entry becomes the selected index.
                    if (mPlaneScreeningPriceListBean != null) {
                        for (int i = 0; i < mAirContionAllInfo.getPlaneScreeningPriceList().size(); i++) {
                            if (mPlaneScreeningPriceListBean.getDisplayText().equals(mAirContionAllInfo.getPlaneScreeningPriceList().get(i).getDisplayText())) {
                                mAirCon1Adapter.selectPos = i;
                                break;
                            }
                        }
                    }
                    // Preselect the first price range whose minimum exceeds the passed-in minimum price
                    if (type == 4) {
                        // With option minimums 0, 50 and 100 and minPrice 60, index 2 is chosen;
                        // if no minimum is larger, nothing is preselected. Calling upTags here
                        // bumps filterVersion, so the response to the request started in initView
                        // is discarded.
                        for (int i = 0; i < mAirContionAllInfo.getPlaneScreeningPriceList().size(); i++) {
                            if (mAirContionAllInfo.getPlaneScreeningPriceList().get(i).getMinPrice() > minPrice) {
                                mAirCon1Adapter.selectPos = i;
                                mPlaneScreeningPriceListBean = mAirContionAllInfo.getPlaneScreeningPriceList().get(i);
                                upTags();
                                break;
                            }
                        }
                    }
                    // Binding happens after selectPos is set, so the first draw already shows the
                    // preselected cell.
                    mAirCon1Adapter.bindToRecyclerView(mRvCon1);
                    mAirCon1Adapter.setOnItemClickListener((adapter, view, position) -> {
                        // A click stores the chosen bean, redraws the highlight, and through
                        // upTags closes the panel and reloads the list from page 1.
                        mPlaneScreeningPriceListBean = mAirCon1Adapter.getData().get(position);
                        mAirCon1Adapter.selectPos = position;
                        mAirCon1Adapter.notifyDataSetChanged();
                        upTags();
                    });
                    mAirCon2Adapter = new AirCon2Adapter(mAirContionAllInfo.getPlaneScreeningSeatList());
                    if (mPlaneScreeningSeatListBean != null) {
                        for (int i = 0; i < mAirContionAllInfo.getPlaneScreeningSeatList().size(); i++) {
                            if (mPlaneScreeningSeatListBean.getDisplayText().equals(mAirContionAllInfo.getPlaneScreeningSeatList().get(i).getDisplayText())) {
                                mAirCon2Adapter.selectPos = i;
                                break;
                            }
                        }
                    }
                    mAirCon2Adapter.bindToRecyclerView(mRvCon2);
                    mAirCon2Adapter.setOnItemClickListener((adapter, view, position) -> {
                        mPlaneScreeningSeatListBean = mAirCon2Adapter.getData().get(position);
                        mAirCon2Adapter.selectPos = position;
                        mAirCon2Adapter.notifyDataSetChanged();
                        upTags();
                    });
                    mAirCon3Adapter = new AirCon3Adapter(mAirContionAllInfo.getManufacturerAttributeList());
                    // Attribute options are matched by code rather than by display text.
                    if (mManufacturerAttributeListBean != null) {
                        for (int i = 0; i < mAirContionAllInfo.getManufacturerAttributeList().size(); i++) {
                            if (mManufacturerAttributeListBean.getCode() == mAirContionAllInfo.getManufacturerAttributeList().get(i).getCode()) {
                                mAirCon3Adapter.selectPos = i;
                                break;
                            }
                        }
                    }
                    mAirCon3Adapter.bindToRecyclerView(mRvCon3);
                    mAirCon3Adapter.setOnItemClickListener((adapter, view, position) -> {
                        mManufacturerAttributeListBean = mAirCon3Adapter.getData().get(position);
                        mAirCon3Adapter.selectPos = position;
                        mAirCon3Adapter.notifyDataSetChanged();
                        upTags();
                    });
                }
            }

            // A failure leaves the filter grids unbuilt; the list still loads through upTags.
            @Override
            public void onFail(String errInfo) {

            }
        });
    }

    @OnClick({R.id.ll_price, R.id.ll_seat, R.id.ll_attr, R.id.ll_con})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_price:
                int priceVisibility = mRvCon1.getVisibility();
                clearSelect();
                if (priceVisibility == View.GONE) {
                    mLlCon.setVisibility(View.VISIBLE);
                    mRvCon1.setVisibility(View.VISIBLE);
                    mIvPrice.setImageResource(R.mipmap.ic_above1);
                }
                break;
            case R.id.ll_seat:
                int seatVisibility = mRvCon2.getVisibility();
                clearSelect();
                if (seatVisibility == View.GONE) {
                    mLlCon.setVisibility(View.VISIBLE);
                    mRvCon2.setVisibility(View.VISIBLE);
                    mIvSeat.setImageResource(R.mipmap.ic_above1);
                }
                break;
            case R.id.ll_attr:
                int attrVisibility = mRvCon3.getVisibility();
                clearSelect();
                if (attrVisibility == View.GONE) {
                    mLlCon.setVisibility(View.VISIBLE);
                    mRvCon3.setVisibility(View.VISIBLE);
                    mIvAttr.setImageResource(R.mipmap.ic_above1);
                }
                break;
            // The panel container itself closes the panel when tapped.
            case R.id.ll_con:
                clearSelect();
                break;
        }

    }

    /**
     * Returns the panel to its closed state: all three arrows point down and the panel and all
     * grids are hidden.
     */
    private void clearSelect() {
        mIvPrice.setImageResource(R.mipmap.ic_below1);
        mIvSeat.setImageResource(R.mipmap.ic_below1);
        mIvAttr.setImageResource(R.mipmap.ic_below1);
        mLlCon.setVisibility(View.GONE);
        mRvCon1.setVisibility(View.GONE);
        mRvCon2.setVisibility(View.GONE);
        mRvCon3.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the tag row with one tag per non-null filter, in the order price, seat, attribute;
     * i counts the tags so the row can be hidden when there are none. It then restarts the list
     * for the new filter set.
     */
    private void upTags() {
        clearSelect();
        mFlList.removeAllViews();
        int i = 0;
        if (mPlaneScreeningPriceListBean != null) {
            View view = View.inflate(mContext, R.layout.item_air_tagss, null);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvTag.setText(mPlaneScreeningPriceListBean.getDisplayText());
            // Tapping a tag removes that filter, rebuilds the tags and reloads, then clears the
            // grid highlight if the grid has been built.
            view.setOnClickListener(v -> {
                mPlaneScreeningPriceListBean = null;
                upTags();
                if (mAirCon1Adapter != null) {
                    mAirCon1Adapter.selectPos = -1;
                    mAirCon1Adapter.notifyDataSetChanged();
                }

            });
            mFlList.addView(view);
            i++;
        }
        if (mPlaneScreeningSeatListBean != null) {
            View view = View.inflate(mContext, R.layout.item_air_tagss, null);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvTag.setText(mPlaneScreeningSeatListBean.getDisplayText());
            view.setOnClickListener(v -> {
                mPlaneScreeningSeatListBean = null;
                upTags();
                if (mAirCon2Adapter != null) {
                    mAirCon2Adapter.selectPos = -1;
                    mAirCon2Adapter.notifyDataSetChanged();
                }

            });
            mFlList.addView(view);
            i++;
        }
        if (mManufacturerAttributeListBean != null) {
            View view = View.inflate(mContext, R.layout.item_air_tagss, null);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
            tvTag.setText(mManufacturerAttributeListBean.getName());
            view.setOnClickListener(v -> {
                mManufacturerAttributeListBean = null;
                upTags();
                if (mAirCon3Adapter != null) {
                    mAirCon3Adapter.selectPos = -1;
                    mAirCon3Adapter.notifyDataSetChanged();
                }

            });
            mFlList.addView(view);
            i++;
        }
        if (i == 0) {
            mLlList.setVisibility(View.GONE);
        } else {
            mLlList.setVisibility(View.VISIBLE);
        }
        // The result set changes with the filters, so paging restarts and the version bump makes
        // any in-flight response stale.
        page = 1;
        skipCount = 0;
        filterVersion++;
        getAirList();

    }

    private void getAirList() {
        // Captured here so the callbacks can compare it with filterVersion when the response
        // arrives.
        final int version = filterVersion;
        if (isOld) {
            // The isOld request is offset based: skipCount items are skipped and up to 20 are
            // returned, always with planeStatus 1.
            JsonObject object = new JsonObject();
            object.addProperty("skipCount", skipCount);
            object.addProperty("maxResultCount", 20);
            object.addProperty("planeStatus", 1);
            if (mPlaneScreeningPriceListBean != null) {
                object.addProperty("maxPrice", mPlaneScreeningPriceListBean.getMaxPrice());
                object.addProperty("minPrice", mPlaneScreeningPriceListBean.getMinPrice());
            }
            if (mPlaneScreeningSeatListBean != null) {
                // A seat option of type 0 asks for an exact seat count; any other type sends a min
                // and max range.
                if (mPlaneScreeningSeatListBean.getType() == 0) {
                    object.addProperty("seat", mPlaneScreeningSeatListBean.getSeat());
                } else {
                    object.addProperty("minSeat", mPlaneScreeningSeatListBean.getMinSeat());
                    object.addProperty("maxSeat", mPlaneScreeningSeatListBean.getMaxSeat());
                }
            }
            if (mManufacturerAttributeListBean != null) {
                object.addProperty("manufactureAttribute",mManufacturerAttributeListBean.getCode());
            }
            execute(getApi().getSearchPlaneProducts(createParams(object)), new com.dalverio.avicer.http.Callback<ProductListInfo>(this) {
                @Override
                protected void onSuccess(ProductListInfo data) {
                    mRefreshLayout.finishRefresh();
                    // The spinner is stopped before the version check, so it also stops when a
                    // stale response is dropped.
                    if (version != filterVersion) {
                        return;
                    }
                    if (data != null && data.getItems() != null) {
                        // An offset of 0 means the first page, so the list is replaced; later
                        // pages are appended.
                        if (skipCount == 0) {
                            mAirListAdapter.setNewData(data.getItems());
                        } else {
                            mAirListAdapter.addData(data.getItems());
                        }
                        // Fewer than the 20 requested means there are no more results, so
                        // load-more ends.
                        if (data.getItems().size() < 20) {
                            mAirListAdapter.loadMoreEnd(true);
                        } else {
                            mAirListAdapter.loadMoreComplete();
                        }
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Only a failed load-more for the current filter rolls back, so the retry asks
                    // for the same page: skipCount 40 and page 3 become 20 and 2, and the next
                    // load-more raises them back to 40 and 3.
                    if (version == filterVersion && page > 1) {
                        page--;
                        skipCount = skipCount - 20;
                        mAirListAdapter.loadMoreFail();
                    }
                }
            });
        } else {
            JsonObject object = new JsonObject();
            // The other endpoint is page based with 10 items per page, and it names the price
            // bounds maxReferencePrice and minReferencePrice.
            object.addProperty("limit", 10);
            object.addProperty("page", page);
            if (mPlaneScreeningPriceListBean != null) {
                object.addProperty("maxReferencePrice", mPlaneScreeningPriceListBean.getMaxPrice());
                object.addProperty("minReferencePrice", mPlaneScreeningPriceListBean.getMinPrice());
            }
            if (mPlaneScreeningSeatListBean != null) {
                if (mPlaneScreeningSeatListBean.getType() == 0) {
                    object.addProperty("seat", mPlaneScreeningSeatListBean.getSeat());
                } else {
                    object.addProperty("minSeat", mPlaneScreeningSeatListBean.getMinSeat());
                    object.addProperty("maxSeat", mPlaneScreeningSeatListBean.getMaxSeat());
                }
            }
            if (mManufacturerAttributeListBean != null) {
                object.addProperty("manufactureAttribute",mManufacturerAttributeListBean.getCode());
            }
            OkUtil.postJson(AppConfig.URL_PLANE_LIST, object, new OkUtil.OnDataListener() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    mRefreshLayout.finishRefresh();
                    if (version != filterVersion) {
                        return;
                    }
                    if (baseInfo.code == 0) {
                        AirListInfo mAirListInfo = JsonUtil.fromJson(baseInfo.data, AirListInfo.class);
                        // Page 1 replaces the list, while later pages are appended.
                        if (page == 1) {
                            mAirListAdapter.setNewData(mAirListInfo.getList());
                        } else {
                            mAirListAdapter.addData(mAirListInfo.getList());
                        }
                        // A page shorter than the limit of 10 is taken as the last one.
                        if (mAirListInfo.getList().size() < 10) {
                            mAirListAdapter.loadMoreEnd(true);
                        } else {
                            mAirListAdapter.loadMoreComplete();
                        }
                    }
                }

                @Override
                public void onFail(String errInfo) {
                    // On failure the refresh spinner is stopped, a failed load-more is marked so
                    // it can be retried, and the list stays as it was.
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                    // The rollback here follows the same rule as the isOld branch, so the retry
                    // asks for the same page again.
                    if (version == filterVersion && page > 1) {
                        page--;
                        skipCount = skipCount - 20;
                        mAirListAdapter.loadMoreFail();
                    }
                }
            });
        }

    }

}
