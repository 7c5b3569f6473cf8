/*
 * Shows one forum video post and its comments. On start it fetches the post by the "Id" extra,
 * fills the title and a header view, points an Aliyun player at the post's content URL, then loads
 * comments twenty at a time into a recycler whose adapter carries that header. A StateView over
 * the content frame shows loading, then either the content or a retry page, and retry runs the
 * detail fetch again. The parsed post object is shared by the like, collect, share and comment
 * handlers, which do nothing until it is set. Rotation switches the player between a fixed-height
 * box and full screen, and the lifecycle callbacks stop, resume and destroy the player.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.base.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.ui.aircir.header.BbsVideoDetailHeaderView;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentInputDialog;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;

/**
 * Screen for a single video post. Comment paging state lives in mSkipCount, and the like and
 * collect state lives on the parsed post object.
 */
public class AirBbsVideoDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.video_view)
    com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView mAliyunVodPlayerView;

    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    /**
     * Not bound by ButterKnife; initView injects it into mFlContent.
     */
    protected StateView mStateView;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;

    protected BbsVideoDetailHeaderView mHeaderView;
    private CommentAdapter mCommentAdapter;
    /**
     * Offset of the next comment page, moved in steps of 20. It is reset to 0 after the user posts
     * a comment and rolled back when a later page fails to load.
     */
    private int mSkipCount;
    /**
     * Null until getNewsDetail succeeds, and every click handler except back checks it first. Its
     * like and collection flags are the local truth that the icons mirror.
     */
    private AirCirBbsAllInfo.ListBean airCirTopicListInfo;
    private String newsId;
    /**
     * Read from the "isComment" extra and false when absent. When true, the first comment page
     * scrolls the list to the first row after the header.
     */
    private boolean isComment;//是不是跳到评论区
    /**
     * A new dialog is built on each comment click, and onActivityResult hands picked images to the
     * latest one.
     */
    private CommentInputDialog commentInputDialog;

    @Override
    protected int getLayoutId() {
        // Keeps the whole window awake while this screen is open, in addition to the player view's
        // own keep-screen-on in initPlayer.
        getWindow().addFlags(WindowManager.LayoutParams. FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_aircir_video_detail;
    }


    @Override
    protected void initParam() {
        // Used as the path segment of the detail URL and as the id or commonId of every later
        // request. A missing extra gives null, which string concatenation turns into "/null".
        newsId = getIntent().getStringExtra("Id");
        isComment = getIntent().getBooleanExtra("isComment", false);

    }

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @Override
    protected void initView() {
        // Pushes the head bar below the status bar; the player's top margin later uses the same
        // status bar height.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        StatusBarUtil.setLightMode(this);
        // The loading page stays up until getNewsDetail answers with content or retry.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();

        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.bindToRecyclerView(mRvComment);

        // The player is configured before getNewsDetail hands it a source, so the first playback
        // uses these settings.
        initPlayer();
        mHeaderView = new BbsVideoDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);


        // The next page is requested only if the previous one came back full. For example, with
        // mSkipCount 0 and 20 rows loaded, 20 < 20 is false, so the offset becomes 20 and the
        // second page is fetched. With 15 rows loaded, 15 < 20 ends paging.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            if (mCommentAdapter.getData().size() < mSkipCount + 20) {
                mCommentAdapter.loadMoreEnd();
                return;
            }
            mSkipCount += 20;
            getCommentData();
        }, mRvComment);

        // Keeps the header visible alongside the no-comment empty view set in getCommentData.
        mCommentAdapter.setHeaderAndEmpty(true);

        // Retry repeats the whole detail fetch, and on success that fetch also reloads comments.
        mStateView.setOnRetryClickListener(() -> getNewsDetail());

        //播放器视图的属性设置，不设置的话，会变成默认值，如果想要固定最小高度的播放器视图，或者想改变播放器的背景颜色的话需要设置
        RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
        // Portrait size: width -1 (match parent), a fixed height, and a top margin of status bar
        // plus head bar. updatePlayerViewMode repeats these values for portrait, so the two places
        // must stay in step.
        aliVcVideoViewLayoutParams.height = (int) getResources().getDimension(R.dimen.px440);
        aliVcVideoViewLayoutParams.width = -1;
        aliVcVideoViewLayoutParams.setMargins(0, (int) (StatusBarUtil.getStatusBarHeight(this)+getResources().getDimension(R.dimen.px88)), 0, 0);
        getNewsDetail();

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    /**
     * 更新播放器模式，旋转屏幕时调用
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            // Orientations other than portrait and landscape leave the layout untouched.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {

                // Portrait restores the initView geometry and shows the page content under the
                // player again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = (int) getResources().getDimension(R.dimen.px440);
                aliVcVideoViewLayoutParams.width = -1;
                aliVcVideoViewLayoutParams.setMargins(0, (int)( StatusBarUtil.getStatusBarHeight(this)+getResources().getDimension(R.dimen.px88)), 0, 0);
                ll_content.setVisibility(View.VISIBLE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape hides the status bar, lets the player fill the window and hides
                // ll_content so nothing is drawn beside it.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams aliVcVideoViewLayoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                aliVcVideoViewLayoutParams.height = -1;
                aliVcVideoViewLayoutParams.width = -1;
                aliVcVideoViewLayoutParams.setMargins(0, 0, 0, 0);
                ll_content.setVisibility(View.GONE);
            }
        }
    }

    //视频初始化
    private void initPlayer() {
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);

        //设置视频播放器播放完成事件监听器
        mAliyunVodPlayerView.setOnCompletionListener(() -> {
            // The field is nulled in onDestroy, so the listener checks it before calling
            // showReplay.
            if (mAliyunVodPlayerView != null) {
                mAliyunVodPlayerView.showReplay();
            }
        });

        //强制必须全屏
        mAliyunVodPlayerView.needOnlyFullScreenPlay(true);

        //设置开始网络监测
        mAliyunVodPlayerView.startNetWatch();
        mAliyunVodPlayerView.mControlView.isVideo = true;
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
            mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
            mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);
            // Copies the global buffer, timeout, retry, proxy and referrer settings onto the
            // player's current config and writes it back. This happens before any source is set.
            PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
            playerConfig.mStartBufferDuration=GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
            playerConfig.mHighBufferDuration=GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
            playerConfig.mMaxBufferDuration=GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
            playerConfig.mMaxDelayTime=GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
            playerConfig.mNetworkTimeout=GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
            playerConfig.mMaxProbeSize=GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
            playerConfig.mReferrer=GlobalPlayerConfig.PlayConfig.mReferrer;
            playerConfig.mHttpProxy=GlobalPlayerConfig.PlayConfig.mHttpProxy;
            playerConfig.mNetworkRetryCount=GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
            playerConfig.mEnableSEI=GlobalPlayerConfig.PlayConfig.mEnableSei;
            playerConfig.mClearFrameWhenStop=GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
            mAliyunVodPlayerView.setPlayerConfig(playerConfig);
        }
    }

    private void getNewsDetail() {
        // GET to the article info URL with newsId appended as a path segment and no extra
        // parameters.
        OkUtil.get(AppConfig.URL_BBS_ARTICLE_INFO + "/" + newsId, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Only code 0 counts as success. Any other code, like a transport failure, shows
                // the retry page.
                if (info.code == 0) {
                    mStateView.showContent();
                    // The post's content field is used as the video URI and its cover as both the
                    // cover image and the player's cover URI.
                    airCirTopicListInfo = JsonUtil.fromJson(info.data, AirCirBbsAllInfo.ListBean.class);
                    tv_title.setText(airCirTopicListInfo.getForumName());
                    mHeaderView.setDetail(airCirTopicListInfo);
                    GlideUtils.load1(mContext, airCirTopicListInfo.getCover(), mAliyunVodPlayerView.mCoverView, R.mipmap.ic_place_315_210);

                    mAliyunVodPlayerView.setCoverUri(airCirTopicListInfo.getCover());
                    mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(airCirTopicListInfo.getContent());
                    mAliyunVodPlayerView.setLocalSource(urlSource);
                    // Auto-play is already on from initPlayer, and start begins playback of the
                    // URL source just set.
                    mAliyunVodPlayerView.start();//播放视频
                    //初始化点赞
                    if (airCirTopicListInfo.isAlreadyLike()) {
                        mIvLike.setImageResource(R.mipmap.ic_base_like1);
                    } else {
                        mIvLike.setImageResource(R.mipmap.ic_base_like);
                    }

                    //初始化收藏
                    if (airCirTopicListInfo.isAlreadyCollection()) {
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    } else {
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    }

                    // Comments are fetched only after the post loads, so a failed detail fetch
                    // shows no comment list.
                    getCommentData();
                } else {
                    mStateView.showRetry();
                }
            }
            @Override
            public void onFail(String msg) {
                mStateView.showRetry();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAliyunVodPlayerView != null) {
            // Pausing the activity calls the player's onStop, and onResume resumes it.
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if(mAliyunVodPlayerView != null){
            // Nulling the field makes the completion listener and updatePlayerViewMode skip the
            // released player.
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        super.onDestroy();
    }


    /**
     * 处理视频播放页面返回键
     */
    @Override
    public void onBackPressed() {
        // Back first leaves full-screen playback, and only a second press in small mode closes the
        // screen.
        if (mAliyunVodPlayerView.mCurrentScreenMode == AliyunScreenMode.Full) {
            //当前全屏则退出全屏
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else {
            finish();
        }
    }


    /**
     * Requests related items for this post with type 42 and fills the header's more-list. When
     * isComment is set, it also scrolls to the comments, because this content can change the
     * header's height.
     */
    private void getNewsMore() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 42);
        jsonObject.addProperty("id", newsId);
        execute(getApi().morLikeThis(createParams(jsonObject)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo data) {
                if (data != null) {
                    mHeaderView.setMoreInfo(data.getItems());
                    if (isComment) {
                        // Position 1 is the first comment, since the header sits at 0.
                        // scrollToPositionWithOffset with offset 0 pins that row to the top, which
                        // scrollToPosition alone does not guarantee.
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1,0);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void likeNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);

        // The endpoint depends on the current flag: the unlike URL when already liked, otherwise
        // the like URL. The flag and icon change only on code 0, so a failed call leaves both as
        // they were, and onFail does nothing.
        OkUtil.postJson(airCirTopicListInfo.isAlreadyLike() ? AppConfig.URL_BBS_ARTICLE_CLIKE : AppConfig.URL_BBS_ARTICLE_LIKE, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    if (airCirTopicListInfo.isAlreadyLike()) {
                        airCirTopicListInfo.setAlreadyLike(false);
                        show("已取消点赞");
                        mIvLike.setImageResource(R.mipmap.ic_base_like);
                    } else {
                        airCirTopicListInfo.setAlreadyLike(true);
                        show("点赞成功");
                        mIvLike.setImageResource(R.mipmap.ic_base_like1);
                    }
                } else {
                    // Any non-zero code shows the server's message instead of changing state.
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * position indexes the adapter's comment data, not counting the header. The same endpoint is
     * called either way with likeType 3. On success the local flag toggles and the count moves by
     * one, so a liked comment at 5 becomes 4 and unliked.
     */
    private void likeComment(int position) {
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object result) {
                if (commentInfo.isIsLikeNum()) {
                    commentInfo.setIsLikeNum(false);
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    // A full refresh redraws every visible row, not just the changed one.
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                    commentInfo.setIsLikeNum(true);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void collectNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);

        // Works the same way as likeNewsInfo: the uncollect URL when already collected, otherwise
        // the collect URL. State flips only on code 0.
        OkUtil.postJson(airCirTopicListInfo.isAlreadyCollection() ? AppConfig.URL_BBS_ARTICLE_CCOLLCET : AppConfig.URL_BBS_ARTICLE_COLLCET, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    if (airCirTopicListInfo.isAlreadyCollection()) {
                        airCirTopicListInfo.setAlreadyCollection(false);
                        show("已取消收藏");
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);

                    } else {
                        airCirTopicListInfo.setAlreadyCollection(true);
                        show("收藏成功");
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    }

                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * Fetches one page of up to 20 comments of type 41 for this post, starting at mSkipCount. The
     * same type is given to the comment dialog, so new comments land in this list.
     */
    private void getCommentData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 41);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");
        execute(getApi().commentsList(createParams(jsonObject)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo data) {
                // The count badge appears only when the total is positive. A zero total leaves the
                // badge as it was.
                if (data.getTotalCount() > 0) {
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(data.getTotalCount() + "");
                }
                // Offset 0 replaces the list, as on the first load or a refresh after posting. Any
                // other offset appends.
                if (mSkipCount == 0) {
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1,0);
                    }
                    mCommentAdapter.setNewData(data.getItems());
                } else {
                    mCommentAdapter.addData(data.getItems());
                }
                // A short page marks the end. For example, 45 comments arrive as 20, 20 and 5, and
                // the third page ends load-more.
                if (data.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // After a failed later page, the offset steps back so the adapter's retry asks for
                // the same page. A failed first page leaves the offset at 0 and no load-more
                // failure is shown.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mCommentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty view is attached only after the first response finishes, so "no
                // comments" does not flash before data arrives. It is attached once.
                if (mCommentAdapter.getEmptyView() == null) {
                    mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
                }
            }
        });
    }

    /**
     * Every action except back waits for the post to load. Like and collect also need a logged-in
     * user, and a userId of 0 opens LoginActivity.
     */
    @OnClick({R.id.ll_comment, R.id.iv_like, R.id.iv_collect, R.id.fl_comment_icon, R.id.iv_share, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_comment:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                // The dialog posts a comment of type 41 on this post. Afterwards its listener
                // resets the offset and reloads the first page, so the new comment shows and
                // paging restarts.
                commentInputDialog = new CommentInputDialog(this);
                commentInputDialog.commonId = newsId;
                commentInputDialog.commentType = 41;
                commentInputDialog.setListener(() -> {
                    mSkipCount = 0;
                    getCommentData();
                });
                commentInputDialog.showEt();
                break;
            case R.id.iv_like:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId == 0){
                    startActivity(LoginActivity.class);
                    return;
                }
                likeNewsInfo();
                break;
            case R.id.iv_collect:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId == 0){
                    startActivity(LoginActivity.class);
                    return;
                }
                collectNewsInfo();
                break;
            case R.id.iv_share:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                // Shares with type 41 and the id from the loaded post rather than the intent
                // extra.
                new ShareNewsUtil(mContext, true).show(41, airCirTopicListInfo.getId(), true);
                break;
            case R.id.fl_comment_icon:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                // Jumps to the first comment below the header, as getCommentData does when
                // isComment is set.
                mRvComment.scrollToPosition(1);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the comment dialog's picker passes to forResult.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // Picked images are added to the comment dialog opened most recently.
            commentInputDialog.addImages(PictureSelector.obtainMultipleResult(data));
        }
    }
}
