/*
 * Builds the header of a video news screen, with plain text in place of a web page: title,
 * description, author, time and view count, plus an attachments list and a list of recommended
 * videos. The constructors inflate the layout, bind the views and attach both lists to their
 * adapters. setMoreInfo fills the recommendations and setDetail fills the rest. Tapping a
 * recommendation opens VideoDetailActivity for that item's id.
 */
package com.dalverio.avicer.ui.news.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.dalverio.avicer.ui.news.adapter.MoreNewsVideoInfoAdapter;
import com.dalverio.avicer.ui.news.adapter.NewsDownloadAdapter;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

import java.util.List;

public class NewsVideoDetailHeaderView extends FrameLayout {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_watchs)
    TextView mTvWatchs;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.rv_recommend)
    PowerfulRecyclerView mRvRecommend;

    @BindView(R.id.rv_download)
    RecyclerView rv_download;
    @BindView(R.id.tv_download_amount)
    TextView tv_download_amount;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;

    private Context mContext;
    private MoreNewsVideoInfoAdapter mMoreNewsVideoInfoAdapter;
    private NewsDownloadAdapter mNewsDownloadAdapter;

    public NewsVideoDetailHeaderView(Context context) {
        this(context, null);
    }

    public NewsVideoDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path inflates and binds through
     * initView.
     */
    public NewsVideoDetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout must be inflated before binding, since binding looks up these ids among this
        // view's children.
        inflate(getContext(), R.layout.header_news_video_detail, this);
        ButterKnife.bind(this, this);
        mMoreNewsVideoInfoAdapter = new MoreNewsVideoInfoAdapter();
        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        mRvRecommend.setNestedScrollingEnabled(false);
        mMoreNewsVideoInfoAdapter.bindToRecyclerView(mRvRecommend);

        mNewsDownloadAdapter = new NewsDownloadAdapter();
        rv_download.setLayoutManager(new LinearLayoutManager(mContext));
        rv_download.setNestedScrollingEnabled(false);
        mNewsDownloadAdapter.bindToRecyclerView(rv_download);

        // The id is read from the adapter's current data at the tapped position and passed as
        // "commonId".
        mMoreNewsVideoInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            intent.putExtra("commonId",
                    mMoreNewsVideoInfoAdapter.getData().get(position).getId());
            mContext.startActivity(intent);
        });
    }

    public void setMoreInfo(List<NewsInfo> data) {
        mMoreNewsVideoInfoAdapter.setNewData(data);
    }

    /**
     * Unlike the article header, the content goes as plain text into tv_des, so any markup shows
     * as typed, and there is no load callback.
     */
    public void setDetail(NewsInfo newsInfo) {
        mTvTitle.setText(newsInfo.getName());
        tv_des.setText(newsInfo.getContent());
        mTvAuthor.setText(newsInfo.getAuthorInfo().getName());
        mTvTime.setText(newsInfo.getBeforeTime());
        // Appending "" turns the count into text, e.g. 120 becomes "120".
        mTvWatchs.setText(newsInfo.getPageViews() + "");

        // The attachment block shows only for a non-null, non-empty list, and its label carries
        // the count, e.g. two enclosures give "数据附件下载 (2个)".
        if (newsInfo.getEnclosures() != null && newsInfo.getEnclosures().size()>0) {
            ll_download.setVisibility(VISIBLE);
            mNewsDownloadAdapter.setNewData(newsInfo.getEnclosures());
            tv_download_amount.setText("数据附件下载 (" + newsInfo.getEnclosures().size() + "个)");
        }else{
            ll_download.setVisibility(GONE);
        }

    }

}
