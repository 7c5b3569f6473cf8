/*
 * Lets a user pick a video, optionally a custom cover, a title, a description and up to two
 * channels, then uploads and publishes it. Publishing runs as a chain: validate input, optionally
 * upload the cover image, hash the whole video on a background thread, hand the hash back to the
 * main thread through mHandler, ask the server by that hash for an existing URL, otherwise upload
 * the file in ranged chunks of at most 2 MiB, and finally post the metadata. Upload state (mFile,
 * allLength, offset, chunkLength, fileAllMd5, cover, videoUrl) is shared across these asynchronous
 * steps, and the publish button stays unclickable while a chain is in flight.
 */
package com.dalverio.avicer.ui.airno.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.ProgressRequestBody;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.channel.ChannelAllInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.ui.airno.adapter.AirNoPublishTypeAdapter;
import com.dalverio.avicer.ui.publish.SelectVideoImageActivity;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.Md5Util;
import com.dalverio.avicer.utils.StatusBarUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishANVideoActivity extends BaseNoMvpActivity {

    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.iv_cov)
    ImageView mIvCov;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_edit_image)
    TextView mTvEditImage;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.bt_public)
    TextView mBtPublic;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.rv_topic_type)
    RecyclerView rv_topic_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private Material mMaterial;
    private AirNoPublishTypeAdapter mAirNoPublishTypeAdapter;
    /**
     * Local path of a user-chosen cover image; while it is empty, the cover is derived from the
     * uploaded video URL instead.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_ac_video;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        rv_topic_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAirNoPublishTypeAdapter = new AirNoPublishTypeAdapter();
        mAirNoPublishTypeAdapter.bindToRecyclerView(rv_topic_type);
    }

    /**
     * Message code that triggers the hash lookup; progress messages come from Message.obtain()
     * with what left at 0, so they fall into the other branch.
     */
    private int MESSAGE_FULL_MD5 = 1;
    private List<ChannelInfo> airCirBbsTypeInfos;
    private ChannelInfo mChannelInfo;

    /**
     * Only called from showTypeDialog when the channel list is missing; on a non-empty result it
     * caches the list and reopens the dialog, while an empty result or error shows nothing.
     */
    private void getTypeList() {
        execute(getApi().getFlightChannelChannel(1), new Callback<ChannelAllInfo>() {
            @Override
            protected void onSuccess(ChannelAllInfo channelAllInfo) {
                if (channelAllInfo != null && channelAllInfo.getUserChannelList().size() != 0) {
                    airCirBbsTypeInfos = channelAllInfo.getUserChannelList();
                    showTypeDialog();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Created with the field initializer on the main thread, so its messages are handled there;
     * worker threads and upload progress callbacks post to it so UI updates and the next request
     * run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_FULL_MD5) {
                uploadExistFullMd5();
            } else {
                // Progress messages can still arrive while the view is being torn down, so a
                // cleared progress bar ends the update.
                if (mProgressBar == null)
                    return;
                mProgressBar.setProgress(msg.arg1);
                mTvProgress.setText("上传中..." + msg.arg1 + "%");
            }
        }
    };

    /**
     * Lazily loads channels on first use: with no cached list it fetches and returns, and the
     * fetch callback calls back here.
     */
    private void showTypeDialog() {
        if (airCirBbsTypeInfos == null) {
            getTypeList();
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < airCirBbsTypeInfos.size(); i++) {
            list.add(airCirBbsTypeInfos.get(i).getName());
        }
        BottomDialog dialog = new BottomDialog(this, "选择分类", list);
        dialog.setOnBottomListener((position, message) -> {
            // The picked channel is recorded and the hint cleared even when the limit check below
            // rejects the pick.
            mChannelInfo = airCirBbsTypeInfos.get(position);
            tv_type.setHint("");
            // At most two channels are kept; a third pick only shows a message, and an
            // already-listed channel is not added again.
            if (mAirNoPublishTypeAdapter.getData().size() >= 2) {
                show("最多选择2个分类");
                return;
            }

            if (!mAirNoPublishTypeAdapter.getData().contains(mChannelInfo)) {
                mAirNoPublishTypeAdapter.addData(mChannelInfo);
            }
        });
        dialog.show();
    }

    public RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    private String videoUrl;
    /**
     * 2 MiB, i.e. 2,097,152 bytes, the largest chunk sent in one ranged request.
     */
    private long BLOCK_SIZE = 1024 * 1024 * 2;
    private String fileAllMd5;

    /**
     * Sends the whole-file MD5; a non-empty URL in reply means the video is reused without
     * uploading, while an empty one starts the chunked upload from the current offset.
     */
    private void uploadExistFullMd5() {
        JsonObject object = new JsonObject();
        object.addProperty("FullMd5", fileAllMd5);
        execute(getApi().uploadExistFullMd5(createParams(object)), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    mTvProgress.setText("上传成功");
                    videoUrl = url;
                    upFileFinish();
                } else {
                    mIvStatus.setVisibility(View.VISIBLE);
                    upLoadFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Re-enabling the button lets the user start the whole publish chain again after a
                // failure.
                mBtPublic.setClickable(true);
            }
        });
    }

    private File mFile;
    private long chunkLength;
    private long allLength;
    /**
     * Start byte of the next chunk; reset to 0 when a new video is picked and after a completed
     * upload.
     */
    private long offset;

    /**
     * Sends one range per call and recurses from its success callback until the server answers
     * with a non-empty URL.
     */
    private void upLoadFile() {
        //切片大小
        if (chunkLength == 0) {
            //长度小于2M则一次上传
            if (mFile.length() < BLOCK_SIZE) {
                chunkLength = allLength;
            } else {
                chunkLength = BLOCK_SIZE;
            }
        }

        // Captured per call because offset keeps changing; the progress lambda must add the start
        // of the chunk it is actually sending.
        long currentOffset = offset;
        ProgressRequestBody body = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile,
                chunkLength, currentOffset, sent -> {
            // Overall percent is (bytes sent in this chunk + chunk start) * 100 / file length;
            // 1,048,576 bytes into a chunk starting at 2,097,152 of a 5,242,880-byte file gives
            // 60.
            double percentage = (sent + currentOffset) * 100;
            double all = allLength;
            Message message = Message.obtain();
            message.arg1 = (int) (percentage * 1.0 / all);
            Handler handler = mHandler;
            if (handler != null)
                handler.sendMessage(message);
        });

        Map<String, RequestBody> params = new HashMap<String, RequestBody>();
        params.put("Name", convertToRequestBody(offset + ".mp4"));
        params.put("fileType", convertToRequestBody("video/mp4"));
        params.put("FullMd5", convertToRequestBody(fileAllMd5));
        params.put("FullLenght", convertToRequestBody(allLength + ""));
        // Range end is inclusive: a first 2 MiB chunk is sent as "0-2097151".
        String range = offset + "-" + (offset + chunkLength - 1);
        params.put("Range", convertToRequestBody(range));

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), body);
        execute(getApi().uploadRange(part, params), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    mTvProgress.setText("上传成功");
                    mIvStatus.setVisibility(View.GONE);
                    videoUrl = url;
                    offset = 0;
                    upFileFinish();
                } else {
                    // Worked case for a 5,242,880-byte file: after the first chunk offset is
                    // 2,097,152 and 3,145,728 bytes remain, so the next chunk stays at 2 MiB;
                    // after that offset is 4,194,304 and the last chunk shrinks to 1,048,576, sent
                    // as "4194304-5242879".
                    offset += chunkLength;
                    if (allLength - offset > BLOCK_SIZE) {
                        chunkLength = BLOCK_SIZE;
                    } else if (allLength - offset > 0) {
                        chunkLength = allLength - offset;
                    }
                    upLoadFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBtPublic.setClickable(true);
            }
        });
    }

    /**
     * Without a user-chosen cover, the cover URL is formed by appending a fixed processing query
     * to the video URL; then the metadata is posted.
     */
    private void upFileFinish() {
        if (TextUtils.isEmpty(cover))
            cover = videoUrl + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast";
        publicVideo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping pending messages and nulling the handler stops late progress or hash
            // results from reaching a destroyed activity; posters read the field into a local and
            // skip when it is null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyIamge(VideoImageEvent event) {
        // Remembering the path makes the next publish upload this image as the cover before
        // hashing the video.
        imagePath = event.path;
        GlideUtils.loadNoCache(this, event.path, mIvCov);
    }

    @OnClick({R.id.ibLeft, R.id.tv_edit_image, R.id.bt_public, R.id.ll_type, R.id.rl_video})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.ll_type:
                showTypeDialog();
                break;
            case R.id.rl_video:
                // Request code 111 must match the check in onActivityResult; at most one video is
                // selectable.
                PictureSelector.create(PublishANVideoActivity.this)
                        .openGallery(PictureMimeType.ofVideo())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .enableCrop(true)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)
                        .forResult(111);
                break;
            case R.id.tv_edit_image:
                intent = new Intent(this, SelectVideoImageActivity.class);
                intent.putExtra("mMaterial", mMaterial);
                startActivity(intent);
                break;
            case R.id.bt_public:
                // Checks run in order and stop at the first failure: non-empty title, at least 5
                // characters after trimming, then a picked video.
                String title = mEtTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    show("请输入标题！");
                    return;
                }
                if (title.length() < 5) {
                    show("标题长度太小！");
                    return;
                }
                if (mMaterial == null) {
                    show("请选择视频！");
                    return;
                }
                // With a custom cover the image is uploaded first and its callback starts the
                // hashing; otherwise hashing starts right away.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadCoverImage(new File(imagePath));
                } else {
                    loadingDialog();
                    // Hashing a whole video can take long, so it runs off the main thread and only
                    // posts MESSAGE_FULL_MD5 when done.
                    new Thread(() -> {
                        fileAllMd5 = Md5Util.getFileMD5s(mMaterial.getFilePath());
                        Handler handler = mHandler;
                        if (handler != null)
                            handler.sendEmptyMessage(MESSAGE_FULL_MD5);
                    }).start();
                }

                // Disabled for every path that passed validation; each failure callback and the
                // publish result turn it back on.
                mBtPublic.setClickable(false);
                break;

        }
    }

    private void uploadCoverImage(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        execute(getApi().uploadImage(body), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                // A null URL aborts the chain: the loading dialog is hidden and the button
                // re-enabled.
                if (url != null) {
                    cover = url;
                    new Thread(() -> {
                        fileAllMd5 = Md5Util.getFileMD5s(mMaterial.getFilePath());
                        Handler handler = mHandler;
                        if (handler != null)
                            handler.sendEmptyMessage(MESSAGE_FULL_MD5);
                    }).start();
                } else {
                    hidden();
                    mBtPublic.setClickable(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hidden();
                mBtPublic.setClickable(true);
            }
        });
    }

    private String cover;

    /**
     * Posts title, description, cover URL, uploaded video URL, duration and the ids of the chosen
     * channels in list order.
     */
    private void publicVideo() {
        String title = mEtTitle.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        JsonObject req = new JsonObject();

        JsonArray jsonArray2 = new JsonArray();
        jsonArray2.add(cover);
        req.add("coverImages", jsonArray2);

        req.addProperty("name", title);
        req.addProperty("content", content);
        req.addProperty("videoPath", videoUrl);
        // Duration is sent as the stored value divided by 1000.
        req.addProperty("duration", mMaterial.getDur() / 1000);

        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < mAirNoPublishTypeAdapter.getData().size(); i++) {
            jsonArray.add(mAirNoPublishTypeAdapter.getData().get(i).getId());
        }
        req.add("channelIDs", jsonArray);

        execute(getApi().publishFlightVideo(createParams(req)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                mBtPublic.setClickable(true);
                show("发布成功，请等待审核");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                mBtPublic.setClickable(true);
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the video picker started with request code 111 are handled, and only
        // when it returned OK with data.
        if (111 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mIvCov.setVisibility(View.VISIBLE);
                mIvPlay.setVisibility(View.VISIBLE);
                mTvEditImage.setVisibility(View.VISIBLE);
                mMaterial = new Material();
                // Only the first selected item is used, matching the one-item limit set when the
                // picker was opened.
                LocalMedia single = selectList.get(0);
                mMaterial.setFilePath(single.getPath());
                mMaterial.setDur(single.getDuration());
                mFile = new File(mMaterial.getFilePath());
                allLength = mFile.length();
                // Resetting chunk size and offset makes the next upload size its chunks for this
                // file and start from byte 0.
                chunkLength = 0;
                offset = 0;
                mProgressBar.setMax(100);
                GlideUtils.loadNoCache(this, single.getPath(), mIvCov);
            }
        }
    }
}
