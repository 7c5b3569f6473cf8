/*
 * Shows three short recommendation lists for one aircraft: up to two planes of the same brand, up
 * to two planes in the same reference price range, and up to two mall products matching its name.
 * The AirDetailInfo given to newInstance is read back in initParam. initView then binds one
 * adapter per RecyclerView and fires all three requests. Each success handler reveals its list and
 * header only when results arrive, and two "more" buttons open fuller listings filtered the same
 * way.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.AirByBrandActivity;
import com.dalverio.avicer.ui.air.AirConActivity;
import com.dalverio.avicer.ui.air.adapter1.AirListAdapter;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.mall.adapter.ProductListAdapter;
import com.dalverio.avicer.ui.mall.model.ProductListInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.google.gson.JsonObject;

public class AirDetail4Fragment extends BaseNoMvpFragment {

	@BindView(R.id.rv_list1)
	RecyclerView rv_list1;
	@BindView(R.id.rv_list2)
	RecyclerView rv_list2;
	@BindView(R.id.rv_list3)
	RecyclerView rv_list3;
	@BindView(R.id.rl_list1)
	RelativeLayout rl_list1;
	@BindView(R.id.rl_list2)
	RelativeLayout rl_list2;
	@BindView(R.id.rl_list3)
	RelativeLayout rl_list3;

	Unbinder unbinder;
	private AirListAdapter mAirListAdapter1;
	private AirListAdapter mAirListAdapter2;
	private ProductListAdapter mAirListAdapter3;
	/**
	 * The aircraft whose brand id, name and price range drive every request and both "more" links;
	 * set in initParam from the "id" argument.
	 */
	private AirDetailInfo mAirDetailInfo;

	/**
	 * Stores the whole AirDetailInfo as a Serializable under the key "id"; initParam must read it
	 * back with the same key and cast to the same type.
	 */
	public static AirDetail4Fragment newInstance(AirDetailInfo airId) {
		AirDetail4Fragment fragment = new AirDetail4Fragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("id", airId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initParam() {
		mAirDetailInfo = (AirDetailInfo) getArguments().getSerializable("id");
	}

	@Override
	protected void initView() {

		rv_list1.setLayoutManager(new LinearLayoutManager(mActivity));
		rv_list2.setLayoutManager(new LinearLayoutManager(mActivity));
		rv_list3.setLayoutManager(new LinearLayoutManager(mActivity));
		// The first two lists show plane rows and the third shows mall product rows, so the third
		// adapter is a different type.
		mAirListAdapter1 = new AirListAdapter();
		rv_list1.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAirListAdapter1.bindToRecyclerView(rv_list1);
		mAirListAdapter2 = new AirListAdapter();
		rv_list2.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAirListAdapter2.bindToRecyclerView(rv_list2);

		mAirListAdapter3 = new ProductListAdapter();
		rv_list3.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAirListAdapter3.bindToRecyclerView(rv_list3);
		// The three requests are independent and can finish in any order; each handler touches
		// only its own list and header.
		getAirList();//获取推荐品牌列表
		getAirList1();//获取推荐价格列表
		getAirList2();//获取商城推荐列表
	}

	/**
	 * Searches mall products by the aircraft's name, taking the first page (skipCount 0) with at
	 * most two results (maxResultCount 2).
	 */
	private void getAirList2() {
		JsonObject data = new JsonObject();
		data.addProperty("skipCount", 0);
		data.addProperty("maxResultCount", 2);
		data.addProperty("keywords", mAirDetailInfo.getName());
		execute(getApi().getSearchProduct(createParams(data)), new Callback<ProductListInfo>(this) {
			@Override
			protected void onSuccess(ProductListInfo productListInfo) {
				// An empty result leaves the product section as it was rather than showing a
				// header over an empty list.
				if (productListInfo.getItems().size() > 0) {
					rv_list3.setVisibility(View.VISIBLE);
					rl_list3.setVisibility(View.VISIBLE);
					mAirListAdapter3.setNewData(productListInfo.getItems());
				}
			}
		});
	}

	/**
	 * Asks the plane list endpoint for page 1 with limit 2, filtered by this aircraft's brand id;
	 * a response code of 0 counts as success, and its data field is then parsed into AirListInfo.
	 */
	private void getAirList() {
		JsonObject data = new JsonObject();
		data.addProperty("limit", 2);
		data.addProperty("page", 1);
		data.addProperty("planeBrandId", mAirDetailInfo.getPlaneBrandId());
		OkUtil.postJson(AppConfig.URL_PLANE_LIST, data, new OkUtil.OnDataListener() {
			@Override
			public void onSuccess(BaseInfo info) {
				if (info.code == 0) {
					AirListInfo airListInfo = JsonUtil.fromJson(info.data, AirListInfo.class);
					if (airListInfo.getList().size() > 0) {
						rv_list1.setVisibility(View.VISIBLE);
						rl_list1.setVisibility(View.VISIBLE);
						mAirListAdapter1.setNewData(airListInfo.getList());
					}
				}
			}

			// Failures are ignored, so on an error the brand section is simply never revealed.
			@Override
			public void onFail(String result) {
			}
		});
	}


	/**
	 * Uses the same endpoint and paging as getAirList, but filters by the aircraft's min and max
	 * reference price instead of brand, and fills the second list.
	 */
	private void getAirList1() {
		JsonObject data = new JsonObject();
		data.addProperty("limit", 2);
		data.addProperty("page", 1);
		data.addProperty("maxReferencePrice", mAirDetailInfo.getMaxReferencePrice());
		data.addProperty("minReferencePrice", mAirDetailInfo.getMinReferencePrice());
		OkUtil.postJson(AppConfig.URL_PLANE_LIST, data, new OkUtil.OnDataListener() {
			@Override
			public void onSuccess(BaseInfo info) {
				if (info.code == 0) {
					AirListInfo airListInfo = JsonUtil.fromJson(info.data, AirListInfo.class);
					if (airListInfo.getList().size() > 0) {
						rv_list2.setVisibility(View.VISIBLE);
						rl_list2.setVisibility(View.VISIBLE);
						mAirListAdapter2.setNewData(airListInfo.getList());
					}
				}
			}

			@Override
			public void onFail(String result) {
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_air_detail4;
	}

	/**
	 * tv_more1 opens the brand listing with this aircraft's name and brand id; tv_more2 opens the
	 * conditional listing with the price range and a type value of 4.
	 */
	@OnClick({R.id.tv_more1, R.id.tv_more2})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_more1:
				Intent intent = new Intent(getActivity(), AirByBrandActivity.class);
				intent.putExtra("airTypeName", mAirDetailInfo.getName());
				intent.putExtra("airTypeId", mAirDetailInfo.getPlaneBrandId());
				startActivity(intent);
				break;
			case R.id.tv_more2:
				Intent intent1 = new Intent(mActivity, AirConActivity.class);
				intent1.putExtra("maxPrice", mAirDetailInfo.getMaxReferencePrice());
				intent1.putExtra("minPrice", mAirDetailInfo.getMinReferencePrice());
				intent1.putExtra("type", 4);
				mActivity.startActivity(intent1);
				break;
			default:
				break;
		}
	}
}
