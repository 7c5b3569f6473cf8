/*
 * Lets the user rate a purchased item, write text, attach up to three gallery images and submit a
 * comment; in add-on mode it submits only text and images. initParam reads the item and the mode
 * from the launch bundle, and initView uses both to fill the header and hide the rating rows. On
 * submit, createComment validates the input, then either posts at once or starts one upload per
 * image. Each successful upload appends an entry to mImageJson, and the upload that brings the
 * count up to the number of images calls addComment. Picked images come back through
 * onActivityResult into the adapter, which drives the remaining-slot counter, the picker limit and
 * the upload loop.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.adapter.EvaluationImageAdapter;
import com.dalverio.avicer.ui.goods.bean.MyEvaluationModel;
import com.dalverio.avicer.ui.goods.bean.bus.CommentSuccessBus;
import com.dalverio.avicer.ui.goods.view.RatView;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class EvaluationProductActivity extends BaseNoMvpActivity {


    @BindView(R.id.bar_order)
    TopBar mBarOrder;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.rb_good)
    RadioButton mRbGood;
    @BindView(R.id.rb_medium)
    RadioButton mRbMedium;
    @BindView(R.id.rb_bad)
    RadioButton mRbBad;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_sum)
    TextView mTvContentSum;
    @BindView(R.id.iv_anonymous)
    ImageView mIvAnonymous;
    @BindView(R.id.tv_anonymous)
    TextView mTvAnonymous;
    @BindView(R.id.ll_anonymous)
    LinearLayout mLlAnonymous;
    @BindView(R.id.tv_photo_amount)
    TextView mTvPhotoAmount;
    @BindView(R.id.ll_up_image)
    LinearLayout mLlUpImage;
    @BindView(R.id.rat_product)
    RatView mRatProduct;
    @BindView(R.id.rat_service)
    RatView mRatService;
    @BindView(R.id.rat_logistics)
    RatView mRatLogistics;
    @BindView(R.id.bt_apply)
    TextView mBtApply;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.rg_result)
    RadioGroup mRgResult;
    @BindView(R.id.ll_product)
    LinearLayout mLlProduct;
    @BindView(R.id.ll_service)
    LinearLayout mLlService;
    @BindView(R.id.ll_logistics)
    LinearLayout mLlLogistics;

    /**
     * Flipped by taps on the anonymous row, its icon or its label, and sent as isAnonymous.
     */
    private boolean isAnonymous;

    private EvaluationImageAdapter mEvaluationImageAdapter;

    /**
     * When true, the anonymity, result and score rows are hidden. The score check is skipped, text
     * becomes required, and type 1 is sent instead of 0.
     */
    private boolean isAddComment;
    private MyEvaluationModel.ItemsBean mItemsBean;

    /**
     * Collects one entry per uploaded image. It is replaced by a new array on each submit that has
     * images, and upload callbacks compare their captured reference to it so that callbacks from
     * an earlier submit are ignored.
     */
    private JsonArray mImageJson;

    @Override
    protected void initParam() {
        // initView dereferences mItemsBean without a null check, so the launch bundle must carry
        // this key.
        mItemsBean = (MyEvaluationModel.ItemsBean) getData().getSerializable("MyEvaluationModel");
        isAddComment = getData().getBoolean("isAddComment");
    }

    @Override
    protected void initView() {

        StatusBarUtil.setLightMode(this);

        GlideUtils.load(this, mItemsBean.getProductImg(), mIvContent);
        mTvGoodsName.setText(mItemsBean.getProductName());
        //上传图片适配器
        mRvImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvImage.setNestedScrollingEnabled(false);
        mEvaluationImageAdapter = new EvaluationImageAdapter();
        //移除图片
        mEvaluationImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
            mTvPhotoAmount.setText("上传凭证(" + (3 - mEvaluationImageAdapter.getData().size()) + "张)");
        });
        mEvaluationImageAdapter.bindToRecyclerView(mRvImage);


        //监听评论文字数字变化
        mEtContent.addTextChangedListener(mTextWatcher);


        //追加评论
        if (isAddComment) {
            mLlAnonymous.setVisibility(View.GONE);
            mRgResult.setVisibility(View.GONE);
            mLlProduct.setVisibility(View.GONE);
            mLlService.setVisibility(View.GONE);
            mLlLogistics.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_apply, R.id.iv_anonymous, R.id.tv_anonymous, R.id.ll_anonymous, R.id.ll_up_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提交评论
            case R.id.bt_apply:
                createComment();
                break;
            case R.id.ll_anonymous:
            case R.id.tv_anonymous:
            case R.id.iv_anonymous:
                if (isAnonymous) {
                    isAnonymous = false;
                    mIvAnonymous.setImageResource(R.mipmap.icon_anonymous_normal);
                } else {
                    isAnonymous = true;
                    mIvAnonymous.setImageResource(R.mipmap.icon_anonymous_checked);
                }
                break;
            case R.id.ll_up_image:
                // The picker opens only while fewer than three images are held, and maxSelectNum
                // caps the picker at the remaining slots: 1 image held allows up to 2 more.
                if (mEvaluationImageAdapter.getData().size() < 3) {
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .compress(true)//是否压缩
                            .minimumCompressSize(80)//超过80kb压缩 单位KB（图片的大小）
                            .maxSelectNum(3 - mEvaluationImageAdapter.getData().size())// 最大图片选择数量
                            .imageSpanCount(3)// 每行显示个数
                            .enableCrop(false)// 是否裁剪
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .synOrAsy(false)//同步true或异步false 压缩
                            .forResult(50);//结果回调onActivityResult code
                }
                break;
        }
    }

    private void createComment() {

        // A first comment needs all three scores to be nonzero. An add-on comment instead needs
        // non-empty text, checked before trimming.
        if (!isAddComment) {
            if (mRatService.getProgress() == 0 || mRatLogistics.getProgress() == 0 || mRatProduct.getProgress() == 0) {
                show("请先评分");
                return;
            }
        } else {
            if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                show("请输入评价");
                return;
            }
        }


        // With no images the comment is posted now; otherwise addComment is deferred until the
        // last upload succeeds.
        int size = mEvaluationImageAdapter.getData().size();

        if (size > 0) {
            mImageJson = new JsonArray();
            // All uploads start together and may finish in any order, so the last one to finish is
            // the one that triggers addComment.
            for (int i = 0; i < size; i++) {
                upload(new File(mEvaluationImageAdapter.getData().get(i).getCompressPath()));
            }
        } else {
            addComment();
        }
    }

    private void addComment() {
        int i;
        // Maps the checked radio button to a result code: medium is 2, bad is 3, and good or
        // nothing checked is 1.
        if (mRbMedium.isChecked()) {
            i = 2;
        } else if (mRbBad.isChecked()) {
            i = 3;
        } else {
            i = 1;
        }

        //评论
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", mItemsBean.getOrderId());
        jsonObject.addProperty("productId", mItemsBean.getProductId());
        jsonObject.addProperty("skuId", mItemsBean.getSkuId());
        jsonObject.addProperty("result", i);
        jsonObject.addProperty("content", mEtContent.getText().toString().trim());
        jsonObject.addProperty("descScore", mRatProduct.getProgress());
        jsonObject.addProperty("serviceScore", mRatService.getProgress());
        jsonObject.addProperty("expressScore", mRatLogistics.getProgress());
        jsonObject.addProperty("isAnonymous", isAnonymous);
        jsonObject.addProperty("id", 0);

        // type distinguishes an add-on comment (1) from a first comment (0).
        if (isAddComment) {
            jsonObject.addProperty("type",1);
        }else {
            jsonObject.addProperty("type",0);
        }

        // mImageJson is null until a submit with images has happened; in that case an empty array
        // is sent.
        if (mImageJson != null) {
            jsonObject.add("commentImgs", mImageJson);
        } else {
            jsonObject.add("commentImgs", new JsonArray());
        }

        RequestBody body = RequestBody.create(JsonUtil.JSON_TYPE, jsonObject.toString());
        // On success it broadcasts CommentSuccessBus and closes the screen; on failure the screen
        // stays open.
        execute(getApi().createGoodComment(body), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                show("评论成功");
                EventBus.getDefault().post(new CommentSuccessBus());
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                show("评论失败");
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_product;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles results from the picker request started with code 50, and only when the
        // user confirmed the selection.
        if (requestCode == 50 && RESULT_OK == resultCode) {
            //添加选中的图片
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Appends the selection to the images already held; the picker limit kept the
                // total at three or fewer.
                mEvaluationImageAdapter.addData(selectList);
                mTvPhotoAmount.setText("上传凭证(" + (3 - mEvaluationImageAdapter.getData().size()) + "张)");
            }
        }

    }

    /**
     * Updates the "n/200" counter and trims input that goes past 200 characters.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // temp keeps the whole current text so afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = mEtContent.getSelectionStart();
            editEnd = mEtContent.getSelectionEnd();
            mTvContentSum.setText(temp.length() + "/200");

            // 超过指定字数 提示
            if (temp.length() > 200) {
                show("你输入的字数已经超过了限制");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart - 1;
                mEtContent.setText(s);
                mEtContent.setSelection(tempSelection);
            }
        }
    };

    /**
     * 上传图片
     */
    private void upload(File file) {

        // Sends the compressed file as multipart field "file" with type image/jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Captures the array that was current when this upload started.
        final JsonArray urls = mImageJson;
        execute(getApi().uploadImage3(part), new Callback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // A newer submit has replaced the array, so this result belongs to an old batch
                // and is dropped.
                if (urls != mImageJson) {
                    return;
                }
                if (!TextUtils.isEmpty(data)) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("commentId", mItemsBean.getCommentId());
                    jsonObject.addProperty("url", data);
                    jsonObject.addProperty("sortOrder", 0);
                    jsonObject.addProperty("id", 0);
                    mImageJson.add(jsonObject);
                    // Example: with 3 images, the third success makes the size 3, which equals the
                    // adapter count, so the comment is posted.
                    if (mImageJson.size() == mEvaluationImageAdapter.getData().size()) {
                        addComment();
                    }
                } else {
                    // An empty URL stops this submit: no entry is added, so the count never
                    // reaches the image count and no comment is sent.
                    hidden();
                    show("图片上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (urls != mImageJson) {
                    return;
                }
                // Calls hidden as the empty-URL branch does; no comment is sent for this submit.
                hidden();
            }
        });
    }

}
