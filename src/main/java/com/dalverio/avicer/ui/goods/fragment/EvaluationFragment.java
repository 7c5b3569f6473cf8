/*
 * Shows the user's own evaluations for one status tab as a paged list, with pull-to-refresh and
 * load-more. The status comes from the "index" argument and goes both to the adapter and to each
 * request. Refresh, load-more and the CommentSuccessBus event all funnel into getEvaluationData.
 * Its reply replaces the list on page 1 and appends on later pages. pageNum is the shared cursor:
 * reset to 1, incremented for load-more, and rolled back by refreshFail when a later page fails.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.acitivity.EvaluationProductActivity;
import com.dalverio.avicer.ui.goods.acitivity.GoodsCommentDetailActivity;
import com.dalverio.avicer.ui.goods.adapter.EvaluationAdapter;
import com.dalverio.avicer.ui.goods.bean.MyEvaluationModel;
import com.dalverio.avicer.ui.goods.bean.OrderModel;
import com.dalverio.avicer.ui.goods.bean.bus.CommentSuccessBus;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationFragment extends BaseNoMvpFragment {

  @BindView(R.id.rv_data) RecyclerView mRvData;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  private EvaluationAdapter mEvaluationAdapter;
  /**
   * Set from the "index" argument and sent as the "status" request value.
   */
  private int status;
  /**
   * 1-based page cursor, read again inside the async callbacks to decide between replacing and
   * appending.
   */
  private int pageNum = 1;

  public static EvaluationFragment newInstance(int index) {
    EvaluationFragment evaluationFragment = new EvaluationFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("index", index);
    evaluationFragment.setArguments(bundle);
    return evaluationFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_evaluation_list;
  }

  /**
   * status must be set before initView builds the adapter and sends the first request.
   */
  @Override protected void initParam() {
    status = getInt("index");
  }

  @Override protected void initView() {
    mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
    mEvaluationAdapter = new EvaluationAdapter(status);
    mEvaluationAdapter.bindToRecyclerView(mRvData);
    // Resetting to 1 makes onSuccess replace the list instead of appending to it.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNum = 1;
      getEvaluationData();
    });

    // The layout's own load-more is off; paging is driven by the adapter's load-more listener
    // below.
    refreshLayout.setEnableLoadmore(false);
    mEvaluationAdapter.setOnLoadMoreListener(() -> {
      // The page is advanced before the request; refreshFail undoes this if it fails.
      pageNum++;
      getEvaluationData();
    }, mRvData);
    // tv_look_comment opens the detail screen by commentId. tv_add_comment and tv_comment both
    // pass the whole item, and only the first also sets isAddComment to true.
    mEvaluationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      MyEvaluationModel.ItemsBean itemsBean = (MyEvaluationModel.ItemsBean) adapter.getData().get(position);
      Bundle bundle = new Bundle();
      switch (view.getId()) {
        case R.id.tv_look_comment: // 查看评价
          Intent mIntent = new Intent(getActivity(), GoodsCommentDetailActivity.class);
          mIntent.putExtra("commentId",itemsBean.getCommentId());
          startActivity(mIntent);
          break;
        case R.id.tv_add_comment: // 追加评价
          bundle.putSerializable("MyEvaluationModel",itemsBean);
          bundle.putBoolean("isAddComment",true);
          startActivity(EvaluationProductActivity.class,bundle);
          break;
        case R.id.tv_comment: // 马上评价
          bundle.putSerializable("MyEvaluationModel",itemsBean);
          startActivity(EvaluationProductActivity.class,bundle);
          break;
      }
    });
    refreshLayout.setRefreshHeader(new CustomRefreshHeader(getActivity()));

    getEvaluationData();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateComment(CommentSuccessBus commentSuccessBus) {
    // Reloads from page 1 when a comment succeeds, so the tab shows the new state.
    pageNum = 1;
    getEvaluationData();
  }

  /**
   * Sends the order id; on success it removes that object from the adapter's list and redraws all
   * rows.
   */
  private void deleteOrdwer(OrderModel orderModel) {
    Map map = new HashMap<String, String>();
    map.put("id", orderModel.getId());
    execute(getApi().orderDelete(createParams(map)), new Callback<Object>() {
      @Override protected void onSuccess(Object o) {
        show("订单删除成功");
        mEvaluationAdapter.getData().remove(orderModel);
        mEvaluationAdapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * Page size is fixed at 10, and all values are sent as strings, e.g. pageNum 3 with status 2
   * gives pageNumber "3", pageSize "10", status "2".
   */
  private void getEvaluationData() {
    Map<String, String> params = new HashMap<>();
    params.put("pageNumber", pageNum + "");
    params.put("pageSize", 10 + "");
    params.put("status", status + "");
    execute(getApi().getMyComment(createParams(params)), new Callback<MyEvaluationModel>(this) {

      @Override protected void onSuccess(MyEvaluationModel myEvaluationModel) {
        if (pageNum == 1) {
          refreshLayout.finishRefresh();
          mEvaluationAdapter.setNewData(myEvaluationModel.getItems());
          // Fewer than 10 items means no further page exists, e.g. 7 items ends load-more at once.
          if (myEvaluationModel.getItems().size() < 10) {
            mEvaluationAdapter.loadMoreEnd();
          }
        } else {
          mEvaluationAdapter.addData(myEvaluationModel.getItems());
          if (myEvaluationModel.getItems().size() < 10) {
            mEvaluationAdapter.loadMoreEnd();
          } else {
            // A full page of 10 keeps load-more open, so the next scroll requests pageNum + 1.
            mEvaluationAdapter.loadMoreComplete();
          }
        }
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        refreshFail();
      }

      @Override public void onComplete() {
        super.onComplete();
        // The empty view is attached once; later completions keep the existing one.
        if (mEvaluationAdapter.getEmptyView() == null) {
          mEvaluationAdapter.setEmptyView(
              new EmptyView2(getActivity(), "还没有评价的商品哦～", R.mipmap.bg_emptyorder));
        }
      }
    });
  }

  /**
   * Page 1 failures only stop the refresh spinner. On a later page the cursor steps back, e.g. 2
   * becomes 1, so the next load-more asks for page 2 again.
   */
  private void refreshFail() {
    if (pageNum == 1) {
      refreshLayout.finishRefresh();
    } else {
      mEvaluationAdapter.loadMoreFail();
      pageNum--;
    }
  }
}
