/*
 * Builds and publishes an aviation-circle question made of a rich-text body, at most one topic and
 * one circle, and either up to nine images or one mp4 video. initParam reads any preselected topic
 * or circle from the launching intent, and initView seeds the adapters and wires the click and
 * delete handlers. On publish, upImageVideo picks one of three paths. With no media, the text is
 * posted directly. A video is hashed on a worker thread, checked against the server and, if
 * needed, sent in sequential 2 MiB chunks. Images are uploaded in parallel, and the last reply
 * triggers upNewsData.
 */
package com.dalverio.avicer.ui.aircir.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.ProgressRequestBody;
import com.dalverio.avicer.ui.adapter.UploadImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectCircleActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectTopicActivity;
import com.dalverio.avicer.ui.aircir.adapter.AircPublishCircleTypeAdapter;
import com.dalverio.avicer.ui.aircir.adapter.AircPublishTopicTypeAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.bean.PublicAirCirBus;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.SaveNewsDialog;
import com.dalverio.avicer.ui.view.topic.InsertModel;
import com.dalverio.avicer.ui.view.topic.RichEditor;
import com.dalverio.avicer.utils.Md5Util;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布航空圈问题
 */
public class PublishACQuestionActivity extends BaseNoMvpKeyActivity {

    /**
     * Only read in initView; when true, the body text and image URLs are prefilled from the
     * intent's "content" and "imgs" extras.
     */
    private boolean isUpdate;
    /**
     * Set from intent extras in initParam; when true, the matching serializable extra is read and
     * shown as the preselected chip in initView.
     */
    private boolean isHasTopic, isHasCircle;
    /**
     * True once a video has been picked. It blocks further picking, and it makes upNewsData send
     * issueVideos instead of issueImgs. Removing the video resets it.
     */
    private boolean isHasVideo;
    /**
     * Raised only while a topic chip's delete removes its span from the editor, so the editor's
     * delete listener returns early instead of searching the adapter for an item that was already
     * removed.
     */
    private boolean isCloseDel;
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.et_title)
    RichEditor mEtTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;
    private UploadImageAdapter mUploadImageAdapter;
    /**
     * Collects the URLs returned by image uploads. Each publish attempt replaces it with a new
     * array, so upload callbacks from an earlier attempt can spot themselves by reference
     * comparison and be ignored.
     */
    private JsonArray imageJson = new JsonArray();
    /**
     * Remaining image slots, so 9 minus this value is the number of images expected to upload; 4
     * picked images leave 5. The value 9 also means no media at all, and picking a video sets it
     * to 8.
     */
    private int selectImageAmount = 9;//上传图片最多的张数
    private SaveNewsDialog mSaveNewsDialog;
    private AircPublishTopicTypeAdapter mAircPublishTopicTypeAdapter;
    private AircPublishCircleTypeAdapter mAircPublishCircleTypeAdapter;
    @BindView(R.id.rv_topic_type)
    RecyclerView rv_topic_type;
    @BindView(R.id.rv_circle_type)
    RecyclerView rv_circle_type;
    @BindView(R.id.tv_circle_hint)
    TextView tv_circle_hint;
    @BindView(R.id.iv_circle)
    ImageView iv_circle;
    private AirCirTypeInfo mAirCirTypeInfo;
    private AirCirTopicTypeInfo mAirCirTopicTypeInfo;

    @Override
    protected void initParam() {
        // Each object extra is read only when its flag is true, so a missing flag leaves the field
        // null and the chip list empty.
        isHasTopic = getIntent().getBooleanExtra("isHasTopic", false);
        if (isHasTopic) {
            mAirCirTopicTypeInfo = (AirCirTopicTypeInfo) getIntent().getSerializableExtra("TopicData");
        }
        isHasCircle = getIntent().getBooleanExtra("isHasCircle", false);
        if (isHasCircle) {
            mAirCirTypeInfo = (AirCirTypeInfo) getIntent().getSerializableExtra("CircleData");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // Gives the editor focus on entry so the user can type straight away.
        mEtTitle.setFocusable(true);
        mEtTitle.setFocusableInTouchMode(true);
        mEtTitle.requestFocus();


        // Horizontal chip row for the chosen circle. Removing the chip restores the add icon and
        // the hint text that a selection hides.
        rv_circle_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAircPublishCircleTypeAdapter = new AircPublishCircleTypeAdapter();
        mAircPublishCircleTypeAdapter.bindToRecyclerView(rv_circle_type);
        mAircPublishCircleTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAircPublishCircleTypeAdapter.getData().remove(position);
                mAircPublishCircleTypeAdapter.notifyDataSetChanged();
                iv_circle.setImageResource(R.mipmap.ic_public_cir_add);
                tv_circle_hint.setVisibility(View.VISIBLE);
            }
        });

        rv_topic_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAircPublishTopicTypeAdapter = new AircPublishTopicTypeAdapter();
        mAircPublishTopicTypeAdapter.bindToRecyclerView(rv_topic_type);
        mAircPublishTopicTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A topic chip and its '#title#' span in the editor share the same index. The flag
                // around removeSpecialStr stops the delete listener from reacting to this
                // programmatic removal.
                mAircPublishTopicTypeAdapter.getData().remove(position);
                mAircPublishTopicTypeAdapter.notifyDataSetChanged();
                isCloseDel = true;
                mEtTitle.removeSpecialStr(position);
                isCloseDel = false;
            }
        });
        if (isHasTopic) {
            List<AirCirTopicTypeInfo> airCirTopicTypeInfos = new ArrayList<>();
            airCirTopicTypeInfos.add(mAirCirTopicTypeInfo);
            mAircPublishTopicTypeAdapter.setNewData(airCirTopicTypeInfos);
            // The topic is written into the editor as a special span between '#' marks, coloured
            // to stand out from the typed text.
            mEtTitle.insertSpecialStr(new InsertModel("#", mAirCirTopicTypeInfo.getTitle(), "#517EFF"));
        }

        if (isHasCircle) {
            List<AirCirTypeInfo> airCirTypeInfos = new ArrayList<>();
            airCirTypeInfos.add(mAirCirTypeInfo);
            mAircPublishCircleTypeAdapter.setNewData(airCirTypeInfos);
            iv_circle.setImageResource(R.mipmap.ic_public_cir_add1);
            tv_circle_hint.setVisibility(View.GONE);
        }
        // Runs when the user deletes a special span inside the editor. It keeps the topic chips in
        // step with the text by removing the first chip whose title matches; if none matches,
        // nothing changes.
        mEtTitle.setOnEditDeleteListener(wbTopicModel -> {
            if (isCloseDel) {
                return;
            }
            // Drops the first and last character, which are the '#' marks around the title, so
            // "#Engines#" becomes "Engines" for the comparison below.
            String title = wbTopicModel.getInsertContent().substring(1, wbTopicModel.getInsertContent().length() - 1);

            int position = -1;
            for (int i = 0; i < mAircPublishTopicTypeAdapter.getData().size(); i++) {
                if (mAircPublishTopicTypeAdapter.getData().get(i).getTitle().equals(title)) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                mAircPublishTopicTypeAdapter.remove(position);
            }
        });

        // Three-column media grid that starts with two add tiles. Tapping the tile with upType 1
        // opens the image picker, and tapping the one with upType 2 opens the video picker.
        mRvCoverImage.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadImageAdapter = new UploadImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        mUploadImageAdapter.addData(new LocalMedia(true, 1));
        mUploadImageAdapter.addData(new LocalMedia(true, 2));
        // Prefilled image URLs go in front of the add tiles. With exactly 9 they replace the list,
        // so no add tile remains. The slot count drops by the number of URLs, so 3 URLs leave 6.
        if (isUpdate) {
            List<LocalMedia> imageUrls = new ArrayList<>();
            String content = getIntent().getStringExtra("content");
            List<String> imgsUrl = getIntent().getStringArrayListExtra("imgs");
            if (imgsUrl != null && imgsUrl.size() > 0) {
                for (int i = 0; i < imgsUrl.size(); i++) {
                    imageUrls.add(new LocalMedia(imgsUrl.get(i), true));
                }
                if (imageUrls.size() == 9) {
                    mUploadImageAdapter.setNewData(imageUrls);
                } else {
                    mUploadImageAdapter.getData().addAll(0, imageUrls);
                    mUploadImageAdapter.notifyDataSetChanged();
                }
                selectImageAmount -= imageUrls.size();
            }
            mEtTitle.setText(content);
        }

        judgeButton();
        // A tap on an add tile's image opens a picker; any other child click deletes the item at
        // that position.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_content && mUploadImageAdapter.getData().get(position).isAdd()) {
                // Only one video is allowed, and no other media can be combined with it.
                if (isHasVideo) {
                    show("只能选择一个视频");
                    return;
                }
                if (mUploadImageAdapter.getData().get(position).getUpType() == 1) {
                    // The image picker compresses the chosen files, allows at most the remaining
                    // slots, and returns under request code 200.
                    PictureSelector.create(PublishACQuestionActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .compress(true)
                            .minimumCompressSize(100)
                            .maxSelectNum(selectImageAmount)
                            .imageSpanCount(3)
                            .enableCrop(false)
                            .freeStyleCropEnabled(false)
                            .withAspectRatio(1, 1)
                            .synOrAsy(false)//同步true或异步false 压缩
                            .forResult(200);
                } else {
                    // The video picker allows a single file and returns under request code 300.
                    PictureSelector.create(PublishACQuestionActivity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .maxSelectNum(1)
                            .imageSpanCount(3)
                            .enableCrop(false)
                            .freeStyleCropEnabled(false)
                            .withAspectRatio(1, 1)
                            .synOrAsy(false)//同步true或异步false 压缩
                            .forResult(300);
                }
            } else {
                // A one-item list holds a lone media item. Removing it restores both add tiles and
                // resets the slot count and the video flag, so the grid is back to its starting
                // state.
                if (mUploadImageAdapter.getData().size() == 1) {
                    mUploadImageAdapter.getData().remove(position);
                    mUploadImageAdapter.getData().add(new LocalMedia(true, 1));
                    mUploadImageAdapter.getData().add(new LocalMedia(true, 2));
                    selectImageAmount = 9;
                    isHasVideo = false;
                    mUploadImageAdapter.notifyDataSetChanged();
                    return;
                }
                // Removing an image frees a slot. With nine real images and no add tile, an image
                // add tile is appended first. For example, 9 images become 10 items, and after the
                // removal 8 images and an add tile remain, with the slot count going from 0 to 1.
                selectImageAmount++;
                if (mUploadImageAdapter.getData().size() == 9 && !mUploadImageAdapter.getData().get(8).isAdd()) {
                    mUploadImageAdapter.getData().add(new LocalMedia(true, 1));
                }
                mUploadImageAdapter.getData().remove(position);
                mUploadImageAdapter.notifyDataSetChanged();
                // If only the image add tile is left, the last image is gone. The video tile comes
                // back and the count returns to 9, so video picking is possible again.
                if (mUploadImageAdapter.getData().size() == 1) {
                    selectImageAmount = 9;
                    mUploadImageAdapter.getData().add(new LocalMedia(true, 2));
                }
                mUploadImageAdapter.notifyDataSetChanged();
            }

        });


    }


    /**
     * The circle and topic pickers are both opened in selection mode with type 2. Their results
     * return under request codes 104 and 103.
     */
    @OnClick({R.id.ibLeft, R.id.tv_right, R.id.ll_circle, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.ll_circle://选择航空圈
                Intent intentCircle = new Intent(this, AirCirSelectCircleActivity.class);
                intentCircle.putExtra("type", 2);
                intentCircle.putExtra("isSelect", true);
                startActivityForResult(intentCircle, 104);
                break;
            case R.id.ll_type://选择航空圈话题
                Intent intentTopic = new Intent(this, AirCirSelectTopicActivity.class);
                intentTopic.putExtra("type", 2);
                intentTopic.putExtra("isSelect", true);
                startActivityForResult(intentTopic, 103);
                break;
            case R.id.tv_right:
                upImageVideo();
                break;
        }
    }

    /**
     * Needs non-empty rich text. A fresh imageJson marks callbacks from earlier attempts as stale.
     * A slot count of 9 means no media, so the text is posted. A single item is treated as the
     * picked video. Otherwise every non-add item starts its own upload at the same time.
     */
    private void upImageVideo() {
        if (TextUtils.isEmpty(mEtTitle.getRichContent())) {
            show("请输入分享");
            return;
        }
        int size = mUploadImageAdapter.getData().size();
        imageJson = new JsonArray();
        if (selectImageAmount == 9) {
            upNewsData();
        } else if (size == 1) {
            uploadVideo(mUploadImageAdapter.getData().get(0));

        } else {
            for (int i = 0; i < size; i++) {
                if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                    uploadCoverImage(mUploadImageAdapter.getData().get(i));
                }
            }
        }
    }

    /**
     * Length in bytes of the chunk being sent; 0 means the first chunk has not been sized yet.
     */
    private long chunkLength;

    /**
     * Byte position where the next chunk starts.
     */
    private long offset;

    private long allLength;
    /**
     * Chunk size of 2 MiB, which is 2,097,152 bytes.
     */
    private long BLOCK_SIZE = 1024 * 1024 * 2;
    private File mFile;
    /**
     * MD5 of the whole video, sent with the existence check and with every chunk so the server can
     * group the chunks.
     */
    private String fileAllMd5;
    private String videoUrl;

    /**
     * Resets the chunk state for a new upload. Hashing a large file is slow, so the MD5 is
     * computed on a worker thread, and message 99 hands control back to mHandler.
     */
    private void uploadVideo(LocalMedia media) {
        loadingDialog();
        offset = 0;
        chunkLength = 0;
        mFile = new File(media.getPath());
        allLength = mFile.length();
        new Thread(() -> {
            fileAllMd5 = Md5Util.getFileMD5s(media.getPath());
            mHandler.sendEmptyMessage(99);
        }).start();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to the
     * main looper and runs the network call back on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 99) {//检测文件是否存在
                uploadExistFullMd5();
            }
        }
    };

    // 字符串参数转为RequestBody
    public RequestBody convertToRequestBody(String param) {
        // Wraps a plain string as a text/plain multipart part for the chunk form fields.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Asks the server whether a file with this MD5 already exists. A non-empty reply is its URL,
     * so the upload is skipped; an empty reply starts the chunked upload. Any error only closes
     * the loading dialog.
     */
    private void uploadExistFullMd5() {
        JsonObject object = new JsonObject();
        object.addProperty("FullMd5", fileAllMd5);
        execute(getApi().uploadExistFullMd5(createParams(object)), new com.dalverio.avicer.http.Callback<String>(this, com.dalverio.avicer.http.Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    videoUrl = data;
                    upNewsData();
                } else {
                    upLoadFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hidden();
            }
        });
    }

    /**
     * Sizes the first chunk as the whole file if the file is under one block, or as one block
     * otherwise. Each later call reuses the size chosen in the success callback.
     */
    private void upLoadFile() {
        if (chunkLength == 0) {
            if (mFile.length() < BLOCK_SIZE) {
                chunkLength = allLength;
            } else {
                chunkLength = BLOCK_SIZE;
            }
        }
        long start = offset;
        // 初始化自定义RequestBody，这个request中包含需要操作的文件、数据类型、每块长度等信息
        ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile, chunkLength, start, progress -> {

        });

        loadingDialog();
        // 分块上传的表单参数
        Map<String, RequestBody> map = new HashMap<>();
        // Describes the chunk to the server. Range is inclusive, so the first 2 MiB chunk is
        // "0-2097151"; the chunk is named after its start offset.
        map.put("Name", convertToRequestBody(offset + ".mp4"));
        map.put("fileType", convertToRequestBody("video/mp4"));
        map.put("FullMd5", convertToRequestBody(fileAllMd5));
        map.put("FullLenght", convertToRequestBody(allLength + ""));
        map.put("Range", convertToRequestBody(offset + "-" + (offset + chunkLength - 1)));
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), requestBody);
        //执行上传
        execute(getApi().uploadRange(part, map), new com.dalverio.avicer.http.Callback<String>(this, com.dalverio.avicer.http.Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                // The server answers with an empty string until it has the whole file; a non-empty
                // reply is the final video URL, and publishing follows.
                if (!TextUtils.isEmpty(data)) {
                    videoUrl = data;
                    offset = 0;
                    upNewsData();
                } else {
                    // Moves past the sent chunk and sizes the next one as a full block or the
                    // remainder. For a 5,242,880-byte file, chunks start at 0 and 2,097,152, and
                    // the last one at 4,194,304 carries 1,048,576 bytes.
                    offset += chunkLength;
                    if (allLength - offset > BLOCK_SIZE) {
                        chunkLength = BLOCK_SIZE;
                    } else if (allLength - offset > 0) {
                        chunkLength = allLength - offset;
                    }
                    // The next chunk starts only from this success callback, so chunks are sent
                    // one at a time and in order.
                    upLoadFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hidden();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_ac_question;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removes every add tile first, working over a copy so the live list is not changed while
        // it is iterated. It then appends the picks and adds back only an image add tile while
        // fewer than 9 items exist. For example, 2 existing images plus 3 picks give 5 images and
        // an add tile, and the slot count goes from 7 to 4.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<LocalMedia> oldMedia = new ArrayList<>();
            oldMedia.addAll(mUploadImageAdapter.getData());
            for (int i = 0; i < oldMedia.size(); i++) {
                if (oldMedia.get(i).isAdd()) {
                    mUploadImageAdapter.getData().remove(oldMedia.get(i));
                }
            }
            mUploadImageAdapter.getData().addAll(selectList);
            selectImageAmount -= selectList.size();
            if (mUploadImageAdapter.getData().size() < 9) {
                mUploadImageAdapter.getData().add(new LocalMedia(true, 1));
            }
            mUploadImageAdapter.notifyDataSetChanged();
        }
        if (requestCode == 300 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only a path ending in "mp4" is accepted. The list becomes just the video, and the
            // count of 8 keeps upImageVideo from treating the post as media-free.
            if (selectList.get(0).getPath().endsWith("mp4")) {
                selectImageAmount = 8;
                isHasVideo = true;
                mUploadImageAdapter.setNewData(selectList);
            }
        }
        // Only one topic is kept. An existing topic's span at index 0 is removed from the editor
        // before the new chip and span replace it.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {
            AirCirTopicTypeInfo airCirTopicTypeInfo = (AirCirTopicTypeInfo) data.getSerializableExtra("data");
            List<AirCirTopicTypeInfo> topicTypeInfos = new ArrayList<>();
            topicTypeInfos.add(airCirTopicTypeInfo);
            if (mAircPublishTopicTypeAdapter.getData().size() == 1) {
                mEtTitle.removeSpecialStr(0);
            }
            mAircPublishTopicTypeAdapter.setNewData(topicTypeInfos);
            mEtTitle.insertSpecialStr(new InsertModel("#", airCirTopicTypeInfo.getTitle(), "#517EFF"));
        }

        // A newly chosen circle replaces any previous one and hides the hint.
        if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            AirCirTypeInfo airCirTypeInfo = (AirCirTypeInfo) data.getSerializableExtra("data");
            List<AirCirTypeInfo> circleSelects = new ArrayList<>();
            circleSelects.add(airCirTypeInfo);
            mAircPublishCircleTypeAdapter.setNewData(circleSelects);
            iv_circle.setImageResource(R.mipmap.ic_public_cir_add1);
            tv_circle_hint.setVisibility(View.GONE);
        }
    }


    /**
     * 上传图片
     */
    private void uploadCoverImage(LocalMedia media) {
        // Uploads the compressed copy made by the picker, sent as image/jpg in a "file" part.
        File file = new File(media.getCompressPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Captures the array for this attempt; if a newer publish has replaced imageJson, results
        // from this upload are dropped.
        final JsonArray urls = imageJson;
        execute(getApi().uploadImage(body), new com.dalverio.avicer.http.Callback<String>(this, com.dalverio.avicer.http.Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (urls != imageJson) {
                    return;
                }
                if (data != null) {
                    imageJson.add(data);
                    // Publishing happens only after the last expected URL arrives. With 4 images
                    // the slot count is 5, so the fourth reply, when the array reaches size 4,
                    // calls upNewsData.
                    if (imageJson.size() == 9 - selectImageAmount) {
                        upNewsData();
                    }
                } else {
                    // A null reply closes the loading dialog, and the array never reaches the
                    // expected size, so this attempt does not publish.
                    hidden();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (urls != imageJson) {
                    return;
                }
                hidden();
            }
        });
    }


    /**
     * Sends either a one-element video URL array or the collected image URLs, plus a fixed
     * question category 7 and issue type 1. The circle and topic ids come from the first chip, if
     * there is one.
     */
    private void upNewsData() {
        String descContent = mEtTitle.getRichContent();
        JsonObject object = new JsonObject();
        if (isHasVideo) {//有视频
            JsonArray array = new JsonArray();
            array.add(videoUrl);
            object.add("issueVideos", array);
        } else {//有图片
            object.add("issueImgs", imageJson);
        }
        object.addProperty("qaCategoryId", 7);//问题分类id
        object.addProperty("issueType", 1);
        String theme = "";
        if (mAircPublishCircleTypeAdapter.getData().size() > 0) {
            object.addProperty("circleId", mAircPublishCircleTypeAdapter.getData().get(0).getId());//圈子允许为空
        }
        if (mAircPublishTopicTypeAdapter.getData().size() > 0) {
            object.addProperty("topicId", mAircPublishTopicTypeAdapter.getData().get(0).getId());//话题允许为空
            // The topic is placed before the body as a non-editable HTML span that carries the
            // topic id in its data attribute and shows "#title#".
            theme = "<span class='theme' data='" + mAircPublishTopicTypeAdapter.getData().get(0).getId() +
                    "' style='color:#1A7BD7;margin-right:7px' contenteditable='false'>" + "#" + mAircPublishTopicTypeAdapter.getData().get(0).getTitle() +
                    "#" +"</span>";
        }
        object.addProperty("content", theme + descContent);
        loadingDialog();
        Log.i("SSSSSSSSS", object.toString());
        // On success a non-cancelable dialog appears. Its confirm button posts a PublicAirCirBus
        // event and closes the screen. On error the publish button is made clickable again and the
        // loading dialog is hidden.
        execute(getApi().createQuestion(createParams(object)), new com.dalverio.avicer.http.Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                Dialog dialog = new BaseDialog.Builder(PublishACQuestionActivity.this)
                        .setMessage("发布成功")
                        .setTitle("提示")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            EventBus.getDefault().post(new PublicAirCirBus());
                            dialogInterface.dismiss();
                            finish();
                        }).create();
                dialog.show();
                dialog.setCancelable(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvRight.setClickable(true);
                hidden();
            }
        });


    }






    private void judgeButton() {
    }
}
