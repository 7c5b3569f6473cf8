/*
 * Edits an intro made of rich text and images, and submits it. initView reads the intro passed in
 * the "contents" extra, splits it into text and image blocks, and loads them into the editor. On
 * submit, the editor content is rebuilt into a "<p>"-delimited string. Each local image is
 * uploaded, and every local path in that string is swapped for the returned URL. Once all uploads
 * succeed, the string is sent as talentInfo. uploadAttempt and contentImageSize track progress
 * across asynchronous upload callbacks. The submit button stays disabled until the request
 * finishes or fails.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.view.rich.RichTextEditor;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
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

public class CertAddCompanyIntroActivity extends BaseNoMvpKeyActivity {


    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_new_content)
    RichTextEditor mEtNewContent;
    @BindView(R.id.iv_rich_image)
    ImageView mIvRichImage;
    @BindView(R.id.tv_rich_image)
    TextView mTvRichImage;
    @BindView(R.id.iv_rich_down)
    ImageView mIvRichDown;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    /**
     * Counts successful uploads in the current attempt; it is reset to zero on each submit.
     */
    private int contentImageSize;
    /**
     * Counts submit attempts, so upload answers from an earlier attempt are ignored.
     */
    private int uploadAttempt;
    /**
     * Holds the existing intro from the launching intent, in the same "<p>" and "<br/>" format
     * this screen sends.
     */
    private String contents;
    /**
     * Holds the submitted content being built; upload callbacks change it in place.
     */
    private String newsContent;
    /**
     * Collects the uploaded cover image URLs as a comma-separated list.
     */
    private String cover;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certadd_company_intro;
    }

    @Override
    protected void initParam() {
        contents=getIntent().getStringExtra("contents");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mEtNewContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mIvRichImage.setVisibility(View.VISIBLE);
                mTvRichImage.setVisibility(View.VISIBLE);
            } else {
                mIvRichImage.setVisibility(View.GONE);
                mTvRichImage.setVisibility(View.GONE);
            }
        });
        // The current intro is shown in the editor, one block per paragraph as getEditData builds them.
        if (!TextUtils.isEmpty(contents)) {
            List<RichTextEditor.EditData> editDatas = new ArrayList<>();
            // For "<p>Hi<p><p><img src=\"u\"/><p>", the split gives empty pieces, which are
            // skipped, plus "Hi" and the image block. Offset 10 is the length of "<img src=\"",
            // and the last quote ends the path, so the image path is "u".
            for (String block : contents.replaceAll("<br/>", "\n").split("<p>")) {
                if (block.isEmpty()) {
                    continue;
                }
                RichTextEditor.EditData data = new RichTextEditor.EditData();
                if (block.startsWith("<img src=\"")) {
                    data.imagePath = block.substring(10, block.lastIndexOf('"'));
                } else {
                    data.inputStr = block;
                }
                editDatas.add(data);
            }
            mEtNewContent.initRichText(editDatas);
        }
    }
    
    /**
     * Gathers the URLs of uploaded cover images; applyNewsInfo checks whether it is empty.
     */
    private JsonArray imageJson = new JsonArray();

    @OnClick({R.id.ibLeft, R.id.tv_right, R.id.tv_rich_image, R.id.iv_rich_image,R.id.iv_rich_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.tv_right:
                applyNewsInfo();
                break;
            case R.id.tv_rich_image:
            case R.id.iv_rich_image:
                // Opens the gallery for a single compressed image; the result returns with request
                // code 100 and is handled in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1,1)
                        .synOrAsy(false)
                        .forResult(100);
                break;
            case R.id.iv_rich_down:
                SoftInputUtil.hideSoftInput(CertAddCompanyIntroActivity.this, mIbLeft);
                break;
        }
    }

    private void applyNewsInfo() {
        getEditData();
        // "<p><p>" is what getEditData builds for a single empty text block, so that content with
        // no cover URL is treated as empty.
        if (newsContent.equals("<p><p>") && imageJson.size() == 0) {
            show("请输入正文");
            return;
        }
        if (mEtNewContent.getEditData1().length() > 5000) {
            show("正文最多5000字");
            return;
        }
        // Blocks a second submit while uploads or the request are running; every failure path
        // turns the button back on.
        mTvRight.setClickable(false);
        cover = "";
        contentImageSize = 0;
        // Any callback that captured an older attempt number now returns early.
        uploadAttempt++;
        dealContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < mSelectList.size(); i++) {
                    // Inserts the compressed copy's path at the editor's measured width; this path
                    // is later matched against imagePaths for upload.
                    mEtNewContent.insertImage(mSelectList.get(i).getCompressPath(), mEtNewContent.getMeasuredWidth());
                }
            }
        }
    }

    private void getEditData() {
        StringBuilder builder = new StringBuilder();
        try {
            List<RichTextEditor.EditData> editList = mEtNewContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    // Text "Hi" followed by image /a.jpg gives "<p>Hi<p><p><img
                    // src=\"/a.jpg\"/><p>", which is the format initView splits back into blocks.
                    builder.append("<p>" + itemData.inputStr + "<p>");
                } else if (itemData.imagePath != null) {
                    builder.append("<p><img src=\"")
                            .append(itemData.imagePath)
                            .append("\"/><p>");
                }
            }
        } catch (Exception e) {
            // On an exception the blocks built so far are kept, and newsContent gets that partial
            // string.
            e.printStackTrace();
        }
        newsContent = builder.toString();
    }

    private void dealContent() {
        // With no images, the content is sent right away; otherwise the send waits for the last
        // upload to succeed.
        if (mEtNewContent.imagePaths.size() == 0) {
            upNewsData();
        } else {
            loadingDialog();
            // All uploads start at once, and they may finish in any order; the count check in
            // onSuccess decides when all are done.
            for (int i = 0; i < mEtNewContent.imagePaths.size(); i++) {
                uploadContentImage(mEtNewContent.imagePaths.get(i));
            }
        }
    }

    //  上传正文图片
    private void uploadContentImage(String filepath) {
        File file = new File(filepath);
        RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        // Captures the attempt number so the callbacks can tell whether a newer submit has started
        // since.
        final int attempt = uploadAttempt;
        execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String imgUrl) {
                if (attempt != uploadAttempt) {
                    return;
                }
                if (imgUrl != null) {
                    // Counts this upload, then swaps every occurrence of its local path in the
                    // content for the remote URL.
                    contentImageSize++;
                    // 将本地路径转换成远程
                    newsContent = newsContent.replace(filepath, imgUrl);
                    // 记录封面
                    if (mEtNewContent.covPaths.contains(filepath)) {
                        // With covers a and b this grows to "a,b,"; upNewsData removes the
                        // trailing comma.
                        cover = cover + imgUrl + ",";
                        imageJson.add(imgUrl);
                    }
                    // With 3 images, only the third success reaches 3 and sends the content,
                    // whatever order they finish in.
                    if (contentImageSize == mEtNewContent.imagePaths.size()) {
                        upNewsData();
                    }
                }else {
                    // A null URL ends this attempt: loading is hidden and submit is turned back
                    // on.
                    hidden();
                    mTvRight.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Errors from a stale attempt are ignored, so they can't re-enable the button or
                // hide the newer attempt's loading.
                if (attempt != uploadAttempt) {
                    return;
                }
                hidden();
                mTvRight.setClickable(true);
            }
        });
    }

    private void upNewsData() {
        JsonObject json = new JsonObject();
        // Line breaks become "<br/>", the reverse of the replacement initView makes when loading.
        newsContent = newsContent.replaceAll("\n", "<br/>");
        if (!TextUtils.isEmpty(cover)) {
            // Removes the trailing comma: "a,b," becomes "a,b".
            cover = cover.substring(0, cover.length() - 1);
        }
        json.addProperty("talentInfo", newsContent);
        execute(getApi().modifyTalentInfo(createParams(json)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                show("修改成功");
                // Closes the screen only after the server accepts the change.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Turns submit back on so the user can retry.
                mTvRight.setClickable(true);
            }
        });
    }
}
