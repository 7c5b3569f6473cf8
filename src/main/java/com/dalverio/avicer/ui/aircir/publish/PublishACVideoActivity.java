/*
 * Lets the user pick a video, a forum and an optional cover image, then uploads the video and
 * publishes it as a post. Publishing first validates the input and, if a cover image was chosen,
 * uploads it. It then hashes the whole video off the main thread and posts a handler message that
 * returns control to the main thread. Next it asks the server whether a file with that hash
 * already exists. If not, it uploads the file in 2 MiB ranges, each response either giving the
 * final URL or asking for the next range. The fields mFile, allLength, offset, chunkLength,
 * fileAllMd5, cover and videoUrl carry state between these asynchronous steps.
 */
package com.dalverio.avicer.ui.aircir.publish;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.http.ProgressRequestBody;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeInfo;
import com.dalverio.avicer.ui.publish.SelectVideoImageActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.Md5Util;
import com.dalverio.avicer.utils.StatusBarUtil;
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

/**
 * 发布空中圈视频
 */
public class PublishACVideoActivity extends BaseNoMvpActivity {

    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_cov)
    ImageView mIvCov;
    @BindView(R.id.tv_edit_image)
    TextView mTvEditImage;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.bt_public)
    TextView mBtPublic;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    /**
     * Set only when a video comes back from the picker; publishing is refused while it is null.
     */
    private Material mMaterial;
    private File mFile;
    /**
     * Total size of the selected file in bytes, read once when the video is picked.
     */
    private long allLength;
    /**
     * Start byte of the range being uploaded; it is reset to 0 before each new upload and after a
     * finished one.
     */
    private long offset;
    /**
     * Size of the current range; 0 means upLoadFile still has to choose the first range size.
     */
    private long chunkLength;
    private String videoUrl;
    private String fileAllMd5;
    /**
     * Local path of a user-chosen cover, delivered by VideoImageEvent; when set, publishing
     * uploads it before the video.
     */
    private String imagePath;
    /**
     * Remote cover URL, either from the uploaded cover image or built from videoUrl in
     * upFileFinish.
     */
    private String cover;

    private AirCirBbsTypeInfo mAirCirBbsTypeInfo;
    private List<AirCirBbsTypeInfo> airCirBbsTypeInfos;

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
    }

    /**
     * Fetches the first page of up to 100 forums and, on code 0, stores them and reopens the
     * picker, so the list is loaded at most once per successful fetch.
     */
    private void getTypeList() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "100");
        params.put("page", "1");
        OkUtil.get(AppConfig.URL_BBS_FORUM_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    AirCirBbsTypeAllInfo data = JsonUtil.fromJson(info.data, AirCirBbsTypeAllInfo.class);
                    airCirBbsTypeInfos = JsonUtil.toList(JsonUtil.toString(data.getList()), AirCirBbsTypeInfo.class);
                    showTypeDialog();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 展示类别弹框
     */
    private void showTypeDialog() {
        // The forum list is loaded lazily: the first tap fetches it, and the fetch callback calls
        // back into this method.
        if (airCirBbsTypeInfos == null) {
            getTypeList();
            return;
        }

        List<String> datas = new ArrayList<>();
        for (int i = 0; i < airCirBbsTypeInfos.size(); i++) {
            datas.add(airCirBbsTypeInfos.get(i).getName());
        }

        BottomDialog bottomDialog = new BottomDialog(this, "选择论坛",
                datas);
        // pos indexes airCirBbsTypeInfos directly, which works because the dialog's entries are
        // built in that list's order.
        bottomDialog.setOnBottomListener((pos, text) -> {

            mAirCirBbsTypeInfo = airCirBbsTypeInfos.get(pos);
            tv_type.setBackgroundResource(R.drawable.shape_gray1_20);
            tv_type.setText(text);
        });
        bottomDialog.show();
    }


    /**
     * Wraps a plain string as a text/plain part for the multipart upload fields.
     */
    public RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    /**
     * Resetting offset and chunkLength makes the next upLoadFile start from byte 0 and pick a new
     * first range size. A non-empty URL means the server already holds a file with this hash, so
     * the upload is skipped.
     */
    private void uploadExistFullMd5() {
        loadingDialog();
        offset = 0;
        chunkLength = 0;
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
            }
        });
    }

    /**
     * 2 MiB, which is 2,097,152 bytes, is the largest range sent per request.
     */
    private long BLOCK_SIZE = 1024 * 1024 * 2;

    private void upLoadFile() {
        // The first range is the whole file when it is under 2 MiB, otherwise one full block.
        // Later ranges are set in the success callback below.
        if (chunkLength == 0) {
            if (mFile.length() < BLOCK_SIZE) {
                chunkLength = allLength;
            } else {
                chunkLength = BLOCK_SIZE;
            }
        }
        loadingDialog();
        // The lambda captures this local copy, so progress for a chunk is measured from where that
        // chunk began, even after the field moves on.
        long offset = this.offset;
        ProgressRequestBody requestBody = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile,
                chunkLength, offset, bytesWritten -> {
            // Example: with allLength 5,242,880, offset 2,097,152 and 1,048,576 bytes written,
            // (3,145,728 × 100) / 5,242,880 gives 60. A message from obtain() has what 0, so the
            // handler treats it as progress.
            double result = (offset + bytesWritten) * 100;
            Message message = Message.obtain();
            message.arg1 = (int) (result * 1.0 / allLength);
            Handler handler = mHandler;
            if (handler != null) handler.sendMessage(message);
        });
        Map<String, RequestBody> map = new HashMap<>();
        map.put("Name", convertToRequestBody(this.offset + ".mp4"));
        map.put("fileType", convertToRequestBody("video/mp4"));
        map.put("FullMd5", convertToRequestBody(fileAllMd5));
        map.put("FullLenght", convertToRequestBody(allLength + ""));
        // The range end is inclusive, so the first 2 MiB block is sent as "0-2097151".
        map.put("Range", convertToRequestBody(this.offset + "-" + (this.offset + chunkLength - 1)));
        MultipartBody.Part imgBody = MultipartBody.Part.createFormData("file", mFile.getName(), requestBody);
        execute(getApi().uploadRange(imgBody, map), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                // An empty URL means the server wants more data. Example for a 5,242,880-byte
                // file: ranges 0-2097151 and 2097152-4194303 are full blocks. Then 1,048,576 bytes
                // remain, so the last range is 4194304-5242879.
                if (!TextUtils.isEmpty(url)) {
                    mTvProgress.setText("上传成功");
                    mIvStatus.setVisibility(View.GONE);
                    videoUrl = url;
                    PublishACVideoActivity.this.offset = 0;
                    upFileFinish();
                } else {
                    PublishACVideoActivity.this.offset += chunkLength;
                    if (allLength - PublishACVideoActivity.this.offset > BLOCK_SIZE) {
                        chunkLength = BLOCK_SIZE;
                    } else if (allLength - PublishACVideoActivity.this.offset > 0) {
                        chunkLength = allLength - PublishACVideoActivity.this.offset;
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
     * Without a chosen cover, the cover URL is the video URL plus a processing query that asks the
     * storage service for a snapshot frame.
     */
    private void upFileFinish() {
        if (TextUtils.isEmpty(cover)) {
            cover = videoUrl + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_750,h_420,m_fast";
        }
        publicVideo();
    }

    private int MESSAGE_FULL_MD5 = 1;
    /**
     * Runs on the main thread, so the MD5 result can start network calls and progress can update
     * views. what 1 starts the existence check, and any other message updates progress.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_FULL_MD5) {
                uploadExistFullMd5();
            } else {
                // The view-null check skips progress updates that arrive once the views are no
                // longer bound.
                if (mProgressBar == null) return;
                mProgressBar.setProgress(msg.arg1);
                mTvProgress.setText("上传中..." + msg.arg1 + "%");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued messages and nulling the handler stops late MD5 and progress messages,
        // because senders check for null before posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Delivered on the main thread; the stored path is only uploaded later, when the user taps
     * publish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyIamge(VideoImageEvent event) {
        this.imagePath = event.path;
        GlideUtils.loadNoCache(this, event.path, mIvCov);
    }

    @OnClick({R.id.ibLeft, R.id.ll_type, R.id.rl_video, R.id.tv_edit_image, R.id.bt_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.ll_type:
                showTypeDialog();
                break;
            case R.id.rl_video:
                PictureSelector.create(this)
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
                Intent intent = new Intent(this, SelectVideoImageActivity.class);
                intent.putExtra("mMaterial", mMaterial);
                startActivity(intent);
                break;
            case R.id.bt_public:
                // Checks run in order: title present, title at least 5 characters after trimming,
                // video chosen, forum chosen. The first failing check shows its message and stops.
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
                if (mAirCirBbsTypeInfo == null) {
                    show("请选择论坛！");
                    return;
                }
                // With a custom cover, hashing starts from uploadCoverImage's success callback, so
                // the cover URL is known before the video is published.
                if (!TextUtils.isEmpty(imagePath)) {
                    uploadCoverImage(new File(imagePath));
                    return;
                }
                loadingDialog();
                // Hashing the whole file can take long, so it runs on a worker thread. The handler
                // is copied into a local variable first, because onDestroy may null the field at
                // any moment.
                new Thread(() -> {
                    fileAllMd5 = Md5Util.getFileMD5s(mMaterial.getFilePath());
                    Handler handler = mHandler;
                    if (handler != null) handler.sendEmptyMessage(MESSAGE_FULL_MD5);
                }).start();
                break;
            default:
                break;
        }
    }

    private void uploadCoverImage(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part imgBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        execute(getApi().uploadImage(imgBody), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                // A null URL ends the flow and hides the loading dialog. Otherwise the flow
                // continues exactly as the no-cover branch does.
                if (url != null) {
                    PublishACVideoActivity.this.cover = url;
                    loadingDialog();
                    new Thread(() -> {
                        fileAllMd5 = Md5Util.getFileMD5s(mMaterial.getFilePath());
                        Handler handler = mHandler;
                        if (handler != null) handler.sendEmptyMessage(MESSAGE_FULL_MD5);
                    }).start();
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

    private void publicVideo() {
        // Disabled until the response or failure arrives, so publish cannot be sent twice at once.
        mBtPublic.setClickable(false);
        String title = mEtTitle.getText().toString().trim();
        JsonObject object = new JsonObject();
        object.addProperty("title", title);
        // The post's content is the uploaded video URL, and type is sent as 1.
        object.addProperty("content", videoUrl);
        object.addProperty("type", 1);
        object.addProperty("cover", cover);
        object.addProperty("forumId", mAirCirBbsTypeInfo.getId());

        OkUtil.postJson(AppConfig.URL_BBS_ARTICLE_ADD, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                hidden();
                mBtPublic.setClickable(true);
                Dialog dialog;
                if (info.code == 0) {
                    dialog = new BaseDialog.Builder(PublishACVideoActivity.this)
                            .setMessage("发布成功")
                            .setTitle("提示")
                            .setTextGravity(Gravity.CENTER)
                            .setPositiveButton("确定", (d, which) -> {
                                // On success, confirming also closes this screen; on failure,
                                // confirming only closes the dialog so the user can retry.
                                d.dismiss();
                                finish();
                            }).create();
                } else {
                    dialog = new BaseDialog.Builder(PublishACVideoActivity.this)
                            .setMessage("发布失败" + info.msg.toString() + "，请重试")
                            .setTitle("提示")
                            .setTextGravity(Gravity.CENTER)
                            .setPositiveButton("确定", (d, which) -> d.dismiss()).create();
                }
                dialog.show();
                // Not cancelable, so the user must press the button to close it.
                dialog.setCancelable(false);
            }

            @Override
            public void onFail(String msg) {
                mBtPublic.setClickable(true);
                hidden();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the forResult request code.
        if (111 == requestCode && RESULT_OK == resultCode && data != null) {
            // The picker allows one selection, so only the first item is read.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mIvCov.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.VISIBLE);
            mTvEditImage.setVisibility(View.VISIBLE);
            mMaterial = new Material();
            LocalMedia media = selectList.get(0);
            mMaterial.setFilePath(media.getPath());
            mMaterial.setDur(media.getDuration());
            // mFile and allLength are set here once and reused for every range of the later
            // upload.
            mFile = new File(mMaterial.getFilePath());
            allLength = mFile.length();
            mProgressBar.setMax(100);
            GlideUtils.loadNoCache(this, media.getPath(), mIvCov);
        }
    }
}
