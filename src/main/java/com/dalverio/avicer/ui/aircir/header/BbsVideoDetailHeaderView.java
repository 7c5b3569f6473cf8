/*
 * Renders the header of a post detail screen: title, author avatar and name, short creation time,
 * view count, a follow button and a list of related news items. setDetail fills the views from one
 * ListBean and keeps it for the click handlers and the follow callback. setMoreInfo feeds the
 * related list, and a tap on an item opens NewsDetailActivity. The user id check and the follow
 * request come from the hosting BaseNoMvpActivity, so the view needs such a context.
 */
package com.dalverio.avicer.ui.aircir.header;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.adapter.MoreNewsInfoAdapter;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 标题头
 */
public class BbsVideoDetailHeaderView extends FrameLayout {

    /**
     * Cast to BaseNoMvpActivity in setDetail and attendOrCancel. Any other context makes those
     * casts throw ClassCastException.
     */
    private Context             mContext;
    /**
     * Created in initView, so setMoreInfo can run before or after setDetail.
     */
    private MoreNewsInfoAdapter mMoreNewsInfoAdapter;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.rv_recommend)
    PowerfulRecyclerView mRvRecommend;

    /**
     * The post last passed to setDetail. The click listeners read it when they run.
     */
    private AirCirBbsAllInfo.ListBean airCirTopicListInfo;

    public BbsVideoDetailHeaderView(Context context) {
        this(context, null);
    }

    public BbsVideoDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BbsVideoDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Binding follows inflation because the views are looked up among the inflated children. The
     * adapter is set up only after mRvRecommend is bound.
     */
    private void initView() {
        inflate(getContext(), R.layout.header_bbs_video_detail, this);
        ButterKnife.bind(this, this);

        mMoreNewsInfoAdapter = new MoreNewsInfoAdapter();
        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        // With nested scrolling off, the list moves with the containing screen rather than
        // scrolling on its own.
        mRvRecommend.setNestedScrollingEnabled(false);
        mMoreNewsInfoAdapter.bindToRecyclerView(mRvRecommend);

        // Looks up the tapped item in the adapter's current data by position and passes its id as
        // "commonId".
        mMoreNewsInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            intent.putExtra("commonId", mMoreNewsInfoAdapter.getData().get(position).getId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Replaces the related items with the given list.
     */
    public void setMoreInfo(List<NewsInfo> headerTypeList) {
        mMoreNewsInfoAdapter.setNewData(headerTypeList);

    }

    /**
     * Fills the header from one post and installs the click handlers.
     */
    public void setDetail(AirCirBbsAllInfo.ListBean airCirTopicListInfo) {
        this.airCirTopicListInfo = airCirTopicListInfo;

        // Hides the follow button when the signed-in user wrote the post.
        if(((BaseNoMvpActivity)mContext).userId==this.airCirTopicListInfo.getCreatedBy()) {
            tv_focus.setVisibility(View.GONE);
        }
        tv_focus.setOnClickListener((v)->{
            attendOrCancel();
        });
        // Only a positive creator id opens DynamicActivity, passed as "otherUserId".
        civ_head.setOnClickListener((v)->{
            if(this.airCirTopicListInfo.getCreatedBy()>0){
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId",this.airCirTopicListInfo.getCreatedBy());
                mContext.startActivity(intent);
            }
        });
        // The style follows the cached flag, and attendOrCancel switches between the same two
        // styles.
        if (this.airCirTopicListInfo.isAlreadyFollowAuthor()) {
            tv_focus.setText("已关注");
            tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_focus.setText("关注");
            tv_focus.setBackgroundResource(R.drawable.shape_main_30);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tv_focus.setText("关注");
        }

        GlideUtils.load(mContext, this.airCirTopicListInfo.getHeadPicture(), civ_head);
        mTvTitle.setText(this.airCirTopicListInfo.getTitle());
        mTvAuthor.setText(this.airCirTopicListInfo.getCreator());
        mTvTime.setText(TimeUtils.getShortTime(Long.valueOf(this.airCirTopicListInfo.getCreateTime())));
        mTvLook.setText("" +  this.airCirTopicListInfo.getTotalViews());
    }

    /**
     * The request carries only the author id as "id", and the same call both follows and
     * unfollows. The local flag picks the style the button takes after success.
     */
    private void attendOrCancel() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", airCirTopicListInfo.getCreatedBy());
        BaseNoMvpActivity activity = ((BaseNoMvpActivity) mContext);
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(jsonObject)), new Callback<Object>(activity) {
            @Override
            protected void onSuccess(Object o) {
                // The flag and the style flip together, so the next tap starts from the new state.
                if (airCirTopicListInfo.isAlreadyFollowAuthor()) {
                    tv_focus.setText("关注");
                    tv_focus.setBackgroundResource(R.drawable.shape_main_30);
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                    airCirTopicListInfo.setAlreadyFollowAuthor(false);
                } else {
                    airCirTopicListInfo.setAlreadyFollowAuthor(true);
                    tv_focus.setText("已关注");
                    tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
                    tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                }
            }

            // On failure only the base handling runs, and the button keeps its prior state.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });
    }

}
