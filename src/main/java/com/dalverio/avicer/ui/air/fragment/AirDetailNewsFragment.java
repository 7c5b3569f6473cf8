/*
 * Shows a paged list of search results filtered by the aircraft name, and the integer passed at
 * creation picks which search runs: articles (0), videos (3) or flight news (7). initParam reads
 * the arguments, and initView then builds the matching adapter, wires item clicks and load-more,
 * and fires the first request. Each load-more moves mSkipCount on by 20 and page on by 1, then
 * doSearchLoadMore calls the same request method again. Every callback replaces the list when
 * mSkipCount is 0 and appends otherwise. On a paged failure it moves both counters back so the
 * next attempt asks for the same offset.
 */
package com.dalverio.avicer.ui.air.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoNewsAdapter;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.dalverio.avicer.ui.news.adapter.NewsListAdapter;
import com.dalverio.avicer.ui.search.adapter.SearchVideoAdapter;
import com.dalverio.avicer.ui.view.EmptyView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class AirDetailNewsFragment extends BaseNoMvpFragment {
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    /**
     * Holds one of three adapter types, chosen by selectType in initView, and all three request
     * callbacks write into it through the shared BaseQuickAdapter methods.
     */
    private BaseQuickAdapter mBaseQuickAdapter;
    private int page = 1;
    /**
     * Offset sent as skipCount, growing by 20 per load-more, so the third page asks for skipCount
     * 40. A value of 0 is how the callbacks tell the first page, which replaces data, from later
     * pages, which append.
     */
    private int mSkipCount;
    private int selectType;
    /**
     * Sent as the filter of every search, so all three lists are narrowed to this name.
     */
    private String planeName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_detail_news;
    }

    /**
     * The type is stored under the key "id" and the name under "name". initParam reads the same
     * keys, so renaming one side needs the other.
     */
    public static AirDetailNewsFragment newInstance(int selectType, String name) {
        AirDetailNewsFragment fragment = new AirDetailNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", selectType);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initParam() {
        // Assumes the fragment was built through newInstance, since getArguments is dereferenced
        // directly.
        selectType = getArguments().getInt("id");
        planeName = getArguments().getString("name");
    }

    @Override
    protected void initView() {
        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the values 0, 3 and 7 create an adapter, and the calls after this chain use
        // mBaseQuickAdapter unconditionally.
        if (selectType == 0) {
            // 资讯
            mBaseQuickAdapter = new NewsListAdapter(new ArrayList<>(), true);
            mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Items of this adapter are cast to NewsInfo, and only their id is forwarded to
                // the detail screen as commonId.
                NewsInfo newsInfo = (NewsInfo) mBaseQuickAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("commonId", newsInfo.getId());
                startActivity(intent);
            });
            ((NewsListAdapter) mBaseQuickAdapter).isSearch = true;
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            // Called after binding, because it needs the attached RecyclerView to judge whether
            // the first page fills the screen.
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchNews();
        } else if (selectType == 3) {
            // 视频
            mBaseQuickAdapter = new SearchVideoAdapter();
            mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Video results are also read as NewsInfo, and the id opens the video detail
                // screen under the same extra key.
                NewsInfo newsInfo = (NewsInfo) mBaseQuickAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("commonId", newsInfo.getId());
                startActivity(intent);
            });
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchVideo();
        } else if (selectType == 7) {
            // 飞机资讯
            mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
            // This branch attaches no item click listener, so tapping a flight-news row opens
            // nothing from here.
            mBaseQuickAdapter = new AirNoNewsAdapter();
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchFlightNews2();
        }
        // Set after the branch so it applies to whichever adapter was created.
        mBaseQuickAdapter.setEmptyView(new EmptyView(mActivity, "暂无该类资讯", R.mipmap.bg_nofans));
        // The counters are advanced before the request and rolled back in onError on failure. For
        // example, a second page sends skipCount 20, and if it fails the count returns to 0 and
        // the footer offers a retry.
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += 20;
            page += 1;
            doSearchLoadMore();
        });
    }


    private void doSearchLoadMore() {
        if (selectType == 0) {
            // 资讯
            searchNews();
        } else if (selectType == 3) {
            // 视频
            searchVideo();
        } else if (selectType == 7) {
            // 飞机资讯
            searchFlightNews2();
        }
    }

    /**
     * Same paging contract as the other two searches, but it calls searchFlightInfo and also sends
     * channelId 22.
     */
    private void searchFlightNews2() {
        JsonObject object = new JsonObject();
        object.addProperty("filter", planeName);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("channelId", 22);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchFlightInfo(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    // First page: the list is replaced, and paging ends only when fewer than 20
                    // items come back. A full first page leaves the footer untouched so load-more
                    // can fire. A null body changes nothing.
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(newsAllInfo.getItems());
                        if (newsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        // Later page: items are appended. A short page, say 7 items, ends paging,
                        // while exactly 20 marks this load done so another can follow.
                        mBaseQuickAdapter.addData(newsAllInfo.getItems());
                        if (newsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        } else {
                            mBaseQuickAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more failures roll back. A failed first request leaves mSkipCount at 0
                // and just shows the empty view. A failed third page goes from 40 back to 20, so
                // the retried load-more asks for 40 again.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    page -= 1;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Article search, sending filter, offset and a page size of 20, with the same replace, append
     * and rollback logic as the other two.
     */
    private void searchNews() {
        JsonObject object = new JsonObject();
        object.addProperty("filter", planeName);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchArticle(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(newsAllInfo.getItems());
                        if (newsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(newsAllInfo.getItems());
                        if (newsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        } else {
                            mBaseQuickAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    page -= 1;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Video search through searchVideo, with the same paging and rollback rules as the article
     * search.
     */
    private void searchVideo() {
        JsonObject object = new JsonObject();
        object.addProperty("filter", planeName);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchVideo(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(newsAllInfo.getItems());
                        if (newsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(newsAllInfo.getItems());
                        if (newsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        } else {
                            mBaseQuickAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    page -= 1;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }
        });
    }
}
