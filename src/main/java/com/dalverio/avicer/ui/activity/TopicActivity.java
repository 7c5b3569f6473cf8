/*
 * Shows one topic's page: a header filled from the topic title request, and a paged list of that
 * topic's news items shown through RecommendNewsAdapter. initParam reads the topic id, then
 * initView wires the list, requests the header and the first page, and hooks up the collect
 * button. mSkipCount and mMaxResultCount hold the paging state; the load-more listener and
 * getAllInfos both use it. For logged-in users, the item menu actions (block author, dislike,
 * feedback) send a server request and drop the item only on success; for guests (userId 0) the
 * item is removed locally at once. Like updates arriving over EventBus patch matching items in
 * place.
 */
package com.dalverio.avicer.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.TopicTitleBean;
import com.dalverio.avicer.model.event.UpdateLikeEvent;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.news.adapter.FollowNewsAdapter;
import com.dalverio.avicer.ui.news.adapter.RecommendNewsAdapter;
import com.dalverio.avicer.ui.news.adapter.TopicAdapter;
import com.dalverio.avicer.ui.publish.PublishTopicActivity;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.TipView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.FeedBackDialog;
import com.dalverio.avicer.ui.view.dialog.NewsOpDialog;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.top_bar)
    TopBar top_bar;
    @BindView(R.id.tv_topicName)
    TextView tvTopicName;
    @BindView(R.id.tv_viewCount)
    TextView tvViewCount;
    @BindView(R.id.btn_collect)
    QMUIRoundButton btnCollect;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_background)
    ImageView iv_background;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_tipic)
    ImageView ivTipic;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    /**
     * The only adapter attached to rvTopic. The dialog handlers and onUpdateLike change its data
     * list directly, and each change is followed by notifyDataSetChanged.
     */
    private RecommendNewsAdapter mNewsAdapter;
    private TopicAdapter mTopicAdapter;
    private FollowNewsAdapter mFollowNewsAdapter;
    /**
     * Offset of the next page. 0 means the first page, which replaces the list; any other value
     * appends. Each load-more adds mMaxResultCount, giving 0, 10, 20, and so on.
     */
    private int mSkipCount = 0;
    private int mMaxResultCount = 10;
    /**
     * Parsed from the "topicId" string extra. Stays 0 if the extra is missing or not a number.
     */
    private int topicId;
    /**
     * Timestamp kept under "TopicTime". A stored 0 counts as unset, so the current time is written
     * once and reused on later visits.
     */
    private long minTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initParam() {
        try {
            // Only spaces are stripped before parsing, so " 12 " becomes 12. A null extra or
            // non-numeric text throws and falls through to the catch, which sets 0.
            topicId = Integer.valueOf(getIntent().getStringExtra("topicId").replaceAll(" ", ""));
        } catch (Exception e) {
            topicId = 0;
        }
        // ivBack must already be bound when this runs, or the call throws a NullPointerException.
        ivBack.setOnClickListener(v -> {
            backPressed();
        });
        minTime = SPUtil.getLong(this, "TopicTime");
        if (minTime == 0L) {
            SPUtil.put(this, "TopicTime", minTime = System.currentTimeMillis());
        }

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        rvTopic.setLayoutManager(new LinearLayoutManager(this));
        mNewsAdapter = new RecommendNewsAdapter(this);
        mNewsAdapter.bindToRecyclerView(rvTopic);
        // The offset is advanced before the request, so getAllInfos appends. If that request
        // fails, its onError undoes this step.
        mNewsAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += mMaxResultCount;

            getAllInfos();
        }, rvTopic);
        // The item menu dialog opens at the clicked view's y position in the window
        // (positions[1]).
        mNewsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int positions[] = new int[2];
            view.getLocationInWindow(positions);
            // The item is captured as an object, not an index, so later removals use
            // remove(Object) and still find the right entry if the list has shifted meanwhile.
            NewsInfo newsInfo = mNewsAdapter.getData().get(position);
            NewsOpDialog dialog = new NewsOpDialog(TopicActivity.this, positions[1], newsInfo);
            dialog.setListener(view1 -> {
                if (view1.getId() == R.id.ll_black) {
                    // Guests get only a local removal and a hint. Nothing is sent to the server,
                    // so the item can come back on a reload.
                    if (userId == 0) {
                        mTipView.show("将减少此类内容，登录后推荐更准确");
                        mNewsAdapter.getData().remove(newsInfo);
                        mNewsAdapter.notifyDataSetChanged();
                    } else {
                        disLikeUser(newsInfo);
                    }
                    dialog.dismiss();
                } else if (view1.getId() == R.id.rl_dislike) {
                    if (userId == 0) {
                        mTipView.show("将减少此类内容，登录后推荐更准确");
                        mNewsAdapter.getData().remove(newsInfo);
                        mNewsAdapter.notifyDataSetChanged();
                    } else {
                        disLikeInfo(newsInfo);
                    }

                    dialog.dismiss();
                } else if (view1.getId() == R.id.rl_feedback) {
                    // The feedback dialog hands over the tapped view, and its text becomes the
                    // feedback content. Both dialogs are closed after any choice.
                    FeedBackDialog dialog2 = new FeedBackDialog(this);
                    dialog2.setListener(view2 -> {
                        // Assumes the listener always receives a TextView; any other view type
                        // would throw ClassCastException here.
                        TextView textView = (TextView) view2;
                        if (userId == 0) {
                            mTipView.show("将减少此类内容，登录后推荐更准确");
                            mNewsAdapter.getData().remove(newsInfo);
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            createFeedback(newsInfo, textView.getText().toString());
                        }
                        dialog.dismiss();
                        dialog2.dismiss();
                    });
                    dialog2.show();
                }
            });
            dialog.show();

        });
        // Both requests are issued while mSkipCount is still 0, so the first page replaces the
        // adapter data instead of appending.
        getTitleContent();
        getAllInfos();
        btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收藏或取消收藏
                collectNewsInfo();

            }
        });
    }

    /**
     * Runs on the main thread, so the adapter list can be changed directly. Only events with
     * newsType 6 are handled. Every item whose id equals event.commonId gets the new liked flag
     * and praise count, and then the whole list is redrawn once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLike(UpdateLikeEvent event) {
        if (event.newsType == 6) {
            // Nothing to patch when the adapter is missing or its list is empty.
            if (mNewsAdapter == null || mNewsAdapter.getData().size() == 0)
                return;
            int total = mNewsAdapter.getData().size();
            for (int i = 0; i < total; i++) {
                if (mNewsAdapter.getData().get(i).getId() == event.commonId) {
                    mNewsAdapter.getData().get(i).setLiked(event.isLike);
                    mNewsAdapter.getData().get(i).setPraiseCount(event.amount);
                }
            }
            mNewsAdapter.notifyDataSetChanged();
        }
    }

    //收藏话题
    private void collectNewsInfo() {
        // The same payload, favoriteType 7 plus the topic id, is sent whether or not the topic is
        // already collected. The button is not changed locally; it is redrawn from the refetched
        // header's isFavorited.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("favoriteType", 7);
        jsonObject.addProperty("commonId", topicId);
        execute(getApi().updateFavorite(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                //初始化标题信息
                getTitleContent();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    //初始化头部的数据
    private void getTitleContent() {
        // On a non-null result, fills the header views and attaches the click listeners. Each
        // success replaces the earlier listeners, so the refetch after collecting is harmless.
        // iv_add becomes visible only here. A null result leaves the header as it was.
        execute(getApi().GetTopicTitleBean(topicId), new Callback<TopicTitleBean>() {
            @Override
            protected void onSuccess(TopicTitleBean topicTitleBean) {
                if (topicTitleBean != null) {
                    GlideUtils.load(TopicActivity.this, topicTitleBean.getConverUrl(), ivTipic);
                    GlideUtils.load(TopicActivity.this, topicTitleBean.getBackgroundUrl(), iv_background);
                    tvContent.setText(topicTitleBean.getSubTitle());
                    tvTopicName.setText(topicTitleBean.getTitle());
                    iv_add.setVisibility(View.VISIBLE);
                    // Guests are sent to LoginActivity. Logged-in users open PublishTopicActivity
                    // with the topic title and the parsed int topicId.
                    iv_add.setOnClickListener(v -> {
                        if (userId == 0) {
                            startActivity(LoginActivity.class);
                        } else {
                            Intent intent = new Intent(TopicActivity.this, PublishTopicActivity.class);
                            intent.putExtra("topic", topicTitleBean.getTitle());
                            intent.putExtra("topicId", topicId);
                            startActivity(intent);
                        }
                    });
                    // For example, readCount 120 and discussCount 8 give "阅读120      讨论8", with
                    // six spaces between the two parts.
                    tvViewCount.setText("阅读" + topicTitleBean.getReadCount() + "      讨论" + topicTitleBean.getDiscussCount());
                    // Collected state uses the gray stroke background with #D8D8D8 text. Otherwise
                    // the button gets the main-color background and white text.
                    if (topicTitleBean.isFavorited()) {
                        btnCollect.setText("已收藏");
                        btnCollect.setBackgroundResource(R.drawable.shape_stroke_graytopic_30);
                        btnCollect.setTextColor(Color.parseColor("#D8D8D8"));
                    } else {
                        btnCollect.setText("收藏");
                        btnCollect.setBackgroundResource(R.drawable.shape_main_30);
                        btnCollect.setTextColor(getResources().getColor(R.color.white));
                    }
                    // The top bar's right action and ivMore open the same share sheet, with type 7
                    // and the header's theme id.
                    top_bar.setRightClick(v -> {
                        new ShareNewsUtil(mContext, false).show(7, topicTitleBean.getThemeId(), true);
                    });
                    ivMore.setOnClickListener(v -> {
                        new ShareNewsUtil(mContext, false).show(7, topicTitleBean.getThemeId(), true);
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Fetches one page at offset mSkipCount with size mMaxResultCount. The offset decides whether
     * onSuccess replaces the list or appends to it.
     */
    private void getAllInfos() {
        execute(getApi().getAllTopInfos(topicId, mSkipCount, mMaxResultCount), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (mSkipCount == 0) {
                    mNewsAdapter.setNewData(newsAllInfo.getItems());
                } else {
                    mNewsAdapter.addData(newsAllInfo.getItems());
                }
                // A short page ends paging. For example, 7 items calls loadMoreEnd, while 10 items
                // calls loadMoreComplete and keeps load-more active. The threshold is the literal
                // 10, the same as mMaxResultCount's initial value.
                if (newsAllInfo.getItems().size() < 10) {
                    mNewsAdapter.loadMoreEnd();
                } else {
                    mNewsAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only load-more failures roll the offset back, for example from 20 to 10, so the
                // next load-more asks for the same page again. A failed first page leaves the
                // offset at 0 and does not call loadMoreFail.
                if (mSkipCount > 0) {
                    mSkipCount -= mMaxResultCount;
                    mNewsAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    //屏蔽该用户
    private void disLikeUser(NewsInfo newsInfo) {
        // Sends the item author's id. The row is removed only after the server accepts, so a
        // failed request leaves it on screen.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", newsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().disLikeUser(createParams(jsonObject)), new Callback<Object>(TopicActivity.this) {
            @Override
            protected void onSuccess(Object o) {
                // Removal is by object, so only the clicked item is dropped. Other items by the
                // same author stay in the list until the next load.
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId == 0) {
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                } else {
                    mTipView.show("将减少此类内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Marks the single item as disliked by its id and type. Like disLikeUser, it removes the row
     * only on success and picks the hint text by userId.
     */
    private void disLikeInfo(NewsInfo newsInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        execute(getApi().disLikeInfo(createParams(jsonObject)), new Callback<Object>(TopicActivity.this) {
            @Override
            protected void onSuccess(Object o) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId == 0) {
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                } else {
                    mTipView.show("将减少此类内容");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends reportType 1 with the item's id, its type and the chosen reason text. On success the
     * item is removed, as in the dislike paths. There is no onError override, so failures get only
     * the base Callback handling.
     */
    private void createFeedback(NewsInfo newsInfo, String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", newsInfo.getId());
        jsonObject.addProperty("resourceType", newsInfo.getType());
        jsonObject.addProperty("content", content);
        execute(getApi().createFeedback(createParams(jsonObject)), new Callback<Object>(TopicActivity.this) {
            @Override
            protected void onSuccess(Object o) {
                mNewsAdapter.getData().remove(newsInfo);
                mNewsAdapter.notifyDataSetChanged();
                if (userId == 0) {
                    mTipView.show("将减少此类内容，登录后推荐更准确");
                } else {
                    mTipView.show("将减少此类内容");
                }
            }
        });
    }
}
