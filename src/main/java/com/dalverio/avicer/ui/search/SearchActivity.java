/*
 * Runs a search screen with two panes: a start pane with server hot words and a locally saved
 * history, and a result pane whose tab row picks one of nine categories. Submitting from the
 * keyboard, tapping a history or hot word, or tapping a tab all go through doSearch. doSearch
 * raises a generation counter, resets paging, builds a fresh adapter for the selected tab and
 * calls that tab's query method. Each query reads the text field again when it runs, so the field
 * must already hold the term, and every result lands in the shared mBaseQuickAdapter. A load-more
 * advances mSkipCount and page together, and onLoadMoreFailed moves both back when a later page
 * fails.
 */
package com.dalverio.avicer.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.TopicBean;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.model.event.UpdateLikeEvent;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.model.news.RecommendUserInfo;
import com.dalverio.avicer.model.search.HotKeyInfo;
import com.dalverio.avicer.ui.air.adapter1.AirListAdapter;
import com.dalverio.avicer.ui.air.bean.AirListInfo;
import com.dalverio.avicer.ui.aircir.adapter.AirCirSquareDynAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.airno.adapter.AirNoNewsAdapter;
import com.dalverio.avicer.ui.live.adapter.LiveTypeRightAdapter;
import com.dalverio.avicer.ui.live.bean.LiveListAllInfo;
import com.dalverio.avicer.ui.mall.adapter.ProductListAdapter;
import com.dalverio.avicer.ui.mall.model.ProductListInfo;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.dalverio.avicer.ui.news.adapter.NewsListAdapter;
import com.dalverio.avicer.ui.search.adapter.SearchHistoryAdapter;
import com.dalverio.avicer.ui.search.adapter.SearchSVideoAdapter;
import com.dalverio.avicer.ui.search.adapter.SearchUserAdapter;
import com.dalverio.avicer.ui.search.adapter.SearchVideoAdapter;
import com.dalverio.avicer.ui.view.NewSimplePagerTitle1View;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseNoMvpActivity {

    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tb_layout)
    MagicIndicator mTbLayout;
    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.rl_hot)
    RelativeLayout mRlHot;
    @BindView(R.id.rv_search_list)
    RecyclerView mRvSearchList;
    @BindView(R.id.rl_history)
    RelativeLayout mRlHistory;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_search_result)
    LinearLayout mLlSearchResult;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Links the tab row to the selected category; doSearch calls handlePageSelected on it so the
     * highlight follows selectType.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Shares the history adapter class, but its rows come from the hot-word request, and a tap on
     * them searches without touching the history.
     */
    private SearchHistoryAdapter mHotAdapter;
    /**
     * Adapter of the current tab. doSearch replaces it on every search, so any callback that
     * arrives later writes into whichever adapter is newest.
     */
    private BaseQuickAdapter mBaseQuickAdapter;
    /**
     * Offset for the endpoints paged by skip count, raised by 20 on each load-more and reset to 0
     * by doSearch. For example, the third page is requested with 40.
     */
    private int mSkipCount;
    /**
     * One-based page number for the endpoints paged by page and limit (aircraft, circle, live). It
     * moves in step with mSkipCount, so each kind of query finds its own counter ready.
     */
    private int page = 1;
    private String searchKey;
    /**
     * Index into the tab titles built in initSearchResult. It picks the adapter doSearch builds
     * and the query doSearchLoadMore repeats.
     */
    private int selectType;
    /**
     * Tab asked for by the caller through the "searchType" extra, 0 when the extra is absent. It
     * sets the first selected tab. Back returns from the result pane to the start pane only when
     * this is 0.
     */
    private int searchType;
    /**
     * Raised by each doSearch that gets past the blank-term check. The OkUtil queries capture it
     * when they send and drop their reply if it has moved since, so a slow answer to an earlier
     * search or tab cannot overwrite the current list.
     */
    private int mSearchGen;
    /**
     * Set when a search starts and cleared when back returns to the start pane. onBackPressed uses
     * it to choose between changing pane and finishing.
     */
    private boolean isSearching;
    /**
     * Newest term first. It is stored as a JSON list under the "search" preference key and read
     * back from there in initView.
     */
    private List<String> searchHistorys = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initParam() {
        searchType = getIntent().getIntExtra("searchType", 0);
    }

    @Override
    protected void initView() {
        // Pads the header by the status bar height so its content starts below the status bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        StatusBarUtil.setLightMode(this);
        // The input takes focus as soon as the screen opens, so typing can start at once.
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();

        mSearchHistoryAdapter = new SearchHistoryAdapter();
        mRvSearchList.setLayoutManager(new GridLayoutManager(this, 2));
        // Read before the lists are filled below. An empty string, which is also what the delete
        // button writes, means no history was saved.
        String search = (String) SPUtil.get(this, "search", "");
        mSearchHistoryAdapter.bindToRecyclerView(mRvSearchList);
        // A history tap switches to the result pane, puts the entry in the field with the cursor
        // at its end and searches. Passing false moves the entry to the top of the history.
        mSearchHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLlSearch.setVisibility(View.GONE);
            mLlSearchResult.setVisibility(View.VISIBLE);
            mEtContent.setText(mSearchHistoryAdapter.getData().get(position));
            mEtContent.setSelection(mSearchHistoryAdapter.getData().get(position).length());
            doSearch(false);
        });
        mHotAdapter = new SearchHistoryAdapter();
        mRvHot.setLayoutManager(new GridLayoutManager(this, 2));
        mHotAdapter.bindToRecyclerView(mRvHot);
        // A hot-word tap does the same as a history tap but passes true, so the word is searched
        // without being added to the history.
        mHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLlSearch.setVisibility(View.GONE);
            mLlSearchResult.setVisibility(View.VISIBLE);
            mEtContent.setText(mHotAdapter.getData().get(position));
            mEtContent.setSelection(mHotAdapter.getData().get(position).length());
            doSearch(true);
        });
        // The hot words arrive in a callback, which fills mHotAdapter whenever the reply comes.
        getHotwords();
        // With no saved history the history block stays hidden; onBackPressed shows it again once
        // an entry exists.
        if (!TextUtils.isEmpty(search)) {
            List<String> objects = JsonUtil.toList(search, String.class);
            searchHistorys.addAll(objects);
            mSearchHistoryAdapter.setNewData(searchHistorys);
        } else {
            mRlHistory.setVisibility(View.GONE);
        }
        // The tabs are built after the history, and selectType is set to searchType there before
        // any search can run.
        initSearchResult();

        // The keyboard search action calls doSearch(false), so typed terms enter the history.
        // Returning true consumes every editor action, not only the search action.
        mEtContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mLlSearch.setVisibility(View.GONE);
                mLlSearchResult.setVisibility(View.VISIBLE);
                doSearch(false);
            }
            return true;
        });
    }

    private void initSearchResult() {
        mRvData.setLayoutManager(new LinearLayoutManager(this));
        // Position in this array is the selectType value that doSearch and doSearchLoadMore branch
        // on, from 0 to 8.
        final String[] mString = new String[]{ "资讯", "飞机库", "直播","视频","飞行博客","飞友圈","飞行商城","飞机测评","飞行博主"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mString.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                NewSimplePagerTitle1View title = new NewSimplePagerTitle1View(context);
                title.setText(mString[index]);
                // A tab tap stores its index and searches again with the current field text. If
                // the field is blank, doSearch returns before handlePageSelected, so the highlight
                // does not move.
                title.setOnClickListener(v -> {
                    selectType = index;
                    doSearch(false);
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles.
                return null;
            }
        });
        // With adjust mode off, titles keep their own widths and the row scrolls, instead of the
        // nine titles sharing the screen width.
        commonNavigator.setAdjustMode(false);
        mTbLayout.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mTbLayout);
        // Starts on the caller's tab. onPageSelected only moves the highlight here; no search is
        // sent until the user submits.
        selectType = searchType;
        mTbLayout.onPageSelected(selectType);
    }
    /**
     * 热词搜索
     * */
    private void getHotwords() {
        String searchKey = mEtContent.getText().toString();
        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        // The hot list is replaced with the reply's items. A null body leaves whatever the list
        // already showed.
        execute(getApi().getHotwords(), new Callback<HotKeyInfo>() {
            @Override
            protected void onSuccess(HotKeyInfo hotKeyInfo) {
                if (hotKeyInfo != null){
                    mHotAdapter.setNewData(hotKeyInfo.getItems());
                }
            }
        });
    }

    /**
     * 搜索
     */
    private void doSearch(boolean fromHot) {
        // The OkUtil queries further down are not covered by this clear; their replies are
        // filtered by the mSearchGen check in their callbacks instead.
        if (disposable != null) {
            disposable.clear();
        }
        String searchKey = mEtContent.getText().toString().trim();
        // A blank or whitespace-only term stops here with nothing changed: the generation stays
        // the same, the history is untouched and the old list stays on screen.
        if (StringUtils.isEmpty(searchKey)) return;
        // Raised only after the blank check, so an empty submission does not cancel the replies of
        // the search still on screen.
        mSearchGen++;
        //隐藏键盘
        SoftInputUtil.hideSoftInput(this, mEtContent);

        // A duplicate moves to the front instead of appearing twice. For example, [b, a] plus a
        // gives [a, b], and adding c then gives [c, a, b].
        if (!fromHot) {
            if (searchHistorys.contains(searchKey)) {
                searchHistorys.remove(searchKey);
                searchHistorys.add(0, searchKey);
            } else {
                searchHistorys.add(0, searchKey);
            }
            // When the list reaches 20 entries it is cut to indexes 0 to 18. That leaves 19
            // entries and drops the oldest.
            if (searchHistorys.size() >= 20) {
               List<String> stringList = searchHistorys.subList(0, 19);
               searchHistorys = stringList;
            }
            // 保存搜索项
            SPUtil.put(this, "search", JsonUtil.toString(searchHistorys));
        }
        isSearching = true;
        // Paging restarts for every new term or tab. The query methods treat skip 0 or page 1 as a
        // first page: they replace the list rather than append to it and may show the empty view.
        mSkipCount = 0;
        page = 1;
        mFragmentContainerHelper.handlePageSelected(selectType);
        // The loading view shows while the list and empty views are hidden. Each query's success
        // callback hides the loading view again.
        mLlLoading.setVisibility(View.VISIBLE);
        mRvData.setVisibility(View.GONE);
        mLlEmpty.setVisibility(View.GONE);
        mRvData.setLayoutManager(new LinearLayoutManager(this));
        // Each branch builds a new adapter, binds it to mRvData, turns load-more off while the
        // first page does not fill the screen, and sends the first request. A selectType with no
        // branch here keeps the previous adapter.
        if (selectType == 0) {
            //资讯
            mBaseQuickAdapter = new NewsListAdapter(new ArrayList<>(), true);
            // The row is read from mBaseQuickAdapter when the tap happens. Its id goes to the
            // detail screen as "commonId".
            mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                NewsInfo newsInfo = (NewsInfo) mBaseQuickAdapter.getData().get(position);
                startActivity(new Intent(this, NewsDetailActivity.class)
                        .putExtra("commonId", newsInfo.getId()));
            });
            ((NewsListAdapter) mBaseQuickAdapter).isSearch = true;
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            // 新闻
            searchNews();
        }else if (selectType == 3) {
            //视频
            mBaseQuickAdapter = new SearchVideoAdapter();
            // Video rows open the video detail screen the same way, passing the row id as
            // "commonId".
            mBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
                NewsInfo newsInfo = (NewsInfo) mBaseQuickAdapter.getData().get(position);
                startActivity(new Intent(this, VideoDetailActivity.class)
                        .putExtra("commonId", newsInfo.getId()));
            });
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchVideo();
        } else if (selectType == 1) {
            // 飞机库
            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter = new AirListAdapter();
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchAirList();
        }else if (selectType == 6) {
            // 飞行商城,
            mBaseQuickAdapter = new ProductListAdapter();
            ((ProductListAdapter)mBaseQuickAdapter).isSearch = true;

            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchProduct();
        }
        else if (selectType == 4) {
            // 飞行博客
            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter = new AirNoNewsAdapter();
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchFlightNews();
        }else if (selectType == 8) {
            // 飞行博主
            mBaseQuickAdapter = new SearchUserAdapter();
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchUser();

        }else if (selectType == 5) {
            // 飞友圈
            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter = new AirCirSquareDynAdapter();
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchBbs();

        } else if (selectType == 7) {
            // 飞机测评
            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter = new AirNoNewsAdapter();
            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            searchFlightNews2();

        } else if (selectType == 2) {
            /**
             * 直播
             * */
            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter = new LiveTypeRightAdapter();

            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            SearchLive();
        }
        else if (selectType == 9) {
            mRvData.setLayoutManager(new LinearLayoutManager(this));
            mBaseQuickAdapter = new LiveTypeRightAdapter();

            mBaseQuickAdapter.bindToRecyclerView(mRvData);
            mBaseQuickAdapter.disableLoadMoreIfNotFullPage();
            SearchLive();
        }
        // Registered after the branches so the adapter just built gets it. Both counters move
        // together: from skip 0 and page 1, the first load-more asks for skip 20 and page 2.
        // doSearchLoadMore then repeats the tab's query without resetting them.
        mBaseQuickAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += 20;
            page++;
            doSearchLoadMore();
        });
    }

    /**
     * 商品列表
     * */
    private void searchProduct() {
        // The term is read when the query is sent, so a load-more uses whatever the field holds at
        // that moment.
        String searchKey = mEtContent.getText().toString();
        JsonObject object = new JsonObject();
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        object.addProperty("keywords", searchKey);
        execute(getApi().getSearchProduct(createParams(object)), new Callback<ProductListInfo>(SearchActivity.this) {
            @Override
            protected void onSuccess(ProductListInfo productListInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                // Offset 0 marks the first page, which replaces the list; every later page is
                // appended to it.
                if (mSkipCount == 0) {
                    mBaseQuickAdapter.setNewData(productListInfo.getItems());
                } else {
                    mBaseQuickAdapter.addData(productListInfo.getItems());
                }
                // Fewer items than the 20 requested means there are no more. Passing true to
                // loadMoreEnd hides the end footer instead of showing it.
                if (productListInfo.getItems().size() < 20) {
                    mBaseQuickAdapter.loadMoreEnd(true);
                } else {
                    mBaseQuickAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base error handling, a failed later page gives back its counters so
                // the footer retry asks for the same page.
                onLoadMoreFailed();
            }
        });
    }

    /** 飞机库  搜索*/
    private void searchAirList() {
        String searchKey = mEtContent.getText().toString();
        JsonObject object = new JsonObject();
        // Paged by page and limit rather than skip count. The limit of 10 matches the size test
        // below that ends loading.
        object.addProperty("limit", 10);
        object.addProperty("page", page);
        object.addProperty("name", searchKey);
        // The generation is captured when the request is sent, and both callbacks compare it with
        // mSearchGen. For example, search A sends with generation 3; the user taps a tab, which
        // makes it 4; A's reply then returns at once without touching the list.
        final int gen = mSearchGen;
        OkUtil.postJson(AppConfig.URL_PLANE_LIST, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (gen != mSearchGen) return;
                // Only code 0 updates the list. Any other code is handled as a failure.
                if (info.code == 0) {
                    mLlLoading.setVisibility(View.GONE);
                    mRvData.setVisibility(View.VISIBLE);
                    AirListInfo airListInfo = JsonUtil.fromJson(info.data, AirListInfo.class);

                    // On page 1 the list is replaced, and zero items swap the list for the empty
                    // view. Any other page is appended.
                    if (page == 1) {
                        if (airListInfo.getList().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        mBaseQuickAdapter.setNewData(airListInfo.getList());
                    } else {
                        mBaseQuickAdapter.addData(airListInfo.getList());
                    }
                    if (airListInfo.getList().size() < 10) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    onFail(null);
                }
            }

            @Override
            public void onFail(String error) {
                if (gen != mSearchGen) return;
                if (mLlLoading != null) {
                    mLlLoading.setVisibility(View.GONE);
                }
                // A failed first page shows the empty view. A failed later page keeps the rows
                // already loaded, and onLoadMoreFailed moves the counters back.
                if (page == 1) {
                    if (mRvData != null) {
                        mRvData.setVisibility(View.GONE);
                    }
                    if (mLlEmpty != null) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }

                onLoadMoreFailed();
            }
        });
    }

    // 课程查询
    private void searchCourse() {
        // Uses the skip-count paging with pages of 20, like the other API queries.
        String searchKey = mEtContent.getText().toString();
        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchCourses(createParams(object)), new Callback<CourseListInfo>() {
            @Override
            protected void onSuccess(CourseListInfo courseListInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                // A null body changes no list or footer.
                if (courseListInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(courseListInfo.getItems());
                        if (courseListInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        // On the first page, fewer than 20 items ends loading. Exactly 20 calls
                        // neither loadMoreEnd nor loadMoreComplete, so the footer keeps its
                        // current state.
                        if (courseListInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(courseListInfo.getItems());
                        if (courseListInfo.getItems().size() < 20) {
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
            }
        });
    }

    /**
     * Runs on the main thread, so it can change the adapter's rows and redraw them directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLike(UpdateLikeEvent event) {
        // Returns unless the event is of newsType 8 or the live tab is selected. A short-video
        // adapter then has every loaded item whose id equals commonId updated and redrawn once.
        if (!(event.newsType == 8 || selectType == 2)) {
            return;
        }
        // Only a SearchSVideoAdapter is updated; with any other adapter bound, the event changes
        // nothing.
        if (mBaseQuickAdapter instanceof SearchSVideoAdapter) {
            if (mBaseQuickAdapter.getData().size() == 0) {
                return;
            }
            int size = mBaseQuickAdapter.getData().size();
            SearchSVideoAdapter searchSVideoAdapter = (SearchSVideoAdapter) mBaseQuickAdapter;
            for (int i = 0; i < size; i++) {
                if (searchSVideoAdapter.getData().get(i).getId() == event.commonId) {
                    searchSVideoAdapter.getData().get(i).setLiked(event.isLike);
                    searchSVideoAdapter.getData().get(i).setPraiseCount(event.amount);
                    searchSVideoAdapter.getData().get(i).getAuthorInfo().setFollowing(event.isFcou);
                    searchSVideoAdapter.getData().get(i).setSharesCount(event.shareCount);
                }
            }
            searchSVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    private void doSearchLoadMore() {
        // Follows the same index order as doSearch but sends only the query. The adapter and its
        // loaded rows stay, and the counters keep the values the listener just set.
        if (selectType == 0) {
            //新闻
            searchNews();
        } else if (selectType == 1) {
            // 飞机库
            searchAirList();
        } else if (selectType == 2) {
            // 直播
            SearchLive();
        } else if (selectType == 3) {
            // 飞行视频
            searchVideo();
        } else if (selectType == 4) {
            // 飞行博客
            searchFlightNews();
        } else if (selectType == 5) {
            // 飞友圈
            searchBbs();
        }else if (selectType == 6) {
            // 飞行商城
            searchProduct();
        } else if (selectType == 7) {
            // 飞机测评
            searchFlightNews2();
        } else if (selectType == 8) {
            // 飞行博主
            searchUser();
        }
    }

    /**
     * A failed load-more takes back both counters the listener advanced, so tapping the footer
     * asks for the same page again. A failed first page is left alone.
     */
    private void onLoadMoreFailed() {
        // A page above 1 marks a failed load-more, and loadMoreFail puts the footer in its retry
        // state. For example, if page 3 fails at skip 40, the counters return to page 2 and skip
        // 20, and the next listener call asks for page 3 again.
        if (page > 1) {
            mSkipCount -= 20;
            page--;
            mBaseQuickAdapter.loadMoreFail();
        }
    }

    //飞行博客查询
    private void searchFlightNews() {
        // Paged by skip count in steps of 20; a reply shorter than 20 ends loading.
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        // Uses the same endpoint as searchFlightNews2; the only difference is that this request
        // sends no channelId.
        execute(getApi().searchFlightInfo(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo NewsAllInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (NewsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (NewsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() < 20) {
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
                onLoadMoreFailed();
            }
        });
    }
    // 飞机测评 查询
    private void searchFlightNews2() {
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        // This channelId property is the only difference from the request searchFlightNews sends
        // to the same endpoint.
        object.addProperty("channelId", 22);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchFlightInfo(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo NewsAllInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (NewsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (NewsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() < 20) {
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
                onLoadMoreFailed();
            }
        });
    }

    //飞友动态查询
    private void searchDynamic() {
        // Follows the same skip-count paging. Its errors go only to the base callback.
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        // The reply is read as NewsAllInfo, and its items fill whatever adapter is bound at the
        // time.
        execute(getApi().searchMoment(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo NewsAllInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (NewsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (NewsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() < 20) {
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
            }
        });
    }
    // 飞友用户
    private void searchUser() {
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        // Items from the user search fill the adapter built for index 8. A failed later page rolls
        // the counters back.
        execute(getApi().searchUser(createParams(object)), new Callback<RecommendUserInfo>() {
            @Override
            protected void onSuccess(RecommendUserInfo recommendUserInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (recommendUserInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(recommendUserInfo.getItems());
                        if (recommendUserInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (recommendUserInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(recommendUserInfo.getItems());
                        if (recommendUserInfo.getItems().size() < 20) {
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
                onLoadMoreFailed();
            }
        });
    }
    //飞行视频查询
    private void searchVideo() {
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        // Feeds the video adapter built for index 3 and follows the same first-page and later-page
        // rules as searchNews.
        execute(getApi().searchVideo(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo NewsAllInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (NewsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (NewsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() < 20) {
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
                onLoadMoreFailed();
            }
        });
    }
    //小视频查询
    private void searchSVideo() {
        // Sends the same filter and skip-count body as searchVideo, but to the short-video
        // endpoint.
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchSVideo(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo NewsAllInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (NewsAllInfo != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (NewsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(NewsAllInfo.getItems());
                        if (NewsAllInfo.getItems().size() < 20) {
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
            }
        });
    }
    //飞友圈查询
    private void searchBbs() {
        String searchKey = mEtContent.getText().toString();

        // Sent as a string map on a GET request: page number, a limit of 10 and the term under
        // "content".
        Map mMap = new HashMap<>();
        mMap.put("page", "" + page);
        mMap.put("limit", "10");
        mMap.put("content", searchKey);
        // Captured like in searchAirList, so a reply that arrives after a newer search returns
        // without changing the list.
        final int gen = mSearchGen;

        OkUtil.get(AppConfig.URL_BBS_IMAGETXT_HOME_LIST, mMap, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (gen != mSearchGen) return;
                // A code other than 0 only goes to onLoadMoreFailed, which acts only on a later
                // page.
                if (info.code == 0) {
                    AirCirDynAllInfo mBBS = JsonUtil.fromJson(info.data, AirCirDynAllInfo.class);
                    mLlLoading.setVisibility(View.GONE);
                    mRvData.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        if (mBBS.getList().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        mBaseQuickAdapter.setNewData(mBBS.getList());
                    } else {
                        mBaseQuickAdapter.addData(mBBS.getList());
                    }
                    // A reply shorter than the limit of 10 ends loading, and the end footer is
                    // hidden.
                    if (mBBS.getList().size() < 10) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onFail(String error) {
                if (gen != mSearchGen) return;
                if (page == 1) {
                    mRvData.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
                onLoadMoreFailed();
            }
        });

    }
    //话题查询
    private void SearchTopic() {
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        // The reply is read as TopicBean and follows the same skip-count rules as the other API
        // queries.
        execute(getApi().SearchTopic(createParams(object)), new Callback<TopicBean>() {
            @Override
            protected void onSuccess(TopicBean bean) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (bean != null) {
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(bean.getItems());
                        if (bean.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (bean.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(bean.getItems());
                        if (bean.getItems().size() < 20) {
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
            }
        });
    }


    //直播查询
    private void SearchLive() {
        String searchKey = mEtContent.getText().toString();

        // Sent as a string map: page number, a limit of 10 and the term under "name".
        Map mMap = new HashMap<>();
        mMap.put("page", "" + page);
        mMap.put("limit", "10");
        mMap.put("name", searchKey);
        // Captured when the request is sent; both callbacks return without changing anything once
        // another search has raised mSearchGen.
        final int gen = mSearchGen;

        OkUtil.get(AppConfig.URL_LIVE_SEARCH, mMap, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (gen != mSearchGen) return;
                if (info.code == 0) {
                    LiveListAllInfo mLive = JsonUtil.fromJson(info.data, LiveListAllInfo.class);
                    mLlLoading.setVisibility(View.GONE);
                    mRvData.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and shows the empty view when there are no items.
                    // Later pages are appended.
                    if (page == 1) {
                        if (mLive.getList().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        mBaseQuickAdapter.setNewData(mLive.getList());
                    } else {
                        mBaseQuickAdapter.addData(mLive.getList());
                    }
                    if (mLive.getList().size() < 10) {
                        mBaseQuickAdapter.loadMoreEnd(true);
                    } else {
                        mBaseQuickAdapter.loadMoreComplete();
                    }
                } else {
                    onLoadMoreFailed();
                }
            }

            @Override
            public void onFail(String error) {
                if (gen != mSearchGen) return;
                // A failed first page swaps the list for the empty view. A failed later page keeps
                // its rows, and onLoadMoreFailed rolls the counters back.
                if (page == 1) {
                    if (mRvData != null) {
                        mRvData.setVisibility(View.GONE);
                    }
                    if (mLlEmpty != null) {
                        mLlEmpty.setVisibility(View.VISIBLE);
                    }
                }
                onLoadMoreFailed();
            }
        });
    }
    //新闻查询
    private void searchNews() {
        // Query for index 0. Paged by skip count in steps of 20, with the term under "filter".
        String searchKey = mEtContent.getText().toString();

        JsonObject object = new JsonObject();
        object.addProperty("filter", searchKey);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        execute(getApi().searchArticle(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo ewsAllInfo) {
                mLlLoading.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
                if (ewsAllInfo != null) {
                    // Offset 0 replaces the list and may show the empty view. Any other offset
                    // appends, and loading ends once a reply has fewer than 20 items.
                    if (mSkipCount == 0) {
                        mBaseQuickAdapter.setNewData(ewsAllInfo.getItems());
                        if (ewsAllInfo.getItems().size() == 0) {
                            mRvData.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (ewsAllInfo.getItems().size() < 20) {
                            mBaseQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        mBaseQuickAdapter.addData(ewsAllInfo.getItems());
                        if (ewsAllInfo.getItems().size() < 20) {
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
                onLoadMoreFailed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to the start pane only when the screen was opened with searchType 0 and a
        // search has started. Otherwise it closes the activity.
        if (isSearching && searchType == 0) {
            isSearching = false;
            // The history block is shown and refilled only when it has entries. setNewData hands
            // the adapter the current searchHistorys, which doSearch may have replaced with a
            // shorter list.
            if (searchHistorys.size() > 0) {
                mRlHistory.setVisibility(View.VISIBLE);
                mSearchHistoryAdapter.setNewData(searchHistorys);
            }
            mLlSearchResult.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Cancel behaves like back. The delete icon clears the history in memory and on disk.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_search_del:
                // The list is cleared and the block hidden. The empty string stored next is what
                // initView treats as no saved history.
                searchHistorys.clear();
                mRlHistory.setVisibility(View.GONE);
                SPUtil.put(this, "search", "");
                break;
        }
    }
}
