/*
 * Shows a three-column grid of one plane's pictures of one picture type, loaded 12 at a time by
 * page number. initView sets up the adapter, the empty view, full-screen preview on tap and
 * load-more, then requests page 1. getImageList sends the current page and, on success, replaces
 * or appends items and decides whether paging has ended. On failure of a later page it steps the
 * page back so the retry refetches it. The page field is the only paging state, and both listeners
 * change it.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.air.adapter1.AirImageAdapter;
import com.dalverio.avicer.ui.air.bean.AirImageInfo;
import com.dalverio.avicer.ui.view.EmptyView;
import com.dalverio.avicer.utils.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirImageDetail1Fragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private AirImageAdapter mAirImageAdapter;
    private String typeId;
    private String planeId;
    /**
     * One-based page number sent with each request. 1 means the first load, which replaces the
     * list rather than appending to it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_image_detail1;
    }

    /**
     * Both values travel as strings under "planeId" and "typeId", the keys initParam reads back.
     */
    public static AirImageDetail1Fragment newInstance(String id, String typeId) {
        AirImageDetail1Fragment fragment = new AirImageDetail1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("planeId", id);
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        planeId = getArguments().getString("planeId");
        typeId = getArguments().getString("typeId");
    }

    @Override
    protected void initView() {
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAirImageAdapter = new AirImageAdapter();
        // This grid manager replaces the linear one set just above, so the list shows as three
        // columns.
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAirImageAdapter.bindToRecyclerView(mRvList);
        mAirImageAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类图片", R.mipmap.bg_nofans));
        mAirImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The URL list is rebuilt from every loaded item on each tap, so the preview's
                // index matches the tapped position. Images not yet paged in are not included.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < mAirImageAdapter.getData().size(); i++) {
                    list.add(mAirImageAdapter.getData().get(i).getUrl());
                }
                ImagePreview.getInstance()
                        .setContext(getActivity())
                        .setIndex(position)
                        .setImageList(list)
                        .setPlaneId(planeId)
                        .setEnableClickClose(true)//点击空白处关闭打开的activity
                        .setEnableDragClose(true)//上下滑动关闭activity
                        .setShowCloseButton(true)//显示关闭按钮
                        .setCloseIconResId(R.drawable.ic_action_close)//关闭按钮图标
                        .setShowDownButton(true)//显示下载按钮
                        .setDownIconResId(R.drawable.icon_download_new)//下载按钮图标
                        .setShowIndicator(true)//设置是否展示viewpager的指示器
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        .start();
            }
        });

        // Passing the RecyclerView lets the adapter attach its load-more trigger to this list. The
        // page is advanced before the request so it reflects the page being fetched.
        mAirImageAdapter.setOnLoadMoreListener(() -> {
            page++;
            getImageList();
        }, mRvList);
        getImageList();
    }

    private void getImageList() {
        Map<String, String> map = new HashMap<>();
        // Page size of 12, which must match the check on the result size below.
        map.put("limit", "12");
        map.put("page", page + "");
        map.put("pictureTypeId", typeId);
        map.put("planeId", planeId);
        OkUtil.get(AppConfig.URL_PLANE_IMAGE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirImageInfo airImageInfo = JsonUtil.fromJson(info.data, AirImageInfo.class);
                    // Page 1 replaces the data, which also covers a reload from the start. Any
                    // later page appends.
                    if (page == 1) {
                        mAirImageAdapter.setNewData(airImageInfo.getList());
                    } else {
                        mAirImageAdapter.addData(airImageInfo.getList());
                    }
                    // Fewer than 12 items means the last page, for example 5 on page 3. Passing
                    // true hides the load-more footer instead of showing an end message.
                    if (airImageInfo.getList().size() < 12) {
                        mAirImageAdapter.loadMoreEnd(true);
                    } else {
                        mAirImageAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    page--;
                    mAirImageAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String msg) {
                // Steps back from, say, page 4 to 3 so the next load-more asks for page 4 again.
                if (page > 1) {
                    page--;
                    mAirImageAdapter.loadMoreFail();
                }
            }
        });
    }
}
