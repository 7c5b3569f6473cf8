/*
 * Shows one aircraft's images as an endlessly loading list, twelve per page. initView binds the
 * adapter, sets an empty view and adds a load-more listener that advances page and refetches.
 * getAirList replaces the data for page 1 and appends it for later pages, and a page shorter than
 * twelve ends paging. On failure the page counter is stepped back, so the next load-more retries
 * the same page.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirImageAdapter;
import com.dalverio.avicer.ui.air.bean.AirImageInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class AirDetail5Fragment extends BaseNoMvpFragment {
	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	private String planeId;

	public static AirDetail5Fragment newInstance(String planeId1) {
		AirDetail5Fragment fragment = new AirDetail5Fragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", planeId1);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initParam() {
		planeId = getArguments().getString("id");
	}

	@Override
	protected void initView() {
		mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
		mAirImageAdapter = new AirImageAdapter();
		mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAirImageAdapter.bindToRecyclerView(mRvList);
		mAirImageAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类飞机图片", R.mipmap.bg_nofans));
		mAirImageAdapter.setOnLoadMoreListener(() -> {
			page++;
			getAirList();
		}, mRvList);
		getAirList();
	}

	private AirImageAdapter mAirImageAdapter;
	/**
	 * The page to request, starting at 1; it is advanced before each load-more request and rolled
	 * back when that request fails.
	 */
	private int page = 1;

	private void getAirList() {
		Map<String, String> map = new HashMap<>();
		map.put("limit", "12");
		map.put("page", page + "");
		map.put("planeId", planeId);

		OkUtil.get(AppConfig.URL_PLANE_IMAGE_LIST, map, new OkUtil.OnDataListener() {
			@Override
			public void onSuccess(BaseInfo info) {
				if (info.code == 0) {
					AirImageInfo airImageInfo = JsonUtil.fromJson(info.data, AirImageInfo.class);
					if (page == 1) {
						mAirImageAdapter.setNewData(airImageInfo.getList());
					} else {
						mAirImageAdapter.addData(airImageInfo.getList());
					}
					// For example, 12 items means more may follow, so loading is re-enabled; 7
					// items marks the end of the data.
					if (airImageInfo.getList().size() < 12) {
						mAirImageAdapter.loadMoreEnd(true);
					} else {
						mAirImageAdapter.loadMoreComplete();
					}
				} else {
					onPageFail();
				}
			}

			@Override
			public void onFail(String result) {
				onPageFail();
			}
		});
	}

	/**
	 * A failed first page changes nothing. For later pages the counter drops back: a failed page 3
	 * returns page to 2, so the next load-more asks for page 3 again.
	 */
	private void onPageFail() {
		if (page > 1) {
			page--;
			mAirImageAdapter.loadMoreFail();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_air_detail5;
	}
}
