/*
 * Lets the user answer a question. It shows the question text, turning topics wrapped in span
 * markup into clickable topic links, and collects up to nine images in a three-column grid that
 * ends with an add tile. On submit, each picked image is uploaded with its own request, and each
 * returned URL is appended to imageJson. When the URL count reaches the number of picked images,
 * the answer is posted with those URLs. selectImageAmount has to stay in step with the grid data,
 * because the number of picked images is derived from it. On success, the question with its
 * comment count raised by one is posted on EventBus and the screen closes.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.ui.adapter.UploadImageAdapter;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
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

public class AnswerQuestionActivity extends BaseNoMvpKeyActivity {
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_content)
    ExpandableTextView mTvContent;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;
    private UploadImageAdapter mUploadImageAdapter;
    /**
     * Free slots out of nine. It is passed to the picker as maxSelectNum, lowered by each pick and
     * raised by each removal, so 9 minus this value is the number of picked images. Example:
     * picking 4 leaves 5, so 4 uploads are expected.
     */
    private int selectImageAmount = 9;
    /**
     * Holds the URLs returned for the current submit. It is replaced by a new array on submit, on
     * post success and on post error, so upload callbacks from an earlier batch can detect the
     * swap by reference.
     */
    private JsonArray imageJson;
    private QuestionDetailInfo mQuestionDetailInfo;

    @Override
    protected void initParam() {
        // The question must arrive under "data"; initView reads its content directly.
        mQuestionDetailInfo = (QuestionDetailInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer_question;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

        mRvCoverImage.setLayoutManager(new GridLayoutManager(AnswerQuestionActivity.this, 3));
        mUploadImageAdapter = new UploadImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        // Seeds the grid with a single add tile, which is kept last while fewer than nine images
        // are picked.
        mUploadImageAdapter.addData(new LocalMedia(true));

        // Content with span markup carries topics. Each topic is cut out of the body and re-added
        // in front of the remaining text as a "[#name#](topic)" link.
        if (mQuestionDetailInfo.getContent().contains("span")) {
            // "color:#" is rewritten first so hex colours in style attributes are not caught by
            // the #...# topic pattern. Example: "color:#333" becomes "color:333".
            List<String> topics = StringUtils.getSubUtil(mQuestionDetailInfo.getContent().replaceAll("color:#", "color:"), "#(.*?)#");
            // Captures the text between "data=" and "style" in each span; it is matched to topics
            // by index and later supplies the topic id.
            List<String> httpS = StringUtils.getSubUtil(mQuestionDetailInfo.getContent(), "data=(.*?)style");
            List<String> spans = StringUtils.getSubUtil(mQuestionDetailInfo.getContent(), "<span(.*?)</span>");
            String content = mQuestionDetailInfo.getContent();
            String title = "";
            // Pairs only as many entries as both lists hold. Each matched span is removed from the
            // body and its topic is appended to the link prefix.
            for (int i = 0; i < Math.min(topics.size(), spans.size()); i++) {
                title = title + "[#" + topics.get(i) + "#](topic)";
                content = content.replace(spans.get(i), "");

            }
            // Clears any "<span</span>" remnants left after the replacements.
            content = content.replaceAll("<span</span>", "");
            mTvContent.setContent(title + content);
            mTvContent.setLinkClickListener((type, linkContent, selfContent) -> {
                for (int ii = 0; ii < topics.size(); ii++) {
                    // Drops the first and last characters of the clicked link text before
                    // comparing it with the topic names.
                    if (topics.get(ii).equals(linkContent.substring(1, linkContent.length() - 1))) {
                        Intent i = new Intent(mContext, AirCirTopicListActivity.class);
                        // Sends the matching httpS entry as the topic id, with single quotes
                        // removed and whitespace trimmed.
                        i.putExtra("topicId", httpS.get(ii).replaceAll("'", "").trim());
                        mContext.startActivity(i);
                        break;
                    }
                }
            });
        } else {
            mTvContent.setContent(mQuestionDetailInfo.getContent());
        }

        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A click on the add tile opens the gallery, limited to the remaining slots; the picks
            // come back to onActivityResult under request code 200.
            if (view.getId() == R.id.iv_content && mUploadImageAdapter.getData().get(position).isAdd()) {
                PictureSelector.create(AnswerQuestionActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(selectImageAmount)
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)
                        .forResult(200);
            } else {
                // Any other child click removes the entry at that position and frees a slot. When
                // the grid is full with nine images and no add tile, an add tile is appended first
                // so one remains after the removal.
                selectImageAmount++;
                if (mUploadImageAdapter.getData().size() == 9) {
                    if (!mUploadImageAdapter.getData().get(8).isAdd()) {
                        mUploadImageAdapter.getData().add(new LocalMedia(true));
                    }
                }
                mUploadImageAdapter.getData().remove(position);
                mUploadImageAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ibLeft, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                finish();
                break;
            case R.id.tv_right:
                upImageVideo();
                break;
        }
    }

    /**
     * 上传图片并提交回答
     */
    private void upImageVideo() {
        // The answer text is required; images are optional.
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            show("请输入回答");
            return;
        }
        // A size above one means at least one picked image, because the add tile is present
        // whenever fewer than nine are picked.
        int a = mUploadImageAdapter.getData().size();
        // A fresh array per submit drops URLs from an earlier attempt and makes that attempt's
        // pending callbacks ignore themselves.
        imageJson = new JsonArray();
        if (a > 1) {
            loadingDialog();
            // Uploads are started one after another without waiting for each other. The answer is
            // posted from whichever upload callback brings the URL count to the target.
            for (int i = 0; i < a; i++) {
                if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                    uploadCoverImage(mUploadImageAdapter.getData().get(i));
                }
            }
        } else {
            upNewsData();
        }
    }

    /**
     * 上传信息
     */
    private void upNewsData() {
        String title = mEtTitle.getText().toString();

        JsonObject jsonObject = new JsonObject();
        // commentType 4 and commonId tie the comment to this question. commentImages stays empty
        // when no image was picked.
        jsonObject.addProperty("commentType", 4);
        jsonObject.addProperty("commonId", mQuestionDetailInfo.getId());
        jsonObject.addProperty("content", title);
        jsonObject.add("commentImages", imageJson);

        execute(getApi().createComment(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object bean) {
                show("回答问题成功");
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
                // The question object with its comment count raised by one is what gets posted on
                // EventBus.
                mQuestionDetailInfo.setCommentCount(mQuestionDetailInfo.getCommentCount() + 1);
                EventBus.getDefault().post(mQuestionDetailInfo);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Resetting on failure lets a retry start from an empty URL list.
                imageJson = new JsonArray();
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadCoverImage(LocalMedia localMedia) {
        // Uploads the compressed file, which relies on compress(true) in the picker having set
        // getCompressPath.
        File file = new File(localMedia.getCompressPath());
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        // Captures this batch's array. If imageJson has been replaced since, the callback belongs
        // to an abandoned batch and returns early.
        final JsonArray urls = imageJson;
        execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String bean) {
                if (urls != imageJson) {
                    return;
                }
                if (bean != null) {
                    imageJson.add(bean);
                    // Posts once the URL count equals the picked count, 9 - selectImageAmount.
                    // Example: three picked gives selectImageAmount 6, so the post follows the
                    // third URL.
                    if (imageJson.size() == 9 - selectImageAmount) {
                        upNewsData();
                    }
                } else {
                    // A null URL only hides the loading dialog. It is not counted, so this batch
                    // does not post the answer.
                    hidden();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                if (urls != imageJson) {
                    return;
                }
                hidden();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Removes the trailing add tile, appends the picks, then re-adds the tile only
                    // if the grid is still under nine. Example: 2 images plus the tile, then 3
                    // more picked, gives 5 images plus the tile and selectImageAmount 9-2-3=4.
                    mUploadImageAdapter.remove(mUploadImageAdapter.getData().size() - 1);
                    mUploadImageAdapter.addData(selectList);
                    selectImageAmount = selectImageAmount - selectList.size();
                    if (mUploadImageAdapter.getData().size() < 9) {
                        mUploadImageAdapter.addData(new LocalMedia(true));
                    }
                }
            }
        }
    }
}
