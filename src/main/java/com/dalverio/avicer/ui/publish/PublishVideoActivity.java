package com.dalverio.avicer.ui.publish;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.ProgressRequestBody;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.ui.view.dialog.SaveNewsDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.Md5Util;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布视频
 * <p>
 * Publishes the video picked in SelectVideoActivity (extra "mMaterial"), or the saved draft when
 * started with "isSave". The title and intro are typed in small input dialogs; a custom cover comes
 * from SelectVideoImageActivity as a VideoImageEvent. Publishing uploads the cover if one was
 * chosen, then the video in ranged chunks keyed by its full MD5, then sends the video; success
 * returns RESULT_OK so the picker closes too. Leaving asks whether to keep a draft, which the
 * picker's draft entry ("save_video_path") opens again.
 */
public class PublishVideoActivity extends BaseNoMvpActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.ll_intro)
    LinearLayout mLlIntro;
    @BindView(R.id.bt_public)
    Button mBtPublic;
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_edit_image)
    TextView mTvEditImage;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_cov)
    ImageView mIvCov;

    private Material mMaterial;
    private String mTitle = "";
    private String mIntro = "";
    /**
     * Local file of the chosen cover; empty means the cover is a snapshot of the uploaded video.
     */
    private String imagePath;
    /**
     * Uploaded cover URL, kept across a retried publish; a newly chosen cover clears it.
     */
    private String cover;
    private String videoUrl;
    private String fileAllMd5;
    private SaveNewsDialog mSaveNewsDialog;
    private boolean isVideoSet;
    /**
     * Set when a chunk upload fails; tapping iv_status then resumes from the failed chunk.
     */
    private boolean isUploadFail;

    private File mFile;
    /**
     * 2 MiB per chunk; files under one block go up in a single chunk.
     */
    private long BLOCK_SIZE = 1024 * 1024 * 2;
    private long allLength;
    private long offset;
    private long chunkLength;

    /**
     * Progress messages come from Message.obtain() and keep what = 0.
     */
    private int MESSAGE_FULL_MD5 = 1;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_FULL_MD5) {
                uploadExistFullMd5();
            } else {
                if (mProgressBar == null)
                    return;
                mProgressBar.setProgress(msg.arg1);
                mTvProgress.setText("上传中..." + msg.arg1 + "%");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void initParam() {
        if (getIntent().getBooleanExtra("isSave", false)) {
            // The draft written by onBackPressed.
            String path = SPUtil.getString(this, "save_video_path");
            if (!TextUtils.isEmpty(path)) {
                mMaterial = new Material();
                mMaterial.setFilePath(path);
                mMaterial.setDur(SPUtil.getLong(this, "save_video_dur"));
                mTitle = SPUtil.getString(this, "save_video_title");
                mIntro = SPUtil.getString(this, "save_video_intro");
            }
        } else {
            mMaterial = getIntent().getParcelableExtra("mMaterial");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mTvTitle.setText(mTitle);
        mTvIntro.setText(mIntro);
        mProgressBar.setMax(100);
        mIvStatus.setVisibility(View.GONE);
        if (mMaterial != null) {
            mFile = new File(mMaterial.getFilePath());
            allLength = mFile.length();
            GlideUtils.loadNoCache(this, mMaterial.getFilePath(), mIvCov);
        }
        mVideoView.setOnCompletionListener(mp -> {
            mIvCov.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
        });
    }

    @OnClick({R.id.ll_title, R.id.ll_intro, R.id.bt_public, R.id.ibLeft, R.id.iv_status, R.id.tv_edit_image, R.id.iv_play, R.id.rl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.ll_title:
                showInputDialog("请输入标题", mTvTitle);
                break;
            case R.id.ll_intro:
                showInputDialog("请输入简介", mTvIntro);
                break;
            case R.id.iv_play:
            case R.id.rl_video:
                playVideo();
                break;
            case R.id.tv_edit_image:
                if (mMaterial == null) {
                    return;
                }
                Intent intent = new Intent(this, SelectVideoImageActivity.class);
                intent.putExtra("mMaterial", mMaterial);
                startActivity(intent);
                break;
            case R.id.iv_status:
                // Resumes a failed upload at the chunk that failed.
                if (isUploadFail) {
                    isUploadFail = false;
                    mBtPublic.setClickable(false);
                    upLoadFile();
                }
                break;
            case R.id.bt_public:
                if (mMaterial == null) {
                    show("请选择视频");
                    return;
                }
                String title = mTvTitle.getText().toString().trim();
                if (title.isEmpty()) {
                    show("请输入标题！");
                    return;
                }
                if (title.length() < 5) {
                    show("标题长度太小！");
                    return;
                }
                // Stays unclickable until publishing ends or a step fails.
                mBtPublic.setClickable(false);
                isUploadFail = false;
                if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(cover)) {
                    uploadCoverImage(new File(imagePath));
                } else {
                    startMd5();
                }
                break;
        }
    }

    /**
     * Starts or pauses the preview; the cover and play icon cover the video while it is not
     * playing.
     */
    private void playVideo() {
        if (mMaterial == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlay.setVisibility(View.VISIBLE);
            return;
        }
        if (!isVideoSet) {
            mVideoView.setVideoPath(mMaterial.getFilePath());
            isVideoSet = true;
        }
        mIvCov.setVisibility(View.GONE);
        mIvPlay.setVisibility(View.GONE);
        mVideoView.start();
    }

    private void showInputDialog(String hint, TextView target) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setText(target.getText());
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(this)
                .setTitle(hint)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> target.setText(editText.getText().toString().trim()))
                .show();
    }

    /**
     * The MD5 reads the whole file, so it runs off the main thread; the handler resumes on the
     * main thread.
     */
    private void startMd5() {
        loadingDialog();
        new Thread(() -> {
            fileAllMd5 = Md5Util.getFileMD5s(mMaterial.getFilePath());
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendEmptyMessage(MESSAGE_FULL_MD5);
            }
        }).start();
    }

    private void uploadCoverImage(File file) {
        loadingDialog();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        execute(getApi().uploadImage(body), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                if (url != null) {
                    cover = url;
                    startMd5();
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

    public RequestBody convertToRequestBody(String param) {
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    /**
     * A non-empty URL means the server already holds this file, so the upload is skipped.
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
                hidden();
                mBtPublic.setClickable(true);
            }
        });
    }

    /**
     * Uploads [offset, offset + chunkLength) and calls itself until the server answers with the
     * file's URL. For 5,242,880 bytes the ranges are 0-2097151, 2097152-4194303, 4194304-5242879.
     */
    private void upLoadFile() {
        if (chunkLength == 0) {
            if (allLength < BLOCK_SIZE) {
                chunkLength = allLength;
            } else {
                chunkLength = BLOCK_SIZE;
            }
        }
        final long currentOffset = offset;
        ProgressRequestBody body = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile,
                chunkLength, currentOffset, sent -> {
            // Percent of the whole file, not of the chunk.
            double percentage = (sent + currentOffset) * 100;
            Message message = Message.obtain();
            message.arg1 = (int) (percentage / allLength);
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendMessage(message);
            }
        });

        Map<String, RequestBody> params = new HashMap<>();
        params.put("Name", convertToRequestBody(offset + ".mp4"));
        params.put("fileType", convertToRequestBody("video/mp4"));
        params.put("FullMd5", convertToRequestBody(fileAllMd5));
        params.put("FullLenght", convertToRequestBody(allLength + ""));
        // Both ends are inclusive.
        params.put("Range", convertToRequestBody(offset + "-" + (offset + chunkLength - 1)));

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), body);
        execute(getApi().uploadRange(part, params), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    mTvProgress.setText("上传成功");
                    mIvStatus.setVisibility(View.GONE);
                    videoUrl = url;
                    offset = 0;
                    chunkLength = 0;
                    upFileFinish();
                } else {
                    offset += chunkLength;
                    // Full blocks, then the remaining bytes.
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
                hidden();
                isUploadFail = true;
                mTvProgress.setText("上传失败，点击重试");
                mBtPublic.setClickable(true);
            }
        });
    }

    /**
     * Without a chosen cover, the cover is a JPG frame of the uploaded video at 1000 ms.
     */
    private void upFileFinish() {
        if (TextUtils.isEmpty(cover)) {
            cover = videoUrl + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast";
        }
        publicVideo();
    }

    private void publicVideo() {
        JsonObject req = new JsonObject();
        JsonArray coverImages = new JsonArray();
        coverImages.add(cover);
        req.add("coverImages", coverImages);
        req.addProperty("name", mTvTitle.getText().toString().trim());
        req.addProperty("content", mTvIntro.getText().toString().trim());
        req.addProperty("videoPath", videoUrl);
        // Seconds, the remainder dropped.
        req.addProperty("duration", mMaterial.getDur() / 1000);
        execute(getApi().publishVideo(createParams(req)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                mBtPublic.setClickable(true);
                clearDraft();
                show("发布成功，请等待审核");
                // RESULT_OK lets SelectVideoActivity close as well.
                setResult();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mBtPublic.setClickable(true);
            }
        });
    }

    /**
     * Delivered when a cover is chosen in SelectVideoImageActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyIamge(VideoImageEvent event) {
        imagePath = event.path;
        cover = null;
        mIvCov.setVisibility(View.VISIBLE);
        GlideUtils.loadNoCache(this, event.path, mIvCov);
    }

    /**
     * With a video chosen, asks whether to keep it as the draft (tag 1 saves, tag 2 drops it);
     * both then close the screen.
     */
    @Override
    public void onBackPressed() {
        if (mMaterial == null) {
            finish();
            return;
        }
        if (mSaveNewsDialog == null) {
            mSaveNewsDialog = new SaveNewsDialog(this, view -> {
                if ((Integer) view.getTag() == 1) {
                    SPUtil.put(this, "save_video_path", mMaterial.getFilePath());
                    SPUtil.put(this, "save_video_dur", mMaterial.getDur());
                    SPUtil.put(this, "save_video_title", mTvTitle.getText().toString().trim());
                    SPUtil.put(this, "save_video_intro", mTvIntro.getText().toString().trim());
                } else if ((Integer) view.getTag() == 2) {
                    clearDraft();
                }
                finish();
            });
        }
        mSaveNewsDialog.show();
    }

    private void clearDraft() {
        SPUtil.put(this, "save_video_path", "");
        SPUtil.put(this, "save_video_dur", 0L);
        SPUtil.put(this, "save_video_title", "");
        SPUtil.put(this, "save_video_intro", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            mIvPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
