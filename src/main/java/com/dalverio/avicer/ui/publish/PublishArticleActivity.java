package com.dalverio.avicer.ui.publish;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.view.rich.RichTextEditor;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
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

/**
 * 发布文章
 * <p>
 * A title and a body of text and images (RichTextEditor). Publishing uploads the body images, puts
 * their URLs in place of the local paths, takes the first three as covers, and sends the article.
 */
public class PublishArticleActivity extends BaseNoMvpKeyActivity {

    private ImageView mIbLeft;
    private TextView mTvRight;
    private EditText mEtTitle;
    private RichTextEditor mEtNewContent;
    private ImageView mIvRichImage;

    /**
     * Body as HTML paragraphs, local image paths replaced by URLs as the uploads answer.
     */
    private String newsContent;
    /**
     * Body images uploaded in the current attempt.
     */
    private int contentImageSize;
    /**
     * Counts publish attempts, so answers from an earlier attempt are ignored.
     */
    private int uploadAttempt;
    private JsonArray imageJson = new JsonArray();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_article;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mIbLeft = findViewById(R.id.ibLeft);
        mTvRight = findViewById(R.id.tv_right);
        mEtTitle = findViewById(R.id.et_title);
        mEtNewContent = findViewById(R.id.et_new_content);
        mIvRichImage = findViewById(R.id.iv_rich_image);

        mIbLeft.setOnClickListener(v -> onBackPressed());
        mTvRight.setOnClickListener(v -> applyNewsInfo());
        // Request 100 inserts one picked image into the body.
        mIvRichImage.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(1)
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(100));
        // Images go into the body only, so the button shows while the body has focus.
        mIvRichImage.setVisibility(View.GONE);
        mEtNewContent.setOnFocusChangeListener((view, b) -> mIvRichImage.setVisibility(b ? View.VISIBLE : View.GONE));
        mEtTitle.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                String path = selectList.get(i).getCompressPath() != null ? selectList.get(i).getCompressPath() : selectList.get(i).getPath();
                mEtNewContent.insertImage(path, mEtNewContent.getMeasuredWidth());
            }
        }
    }

    /**
     * Checks in order: title present, title of 5 to 50 characters, body present, body of at most
     * 5000 characters.
     */
    private void applyNewsInfo() {
        String title = mEtTitle.getText().toString().trim();
        getEditData();
        if (StringUtils.isEmpty(title)) {
            show("请输入标题");
            return;
        }
        if (title.length() < 5 || title.length() > 50) {
            show("标题字数为5-50字");
            return;
        }
        // One empty text block serializes to exactly "<p><p>".
        if (newsContent.isEmpty() || newsContent.equals("<p><p>")) {
            show("请输入正文");
            return;
        }
        if (mEtNewContent.getEditData1().length() > 5000) {
            show("正文最多5000字");
            return;
        }
        mTvRight.setClickable(false);
        // Reset per attempt, so a retry does not add to an earlier one.
        imageJson = new JsonArray();
        contentImageSize = 0;
        uploadAttempt++;
        dealContent();
    }

    /**
     * Text blocks become "<p>text<p>" and images <p><img src="path"/><p>.
     */
    private void getEditData() {
        StringBuilder content = new StringBuilder();
        try {
            for (RichTextEditor.EditData itemData : mEtNewContent.buildEditData()) {
                if (itemData.inputStr != null) {
                    content.append("<p>").append(itemData.inputStr).append("<p>");
                } else if (itemData.imagePath != null) {
                    content.append("<p><img src=\"");
                    content.append(itemData.imagePath);
                    content.append("\"/><p>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        newsContent = content.toString();
    }

    /**
     * With no images the article is sent at once; otherwise all images upload together and the
     * last answer sends it.
     */
    private void dealContent() {
        if (mEtNewContent.imagePaths.size() == 0) {
            upNewsData();
        } else {
            loadingDialog();
            for (int i = 0; i < mEtNewContent.imagePaths.size(); i++) {
                uploadContentImage(mEtNewContent.imagePaths.get(i));
            }
        }
    }

    private void uploadContentImage(String localPath) {
        File file = new File(localPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        final int attempt = uploadAttempt;
        execute(getApi().uploadImage(body), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                if (attempt != uploadAttempt) {
                    return;
                }
                if (url != null) {
                    contentImageSize++;
                    newsContent = newsContent.replace(localPath, url);
                    // The first three body images are the covers.
                    if (mEtNewContent.covPaths.contains(localPath)) {
                        imageJson.add(url);
                    }
                    if (contentImageSize == mEtNewContent.imagePaths.size()) {
                        upNewsData();
                    }
                } else {
                    hidden();
                    mTvRight.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attempt != uploadAttempt) {
                    return;
                }
                hidden();
                mTvRight.setClickable(true);
            }
        });
    }

    private void upNewsData() {
        String title = mEtTitle.getText().toString().trim();
        JsonObject json = new JsonObject();
        // Newlines become <br/> just before sending.
        newsContent = newsContent.replaceAll("\n", "<br/>");
        json.add("coverImages", imageJson);
        json.addProperty("name", title);
        json.addProperty("content", newsContent);
        json.addProperty("id", 0);
        execute(getApi().publishArticles(createParams(json)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                mTvRight.setClickable(true);
                show("发布成功，请等待审核");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvRight.setClickable(true);
            }
        });
    }
}
