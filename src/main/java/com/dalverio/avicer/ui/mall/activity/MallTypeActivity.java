/*
 * Shows a two-pane category browser. Once the view is set up, it requests all product categories
 * and keeps the top-level ones for the left list. The right list shows the children of whichever
 * category is selected. A tap on the left records the new selection in the left adapter, swaps the
 * right adapter's data and redraws the left list so the highlight moves. Both adapters are created
 * only after the response arrives.
 */
package com.dalverio.avicer.ui.mall.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mall.adapter.MallTypeLeftAdapter;
import com.dalverio.avicer.ui.mall.adapter.MallTypeRightAdapter;
import com.dalverio.avicer.ui.mall.model.MallTypeAllInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MallTypeActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rl_search)
    LinearLayout mRlSearch;
    @BindView(R.id.rv_left)
    RecyclerView mRvLeft;
    @BindView(R.id.rv_right)
    RecyclerView mRvRight;

    private MallTypeLeftAdapter mMallTypeLeftAdapter;
    private MallTypeRightAdapter mMallTypeRightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_type;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {

        StatusBarUtil.setLightMode(this);

        // Layout managers are set before the request, so each list can lay out as soon as its
        // adapter is bound in onSuccess.
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvRight.setLayoutManager(new LinearLayoutManager(this));
        getTypeData();


    }

    private void getTypeData() {
        execute(getApi().getProductCategory(),
                new Callback<MallTypeAllInfo>(this) {
                    @Override
                    protected void onSuccess(MallTypeAllInfo response) {


                        List<MallTypeAllInfo.ItemsBean> mData = new ArrayList<>();

                        // keep only top-level categories
                        for(int i =0; i<response.getItems().size(); i++){
                            // Items with no parent id are top-level and the rest are dropped. For
                            // example, from A (parent null), B (parent A) and C (parent null),
                            // only A and C are kept.
                            if (response.getItems().get(i).getParentId() == null){
                                mData.add(response.getItems().get(i));

                            }
                        }

                        mMallTypeLeftAdapter = new MallTypeLeftAdapter(mData);
                        mMallTypeLeftAdapter.bindToRecyclerView(mRvLeft);

                         // The right pane starts with the first top-level category, which matches
                         // the left adapter's initial selection of position 0.
                         mMallTypeRightAdapter = new MallTypeRightAdapter(mData.get(0).getChildren());
                        mMallTypeRightAdapter.bindToRecyclerView(mRvRight);

                        mMallTypeLeftAdapter.setOnItemClickListener((adapter, view, position) -> {

                            mMallTypeLeftAdapter.setSelectPos(position);

                            // position indexes the filtered mData list, the same list the left
                            // adapter holds, so it picks the tapped category.
                            mMallTypeRightAdapter.setNewData(mData.get(position).getChildren());

                            // Redraws every left row, so the old row loses the selected style and
                            // the new one gains it.
                            mMallTypeLeftAdapter.notifyDataSetChanged();



                        });




                    }
                });
    }
}
