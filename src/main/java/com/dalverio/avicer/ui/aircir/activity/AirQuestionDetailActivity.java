package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.ui.aircir.header.QuestionDetailHeaderView;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 航空圈-问答详情
 * <p>
 * The question is loaded by the "Id" extra (a String). QuestionDetailHeaderView shows it as the list
 * header, and its answers (comments of type 4 on the question, the kind AnswerQuestionActivity
 * posts) follow in pages of 20. An answer opens AnswerDetailActivity with the question as "data" and
 * the answer as "commentData"; the answer button opens AnswerQuestionActivity with the question as
 * "data".
 */
public class AirQuestionDetailActivity extends BaseNoMvpActivity {

    private TopBar mTopBar;
    private FrameLayout mFlContent;
    private RecyclerView mRvComment;
    private QuestionDetailHeaderView mHeaderView;
    private CommentAdapter mCommentAdapter;
    private String questionId;
    /**
     * Null until the detail arrives; the answer actions wait for it.
     */
    private QuestionDetailInfo mQuestionDetailInfo;
    /**
     * Server-side offset of the answer list. 0 replaces the list, any other value appends a page.
     */
    private int mSkipCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_question_detail;
    }

    @Override
    protected void initParam() {
        questionId = getIntent().getStringExtra("Id");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar = findViewById(R.id.top_bar);
        mFlContent = findViewById(R.id.fl_content);
        mRvComment = findViewById(R.id.rv_comment);
        mTopBar.setTitleWithBack("问答详情");

        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setOnRetryClickListener(() -> getQuestionDetail());

        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        // The header needs this activity as its context: its handlers cast it to BaseNoMvpActivity.
        mHeaderView = new QuestionDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);
        // Keeps the question visible above the empty view when it has no answers yet.
        mCommentAdapter.setHeaderAndEmpty(true);
        mCommentAdapter.setOnItemClickListener((adapter, view, position) -> openAnswer(position));
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_reply) {
                openAnswer(position);
            }
        });
        mCommentAdapter.setOnLoadMoreListener(() -> {
            mSkipCount += 20;
            getAnswerList();
        }, mRvComment);

        findViewById(R.id.tv_answer).setOnClickListener(view -> {
            if (mQuestionDetailInfo == null) {
                show("加载中");
                return;
            }
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(mContext, AnswerQuestionActivity.class);
            intent.putExtra("data", mQuestionDetailInfo);
            startActivity(intent);
        });

        getQuestionDetail();
    }

    /**
     * Answers are opened only once the question is loaded, because the answer screen shows it too.
     */
    private void openAnswer(int position) {
        if (mQuestionDetailInfo == null) {
            return;
        }
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        Intent intent = new Intent(mContext, AnswerDetailActivity.class);
        intent.putExtra("data", mQuestionDetailInfo);
        intent.putExtra("commentData", commentInfo);
        startActivity(intent);
    }

    //获取问题详情
    private void getQuestionDetail() {
        Long id;
        try {
            id = Long.valueOf(questionId);
        } catch (Exception e) {
            // A missing or non-numeric id cannot be requested.
            mStateView.showRetry();
            return;
        }
        mStateView.showLoading();
        execute(getApi().getQuestionDetail(id), new Callback<QuestionDetailInfo>() {
            @Override
            protected void onSuccess(QuestionDetailInfo data) {
                if (data == null) {
                    mStateView.showRetry();
                    return;
                }
                mStateView.showContent();
                mQuestionDetailInfo = data;
                mHeaderView.setDetail(mQuestionDetailInfo);
                // The answers are fetched after the detail, since the adapter marks the asker's
                // own replies with the question's userId.
                mSkipCount = 0;
                getAnswerList();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mStateView.showRetry();
            }
        });
    }

    //获取回答列表
    private void getAnswerList() {
        JsonObject params = new JsonObject();
        params.addProperty("commentType", 4);
        params.addProperty("commonId", mQuestionDetailInfo.getId());
        params.addProperty("skipCount", mSkipCount);
        params.addProperty("maxResultCount", 20);
        params.addProperty("sorting", "");
        execute(getApi().commentList(createParams(params)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo data) {
                if (data == null) {
                    mCommentAdapter.loadMoreEnd();
                    return;
                }
                if (mSkipCount == 0) {
                    mCommentAdapter.authorId = mQuestionDetailInfo.getUserId();
                    mCommentAdapter.setNewData(data.getItems());
                } else {
                    mCommentAdapter.addData(data.getItems());
                }
                // A page shorter than 20 is the last one.
                if (data.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                }
                mCommentAdapter.loadMoreFail();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Installed after the first reply so that it does not show while loading.
                if (mCommentAdapter.getEmptyView() == null) {
                    mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
                }
            }
        });
    }

    /**
     * AnswerQuestionActivity posts the question with its count raised after an answer is sent: the
     * header takes the new count and the answers reload from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswered(QuestionDetailInfo info) {
        if (mQuestionDetailInfo == null || info == null || info.getId() != mQuestionDetailInfo.getId()) {
            return;
        }
        mQuestionDetailInfo.setCommentCount(info.getCommentCount());
        mHeaderView.setDetail(mQuestionDetailInfo);
        mSkipCount = 0;
        getAnswerList();
    }
}
