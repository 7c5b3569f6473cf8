/*
 * Composes and publishes a post made of rich text, an optional video, and an optional circle and
 * topic. Publishing starts at upImageVideo. With a video, its MD5 is computed on a worker thread,
 * and mHandler brings control back to the main thread to call uploadExistFullMd5. That step either
 * reuses a URL the server already holds or starts upLoadFile, which sends 2 MiB ranges one request
 * at a time until the server returns a URL. upNewsData then posts the JSON. The fields offset,
 * chunkLength, allLength, mFile, fileAllMd5 and videoUrl carry the upload state between these
 * callbacks.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.http.ProgressRequestBody;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.ui.adapter.UploadImageAdapter;
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectCircleActivity;
import com.dalverio.avicer.ui.aircir.activity.AirCirSelectTopicActivity;
import com.dalverio.avicer.ui.aircir.adapter.AircPublishCircleTypeAdapter;
import com.dalverio.avicer.ui.aircir.adapter.AircPublishTopicTypeAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirTopicTypeInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirTypeInfo;
import com.dalverio.avicer.ui.aircir.bean.PublicAirCirBus;
import com.dalverio.avicer.ui.publish.SelectVideoImageActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.SaveNewsDialog;
import com.dalverio.avicer.ui.view.topic.InsertModel;
import com.dalverio.avicer.ui.view.topic.RichEditor;
import com.dalverio.avicer.utils.GlideUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lets the user attach at most one circle and topic chips to the text, keeping the
 * topic chips and the editor's highlighted "#title#" spans in step with each other.
 */
public class PublishACVideo1Activity extends BaseNoMvpKeyActivity {
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.iv_cov)
    ImageView iv_cov;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.et_title)
    RichEditor mEtTitle;
    @BindView(R.id.rv_circle_type)
    RecyclerView rv_circle_type;
    @BindView(R.id.rv_topic_type)
    RecyclerView rv_topic_type;
    @BindView(R.id.iv_circle)
    ImageView iv_circle;
    @BindView(R.id.tv_circle_hint)
    TextView tv_circle_hint;
    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;
    /**
     * Path delivered by onNotifyIamge; nothing else in this class reads it.
     */
    private String imagePath;
    private LocalMedia mLocalMedia;
    /**
     * Photo entries sent as photoVideos when there is no video; upImageVideo replaces it with an
     * empty array on each publish.
     */
    private JsonArray imageJson = new JsonArray();
    private boolean isUpdate; // 是否是更新
    private UploadImageAdapter mUploadImageAdapter;
    /**
     * Images the gallery may still add, starting from 9; the update branch of initView lowers it
     * by the number of restored images.
     */
    private int selectImageAmount = 9;
    private AirCirTopicTypeInfo mAirCirTopicTypeInfo;
    private AirCirTypeInfo mAirCirTypeInfo;
    private AircPublishCircleTypeAdapter mAircPublishCircleTypeAdapter;
    private boolean isHasTopic;
    private boolean isHasCircle;
    private boolean isHasVideo;
    private AircPublishTopicTypeAdapter mAircPublishTopicTypeAdapter;
    private SaveNewsDialog mSaveNewsDialog;
    /**
     * Set only while a chip's close button removes its editor span, so the editor's delete
     * listener ignores that removal.
     */
    private boolean isCloseDel;
    @BindView(R.id.tv_edit_image)
    TextView tv_edit_image;
    private Material mMaterial;


    /**
     * 2 MiB, that is 2,097,152 bytes; files at least this long are sent in ranges of this size.
     */
    private long BLOCK_SIZE = 1024 * 1024 * 2; // 分块长度，字节为单位
    private long allLength; // 文件总长度
    private long chunkLength; // 分块儿长度
    /**
     * Start byte of the range being sent; it is advanced only after the server answers a range
     * with an empty body.
     */
    private long offset;
    private String videoUrl;
    private File mFile;
    /**
     * MD5 of the whole video, written on the worker thread in uploadVideo and read by the server
     * lookup and by every range request.
     */
    private String fileAllMd5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_aircir_video;
    }


    /**
     * Built during field initialisation on the main thread, so handleMessage runs there; the
     * upload chain only proceeds for what == 99.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 99) {
                uploadExistFullMd5();
            }
        }
    };

    @Override
    protected void initParam() {
        // Topic and circle objects are read only when their flags are set, so each object stays
        // null unless the caller preselected it.
        isHasTopic = getIntent().getBooleanExtra("isHasTopic", false);
        if (isHasTopic) {
            mAirCirTopicTypeInfo = (AirCirTopicTypeInfo) getIntent().getSerializableExtra("TopicData");
        }
        isHasCircle = getIntent().getBooleanExtra("isHasCircle", false);
        if (isHasCircle) {
            mAirCirTypeInfo = (AirCirTypeInfo) getIntent().getSerializableExtra("CircleData");
        }
    }

    /**
     * Sets up the editor, the circle and topic chip lists, the sync between topic chips and editor
     * spans, and the grid whose add tile opens the video picker.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mEtTitle.setFocusable(true);
        mEtTitle.setFocusableInTouchMode(true);
        mEtTitle.requestFocus();

        rv_circle_type.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAircPublishCircleTypeAdapter = new AircPublishCircleTypeAdapter();
        mAircPublishCircleTypeAdapter.bindToRecyclerView(rv_circle_type);
        mAircPublishCircleTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing the only circle chip restores the add icon and the hint that
                // onActivityResult and the preselect branch hide.
                mAircPublishCircleTypeAdapter.getData().remove(position);
                mAircPublishCircleTypeAdapter.notifyDataSetChanged();
                iv_circle.setImageResource(R.mipmap.ic_public_cir_add);
                tv_circle_hint.setVisibility(View.VISIBLE);
            }
        });

        rv_topic_type.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAircPublishTopicTypeAdapter = new AircPublishTopicTypeAdapter();
        mAircPublishTopicTypeAdapter.bindToRecyclerView(rv_topic_type);
        mAircPublishTopicTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAircPublishTopicTypeAdapter.getData().remove(position);
                mAircPublishTopicTypeAdapter.notifyDataSetChanged();
                // The flag is raised around removeSpecialStr so that, if the editor reports this
                // deletion to the listener below, the listener returns early instead of removing a
                // second chip from the list just shortened.
                isCloseDel = true;
                mEtTitle.removeSpecialStr(position);
                isCloseDel = false;
            }
        });

        // A preselected topic becomes both a chip and a highlighted "#title#" span in the editor,
        // the same pairing onActivityResult creates.
        if (isHasTopic) {
            ArrayList<AirCirTopicTypeInfo> arrayList = new ArrayList<>();
            arrayList.add(mAirCirTopicTypeInfo);
            mAircPublishTopicTypeAdapter.setNewData(arrayList);
            mEtTitle.insertSpecialStr(new InsertModel("#", mAirCirTopicTypeInfo.getTitle(), "#517EFF"));
        }

        if (isHasCircle) {
            ArrayList<AirCirTypeInfo> arrayList1 = new ArrayList<>();
            arrayList1.add(mAirCirTypeInfo);
            mAircPublishCircleTypeAdapter.setNewData(arrayList1);
            iv_circle.setImageResource(R.mipmap.ic_public_cir_add1);
            tv_circle_hint.setVisibility(View.GONE);
        }

        // When the user deletes a topic span in the editor, the matching chip is removed. Only the
        // first chip with that title is removed, and nothing happens when no title matches.
        mEtTitle.setOnEditDeleteListener(model -> {
            if (isCloseDel) {
                return;
            }
            // Drops the first and last characters of the span text, for example "#Drones#" becomes
            // "Drones", to compare with the chip titles.
            String title = model.getInsertContent().substring(1,model.getInsertContent().length()-1);
            int index = -1;
            for (int i = 0; i < mAircPublishTopicTypeAdapter.getData().size(); i++) {
                if (mAircPublishTopicTypeAdapter.getData().get(i).getTitle().equals(title)) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                mAircPublishTopicTypeAdapter.remove(index);
            }
        });

        mRvCoverImage.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadImageAdapter = new UploadImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        // Placeholder entry whose isAdd() is true; tapping it opens the picker, and tapping other
        // tiles does nothing.
        mUploadImageAdapter.addData(new LocalMedia(true, 2));

        // Restores images passed in "imgs" as tiles and puts "content" back into the editor.
        if (isUpdate) {
            List<LocalMedia> localMedia = new ArrayList<>();
            String content = getIntent().getStringExtra("content");
            ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
            if (imgs != null && imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    localMedia.add(new LocalMedia(imgs.get(i), true));
                }
                // With exactly 9 images the list is replaced, so the add tile disappears;
                // otherwise the images go in front of the add tile.
                if (localMedia.size() == 9) {
                    mUploadImageAdapter.setNewData(localMedia);
                } else {
                    mUploadImageAdapter.getData().addAll(0, localMedia);
                    mUploadImageAdapter.notifyDataSetChanged();
                }
                // For example, 3 restored images leave 9 - 3 = 6 further selections for the
                // picker.
                selectImageAmount = selectImageAmount - localMedia.size();
            }
            mEtTitle.setText(content);
        }

        judgeButton();

        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_content) {
                LocalMedia localMedia = mUploadImageAdapter.getData().get(position);
                // Opens the gallery limited to videos, and the pick comes back to onActivityResult
                // under request code 200.
                if (localMedia.isAdd()) {
                    PictureSelector.create(PublishACVideo1Activity.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .compress(true)//是否压缩
                            .minimumCompressSize(100)//小于100kb，不压缩
                            .maxSelectNum(selectImageAmount)//最大图片选择数量
                            .imageSpanCount(3)
                            .enableCrop(false)   //是否裁剪
                            .freeStyleCropEnabled(false)
                            .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1：1 可自定义
                            .synOrAsy(false) //开启同步还是异步压缩 true为异步false为同步
                            .forResult(200);
                }

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.ibLeft, R.id.tv_right, R.id.ll_type, R.id.ll_circle, R.id.tv_edit_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Drops the picked video, so upNewsData falls back to imageJson for photoVideos.
            case R.id.iv_close:
                mLocalMedia = null;
                isHasVideo = false;
                rl_video.setVisibility(View.GONE);
                break;
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.tv_right:
                upImageVideo();
                break;
            case R.id.ll_circle:
                Intent intent = new Intent(this, AirCirSelectCircleActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, 104);
                break;
            case R.id.ll_type:
                // Blocks the topic picker once 3 chips exist; a topic picked under code 103
                // replaces the whole chip list with that one topic.
                if (mAircPublishTopicTypeAdapter.getData().size() >= 3) {
                    show("最多只能选择3个话题");
                    return;
                }
                Intent intent2 = new Intent(this, AirCirSelectTopicActivity.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("isSelect", true);
                startActivityForResult(intent2, 103);
                break;
            case R.id.tv_edit_image:
                // mMaterial is null until a video is picked in onActivityResult, so the cover
                // editor receives whatever the last pick set.
                Intent intent1 = new Intent(this, SelectVideoImageActivity.class);
                intent1.putExtra("mMaterial", mMaterial);
                startActivity(intent1);
                break;
        }
    }


    /**
     * Requires non-empty rich text before anything is uploaded; a video goes through the MD5 and
     * range-upload chain first, otherwise the post is sent at once.
     */
    private void upImageVideo() {
        if (TextUtils.isEmpty(mEtTitle.getRichContent())) {
            show("请输入分享");
            return;
        }
        // A fresh array keeps entries from an earlier attempt out of this post.
        imageJson = new JsonArray();
        if (mLocalMedia != null) {
            loadingDialog();
            uploadVideo(mLocalMedia);
        } else {
            upNewsData();
        }
    }

    private void uploadVideo(LocalMedia localMedia) {
        loadingDialog();
        // Resetting offset and chunkLength means a retry after a failed range starts again from
        // byte 0, and lets upLoadFile size the first range.
        offset = 0;
        chunkLength = 0;
        mFile = new File(localMedia.getPath());

        allLength = mFile.length(); // 获取文件长度

        // Hashing reads the whole file, so it runs off the main thread; message 99 hands the
        // result back to mHandler to continue.
        new Thread(() -> {
            fileAllMd5 = Md5Util.getFileMD5s(localMedia.getPath());
            mHandler.sendEmptyMessage(99);
        }).start();
    }


    /**
     * 将字符串转化为RequestBody
     */
    public RequestBody convertToRequestBody(String param) {
        // Each multipart text field of a range request is sent as a plain-text part.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * Asks the server whether a file with this full MD5 already exists.
     */
    private void uploadExistFullMd5() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("FullMd5", fileAllMd5);
        loadingDialog();
        execute(getApi().uploadExistFullMd5(createParams(jsonObject)), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                // A non-empty answer is that file's URL, so the range upload is skipped; an empty
                // answer starts upLoadFile at the offset and chunkLength set in uploadVideo.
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
                // An error ends the chain here; hidden() closes the loading dialog, and the user
                // must tap publish again.
                hidden();
            }
        });
    }

    /**
     * Sends one byte range of mFile and, from its success callback, either finishes with the
     * returned URL or calls itself for the next range.
     */
    private void upLoadFile() {
        // chunkLength is 0 only for the first range after uploadVideo; a 1 MiB file goes as a
        // single range of 1,048,576 bytes.
        if (chunkLength == 0) {
            if (mFile.length() < BLOCK_SIZE) {
                chunkLength = allLength; // 文件小于一块时整体上传
            } else {
                chunkLength = BLOCK_SIZE; // 按块儿的最大长度读
            }
        }
        // The lambda needs an effectively final copy, and the copy keeps progress tied to this
        // range's start even after offset advances.
        long realOffset = offset;
        ProgressRequestBody fileRequestBody = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile, chunkLength, offset, byteWritten -> {
            // 进度
            double currentPersent = ((double) ((realOffset + byteWritten) * 100) / allLength);
            // Percent of the whole file: with realOffset 2 MiB, 1 MiB written and allLength 5 MiB,
            // (3 MiB × 100) / 5 MiB gives 60. These messages keep the default what of 0.
            Message message = Message.obtain();
            message.arg1 = (int) currentPersent;
            mHandler.sendMessage(message);
        });

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Each part is named after its start byte, for example "2097152.mp4" for the second 2 MiB
        // range.
        requestBodyMap.put("Name", convertToRequestBody(offset + ".mp4"));
        requestBodyMap.put("fileType", convertToRequestBody("video/mp4"));
        requestBodyMap.put("FullMd5", convertToRequestBody(fileAllMd5));
        requestBodyMap.put("FullLenght", convertToRequestBody(allLength + ""));
        // The range end is inclusive: a first range of 2,097,152 bytes is sent as "0-2097151".
        requestBodyMap.put("Range", convertToRequestBody(offset + "-" + (offset + (chunkLength - 1))));

        loadingDialog();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), fileRequestBody);
        execute(getApi().uploadRange(part, requestBodyMap), new Callback<String>(PublishACVideo1Activity.this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                // A non-empty response is taken as the final video URL. Offset and chunkLength are
                // reset to 0.
                if (!TextUtils.isEmpty(data)) {
                    videoUrl = data;
                    offset = 0;
                    chunkLength = 0;
                    upNewsData();
                } else {
                    // For a 5 MiB file the ranges are 0-2097151, 2097152-4194303, then
                    // 4194304-5242879 once the last 1 MiB is left, since 1,048,576 is not above
                    // BLOCK_SIZE.
                    offset = offset + chunkLength; // 在原偏移量基础上增加一块长度
                    if (allLength - offset > BLOCK_SIZE) {
                        chunkLength = BLOCK_SIZE;
                    } else if ((allLength - offset) > 0) {
                        chunkLength = allLength - offset;
                    }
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
     * Handles the video picker (200), the topic picker (103) and the circle picker (104), each
     * only on RESULT_OK with non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK) {
            List<LocalMedia> medias = null;
            if (data != null) {
                medias = PictureSelector.obtainMultipleResult(data);
                LocalMedia media = medias.get(0);
                String path = media.getPath();
                // Only the first picked item is used, and only if its path ends in "mp4"; the
                // Material built here is what the cover editor receives.
                if (path.endsWith("mp4")) {
                    mLocalMedia = media;
                    isHasVideo = true;
                    rl_video.setVisibility(View.VISIBLE);
                    GlideUtils.loadNoCache(PublishACVideo1Activity.this, mLocalMedia.getPath(), iv_cov);
                    mMaterial = new Material();
                    mMaterial.setFilePath(mLocalMedia.getPath());
                    mMaterial.setDur(mLocalMedia.getDuration());
                }
            }
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null) {
                AirCirTopicTypeInfo topicInfo = (AirCirTopicTypeInfo) data.getSerializableExtra("data");
                ArrayList<AirCirTopicTypeInfo> topicInfoList = new ArrayList<>();
                topicInfoList.add(topicInfo);
                // With one chip present, its editor span is removed before the new topic replaces
                // the chip list, so the text keeps one highlighted topic.
                if (mAircPublishTopicTypeAdapter.getData().size() == 1) {
                    mEtTitle.removeSpecialStr(0);
                }
                mAircPublishTopicTypeAdapter.setNewData(topicInfoList);
                mEtTitle.insertSpecialStr(new InsertModel("#", topicInfo.getTitle(), "#517EFF"));
            }
        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            if (data != null) {
                AirCirTypeInfo airCirTypeInfo = (AirCirTypeInfo) data.getSerializableExtra("data");
                ArrayList<AirCirTypeInfo> airCirTypeInfos = new ArrayList<>();
                airCirTypeInfos.add(airCirTypeInfo);
                // The picked circle replaces any earlier one; the add icon changes and the hint
                // hides, the reverse of the chip close handler.
                mAircPublishCircleTypeAdapter.setNewData(airCirTypeInfos);
                iv_circle.setImageResource(R.mipmap.ic_public_cir_add1);
                tv_circle_hint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the path of a VideoImageEvent on the main thread and keeps it in imagePath.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyIamge(VideoImageEvent event) {
        imagePath = event.path;
    }


    private void uploadCoverImage(LocalMedia localMedia) {
        File file = new File(localMedia.getCompressPath());
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        execute(getApi().uploadImage(part), new Callback<String>(PublishACVideo1Activity.this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (data != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("type", 1);
                    jsonObject.addProperty("url", data);
                    imageJson.add(jsonObject);
                    if (imageJson.size() == 9 - selectImageAmount) {
                        upNewsData();
                    }
                } else {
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


    /**
     * Builds the post JSON and sends it. With a video, photoVideos holds one {type 2, url} entry;
     * otherwise it holds imageJson.
     */
    private void upNewsData() {
        String content = mEtTitle.getRichContent();
        JsonObject jsonObject = new JsonObject();
        if (isHasVideo) {
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObjectVideo = new JsonObject();
            jsonObjectVideo.addProperty("type", 2);
            jsonObjectVideo.addProperty("url", videoUrl);
            jsonArray.add(jsonObjectVideo);
            jsonObject.add("photoVideos", jsonArray);
        } else
            jsonObject.add("photoVideos", imageJson);
        // Only the first circle and first topic are sent, as circleId and topicId.
        if (mAircPublishCircleTypeAdapter.getData().size() > 0) {
            jsonObject.addProperty("circleId", mAircPublishCircleTypeAdapter.getData().get(0).getId());
        }
        String circleName = "";
        if (mAircPublishTopicTypeAdapter.getData().size() > 0) {
            jsonObject.addProperty("topicId", mAircPublishTopicTypeAdapter.getData().get(0).getId());
            // The first topic is put before the text as an HTML span carrying its id, for example
            // "#Drones#" in a non-editable styled span.
            circleName = "<span class='theme' data='" + mAircPublishTopicTypeAdapter.getData().get(0).getId() + "' style='color:#1A7BD7;margin-right:7px' contenteditable='false'>#" + mAircPublishTopicTypeAdapter.getData().get(0).getTitle() + "#</span>";
        }
        jsonObject.addProperty("content", circleName + content);

        loadingDialog();
        OkUtil.postJson(AppConfig.URL_BBS_IMAGETXT_ADD, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                hidden();
                Dialog dialog;
                // Code 0 means the post was accepted; any other code shows the server's msg and
                // leaves the screen open for another try.
                if (baseInfo.code == 0) {
                    dialog = new BaseDialog.Builder(PublishACVideo1Activity.this)
                            .setMessage("发布成功")
                            .setTitle("提示")
                            .setPositiveButton("确定", (dialogInterface, which) -> {
                                // Posting PublicAirCirBus before finish lets subscribers elsewhere
                                // react to the new post once the user confirms.
                                EventBus.getDefault().post(new PublicAirCirBus());
                                dialogInterface.dismiss();
                                finish();
                            }).create();
                } else {
                    dialog = new BaseDialog.Builder(PublishACVideo1Activity.this)
                            .setMessage("发布失败" + baseInfo.msg.toString() + "，请重试")
                            .setTitle("提示")
                            .setPositiveButton("确定", (dialogInterface, which) -> {
                                dialogInterface.dismiss();
                            }).create();
                }
                dialog.show();
                dialog.setCancelable(false);
            }

            @Override
            public void onFail(String errMsg) {
                // On a transport failure the publish button is made clickable again and the
                // loading dialog closes.
                mTvRight.setClickable(true);
                hidden();
            }
        });
    }


    private void judgeButton() {
    }

}
