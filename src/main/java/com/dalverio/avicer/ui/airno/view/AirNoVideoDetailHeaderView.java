/*
 * Builds the header shown above a video's detail: it inflates its layout, binds its child views,
 * fills them from the NewsInfo passed to setDetail, and lists recommended videos passed to
 * setMoreInfo. Tapping a recommendation opens VideoDetailActivity with that item's id. Tapping the
 * author avatar opens DynamicActivity for that author. The follow button sends a request through
 * the hosting activity, and only on success does it change both the button's look and the stored
 * following flag. setDetail and the follow request both cast the context to BaseNoMvpActivity, so
 * the view only works inside such an activity.
 */
package com.dalverio.avicer.ui.airno.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.dalverio.avicer.ui.news.adapter.MoreNewsVideoInfoAdapter;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideUtils;
import com.google.gson.JsonObject;

import java.util.List;

public class AirNoVideoDetailHeaderView extends FrameLayout {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_focus)
    TextView tv_focus;
    @BindView(R.id.rv_recommend)
    PowerfulRecyclerView mRvRecommend;
    @BindView(R.id.tv_look)
    TextView mTvLook;


    /**
     * Context from the constructor, used to start activities and cast to the hosting
     * BaseNoMvpActivity.
     */
    private Context mContext;
    private MoreNewsVideoInfoAdapter mMoreNewsVideoInfoAdapter;

    /**
     * Last item given to setDetail; attendOrCancel reads its author id and flips its author's
     * following flag.
     */
    private NewsInfo detail;

    public AirNoVideoDetailHeaderView(Context context) {
        this(context, null);
    }

    public AirNoVideoDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and bound before any setter can run.
     */
    public AirNoVideoDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.header_air_no_video_detail, this);
        // Binding must follow the inflate, because the view lookups search the children that
        // inflate has just added.
        ButterKnife.bind(this, this);
        mMoreNewsVideoInfoAdapter = new MoreNewsVideoInfoAdapter();
        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        // Without nested scrolling the list does not scroll by itself, so it moves with whatever
        // container holds this header.
        mRvRecommend.setNestedScrollingEnabled(false);
        mMoreNewsVideoInfoAdapter.bindToRecyclerView(mRvRecommend);
        mMoreNewsVideoInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, VideoDetailActivity.class);
            // Position indexes the adapter's current data, so the id comes from the most recent
            // setMoreInfo list.
            intent.putExtra("commonId", mMoreNewsVideoInfoAdapter.getData().get(position).getId());
            mContext.startActivity(intent);
        });
    }


    /**
     * Replaces the recommendation list as a whole rather than appending to it.
     */
    public void setMoreInfo(List<NewsInfo> moreInfo) {
        mMoreNewsVideoInfoAdapter.setNewData(moreInfo);
    }

    public void setDetail(NewsInfo detail) {
        this.detail = detail;
        // Only authors with an id above zero open a profile; a tap on an avatar with id zero or
        // less does nothing.
        civ_head.setOnClickListener(v ->{
            if(detail.getAuthorInfo().getAuthorId()>0){
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId",detail.getAuthorInfo().getAuthorId());
                mContext.startActivity(intent);
            }

        });
        GlideUtils.load(mContext,this.detail.getAuthorInfo().getHeadimgurl(),civ_head);
        // Hides the follow button when the viewer is the author, by comparing the hosting
        // activity's userId with the author id.
        if (((BaseNoMvpActivity)mContext).userId==this.detail.getAuthorInfo().getAuthorId()){
            tv_focus.setVisibility(GONE);
        }
        tv_focus.setOnClickListener(v -> attendOrCancel());
        // Sets the starting look from the server's following flag, using the same label and style
        // pairs that the success callback switches between.
        if (this.detail.getAuthorInfo().isFollowing()){
            tv_focus.setText("已关注");
            tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        }else {
            tv_focus.setText("关注");
            tv_focus.setBackgroundResource(R.drawable.shape_main_30);
            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            tv_focus.setText("关注");
        }
        mTvTitle.setText(this.detail.getName());
        mTvAuthor.setText(this.detail.getAuthorInfo().getName());
        mTvTime.setText(this.detail.getBeforeTime());
        mTvLook.setText(this.detail.getPageViews() +"");
    }
    /**
     * Posts the author id as the "id" property; the request is the same for follow and unfollow,
     * and the callback picks the new state by inverting the local flag.
     */
    private void attendOrCancel() {
        JsonObject param = new JsonObject();
        param.addProperty("id", detail.getAuthorInfo().getAuthorId());
        BaseNoMvpActivity activity = (BaseNoMvpActivity)mContext;
        activity.execute(activity.getApi().attendOrCancel(activity.createParams(param)),
                new Callback<Object>(activity) {
                    @Override
                    protected void onSuccess(Object o) {
                        // Example: if the flag is true before the call, success sets the
                        // unfollowed label and the primary style and stores false; a second
                        // success switches both back.
                        if (detail.getAuthorInfo().isFollowing()){
                            tv_focus.setText("关注");
                            tv_focus.setBackgroundResource(R.drawable.shape_main_30);
                            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                            detail.getAuthorInfo().setFollowing(false);
                        }else {
                            detail.getAuthorInfo().setFollowing(true);
                            tv_focus.setText("已关注");
                            tv_focus.setBackgroundResource(R.drawable.shape_gray1_20);
                            tv_focus.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the base callback's handling runs, so the label and the
                        // flag stay as they were.
                        super.onError(e);
                    }
                });

    }

}
