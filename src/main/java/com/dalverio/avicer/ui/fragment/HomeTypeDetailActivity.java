/*
 * Shows the home shortcut channels in two five-column grids. initView binds both grids and calls
 * getTopChannel, which loads the same home channel list the home screen uses. It sends showType 2
 * entries other than the one named "更多" to the first grid, and showType 3 entries to the second.
 */
package com.dalverio.avicer.ui.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.home.HomeTopChannelInfo;
import com.dalverio.avicer.ui.home.HomeTop3Adapter;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;

public class HomeTypeDetailActivity extends BaseNoMvpActivity {

    /**
     * Both lists use HomeTop3Adapter: mRvHome1 shows showType 2 and mRvHome2 shows showType 3.
     */
    private HomeTop3Adapter mHomeTop1Adapter;
    private HomeTop3Adapter mHomeTop2Adapter;
    @BindView(R.id.rv_list)
    RecyclerView mRvHome1;
    @BindView(R.id.rv_list1)
    RecyclerView mRvHome2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_type_detail;
    }

    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mHomeTop1Adapter = new HomeTop3Adapter();
        mRvHome1.setLayoutManager(new GridLayoutManager(this, 5));
        mHomeTop1Adapter.bindToRecyclerView(mRvHome1);

        mRvHome2.setLayoutManager(new GridLayoutManager(this, 5));
        mHomeTop2Adapter = new HomeTop3Adapter();
        mHomeTop2Adapter.bindToRecyclerView(mRvHome2);

        getTopChannel();
    }

    private void getTopChannel() {
        execute(getApi().getChannelHomeList(), new Callback<ArrayList<HomeTopChannelInfo>>() {
            @Override
            protected void onSuccess(ArrayList<HomeTopChannelInfo> data) {
                ArrayList<HomeTopChannelInfo> homeTopChannelInfos1 = new ArrayList<>();
                ArrayList<HomeTopChannelInfo> homeTopChannelInfos2 = new ArrayList<>();
                // Each pass hands both lists to the adapters, so the grids end with the complete
                // filtered lists. An empty response leaves them empty as bound.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getShowType() == 2 && !data.get(i).getName().equals("更多")) {
                        homeTopChannelInfos1.add(data.get(i));
                    }
                    if (data.get(i).getShowType() == 3) {
                        homeTopChannelInfos2.add(data.get(i));
                    }
                    mHomeTop1Adapter.setNewData(homeTopChannelInfos1);
                    mHomeTop2Adapter.setNewData(homeTopChannelInfos2);
                }
            }

            // Errors are ignored, with no retry or message, and both grids stay empty.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    protected void initParam() {

    }
}
