/*
 * Shows a product's comments with totals and a filter over five categories. getCommentAmount asks
 * for page 0 with size 0 and uses only the counts and percentage to label the header and radio
 * buttons. getCommentList pages through the comments 15 at a time for the current status and
 * productId. startPage and status are shared state: a filter tap or a CommentBus event resets to
 * page 1, load-more increments the page, and a failed later page decrements it. Like taps go to
 * the server and then adjust the tapped item in place.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.acitivity.GoodsCommentDetailActivity;
import com.dalverio.avicer.ui.goods.adapter.GoodCommentAdapter;
import com.dalverio.avicer.ui.goods.bean.CommentBus;
import com.dalverio.avicer.ui.goods.bean.CommentModel;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 商品详情 评价
 */
public class GoodsCommentFragment extends BaseNoMvpFragment {
    @BindView(R.id.tv_good_comment)
    TextView mTvGoodComment;
    @BindView(R.id.tv_comment_amount)
    TextView mTvCommentAmount;
    @BindView(R.id.rb_all)
    RadioButton mRbAll;
    @BindView(R.id.rb_good)
    RadioButton mRbGood;
    @BindView(R.id.rb_middle)
    RadioButton mRbMiddle;
    @BindView(R.id.rb_bad)
    RadioButton mRbBad;
    @BindView(R.id.rb_image)
    RadioButton mRbImage;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.rl_data)
    RelativeLayout mRlData;
    private GoodCommentAdapter mGoodCommentAdapter;
    /**
     * Read from the arguments in onCreate and sent with both requests; it stays null when no
     * arguments were set.
     */
    private String productId;

    // 所传状态0为全部
    private int status;
    /**
     * 1-based page cursor, compared with 1 in the callbacks to choose replace or append.
     */
    private int startPage = 1;

    public static GoodsCommentFragment newInstance(String productId) {
        Bundle args = new Bundle();
        GoodsCommentFragment fragment = new GoodsCommentFragment();
        args.putString("productId", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        mRvComment.setLayoutManager(layoutManager);
        mGoodCommentAdapter = new GoodCommentAdapter(2);
        mGoodCommentAdapter.bindToRecyclerView(mRvComment);
        // The float sum of status bar height and the px90 dimension is truncated to int by the
        // cast.
        mLlRoot.setPadding(0, (int) (StatusBarUtil.getStatusBarHeight(getActivity()) + getResources().getDimension(R.dimen.px90)), 0, 0);
        initListener();
        // 获取评论数量
        getCommentAmount();
        getCommentList();

    }

    private void initListener() {
        // The page is advanced before the request; onError in getCommentList steps it back on
        // failure.
        mGoodCommentAdapter.setOnLoadMoreListener(() -> {
            startPage++;
            getCommentList();
        }, mRvComment);

        // Tapping a whole row opens the detail screen. Tapping ll_comment does the same but also
        // passes isShow true.
        mGoodCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentModel.CommentDataBean.CommentListBean.ItemsBean itemsBean = (CommentModel.CommentDataBean.CommentListBean.ItemsBean) adapter.getData().get(position);
            Intent mIntent = new Intent(getActivity(), GoodsCommentDetailActivity.class);
            mIntent.putExtra("commentId", itemsBean.getId());
            startActivity(mIntent);
        });

        mGoodCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentModel.CommentDataBean.CommentListBean.ItemsBean itemsBean = (CommentModel.CommentDataBean.CommentListBean.ItemsBean) adapter.getData().get(position);
                if (view.getId() == R.id.ll_like) { // 点赞
                    addDelCommentLike(itemsBean);
                }
                if (view.getId() == R.id.ll_comment) { // 评论
                    Intent mIntent = new Intent(getActivity(), GoodsCommentDetailActivity.class);
                    mIntent.putExtra("commentId", itemsBean.getId());
                    mIntent.putExtra("isShow", true);
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Only the totals and percentage in this reply are used, not its list. The indices 0 to 4
     * passed to getCommentNum match the status values that onViewClicked sets. An empty total
     * shows "共0条", and a percent of "98" shows "好评98%".
     */
    private void getCommentAmount() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNumber", 0);
        jsonObject.addProperty("pageSize", 0);
        jsonObject.addProperty("status", 0);
        jsonObject.addProperty("productId", productId);
        RequestBody body =
                RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
        execute(getApi().getProductCommentList(body), new Callback<CommentModel>() {
            @Override
            protected void onSuccess(CommentModel model) {
                if (model != null && model.getCommentData() != null) {
                    if (!model.getPercent().isEmpty()) {
                        mTvGoodComment.setText("好评" + model.getPercent() + "%");
                    }
                    if (model.getTotalWords().isEmpty()) {
                        mTvCommentAmount.setText("共" + 0 + "条");
                    } else {
                        mTvCommentAmount.setText("共" + model.getTotalWords() + "条");
                    }
                    mRbAll.setText(StringUtils.getCommentNum(0, model.getTotalWords()));
                    mRbGood.setText(StringUtils.getCommentNum(1, model.getCommentData().getGoodWords()));
                    mRbMiddle.setText(StringUtils.getCommentNum(2, model.getCommentData().getAverageWords()));
                    mRbBad.setText(StringUtils.getCommentNum(3, model.getCommentData().getBadWords()));
                    mRbImage.setText(StringUtils.getCommentNum(4, model.getCommentData().getImgWords()));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Sends a JSON body with pageSize 15 and the current status and productId. On page 1 it shows
     * a loading dialog and hides the data area until a reply arrives.
     */
    private void getCommentList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNumber", startPage);
        jsonObject.addProperty("pageSize", 15);
        jsonObject.addProperty("status", status);
        jsonObject.addProperty("productId", productId);
        RequestBody body =
                RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
        if (startPage == 1) {
            loadingDialog();
            mRlData.setVisibility(View.GONE);
        }
        execute(getApi().getProductCommentList(body), new Callback<CommentModel>() {
            @Override
            protected void onSuccess(CommentModel model) {
                // The list is shown again on success and on error.
                if (startPage == 1) {
                    mRlData.setVisibility(View.VISIBLE);
                    hidden();
                }
                if (model != null && model.getCommentData() != null
                        && model.getCommentData().getCommentList().getItems() != null) {
                    // Page 1 replaces the adapter's data, so a filter change or refresh does not
                    // mix in rows from the earlier filter.
                    if (startPage == 1) {
                        mGoodCommentAdapter.setNewData(model.getCommentData().getCommentList().getItems());
                        // A first page under 15 items ends load-more. 0 items shows the empty view
                        // and 1 to 14 hides it. A full page of 15 also hides it.
                        if (model.getCommentData().getCommentList().getItems().size() < 15) {
                            if (model.getCommentData().getCommentList().getItems().size() == 0) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                mLlEmpty.setVisibility(View.GONE);
                            }
                            mGoodCommentAdapter.loadMoreEnd();
                        } else {
                            mLlEmpty.setVisibility(View.GONE);
                        }
                    } else {
                        // Later pages append. With 15, 15 and then 4 items, the third page ends
                        // load-more.
                        mGoodCommentAdapter.addData(model.getCommentData().getCommentList().getItems());
                        if (model.getCommentData().getCommentList().getItems().size() < 15) {
                            mGoodCommentAdapter.loadMoreEnd();
                        } else {
                            mGoodCommentAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A missing list counts as empty only on page 1. On later pages load-more
                    // ends.
                    if (startPage == 1) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        mGoodCommentAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On page 1 the data area is restored and the dialog closed. A later page rolls
                // startPage back and marks load-more failed, so a retry asks for the same page.
                if (startPage == 1) {
                    mRlData.setVisibility(View.VISIBLE);
                    hidden();
                } else {
                    startPage--;
                    mGoodCommentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Sends the comment id as a string. Only a true reply changes the item: likeStatus 0 becomes 1
     * and the count goes up, e.g. 5 to 6. Any other status becomes 0 and the count goes down by
     * one. A false reply leaves the row unchanged.
     */
    private void addDelCommentLike(CommentModel.CommentDataBean.CommentListBean.ItemsBean itemsBean) {
        execute(getApi().addDelCommentLike(itemsBean.getId() + ""), new Callback<Boolean>(this) {

            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    if (itemsBean.getLikeStatus() == 0) {
                        itemsBean.setLikeStatus(1);
                        itemsBean.setLikeNum(itemsBean.getLikeNum() + 1);
                    } else {
                        itemsBean.setLikeStatus(0);
                        itemsBean.setLikeNum(itemsBean.getLikeNum() - 1);
                    }
                    // Redraws all rows because only the item object, not its position, is at hand.
                    mGoodCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 收到评论事件后重新加载第一页
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void updateComment(CommentBus commentSuccessBus) {
        // status is kept, so the reload stays on the currently selected filter.
        startPage = 1;
        getCommentList();

    }

    @OnClick({R.id.rb_all, R.id.rb_good, R.id.rb_middle, R.id.rb_bad, R.id.rb_image})
    public void onViewClicked(View view) {
        // Clearing all five first leaves only the tapped button checked.
        clearStatus();
        switch (view.getId()) {
            case R.id.rb_all:
                mRbAll.setChecked(true);
                status = 0;
                break;
            case R.id.rb_good:
                mRbGood.setChecked(true);
                status = 1;
                break;
            case R.id.rb_middle:
                mRbMiddle.setChecked(true);
                status = 2;
                break;
            case R.id.rb_bad:
                mRbBad.setChecked(true);
                status = 3;
                break;
            case R.id.rb_image:
                mRbImage.setChecked(true);
                status = 4;
                break;
        }
        // Any filter tap restarts at page 1, e.g. tapping rb_bad requests status 3 with pageNumber
        // 1.
        startPage = 1;
        getCommentList();

    }

    /**
     * Unchecks every filter button; onViewClicked then re-checks the one that was tapped.
     */
    private void clearStatus() {
        mRbAll.setChecked(false);
        mRbGood.setChecked(false);
        mRbMiddle.setChecked(false);
        mRbBad.setChecked(false);
        mRbImage.setChecked(false);
    }

}
