/*
 * Interest-picking screen. It loads interest groups, the general list when userId is 0 and the
 * user's own set otherwise, and shows each group as a row holding a three-column grid of
 * sub-interests. Tapping a sub-interest flips its isIsSelect flag, then every group in
 * mNewInterestBean is recounted. The commit button is enabled only at five or more selections; on
 * commit the ids of all selected sub-interests go to AddInterest and the screen closes. The jump
 * text closes the screen without saving.
 */
package com.dalverio.avicer.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.NewInterestBean;
import com.dalverio.avicer.model.interestBean;
import com.dalverio.avicer.ui.air.adapter.InterestGridAdapter;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;

import java.util.List;

public class InterestActivity extends BaseNoMvpActivity {
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.rv_interest)
    RecyclerView rvInterest;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private InterestAdapter mInterestAdapter;

    private List<interestBean> interestBeans;
    /**
     * Stays null until a load returns at least one group; the selection count and AddInterest both
     * walk it.
     */
    private NewInterestBean mNewInterestBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest;
    }

    @Override
    protected void initParam() {
        StatusBarUtil.setLightMode(this);
        // Pads tvJump down by the status-bar height so its text sits below the status bar.
        tvJump.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        rvInterest.setLayoutManager(new LinearLayoutManager(this));
        mInterestAdapter = new InterestAdapter();
        // The outer list shows one row per interest group; getdata later fills it with setNewData.
        mInterestAdapter.bindToRecyclerView(rvInterest);
        tvJump.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initView() {
        getdata();
        // The button starts disabled with the pale colour and prompt text until five interests are
        // selected.
        tv_commit.setEnabled(false);
        tv_commit.setText("选择5个兴趣，开启探索");
        tv_commit.setBackgroundColor(Color.parseColor("#A0E6C2"));
        tv_commit.setOnClickListener(view -> AddInterest());
    }

    /**
     * Reachable only once the button is enabled, which needs five selections and so a loaded
     * mNewInterestBean.
     */
    private void AddInterest() {
        JsonArray ids = new JsonArray();
        // Collects ids across all groups, e.g. two picks in one group and three in another send
        // five ids in group order.
        for (int i = 0; i < mNewInterestBean.getInterestExtApp().size(); i++) {
            for (int j = 0; j < mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().size(); j++) {
                if (mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().get(j).isIsSelect()) {
                    ids.add(mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().get(j).getId());
                }
            }
        }
        // On success the screen closes; on failure it stays open with the selections kept.
        execute(getApi().AddInterest(createParams(ids)), new com.dalverio.avicer.http.Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean object) {
                finish();
            }
        });
    }

    private void getdata() {
        // A userId of 0 loads the general list with no initial count; otherwise the user's
        // interests load and the button state is set from the existing selections.
        if (userId == 0) {
            execute(getApi().GainInterestList(), new com.dalverio.avicer.http.Callback<NewInterestBean>() {
                @Override
                protected void onSuccess(NewInterestBean bean) {
                    // A null bean or an empty group list is ignored, leaving the list and
                    // mNewInterestBean as they were.
                    if (bean != null && bean.getInterestExtApp().size() > 0) {
                        mNewInterestBean = bean;
                        mInterestAdapter.setNewData(mNewInterestBean.getInterestExtApp());
                        tv_title.setText(bean.getTitle());
                    }
                }
            });
        } else {
            execute(getApi().GainMyInterest(), new com.dalverio.avicer.http.Callback<NewInterestBean>() {
                @Override
                protected void onSuccess(NewInterestBean bean) {
                    if (bean != null && bean.getInterestExtApp().size() > 0) {
                        mNewInterestBean = bean;
                        mInterestAdapter.setNewData(mNewInterestBean.getInterestExtApp());
                        tv_title.setText(bean.getTitle());
                        // Counts pre-selected sub-interests, e.g. three selected spread over two
                        // groups keeps the button disabled.
                        int num = 0;
                        for (int i = 0; i < mNewInterestBean.getInterestExtApp().size(); i++) {
                            for (int j = 0; j < mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().size(); j++) {
                                if (mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().get(j).isIsSelect()) {
                                    num++;
                                }
                            }
                        }
                        // Five is the threshold here and in the click handler below, so both paths
                        // show the same button state.
                        if (num >= 5) {
                            tv_commit.setEnabled(true);
                            tv_commit.setText("开启探索");
                            tv_commit.setBackgroundColor(Color.parseColor("#17AC17"));
                        } else {
                            tv_commit.setEnabled(false);
                            tv_commit.setText("选择5个兴趣，开启探索");
                            tv_commit.setBackgroundColor(Color.parseColor("#A0E6C2"));
                        }
                    }
                }
            });
        }

    }

    /**
     * Adapter for the outer list: each group row gets a title and a nested grid.
     */
    class InterestAdapter extends BaseQuickAdapter<NewInterestBean.InterestExtAppBean, BaseViewHolder> {

        public InterestAdapter() {
            super(R.layout.item_interest);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewInterestBean.InterestExtAppBean item) {
            helper.setText(R.id.tv_title, item.getKey());
            RecyclerView rv_interest = helper.getView(R.id.rv_interest);
            rv_interest.setVisibility(View.VISIBLE);
            // Each bind creates a new grid layout manager and adapter for the row, so a recycled
            // row shows only its current group.
            rv_interest.setLayoutManager(new GridLayoutManager(mContext, 3));
            InterestGridAdapter adapter = new InterestGridAdapter(item.getInterestSubs());
            rv_interest.setAdapter(adapter);
            // The listener captures this row's item, so position indexes that group's sub-interest
            // list.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (item.getInterestSubs().get(position).isIsSelect()) {
                    item.getInterestSubs().get(position).setIsSelect(false);
                } else {
                    item.getInterestSubs().get(position).setIsSelect(true);
                }
                // Redraws the whole grid so the toggled cell shows its new state.
                adapter.notifyDataSetChanged();
                // Recounts across every group, not just this one, because the five-interest rule
                // covers the whole selection.
                int num = 0;
                for (int i = 0; i < mNewInterestBean.getInterestExtApp().size(); i++) {
                    for (int j = 0; j < mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().size(); j++) {
                        if (mNewInterestBean.getInterestExtApp().get(i).getInterestSubs().get(j).isIsSelect()) {
                            num++;
                        }
                    }
                }
                // The fifth selection enables the button; deselecting back to four disables it
                // again.
                if (num >= 5) {
                    tv_commit.setEnabled(true);
                    tv_commit.setText("开启探索");
                    tv_commit.setBackgroundColor(Color.parseColor("#17AC17"));
                } else {
                    tv_commit.setEnabled(false);
                    tv_commit.setText("选择5个兴趣，开启探索");
                    tv_commit.setBackgroundColor(Color.parseColor("#A0E6C2"));
                }
            });
        }
    }
}
