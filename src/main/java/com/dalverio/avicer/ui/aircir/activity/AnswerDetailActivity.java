/*
 * Shows one answer to a question together with the question itself, and a paged list of replies to
 * that answer underneath. The answer and the question come from the intent extras read in
 * initParam. initView builds a header view that scrolls with the reply list, requests the first
 * page of replies and fills the header through showView. Comments are written in bottom sheets
 * that hold text plus up to three images. The images are uploaded one at a time into imageJson,
 * and the comment is posted once every thumbnail has a URL. mSkipCount is the paging offset shared
 * by both list loaders, and mUploadImageAdapter is shared by both sheets.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.ui.air.adapter.BaseImage1Adapter;
import com.dalverio.avicer.ui.aircir.bean.PhotoVideosBean;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentImageAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AnswerDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    /**
     * Built once, lazily, in showSheetDialog and reused after that, whereas bottomReplyDialog is
     * rebuilt on every call to showReplySheetDialog.
     */
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog bottomReplyDialog;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    /**
     * Header views, looked up in initView from the inflated header layout rather than bound by
     * ButterKnife, because the header is not part of the activity layout.
     */
    private CircleImageView civ_head;
    private TextView tv_author;
    private TextView tv_relay_time;
    private TextView tv_attention;
    private TextView tv_comment_count;
    private ExpandableTextView tv_content;
    private ExpandableTextView tv_answer_content;
    private ImageView iv_v;

    /**
     * Points at the thumbnail strip and adapter of whichever sheet is active; onActivityResult
     * adds newly picked images to this adapter.
     */
    private RecyclerView rv_cover_image;
    private CommentImageAdapter mUploadImageAdapter;
    private RecyclerView rv_image;
    private RecyclerView rv_answer_image;

    /**
     * Image URLs collected for the comment being sent. It is replaced with a fresh array before
     * each send and after each post, so its size counts only the current uploads.
     */
    private JsonArray imageJson = new JsonArray();
    /**
     * mCommentAdapter lists the replies to the answer; mReplyCommentAdapter is the target of
     * getReplyCommentData and of the CommentInfo overload of likeComment.
     */
    private CommentAdapter mCommentAdapter, mReplyCommentAdapter;
    /**
     * Both extras are dereferenced in showView and getCommentData without null checks, so the
     * launching intent must supply them.
     */
    private QuestionDetailInfo mQuestionDetailInfo;
    private CommentInfo mCommentInfo;


    /**
     * Offset of the next page, moved in steps of 20 to match maxResultCount. It is reset to 0
     * after a post and stepped back when a load-more fails.
     */
    private int mSkipCount;
    /**
     * Set to true after the like on the answer succeeds.
     */
    private boolean isUpdateLike;


    private int position;
    /**
     * When null, getReplyCommentData returns without making a request.
     */
    private CommentInfo replycommentInfo;
    /**
     * When true, the first page of replies is scrolled to the top of the list, just below the
     * header.
     */
    private boolean isComment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_detail;
    }


    /**
     * Reads the question under "data" and the answer under "commentData" from the launching
     * intent.
     */
    @Override
    protected void initParam() {
        mQuestionDetailInfo = (QuestionDetailInfo) getIntent().getSerializableExtra("data");
        mCommentInfo = (CommentInfo) getIntent().getSerializableExtra("commentData");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // Wraps the content area in a StateView with a loading layout and a network-error retry
        // layout; mStateView is held by the base class.
        mStateView = StateView.inject(mRlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error1);

        // Inflated without a parent because the adapter attaches it as a header, so the question
        // and answer scroll together with the replies.
        View view = View.inflate(this, R.layout.view_head_answer_detail, null);

        tv_content = view.findViewById(R.id.tv_content);
        tv_answer_content = view.findViewById(R.id.tv_answer_content);
        rv_image = view.findViewById(R.id.rv_image);
        rv_answer_image = view.findViewById(R.id.rv_answer_image);
        tv_comment_count = view.findViewById(R.id.tv_comment_count);
        civ_head = view.findViewById(R.id.civ_head);
        tv_author = view.findViewById(R.id.tv_author);
        tv_relay_time = view.findViewById(R.id.tv_relay_time);


        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        mCommentAdapter.addHeaderView(view);
        // The position is used as an index into the adapter data, so it counts reply items only
        // and leaves the header out. A userId of 0 is treated as logged out and sends the user to
        // the login screen.
        mCommentAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View vie, int position) -> {
            if (vie.getId() == R.id.ll_comment_like) {
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    likeComment(position, 3);
                }

            }
        });
        //无数据的时候
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        // Keeps the header visible when the empty view is shown, so an answer with no replies
        // still shows its content.
        mCommentAdapter.setHeaderAndEmpty(true);

        // Load-more moves the offset forward by one page and fetches it. A failed fetch moves it
        // back in getCommentData's onError.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += 20;
            getCommentData();
        }, mRvComment);

        getCommentData();

        showView();
    }

    /**
     * Fills the header. The upper block shows the answer (author, avatar, text, time, reply count,
     * images). The lower block shows the question text, with clickable topics and the question's
     * media.
     */
    private void showView() {

        tv_author.setText(mCommentInfo.getAuthorInfo().getName());
        GlideUtils.loadRound(this, mCommentInfo.getAuthorInfo().getHeadimgurl(), civ_head);
        tv_answer_content.setContent(mCommentInfo.getContent());
        tv_relay_time.setText(mCommentInfo.getBeforeTime());
        // Concatenating with "" makes setText receive a String and not an int, which it would read
        // as a resource id.
        tv_comment_count.setText(mCommentInfo.getReplyNum() + "");
        List<PhotoVideosBean> answerImgs = new ArrayList<>();
        if (mCommentInfo.getCommentImages().size() != 0) {
            for (int i = 0; i < mCommentInfo.getCommentImages().size(); i++) {
                answerImgs.add(new PhotoVideosBean(1, mCommentInfo.getCommentImages().get(i)));
            }
        }
        int answerImgsSize = answerImgs.size();
        // The image grid is hidden when there are no images. It uses one column for a single image
        // and three otherwise; for example, 4 images give 3 columns over two rows.
        if (answerImgsSize == 0) {
            rv_answer_image.setVisibility(View.GONE);
        } else {
            rv_answer_image.setVisibility(View.VISIBLE);
            if (answerImgsSize == 1) {
                rv_answer_image.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                rv_answer_image.setLayoutManager(new GridLayoutManager(mContext, 3));
            }

            BaseImage1Adapter imageAdapter = new BaseImage1Adapter(answerImgs);

            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The preview uses the raw URL list from getCommentImages. answerImgs was
                    // built from that list in the same order, so the tapped position opens the
                    // matching image.
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            .setIndex(position)//从0开始
                            .setImageList(mCommentInfo.getCommentImages())
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setShowCloseButton(true)
                            .setCloseIconResId(R.drawable.ic_action_close)
                            .setShowDownButton(true)
                            .setDownIconResId(R.drawable.icon_download_new)
                            .setShowIndicator(true)
                            .setErrorPlaceHolder(R.drawable.load_failed)
                            .start();//最后的必须调用才能才能生效
                }
            });
            rv_answer_image.setAdapter(imageAdapter);
        }
        if (TextUtils.isEmpty(mQuestionDetailInfo.getContent())) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            // Content containing "span" is treated as HTML with embedded topic spans. result takes
            // the text between pairs of '#' after "color:#" is rewritten to "color:", so that CSS
            // colour values are not caught as topics. topicId takes the text between "data=" and
            // "style". span_content takes each span's body.
            if (mQuestionDetailInfo.getContent().contains("span")) {
                List<String> result = StringUtils.getSubUtil(mQuestionDetailInfo.getContent().replaceAll("color:#", "color:"), "#(.*?)#");
                List<String> topicId = StringUtils.getSubUtil(mQuestionDetailInfo.getContent(), "data=(.*?)style");

                List<String> span_content = StringUtils.getSubUtil(mQuestionDetailInfo.getContent(), "<span(.*?)</span>");

                String content = mQuestionDetailInfo.getContent();
                String topic = "";
                // Each matched topic is prepended to the text as "[#name#](topic)" markup, and its
                // span body is removed from the content. The loop stops at the shorter list, so an
                // unmatched extra entry is ignored.
                for (int i = 0; i < Math.min(result.size(), span_content.size()); i++) {
                    topic = topic + "[#" + result.get(i) + "#](topic)";
                    content = content.replace(span_content.get(i), "");

                }
                // Removing each span body leaves empty "<span</span>" shells, and this line strips
                // them.
                String content1 = content.replaceAll("<span</span>", "");
                tv_content.setContent(topic + content1);
                // The link text arrives with its surrounding '#' signs. substring(1, length-1)
                // turns "#Jets#" into "Jets", which is looked up in result. The id at the same
                // index, with quotes removed and trimmed (for example "'7' " becomes "7"), is
                // passed as "topicId" to the topic list screen.
                tv_content.setLinkClickListener(((type, content2, obj) -> {
                    for (int i = 0; i < result.size(); i++) {
                        String contentString = content2.substring(1, content2.length() - 1);
                        if (result.get(i).equals(contentString)) {
                            Intent intent = new Intent(mContext, AirCirTopicListActivity.class);
                            intent.putExtra("topicId", topicId.get(i).replaceAll("'", "").trim());
                            mContext.startActivity(intent);
                            break;
                        }
                    }
                }));
            } else {
                tv_content.setContent(mQuestionDetailInfo.getContent());
            }

        }
        //图片视频
        List<PhotoVideosBean> imgs = new ArrayList<>();
        // Only the first video is shown; it is placed before the images as type 2, and each image
        // is added as type 1.
        if (mQuestionDetailInfo.getIssueVideos().size() != 0)
            imgs.add(new PhotoVideosBean(2, mQuestionDetailInfo.getIssueVideos().get(0)));
        if (mQuestionDetailInfo.getIssueImgs().size() != 0) {
            for (int i = 0; i < mQuestionDetailInfo.getIssueImgs().size(); i++) {
                imgs.add(new PhotoVideosBean(1, mQuestionDetailInfo.getIssueImgs().get(i)));
            }
        }
        int allSize = imgs.size();
        if (allSize == 0) {
            rv_image.setVisibility(View.GONE);
        } else {
            rv_image.setVisibility(View.VISIBLE);
            if (allSize == 1) {
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else {
                rv_image.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            // The URLs are listed in the same order as imgs, video first, so the index of the
            // tapped cell matches the index in the preview list.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < allSize; i++) {
                strings.add(imgs.get(i).getUrl());
            }
            BaseImage1Adapter imageAdapter = new BaseImage1Adapter(imgs);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ImagePreview.getInstance()
                            .setContext(mContext)
                            .setIndex(position)//从0开始
                            .setImageList(strings)
                            .setEnableClickClose(true)
                            .setEnableDragClose(true)
                            .setShowCloseButton(true)
                            .setCloseIconResId(R.drawable.ic_action_close)
                            .setShowDownButton(true)
                            .setDownIconResId(R.drawable.icon_download_new)
                            .setShowIndicator(true)
                            .setErrorPlaceHolder(R.drawable.load_failed)
                            .start();//最后的必须调用才能才能生效
                }
            });
            rv_image.setAdapter(imageAdapter);
        }
    }


    /**
     * 关注和取消关注推荐人
     */
    private void attendOrCancelRecUser(CommentInfo commentInfo) {
        // Asks the server to toggle following the comment's author. Only after success does it
        // flip the local isFollowing flag and switch the label text and colour to match.
        JsonObject params = new JsonObject();
        params.addProperty("id", commentInfo.getAuthorInfo().getAuthorId());
        execute(getApi().attendOrCancel(createParams(params)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (!commentInfo.getAuthorInfo().isFollowing()) {
                    commentInfo.getAuthorInfo().setFollowing(true);
                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                } else {
                    commentInfo.getAuthorInfo().setFollowing(false);
                    tv_attention.setText("关注");
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Builds a new sheet on each call and rebinds rv_cover_image and mUploadImageAdapter to it.
     * commonIdd is the comment being replied to, and replyToCommentId is the comment named as the
     * reply target; both are passed through to commentReply.
     */
    private void showReplySheetDialog(int commonIdd, int replyToCommentId) {
        View view = View.inflate(this, R.layout.dialog_news_comment, null);
        EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_send = view.findViewById(R.id.tv_send);
        ImageView iv_rich_image = view.findViewById(R.id.iv_rich_image);
        TextView tv_rich_image = view.findViewById(R.id.tv_rich_image);

        rv_cover_image = view.findViewById(R.id.rv_cover_image);
        //设置线性布局管理器
        rv_cover_image.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mUploadImageAdapter = new CommentImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
        mUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a thumbnail's child view removes that picked image.
                adapter.remove(position);
            }
        });
        // Opens the gallery for images only, with compression on. The maximum selection is 3 minus
        // the images already picked, so the total stays at three or fewer; with 1 picked, up to 2
        // more can be chosen. The result comes back to onActivityResult with request code 100.
        tv_rich_image.setOnClickListener(view1 -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(100));

        iv_rich_image.setOnClickListener(view1 -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(100));

        // Rejects blank text, then checks login. It then clears the input and closes the sheet
        // before either starting the image uploads or posting at once when there are no images.
        tv_send.setOnClickListener(view1 -> {
            String content = et_content.getText().toString().trim();
            if (content.isEmpty()) {
                show("评价的内容不能为空！");
                return;
            }

            if (userId == 0) {
                startActivity(LoginActivity.class);
            } else {
                et_content.setText("");
                bottomReplyDialog.dismiss();
                int count = mUploadImageAdapter.getData().size();
                // Reset here so that URLs left over from an earlier send do not count toward the
                // completion check in uploadCoverImage.
                imageJson = new JsonArray();
                if (count > 0) {
                    loadingDialog();
                    for (int i = 0; i < count; i++) {
                        // Entries whose isAdd() is true are not uploaded.
                        if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                            uploadCoverImage(mUploadImageAdapter.getData().get(i), content, commonIdd, replyToCommentId);
                        }
                    }
                } else {
                    commentReply(content, commonIdd, replyToCommentId);
                }
            }
        });
        bottomReplyDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomReplyDialog.setContentView(view);
        bottomReplyDialog.show();
        //得到焦点，自动获取输入法
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();

    }

    /**
     * Posts a reply with commentType 3, the target ids and the collected image URLs. On success it
     * resets paging, reloads the reply list through getReplyCommentData and clears both the URLs
     * and the thumbnails.
     */
    private void commentReply(String content, int commonIdd, int replyToCommentId) {
        JsonObject params = new JsonObject();
        params.addProperty("commentType", 3);
        params.addProperty("commonId", commonIdd);
        params.addProperty("content", content);
        params.addProperty("replyToCommentId", replyToCommentId);
        params.add("commentImages", imageJson);
        execute(getApi().createComment(createParams(params)), new Callback<Object>(AnswerDetailActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                show("评论成功");
                mSkipCount = 0;
                getReplyCommentData();
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Loads one page of replies to replycommentInfo at the current offset. The first page replaces
     * the list and sets the adapter's info, and later pages are appended. A page shorter than 20
     * ends load-more: 20 items calls loadMoreComplete, while 7 calls loadMoreEnd.
     */
    private void getReplyCommentData() {
        if (replycommentInfo == null) return;
        JsonObject params = new JsonObject();
        params.addProperty("commentType", 3);
        params.addProperty("commonId", replycommentInfo.getId());
        params.addProperty("skipCount", mSkipCount);
        params.addProperty("maxResultCount", 20);
        params.addProperty("sorting", "");
        execute(getApi().commentList(createParams(params)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo data) {
                LogUtils.e(data);
                if (mSkipCount == 0) {
                    mReplyCommentAdapter.setInfo(replycommentInfo);
                    mReplyCommentAdapter.setNewData(data.getItems());
                } else {
                    mReplyCommentAdapter.addData(data.getItems());
                }
                if (data.getItems().size() < 20) {
                    mReplyCommentAdapter.loadMoreEnd();
                } else {
                    mReplyCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Both buttons first refuse while the question is not available, then send a logged-out user
     * to the login screen.
     */
    @OnClick({R.id.iv_like, R.id.ll_comment})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_like:
                if (mQuestionDetailInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    likeNewsInfo();
                }
                break;
            case R.id.ll_comment:
                if (mQuestionDetailInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                } else {
                    showSheetDialog();
                }
                break;
        }
    }


    /**
     * Loads one page of replies to the answer, keyed by the answer's id. The first page replaces
     * the data and gives the adapter the question author's id. When isComment is set, it scrolls
     * so that position 1, the first reply after the header, sits at the top with offset 0.
     */
    private void getCommentData() {
        JsonObject params = new JsonObject();
        params.addProperty("commentType", 3);
        params.addProperty("commonId", mCommentInfo.getId());
        params.addProperty("skipCount", mSkipCount);
        params.addProperty("maxResultCount", 20);
        params.addProperty("sorting", "");
        execute(getApi().commentList(createParams(params)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo data) {
                if (mSkipCount == 0) {
                    mCommentAdapter.authorId = mQuestionDetailInfo.getUserId();
                    mCommentAdapter.setNewData(data.getItems());
                    if (isComment) {

                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1, 0);
                    }

                } else {
                    mCommentAdapter.addData(data.getItems());
                }
                // A page of fewer than 20 items means the server has nothing more, so load-more is
                // ended; a full page leaves load-more enabled.
                if (data.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more moves the offset back by one page and marks the load as
                // failed, so a retry asks for the same page. For example, a failure at 40 returns
                // the offset to 20, and the next load-more asks for 40 again. A failed first page
                // leaves the offset at 0.
                super.onError(e);
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mCommentAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = new ArrayList<>();
        if (requestCode == 100 && resultCode == Activity.RESULT_OK
                && data != null) {
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
            }
        }
        // Picked images from request 100 are added to whichever sheet's adapter is current, and
        // that sheet's thumbnail strip is made visible.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK
                && data != null) {
            selectList = PictureSelector.obtainMultipleResult(data);
            mUploadImageAdapter.addData(selectList);
            if (rv_cover_image != null) {
                rv_cover_image.setVisibility(View.VISIBLE);
            }
            mUploadImageAdapter.getData().size();
        }
    }


    /**
     * The top-level comment sheet is built once. Later calls read the strip and its adapter back
     * from the existing dialog, so the shared fields point at this sheet again after a reply sheet
     * has replaced them.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog == null) {
            View view = View.inflate(this, R.layout.dialog_news_comment, null);
            EditText et_content = view.findViewById(R.id.et_content);
            TextView tv_send = view.findViewById(R.id.tv_send);
            ImageView iv_rich_image = view.findViewById(R.id.iv_rich_image);
            TextView tv_rich_image = view.findViewById(R.id.tv_rich_image);
            rv_cover_image = view.findViewById(R.id.rv_cover_image);
            //设置线性布局管理器
            rv_cover_image.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // mUploadImageAdapter is shared with showReplySheetDialog; it refers to whichever
            // sheet was built or shown most recently.
            mUploadImageAdapter = new CommentImageAdapter();
            mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
            mUploadImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    adapter.remove(position);
                }
            });
            tv_rich_image.setOnClickListener(view1 -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100));

            iv_rich_image.setOnClickListener(view1 -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100));

            // This sheet stays open while sending; commentNewsInfo checks login and dismisses the
            // sheet only after the post succeeds. A commonIdd of -1 tells uploadCoverImage to post
            // a top-level comment and not a reply.
            tv_send.setOnClickListener(view1 -> {
                String content = et_content.getText().toString().trim();
                if (content.isEmpty()) {
                    show("评价的内容不能为空！");
                    return;
                }

                et_content.setText("");
                int count = mUploadImageAdapter.getData().size();
                imageJson = new JsonArray();
                if (count > 0) {
                    loadingDialog();
                    for (int i = 0; i < count; i++) {
                        if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                            uploadCoverImage(mUploadImageAdapter.getData().get(i), content, -1, 0);
                        }
                    }
                } else {
                    commentNewsInfo(content);
                }
            });
            bottomSheetDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            //得到焦点，自动获取输入法
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();
        } else {
            rv_cover_image = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_cover_image);
            mUploadImageAdapter = (CommentImageAdapter) rv_cover_image.getAdapter();
            bottomSheetDialog.show();
        }
    }


    /**
     * Media marked as already on the network is added by its compress path without an upload.
     * Local files are sent as a multipart "file" part typed image/jpg. Each URL is appended as its
     * upload succeeds, so the order follows completion. When the count equals the thumbnail count
     * (for example, the third of 3), the comment is posted.
     */
    private void uploadCoverImage(LocalMedia media, String content, int commonIdd, int replyToCommentId) {
        if (media.isNet()) {
            imageJson.add(media.getCompressPath());
            if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                if (commonIdd == -1) {
                    commentNewsInfo(content);
                } else {
                    commentReply(content, commonIdd, replyToCommentId);
                }
            }
        } else {
            File file = new File(media.getCompressPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            execute(getApi().uploadImage(body), new Callback<String>(AnswerDetailActivity.this, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(String data) {
                    if (data != null) {
                        imageJson.add(data);
                        if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                            if (commonIdd == -1) {
                                commentNewsInfo(content);
                            } else {
                                commentReply(content, commonIdd, replyToCommentId);
                            }
                        }
                    } else {
                        // A null URL or an upload error hides the loading dialog, and the comment
                        // is not posted.
                        hidden();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hidden();
                }
            });
        }
    }


    /**
     * Posts a top-level comment (commentType 3) on the answer with the collected image URLs. On
     * success it resets paging, reloads the replies, closes the sheet and clears the images. On
     * error it also clears the images, so they must be picked again, while the typed text has
     * already been cleared.
     */
    private void commentNewsInfo(String content) {
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("commentType", 3);
        params.addProperty("commonId", mCommentInfo.getId());
        params.addProperty("content", content);
        params.add("commentImages", imageJson);
        execute(getApi().createComment(createParams(params)), new Callback<Object>(AnswerDetailActivity.this) {
            @Override
            protected void onSuccess(Object data) {
                show("评论成功");
                mSkipCount = 0;
                getCommentData();
                bottomSheetDialog.dismiss();
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }
        });
    }


    /**
     * Sends likeType 3 for the answer's id. Success only sets isUpdateLike; the like icon is not
     * changed here.
     */
    private void likeNewsInfo() {
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("likeType", 3);
        params.addProperty("commonId", mCommentInfo.getId());

        execute(getApi().commentLike(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                isUpdateLike = true;


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends a like for one reply. Only when type is 1 does success flip isIsLikeNum and move the
     * praise count by one; it then redraws the reply adapter and calls getCommentData.
     */
    private void likeComment(CommentInfo commentInfo, int type) {
        JsonObject params = new JsonObject();
        params.addProperty("likeType", 3);
        params.addProperty("commonId", commentInfo.getId());

        execute(getApi().commentLike(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                if (type == 1) {
                    if (commentInfo.isIsLikeNum()) {
                        commentInfo.setIsLikeNum(false);
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    } else {
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                        commentInfo.setIsLikeNum(true);
                    }

                    mReplyCommentAdapter.notifyDataSetChanged();
                    getCommentData();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * The type is sent as likeType, and the comment id is read from the adapter only for type 3,
     * otherwise staying 0. The position is read again on success and the entry at that index is
     * updated. For example, a liked entry with a count of 5 becomes unliked with 4.
     */
    private void likeComment(int position, int type) {
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        long commentId = 0;
        if (type == 3) {
            commentId = mCommentAdapter.getData().get(position).getId();
        }

        JsonObject params = new JsonObject();
        params.addProperty("likeType", type);
        params.addProperty("commonId", commentId);

        execute(getApi().commentLike(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                if (type == 3) {
                    CommentInfo commentInfo = mCommentAdapter.getData().get(position);
                    if (commentInfo.isIsLikeNum()) {
                        commentInfo.setIsLikeNum(false);
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                        mCommentAdapter.notifyDataSetChanged();
                    } else {
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                        commentInfo.setIsLikeNum(true);
                        mCommentAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
