/*
 * Publishes a short video. initParam builds a Material holding the path and duration, and initView
 * shows its preview and opens the cover picker. Publishing is a chain of callbacks: the optional
 * cover upload, a whole-file MD5 computed on a worker thread, a MESSAGE_FULL_MD5 message back to
 * the main thread, a check whether the server already holds that MD5, then a chunked upload in
 * which upLoadFile calls itself, and finally upFileFinish and publicVideo. The same handler
 * carries upload progress to the bar. Any failed step hides the dialog and frees the button.
 * onDestroy clears the handler, and each background sender checks for null first.
 */
package com.dalverio.avicer.ui.publish;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.ProgressRequestBody;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.Md5Util;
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
 * 发布小视频
 * <p>
 * Publishes the short clip picked in SelectSVideoActivity (extra "videoPath") with a description.
 * A custom cover comes from SelectVideoImageActivity in mini mode (the raw frame, no crop) as a
 * VideoImageEvent. Publishing uploads the cover if one was chosen, then the clip in ranged chunks
 * keyed by its full MD5, then sends the mini video.
 */
public class PublishSVideoActivity extends BaseNoMvpActivity {

    private ImageView mIbLeft;
    private ImageView mIvCov;
    private TextView mTvEditImage;
    private EditText mEtContent;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private TextView mBtPublic;

    /**
     * Stays null without a videoPath extra. publish then only prompts, and the cover button does
     * nothing.
     */
    private Material mMaterial;
    /**
     * Local file of the chosen cover; empty means a snapshot of the uploaded clip.
     */
    private String imagePath;
    /**
     * URL of the uploaded custom cover. It is kept after a later step fails, so a retry does not
     * upload the cover again. It is cleared when a new cover is chosen.
     */
    private String cover;
    private String videoUrl;
    /**
     * Written on the MD5 worker thread and read only after the handler message arrives on the main
     * thread.
     */
    private String fileAllMd5;

    private File mFile;
    /**
     * 2 MiB per chunk; files under one block go up in a single chunk.
     */
    private long BLOCK_SIZE = 1024 * 1024 * 2;
    /**
     * Total bytes of the clip, read once in initView. Every chunk size and percentage is based on
     * it.
     */
    private long allLength;
    /**
     * Start of the next chunk. It is not reset on failure, so a retry resumes at the chunk that
     * failed.
     */
    private long offset;
    /**
     * Size of the current chunk. 0 means no size has been chosen yet.
     */
    private long chunkLength;

    /**
     * Progress messages come from Message.obtain() and keep what = 0.
     */
    private int MESSAGE_FULL_MD5 = 1;
    /**
     * The handler is created during activity construction, so it handles messages on the main
     * thread, where views may be touched.
     */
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
        return R.layout.activity_publish_svideo;
    }

    @Override
    protected void initParam() {
        String videoPath = getIntent().getStringExtra("videoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            mMaterial = new Material();
            mMaterial.setFilePath(videoPath);
            // Duration is in milliseconds and is divided down to seconds only when publishing.
            mMaterial.setDur(readDuration(videoPath));
        }
    }

    /**
     * Length of the clip in milliseconds, 0 when it cannot be read.
     */
    private long readDuration(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // For example, "15400" gives 15400. A missing key or any failure gives 0. The finally
            // block releases the retriever in every case and ignores errors from release.
            return dur == null ? 0 : Long.parseLong(dur);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mIbLeft = findViewById(R.id.ibLeft);
        mIvCov = findViewById(R.id.iv_cov);
        mTvEditImage = findViewById(R.id.tv_edit_image);
        mEtContent = findViewById(R.id.et_content);
        mProgressBar = findViewById(R.id.progressBar);
        mTvProgress = findViewById(R.id.tv_progress);
        mBtPublic = findViewById(R.id.bt_public);

        mProgressBar.setMax(100);
        if (mMaterial != null) {
            mFile = new File(mMaterial.getFilePath());
            allLength = mFile.length();
            GlideUtils.loadNoCache(this, mMaterial.getFilePath(), mIvCov);
        }
        mIbLeft.setOnClickListener(v -> onBackPressed());
        mTvEditImage.setOnClickListener(v -> {
            if (mMaterial == null) {
                return;
            }
            Intent intent = new Intent(this, SelectVideoImageActivity.class);
            intent.putExtra("mMaterial", mMaterial);
            intent.putExtra("isMini", true);
            startActivity(intent);
        });
        mBtPublic.setOnClickListener(v -> publish());
    }

    private void publish() {
        if (mMaterial == null) {
            show("请选择视频");
            return;
        }
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            show("请输入描述");
            return;
        }
        // Stays unclickable until publishing ends or a step fails.
        mBtPublic.setClickable(false);
        // The cover is uploaded only when one was chosen and has not been uploaded yet. Otherwise
        // publishing goes straight to the MD5 step.
        if (!TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(cover)) {
            uploadCoverImage(new File(imagePath));
        } else {
            startMd5();
        }
    }

    /**
     * The MD5 reads the whole file, so it runs off the main thread; the handler resumes on the
     * main thread.
     */
    private void startMd5() {
        loadingDialog();
        new Thread(() -> {
            // The MD5 is recomputed on every publish, including retries.
            fileAllMd5 = Md5Util.getFileMD5s(mMaterial.getFilePath());
            // Reads the field into a local once, because onDestroy may set it to null on the main
            // thread. If it is null, nothing resumes.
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
        // Wraps a plain string as a text/plain multipart field.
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
                    // The server lacks the file, so the chunked upload starts from the current
                    // offset.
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
     * file's URL.
     */
    private void upLoadFile() {
        // The size is chosen only on the first chunk. For example, a 5 MiB file starts with a 2
        // MiB chunk, and a 1.5 MiB file goes up as one chunk.
        if (chunkLength == 0) {
            if (allLength < BLOCK_SIZE) {
                chunkLength = allLength;
            } else {
                chunkLength = BLOCK_SIZE;
            }
        }
        // Fixes the chunk's start, so its progress stays correct even after the field moves on.
        final long currentOffset = offset;
        ProgressRequestBody body = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile,
                chunkLength, currentOffset, sent -> {
            // Overall bytes sent times 100, divided by the total. For example, with 5 MiB in total
            // and 1 MiB sent of a chunk starting at 2 MiB, 300 MiB / 5 MiB gives 60.
            double percentage = (sent + currentOffset) * 100;
            // obtain() leaves what at 0, so the handler treats this message as progress.
            Message message = Message.obtain();
            message.arg1 = (int) (percentage / allLength);
            Handler handler = mHandler;
            if (handler != null) {
                handler.sendMessage(message);
            }
        });

        Map<String, RequestBody> params = new HashMap<>();
        // The name is the chunk's start offset, for example "2097152.mp4" for the second 2 MiB
        // chunk.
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
                // A non-empty URL ends the upload. offset and chunkLength are reset, so a later
                // upload starts from 0.
                if (!TextUtils.isEmpty(url)) {
                    mTvProgress.setText("上传成功");
                    videoUrl = url;
                    offset = 0;
                    chunkLength = 0;
                    upFileFinish();
                } else {
                    // The next chunk is a full block or the remainder. For example, 5 MiB goes up
                    // as 2, 2 and then 1 MiB.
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
                hidden();
                mBtPublic.setClickable(true);
            }
        });
    }

    /**
     * Without a chosen cover, the cover is a JPG frame of the uploaded clip at 1000 ms.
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
        // The array always holds exactly one cover: the uploaded image or the snapshot URL.
        coverImages.add(cover);
        req.add("coverImages", coverImages);
        req.addProperty("content", mEtContent.getText().toString().trim());
        req.addProperty("videoPath", videoUrl);
        // Seconds, the remainder dropped.
        req.addProperty("duration", mMaterial.getDur() / 1000);
        execute(getApi().publishMiniVideo(createParams(req)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                mBtPublic.setClickable(true);
                show("发布成功，请等待审核");
                finish();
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
        // A new cover clears the uploaded URL, so the next publish uploads this file.
        imagePath = event.path;
        cover = null;
        GlideUtils.loadNoCache(this, event.path, mIvCov);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops queued progress and MD5 messages. The null field then stops the worker thread
            // and the progress callback from posting more.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
