/*
 * Shows one product comment, with its optional follow-up comment and a paged list of replies, and
 * lets the user like the comment, like a reply or post a reply. initView sets up the reply list
 * and load-more paging, then starts getCommentDetail and getCommentReplyList. getCommentDetail
 * fills commentData, which likeComment needs before it does anything. startPage is shared by the
 * paging code: load-more raises it before the request, a failed or empty page lowers it again, and
 * a successful reply resets it to 1 so the list reloads from the start. The reply dialog is built
 * once by showSheetDialog and reused, and createReply dismisses it after a successful post.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.graphics.Color;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.adapter.GoodCommentReplyAdapter;
import com.dalverio.avicer.ui.goods.adapter.GoodCommentVetImageAdapter;
import com.dalverio.avicer.ui.goods.bean.CommentReplyModel;
import com.dalverio.avicer.ui.goods.bean.ProductCommentModel;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 商品评论详情
 */
public class GoodsCommentDetailActivity extends BaseNoMvpActivity {

    /**
     * Id of the comment shown, read from the launching intent, with 0 when the extra is missing.
     * It is sent with the detail, reply-list, reply and comment-like requests.
     */
    private int commentId;
    @BindView(R.id.civ_head)
    CircleImageView mCivHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rat_good)
    RatView mRatGood;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_content1)
    TextView mTvContent1;
    @BindView(R.id.ll_comment2)
    LinearLayout ll_comment2;
    @BindView(R.id.tv_comment_day)
    TextView tv_comment_day;
    @BindView(R.id.rv_comment_image)
    RecyclerView mRvCommentImage;

    @BindView(R.id.rv_comment_image1)
    RecyclerView mRvCommentImage1;

    @BindView(R.id.rv_comment_relay)
    RecyclerView mRvCommentRelay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like_amount)
    TextView mTvLikeAmount;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_relay_amount)
    TextView mTvRelayAmount;
    @BindView(R.id.tv_relay)
    TextView mTvRelay;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_goods)
    ImageView mIvGoods;
    @BindView(R.id.tv_goods)
    TextView mTvGoods;
    /**
     * Adapter of the reply list; its items are changed in place by likeReply and replaced or
     * extended by getCommentReplyList.
     */
    private GoodCommentReplyAdapter mGoodCommentReplyAdapter;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Reply page being requested, starting at 1.
     */
    private int startPage = 1;
    private boolean isShow;
    /**
     * First element of the detail response. It stays null until getCommentDetail succeeds, and
     * likeComment returns early while it is null.
     */
    private ProductCommentModel commentData;
    /**
     * Set to true after a successful reply post or comment like.
     */
    private boolean isChangeData;

    @Override
    protected void initParam() {
        commentId = getIntent().getIntExtra("commentId",0);
        // When true, the reply dialog opens as soon as the screen is set up.
        isShow = getIntent().getBooleanExtra("isShow",false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // The reply list scrolls with the surrounding layout rather than on its own, and does not
        // take focus.
        mRvCommentRelay.setNestedScrollingEnabled(false);
        mRvCommentRelay.setFocusable(false);
        mRvCommentRelay.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mGoodCommentReplyAdapter = new GoodCommentReplyAdapter();
        mGoodCommentReplyAdapter.bindToRecyclerView(mRvCommentRelay);
        // Any child-view click inside a reply row is handled as a like toggle for that row's
        // reply.
        mGoodCommentReplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentReplyModel.ItemsBean itemsBean = (CommentReplyModel.ItemsBean) adapter.getData().get(position);
                likeReply(itemsBean);
            }
        });
        // Pull-to-refresh is off. Only load-more is used, and it moves startPage to the next page
        // before requesting it.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            startPage++;
            getCommentReplyList();
        });
        // The detail request and the first reply page are both requested here. The dialog may open
        // in between, before either response arrives.
        getCommentDetail();
        //显示回复弹窗
        if (isShow) {
            showSheetDialog();
        }
        getCommentReplyList();
    }

    private void getCommentDetail() {
        execute(getApi().getCommentDetail(commentId+""),
                new Callback<List<ProductCommentModel>>(this) {
            @Override
            protected void onSuccess(List<ProductCommentModel> data) {
                // A null or empty response leaves every view unchanged. Index 0 is the main
                // comment, and index 1, when present, is shown as the follow-up.
                if (data != null && data.size() > 0) {
                    commentData = data.get(0);
                    mTvName.setText(commentData.getFromNickname());
                    mTvContent.setText(commentData.getContent());
                    mTvTime.setText(TimeUtils.getStrTime(commentData.getCreationTime()));
                    mRatGood.setProgress(commentData.getDescScore());
                    GlideUtils.load(GoodsCommentDetailActivity.this, commentData.getFromHeadimg(), mCivHead);
                    GlideUtils.load(GoodsCommentDetailActivity.this, commentData.getProductImg(), mIvGoods);
                    mTvGoods.setText(commentData.getProductName());
                    // The image list is set up again on each successful detail load, with a new
                    // adapter over that comment's images.
                    mRvCommentImage.setNestedScrollingEnabled(false);
                    mRvCommentImage.setFocusable(false);
                    mRvCommentImage.setLayoutManager(new LinearLayoutManager(GoodsCommentDetailActivity.this, RecyclerView.VERTICAL, false));
                    GoodCommentVetImageAdapter goodCommentVetImageAdapter = new GoodCommentVetImageAdapter(commentData.getCommentImg());
                    goodCommentVetImageAdapter.bindToRecyclerView(mRvCommentImage);
                    //点赞数与点赞状态
                    mTvLikeAmount.setText(commentData.getLikeNum() + "");
                    // A like status of 0 is shown as not liked, and any other value as liked.
                    // likeComment later changes the same state.
                    if(commentData.getLikeStatus() == 0){
                        mTvLikeAmount.setTextColor(Color.parseColor("#7A7A7A"));
                        mIvLike.setImageResource(R.mipmap.icon_like_normal);
                    }else{
                        mIvLike.setImageResource(R.mipmap.icon_like_press);
                        mTvLikeAmount.setTextColor(Color.parseColor("#DF473E"));
                    }
                    if(data.size() > 1){
                        //计算时间
                        long timeStamp = data.get(1).getCreationTime() - data.get(0).getCreationTime() ;
                        int day = (int) (timeStamp / (24 * 60 * 60));//单位秒
                        tv_comment_day.setText("用户"+day+"天后追评");
                        ll_comment2.setVisibility(View.VISIBLE);
                        mTvContent1.setVisibility(View.VISIBLE);
                        mRvCommentImage1.setVisibility(View.VISIBLE);
                        mTvContent1.setText(data.get(1).getContent());
                        mRvCommentImage1.setNestedScrollingEnabled(false);
                        mRvCommentImage1.setFocusable(false);
                        mRvCommentImage1.setLayoutManager(new LinearLayoutManager(GoodsCommentDetailActivity.this, RecyclerView.VERTICAL, false));
                        GoodCommentVetImageAdapter goodCommentVetImageAdapter1 = new GoodCommentVetImageAdapter(data.get(1).getCommentImg());
                        goodCommentVetImageAdapter1.bindToRecyclerView(mRvCommentImage1);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void likeReply(CommentReplyModel.ItemsBean itemsBean) {
        // Asks the server to toggle the like on one reply. Only a true result flips the local
        // item's status and moves its count by one. A null or false result changes nothing.
        execute(getApi().addDelCommentReplyLike(itemsBean.getId()+""),
                new Callback<Boolean>(this) {
                    @Override
                    protected void onSuccess(Boolean data) {
                        if (data == null){
                            return;
                        }
                        if(data){
                            if(itemsBean.getLikeStatus() == 0){
                                itemsBean.setLikeStatus(1);
                                itemsBean.setLikeNum(itemsBean.getLikeNum()+1);
                            }else{
                                itemsBean.setLikeStatus(0);
                                itemsBean.setLikeNum(itemsBean.getLikeNum()-1);
                            }
                            // The whole list is redrawn because the item was changed in place, not
                            // replaced.
                            mGoodCommentReplyAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void getCommentReplyList() {
        // The request body is JSON with the page number, a fixed page size of 10 and this
        // comment's id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pageNumber", startPage);
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("commentId", commentId);
        RequestBody requestBody = RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
        execute(getApi().getReplyListList(requestBody),
                new Callback<CommentReplyModel>() {
                    @Override
                    protected void onSuccess(CommentReplyModel data) {
                        // With no body or no item list, a load-more page is rolled back so the
                        // next pull asks for the same page again. On page 1 nothing is shown or
                        // changed.
                        if (data == null || data.getItems() == null) {
                            if (startPage > 1) {
                                startPage--;
                                mRefreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        // Page 1 replaces the adapter data and sets the reply-count header. Later
                        // pages append to the data already shown.
                        if (startPage == 1) {
                            if(data.getTotalCount() == 0){
                                mTvRelayAmount.setText("暂无回复");
                            }else{
                                mTvRelayAmount.setText(data.getTotalCount() + "条回复");
                            }
                            mGoodCommentReplyAdapter.setNewData(data.getItems());
                            // Load-more is switched back on for every first page, because an
                            // earlier short page may have switched it off, for example before a
                            // new reply reset startPage to 1.
                            mRefreshLayout.setEnableLoadmore(true);
                            // A page with fewer than 10 items is taken as the last one. For
                            // example, 7 replies on page 1 means page 2 is never requested, and
                            // mRlBottom is shown.
                            if (data.getItems().size() < 10) {
                                mRlBottom.setVisibility(View.VISIBLE);
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                        } else {
                            mGoodCommentReplyAdapter.addData(data.getItems());
                            if (data.getItems().size() < 10) {
                                mRlBottom.setVisibility(View.VISIBLE);
                                mRefreshLayout.setEnableLoadmore(false);
                            }
                            // The load-more spinner is stopped only on later pages, since page 1
                            // is never requested through load-more.
                            mRefreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more lowers startPage so the same page can be requested
                        // again.
                        if (startPage > 1) {
                            startPage--;
                            mRefreshLayout.finishLoadmore();
                        }
                    }
                });

    }

    private void createReply(String content) {
        // Posts the reply text for this comment while a loading dialog is shown.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("replyContent", content);
        jsonObject.addProperty("commentId", commentId);
        RequestBody requestBody = RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
        loadingDialog();
        execute(getApi().createReply(requestBody),
                new Callback<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        isChangeData = true;
                        hidden();
                        show("回复成功！");
                        // bottomSheetDialog is set here, because createReply is only reached from
                        // the send button of that dialog.
                        bottomSheetDialog.dismiss();
                        // Reloads from page 1 so the new reply and the updated count appear.
                        startPage = 1;
                        getCommentReplyList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the sheet stays open, so the typed text can be sent again.
                        hidden();
                        show("回复失败！");
                    }
                });
    }

    private void likeComment() {
        // The like state lives in commentData, so nothing happens until the detail has loaded.
        if (commentData == null) {
            return;
        }
        execute(getApi().addDelCommentLike(commentId+""),
                new Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean data) {
                if (data == null){
                    return;
                }
                if(data){
                    isChangeData = true;
                    if(commentData.getLikeStatus() == 0){
                        //增加点赞
                        commentData.setLikeStatus(1);
                        // The count is found by parsing the label's current text and adding or
                        // subtracting one, so that text must stay a plain integer. For example, 12
                        // becomes 13 on a like.
                        mTvLikeAmount.setText(Integer.parseInt(mTvLikeAmount.getText().toString())+1+"");
                        mIvLike.setImageResource(R.mipmap.icon_like_press);
                        mTvLikeAmount.setTextColor(ContextCompat.getColor(mContext,R.color.color_DF473E));
                    }else{
                        //减少点赞
                        mTvLikeAmount.setText(Integer.parseInt(mTvLikeAmount.getText().toString())-1+"");
                        commentData.setLikeStatus(0);
                        mIvLike.setImageResource(R.mipmap.icon_like_normal);
                        mTvLikeAmount.setTextColor(ContextCompat.getColor(mContext,R.color.color_7A7A7A));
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
     * 显示回复的dialog
     */
    private void showSheetDialog() {
        // The view, its listeners and the dialog are created on first use only. Later calls show
        // the same instance again.
        if (bottomSheetDialog == null) {
            View view = View.inflate(this, R.layout.dialog_comment_reply, null);
            EditText editText = view.findViewById(R.id.et_content);
            TextView tv_send = view.findViewById(R.id.tv_send);
            TextView tv_num = view.findViewById(R.id.tv_num);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length over 400, for example 25/400.
                    tv_num.setText(s.length() + "" + "/400");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            tv_send.setOnClickListener(v -> {
                // The text is trimmed before sending, so input of only spaces counts as empty and
                // is refused with a message.
                String content = editText.getText().toString().trim();
                if (content.isEmpty()) {
                    show("回复的内容不能为空！");
                    return;
                }
                createReply(content);
            });
            bottomSheetDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        } else {
            bottomSheetDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment_detail;
    }

    /**
     * The like icon and the like count both toggle the comment like. The back button closes the
     * screen, and the reply text opens the reply dialog.
     */
    @OnClick({R.id.ibLeft, R.id.iv_like, R.id.tv_like_amount, R.id.tv_relay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                finish();
                break;
            case R.id.iv_like:
            case R.id.tv_like_amount:
                likeComment();
                break;
            case R.id.tv_relay:
                showSheetDialog();
                break;
        }
    }
}
