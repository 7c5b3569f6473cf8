/*
 * Shows a user's posts for one tab in a three-column grid, with pull-to-refresh and pages of 20
 * tracked by mSkipCount. loadData fetches the page at mSkipCount for otherUserId and index: an
 * offset of 0 replaces the adapter data, and any other offset appends. A tap opens
 * SVideoDetailActivity with every loaded item converted to NewsInfo. A long press opens a bottom
 * sheet to edit, pin or unpin, or delete; pinning and deleting call the server and then reload the
 * list or remove the row. Refresh, load-more, the error path and the detail launch all share
 * mSkipCount.
 */
package com.dalverio.avicer.ui.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.mine.adapter.DynamicSVideoAdapter;
import com.dalverio.avicer.ui.publish.PublishDynamicActivity;
import com.dalverio.avicer.ui.svideo.SVideoDetailActivity;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TabDynamicVideoFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    /**
     * The key shared by newInstance and initParam.
     */
    private static String INDEX_BUNDLE = "index";
    private int index;
    /**
     * Offset of the next request, where 0 means the first page. It grows by 20 per load-more and
     * is rolled back when a load-more fails.
     */
    private int mSkipCount = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DynamicSVideoAdapter mDynamicSVideoAdapter;
    /**
     * Holds only the most recently fetched page. The adapter holds everything loaded so far.
     */
    private List<UserTrendsAsyncBean.ItemsBean> userTrendsList = new ArrayList<>();
    private long otherUserId;

    public static TabDynamicVideoFragment newInstance(int index, long otherId) {
        TabDynamicVideoFragment fragment = new TabDynamicVideoFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX_BUNDLE, index);
        args.putLong("otherUserId", otherId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initParam() {
        // Both values default to 0 when the argument is absent.
        otherUserId = getArguments().getLong("otherUserId", 0);
        index = getArguments().getInt(INDEX_BUNDLE, 0);
    }

    @Override
    protected void initView() {
        rvCollect.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Resetting the offset to 0 makes the response replace the adapter data instead of
        // appending to it.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            mSkipCount = 0;
            loadData();
        });

        mDynamicSVideoAdapter = new DynamicSVideoAdapter();
        // Converts every loaded item, not just the tapped one, so the detail screen can page
        // through all of them from curPos. It also receives the current offset and type 3.
        mDynamicSVideoAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<NewsInfo> list = new ArrayList<>();
            for (int i = 0; i < mDynamicSVideoAdapter.getData().size(); i++) {
                UserTrendsAsyncBean.ItemsBean model = mDynamicSVideoAdapter.getData().get(i);
                NewsInfo info = new NewsInfo();
                info.setAuthorInfo(model.getAuthorInfo());
                info.setLiked(model.isLiked());
                info.setPraiseCount(model.getPraiseCount());
                info.setId(model.getItemId());
                info.setCommentCount(model.getCommentCount());
                info.setCoverImages(model.getCoverImages());
                info.setAuditStatus(model.getStatus());
                info.setVideoPath(model.getVideoPath());
                info.setContent(model.getContent());
                list.add(info);
            }
            Intent intent = new Intent(getActivity(), SVideoDetailActivity.class);
            intent.putExtra("mNewsInfos", list);
            intent.putExtra("curPos", position);
            intent.putExtra("mSkipCount", mSkipCount);
            intent.putExtra("type", 3);
            startActivity(intent);
        });
        mDynamicSVideoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Returning true consumes the long press, so the item-click handler does not also
            // fire.
            showEtidDialog(mDynamicSVideoAdapter.getItem(position), position);
            return true;
        });
        mDynamicSVideoAdapter.bindToRecyclerView(rvCollect);
        // Advances the offset before loading. For example, after the first page the offset goes
        // from 0 to 20 and fetches items 20 to 39.
        mDynamicSVideoAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += 20;
            loadData();
        }, rvCollect);
        // The loading state stays until the first-page onComplete switches to the content.
        mStateView.showLoading();
        loadData();
    }

    /**
     * 显示编辑弹框
     */
    private void showEtidDialog(UserTrendsAsyncBean.ItemsBean model, int position) {
        // Builds a bottom sheet that spans the full width and sizes its height to its content.
        Dialog dialog = new Dialog(getActivity(), R.style.share_dialog);
        View view;
        view = View.inflate(getActivity(), R.layout.dialog_dyedit, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();//获得这个窗体的参数
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置窗体宽度为充满全屏
        dialog.getWindow().setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        TextView tv_edit = view.findViewById(R.id.tv_edit);
        TextView tv_toTop = view.findViewById(R.id.tv_toTop);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        //是否置顶
        if (model.isTop()) {
            tv_toTop.setText("取消置顶");
        } else {
            tv_toTop.setText("置顶");
        }
        // The pin option is shown only when the audit status is 1.
        if (model.getAuditStatus() != 1) {
            tv_toTop.setVisibility(View.GONE);
        }
        // Edit is offered only for item type 6.
        if (model.getItemType() == 6) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
        tv_edit.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), PublishDynamicActivity.class);
            intent.putExtra("isUpdate", true);
            intent.putExtra("content", model.getContent());
            intent.putExtra("id", model.getItemId());
            // The cast needs getCoverImages to return an ArrayList at runtime, or it throws a
            // ClassCastException.
            intent.putStringArrayListExtra("imgs", (ArrayList<String>) model.getCoverImages());
            startActivity(intent);
            dialog.dismiss();
        });
        // Closes the sheet first, then asks for confirmation. deleteDynamic runs only on the
        // positive button.
        tv_delete.setOnClickListener(view12 -> {
            dialog.dismiss();
            new BaseDialog.Builder(mActivity)
                    .setMessage("确定是否删除该条内容")
                    .setPositiveButton("确定", (dialog1, which) -> {
                        dialog1.dismiss();
                        deleteDynamic(position);
                    })
                    .setNegativeButton("取消", (dialog12, which) -> {
                        dialog12.dismiss();
                    })
                    .create()
                    .show();
        });
        tv_cancel.setOnClickListener(view13 -> dialog.dismiss());
        tv_toTop.setOnClickListener(view14 -> {
            // goTop works from the model as it was when the dialog opened.
            goTop(model);
            dialog.dismiss();
        });
    }

    /**
     * 置顶或取消置顶
     */
    private void goTop(UserTrendsAsyncBean.ItemsBean model) {
        JsonObject object = new JsonObject();
        // Sends the opposite of the current pin state, under the server id from getId, the same id
        // that deleteDynamic uses.
        if (model.isTop()) {
            object.addProperty("isTop", false);
        } else {
            object.addProperty("isTop", true);
        }
        object.addProperty("id", model.getId());
        execute(getApi().UserTrendTop(createParams(object)), new Callback<Object>(this) {

            @Override
            protected void onSuccess(Object bean) {
                //置顶状态已更新，重新加载
                mSkipCount = 0;
                // Resetting the offset to 0 discards the pages already loaded beyond the first,
                // and the response replaces the adapter data.
                loadData();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void loadData() {
        getOwnDynamic();
    }

    /**
     * 获取用户的动态信息
     */
    private void getOwnDynamic() {
        // The page size of 20 here must match the load-more step and the size check below.
        execute(getApi().GetUserTrendsAsync(otherUserId, index, mSkipCount, 20), new Callback<UserTrendsAsyncBean>() {
            @Override
            protected void onSuccess(UserTrendsAsyncBean bean) {
                if (bean != null) {
                    // getItems must not be null, or size() throws below.
                    userTrendsList = bean.getItems();
                    if (mSkipCount == 0) {
                        mDynamicSVideoAdapter.setNewData(userTrendsList);
                    } else {
                        mDynamicSVideoAdapter.addData(userTrendsList);
                    }
                    // A page of fewer than 20 items ends paging, and the argument true hides the
                    // load-more footer.
                    if (userTrendsList.size() < 20) {
                        mDynamicSVideoAdapter.loadMoreEnd(true);
                    } else {
                        mDynamicSVideoAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more failures roll back the offset, for example from 40 to 20, so the
                // next load-more retries the same page. A failed refresh leaves the offset at 0.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mDynamicSVideoAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only first-page loads clear the loading state and stop the refresh animation.
                if (mSkipCount == 0) {
                    mStateView.showContent();
                    refreshLayout.finishRefresh();
                }
                // The empty view is attached only after the first request completes, so it does
                // not appear during the initial load.
                if (mDynamicSVideoAdapter.getEmptyView() == null) {
                    mDynamicSVideoAdapter.setEmptyView(new EmptyView2(mActivity, null, true));
                }
            }
        });
    }

    /**
     * 删除对应数据
     */
    private void deleteDynamic(int position) {
        // The item is read when the user confirms. On success its row is removed locally, without
        // a reload.
        UserTrendsAsyncBean.ItemsBean model = mDynamicSVideoAdapter.getData().get(position);
        JsonObject object = new JsonObject();
        object.addProperty("id", model.getId());
        execute(getApi().DeleteAsync(createParams(object)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object bean) {
                // Shows a toast, then drops the row at the same position.
                show("\u522a\u9664\u6210\u529f\uff01");
                mDynamicSVideoAdapter.remove(position);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.tabdynamic;
    }

}
