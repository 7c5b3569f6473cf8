/*
 * Loads one kind of the user's published content into a list with pull-to-refresh and load-more
 * pages of 20. The type argument picks both the adapter and the request. Types 31 and 32 fetch
 * user trends into MyPublishBaseAdapter, and tapping an item opens its detail page. Type 33 uses
 * AirNoNews1Adapter with the channel listing request. mSkipCount is the shared offset: refresh
 * sets it to 0, load-more adds 20, and a failed load-more subtracts 20 again.
 */
package com.dalverio.avicer.ui.mine.mypublish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.MyPulicAirInfo;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.ui.airno.AirNoNews1Adapter;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.utils.PageHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPublishBaseFragment extends BaseNoMvpFragment {
  @BindView(R.id.rv_collect)
  RecyclerView rvCollect;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * Offset of the next request. At 0 the result replaces the list and the callback ends the
   * refresh state.
   */
  private int mSkipCount = 0;
  private BaseQuickAdapter mDynamicAdapter;
  private long otherUserId;
  private List<UserTrendsAsyncBean.ItemsBean> userTrendsList = new ArrayList<>();
  private int type;

  public static MyPublishBaseFragment newInstance(int flg, long otherUserId) {
    MyPublishBaseFragment fragment = new MyPublishBaseFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", flg);
    bundle.putLong("otherUserId", otherUserId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initParam() {
    // getArguments must be non-null, which newInstance ensures. The defaults 0 and 1 apply only
    // when a key is missing.
    otherUserId = getArguments().getLong("otherUserId", 0);
    type = getArguments().getInt("type", 1);
  }

  @Override
  protected void initView() {
    rvCollect.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Setting the offset to 0 makes the response replace the list through setNewData.
    refreshLayout.setOnRefreshListener(refreshLayout -> {
      mSkipCount = 0;
      getOwnDynamic();
    });
    if (type == 33) {
      mDynamicAdapter = new AirNoNews1Adapter();
    } else {
      mDynamicAdapter = new MyPublishBaseAdapter();
      // The cast works because this adapter holds user-trend items, which is the case for types 31
      // and 32.
      mDynamicAdapter.setOnItemClickListener((adapter, view, position) -> {
        UserTrendsAsyncBean.ItemsBean item =
            ((UserTrendsAsyncBean.ItemsBean) mDynamicAdapter.getData().get(position));
        PageHandler.startDetail(mActivity, item.getItemType(), "" + item.getItemId());
      });
    }

    mDynamicAdapter.bindToRecyclerView(rvCollect);
    mDynamicAdapter.setOnLoadMoreListener(() -> {
      // From the first page at offset 0, the first load-more requests 20 items starting at 20, the
      // next starting at 40.
      mSkipCount += 20;
      getOwnDynamic();
    }, rvCollect);

    // Type codes not listed here get no empty view.
    if (type == 31) {
      mDynamicAdapter.setEmptyView(new EmptyView2(mActivity, "暂无文章", R.mipmap.ic_empty_news));
    } else if (type == 32) {
      mDynamicAdapter.setEmptyView(new EmptyView2(mActivity, "暂无视频", R.mipmap.ic_empty_video));
    } else if (type == 33) {
      mDynamicAdapter.setEmptyView(new EmptyView2(mActivity, "暂无资讯", R.mipmap.ic_empty_news));
    }

    getOwnDynamic();
  }

  private void getOwnDynamic() {
    if (type == 31 || type == 32) {
      // 20 is the page size and must match the step used for mSkipCount and the size checks below.
      execute(getApi().GetUserTrendsAsync(otherUserId, type, mSkipCount, 20), new Callback<UserTrendsAsyncBean>() {
        @Override
        protected void onSuccess(UserTrendsAsyncBean bean) {
          if (bean != null) {
            // The field holds only the latest page; the adapter's data holds the whole list.
            userTrendsList = bean.getItems();
            if (mSkipCount == 0) {
              mDynamicAdapter.setNewData(userTrendsList);
            } else {
              mDynamicAdapter.addData(userTrendsList);
            }

            // A page shorter than 20 is taken as the last one. For example, 13 items ends
            // load-more and hides its footer; exactly 20 allows another request.
            if (userTrendsList.size() < 20) {
              mDynamicAdapter.loadMoreEnd(true);
            } else {
              mDynamicAdapter.loadMoreComplete();
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          // Rolling back keeps a retry on the same page: a failure at offset 40 returns to 20, and
          // the retry adds 20 again. A failed first page leaves the offset at 0.
          if (mSkipCount > 0) {
            mSkipCount -= 20;
            mDynamicAdapter.loadMoreFail();
          }
        }

        @Override
        public void onComplete() {
          super.onComplete();
          // Only a first-page load comes from the initial load or a refresh, so only then does it
          // show the content state and stop the refresh indicator.
          if (mSkipCount == 0) {
            mStateView.showContent();
            refreshLayout.finishRefresh();
          }
        }
      });
    } else {
      // Uses fixed channel 22. The argument order differs from the trends call: channel, offset,
      // page size, user id.
      execute(getApi().GetFlightListByChannel(22, mSkipCount, 20, otherUserId), new Callback<ArrayList<MyPulicAirInfo>>() {
        @Override
        protected void onSuccess(ArrayList<MyPulicAirInfo> bean) {
          if (bean != null) {
            if (mSkipCount == 0) {
              mDynamicAdapter.setNewData(bean);
            } else {
              mDynamicAdapter.addData(bean);
            }

            // Same last-page rule as the trends branch: fewer than 20 items ends load-more.
            if (bean.size() < 20) {
              mDynamicAdapter.loadMoreEnd(true);
            } else {
              mDynamicAdapter.loadMoreComplete();
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          // Rolls back the offset the same way as the trends branch so a retry requests the same
          // page.
          if (mSkipCount > 0) {
            mSkipCount -= 20;
            mDynamicAdapter.loadMoreFail();
          }
        }

        @Override
        public void onComplete() {
          super.onComplete();
          if (mSkipCount == 0) {
            mStateView.showContent();
            refreshLayout.finishRefresh();
          }
        }
      });
    }

  }

  private void deleteDynamic(int id) {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.tabdynamic;
  }
}
