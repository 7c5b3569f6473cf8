/*
 * Lets the user compose and publish a post made of rich text, up to nine images or a video, an
 * optional circle and topics. Publishing starts in upImageVideo, and every path ends in
 * upNewsData. With no media the post is sent at once. With images, each compressed image is
 * uploaded in parallel, and the post is sent once the expected number of URLs has arrived. With a
 * video, the file is hashed on a worker thread and the server is asked whether that hash already
 * exists; if not, the file is sent in chunks of at most 2 MiB until a URL comes back. Topics, the
 * circle and media are picked in other screens and come back through onActivityResult with request
 * codes 103, 104 and 200.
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
 * getLayoutId, initParam and initView override hooks of the base activity; execute, getApi,
 * createParams, loadingDialog, hidden and show are also used from it.
 */
public class PublishACTopicActivity extends BaseNoMvpKeyActivity {

    /**
     * Holds the post text plus inserted "#title#" topic spans; its getRichContent result becomes
     * the body of the post.
     */
    @BindView(R.id.et_title)
    RichEditor mEtTitle;

    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;

    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.rv_circle_type)
    RecyclerView rv_circle_type;
    @BindView(R.id.rv_topic_type)
    RecyclerView rv_topic_type;

    @BindView(R.id.iv_circle)
    ImageView iv_circle;
    @BindView(R.id.tv_circle_hint)
    TextView tv_circle_hint;

    /**
     * The grid's last item is an "add" placeholder (isAdd true) for as long as fewer than nine
     * media are present, so a list of size 1 means no media.
     */
    private UploadImageAdapter mUploadImageAdapter;
    /**
     * Collects {type:1,url} objects from image uploads. It is replaced on every publish attempt so
     * that callbacks from an earlier attempt can tell, by identity, that they are stale.
     */
    private JsonArray imageJson = new JsonArray();
    private AircPublishCircleTypeAdapter mAircPublishCircleTypeAdapter;
    private AircPublishTopicTypeAdapter mAircPublishTopicTypeAdapter;
    /**
     * Set either by the hash check or by the final chunk response, and read by upNewsData only
     * when isHasVideo is set.
     */
    private String videoUrl;
    private SaveNewsDialog mSaveNewsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_topic;
    }

    /**
     * 是否是更新
     */
    private boolean isUpdate;
    /**
     * 是否有视频上传
     */
    private boolean isHasVideo;

    /**
     * 选择图片最大数量
     */
    private int selectImageAmount = 9;
    /**
     * 上传的视频
     */
    private File mFile;

    /**
     * 是否有话题
     */
    private boolean isHasTopic;
    /**
     * 是否有圈子
     */
    private boolean isHasCircle;

    //分段上传的大小
    private long BLOCK_SIZE = 2 * 1024 * 1024L;
    //总大小
    private long allLength;
    //当前偏移量
    private long offset;
    //当前要上传的大小
    private long chunkLength;
    /**
     * Hash of the whole video file, written by the worker thread in uploadVideo; it is sent with
     * the existence check and with every chunk as FullMd5.
     */
    private String fileAllMd5;
    private AirCirTypeInfo mAirCirTypeInfo;
    private AirCirTopicTypeInfo mAirCirTopicTypeInfo;

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity. Only
     * what 99, sent once hashing finishes, starts the existence check; progress messages from
     * upLoadFile carry what 0 and the percentage in arg1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==99){
                uploadExistFullMd5();
            }
        }
    };

    @Override
    protected void initParam() {
        // The assignment inside the condition both stores the flag and decides whether the
        // serialized topic is read; the circle below follows the same pattern.
        if(isHasTopic = getIntent().getBooleanExtra("isHasTopic",false)){
            mAirCirTopicTypeInfo = (AirCirTopicTypeInfo) getIntent().getSerializableExtra("TopicData");
        }
        if(isHasCircle = getIntent().getBooleanExtra("isHasCircle",false)){
            mAirCirTypeInfo = (AirCirTypeInfo) getIntent().getSerializableExtra("CircleData");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mEtTitle.setFocusable(true);
        mEtTitle.setFocusableInTouchMode(true);
        mEtTitle.requestFocus();

        rv_circle_type.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mAircPublishCircleTypeAdapter = new AircPublishCircleTypeAdapter();
        mAircPublishCircleTypeAdapter.bindToRecyclerView(rv_circle_type);
        // Removing the circle chip restores the add icon and shows the hint again; with the list
        // empty, upNewsData sends no circleId.
        mAircPublishCircleTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAircPublishCircleTypeAdapter.getData().remove(position);
                mAircPublishCircleTypeAdapter.notifyDataSetChanged();
                iv_circle.setImageResource(R.mipmap.ic_public_cir_add);
                tv_circle_hint.setVisibility(View.VISIBLE);
            }
        });

        rv_topic_type.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        mAircPublishTopicTypeAdapter = new AircPublishTopicTypeAdapter();
        mAircPublishTopicTypeAdapter.bindToRecyclerView(rv_topic_type);
        mAircPublishTopicTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mAircPublishTopicTypeAdapter.getData().remove(position);
                mAircPublishTopicTypeAdapter.notifyDataSetChanged();
                // isCloseDel is raised around the editor call so the delete listener registered
                // below returns early, instead of looking up and removing a topic from the adapter
                // a second time.
                isCloseDel = true;
                // Removes the span by the chip's position, which relies on the editor's spans
                // being in the same order as the adapter items.
                mEtTitle.removeSpecialStr(position);
                isCloseDel = false;
            }
        });

        // A topic passed in the intent is shown as a chip and inserted into the editor as a
        // "#title#" span coloured #517EFF, keeping chip and text in step.
        if(isHasTopic){
            ArrayList<AirCirTopicTypeInfo> list = new ArrayList<>();
            list.add(mAirCirTopicTypeInfo);
            mAircPublishTopicTypeAdapter.setNewData(list);
            mEtTitle.insertSpecialStr(new InsertModel("#",mAirCirTopicTypeInfo.getTitle(),"#517EFF"));
        }
        if(isHasCircle){
            ArrayList<AirCirTypeInfo> list = new ArrayList<>();
            list.add(mAirCirTypeInfo);
            mAircPublishCircleTypeAdapter.setNewData(list);
            iv_circle.setImageResource(R.mipmap.ic_public_cir_add1);
            tv_circle_hint.setVisibility(View.GONE);
        }

        // Fires when the user deletes an inserted span in the editor; the topic whose title
        // matches the span is removed from the chip list.
        mEtTitle.setOnEditDeleteListener(model -> {
            if(isCloseDel){
                return;
            }
            // Drops one character at each end of the inserted text, for example "#Drones#" becomes
            // "Drones", so the text must be at least two characters long.
            String replace = model.getInsertContent().substring(1,model.getInsertContent().length()-1);
            int i =0;
            for ( i = 0; i < mAircPublishTopicTypeAdapter.getData().size(); i++) {
                if(mAircPublishTopicTypeAdapter.getData().get(i).getTitle().equals(replace)){
                    break;
                }
            }
            //没有找到对应的话题
            if(i == mAircPublishTopicTypeAdapter.getData().size()){
                i = -1;
            }
            if(i>-1){
                mAircPublishTopicTypeAdapter.remove(i);
            }
        });

        mRvCoverImage.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadImageAdapter = new UploadImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        // Seeds the grid with the add placeholder, so the grid starts with one item and no media.
        mUploadImageAdapter.addData(new LocalMedia(true, 1));
        // Prefills the grid from the "imgs" and "content" extras. With nine images, setNewData
        // replaces the placeholder; otherwise the images go in before it. For example, 4 images
        // give 5 items and leave selectImageAmount at 5.
        if (isUpdate) {
            List<LocalMedia> list = new ArrayList<>();
            String content = getIntent().getStringExtra("content");
            ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
            if (imgs != null && imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    list.add(new LocalMedia(imgs.get(i), true));
                }
                if (list.size() == 9) {
                    mUploadImageAdapter.setNewData(list);
                } else {
                    mUploadImageAdapter.getData().addAll(0, list);
                    mUploadImageAdapter.notifyDataSetChanged();
                }
                //更新最大选择图片数量
                selectImageAmount -= list.size();
            }
            mEtTitle.setText(content);
        }
        judgeButton();
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A tap on the placeholder opens the picker, capped at the remaining
            // selectImageAmount, and the result returns with code 200. Any other child click is
            // treated as deleting that item.
            if (view.getId() == R.id.iv_content && mUploadImageAdapter.getData().get(position).isAdd()) {
                PictureSelector.create(PublishACTopicActivity.this)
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
                //当点击了删除，需要更新最大图片选择数量
                selectImageAmount += 1;
                // When the grid holds nine media and no placeholder, a placeholder is appended
                // before the removal. The removed position is still valid, and the result is 8
                // media plus the add item.
                if (mUploadImageAdapter.getData().size() == 9 && !mUploadImageAdapter.getData().get(8).isAdd()) {
                    //说明当前图片数量达到了最大限制
                    mUploadImageAdapter.getData().add(new LocalMedia(true));
                }
                mUploadImageAdapter.getData().remove(position);
                mUploadImageAdapter.notifyDataSetChanged();
                // Only the placeholder is left, so the video flag is cleared and the next pick can
                // be images.
                if (mUploadImageAdapter.getData().size() == 1) {
                    isHasVideo = false;
                }
            }
        });
    }

    private void judgeButton() {

    }

    private boolean isCloseDel;

    /**
     * Request code 104 picks the circle and 103 picks a topic; the results are handled in
     * onActivityResult.
     */
    @OnClick(value = {R.id.ibLeft,R.id.ll_type,R.id.tv_right,R.id.ll_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.tv_right:
                upImageVideo();
                break;
            case R.id.ll_circle:
                Intent mCircleIntent = new Intent(this,AirCirSelectCircleActivity.class);
                mCircleIntent.putExtra("type",2);
                mCircleIntent.putExtra("isSelect",true);
                startActivityForResult(mCircleIntent,104);
                break;
            case R.id.ll_type:
                // Topic picking is refused once three or more topic chips are present.
                if (mAircPublishTopicTypeAdapter.getData().size() >= 3) {
                    show("最多只能选择3个话题");
                    return;
                }
                Intent mTopicIntent = new Intent(this,AirCirSelectTopicActivity.class);
                mTopicIntent.putExtra("type",2);
                mTopicIntent.putExtra("isSelect",true);
                startActivityForResult(mTopicIntent,103);
                break;
        }
    }

    /**
     * 上传图片视频
     */
    private void upImageVideo() {
        // Publishing requires non-empty rich content; media alone is not enough.
        if (TextUtils.isEmpty(mEtTitle.getRichContent())) {
            show("请输入分享");
            return;
        }
        // The size includes the placeholder, so a value above 1 means at least one media item.
        int size = mUploadImageAdapter.getData().size();

        // A new array for each attempt; uploadCoverImage compares against it to ignore responses
        // from earlier attempts.
        imageJson = new JsonArray();
        if (size > 1) {
            loadingDialog();
            // Only the first grid item is uploaded as the video.
            if (isHasVideo) {
                //说明有视频
                uploadVideo(mUploadImageAdapter.getData().get(0));
            } else {
                // Starts one asynchronous upload per real image. They run in parallel, and
                // upNewsData is triggered by whichever response brings the count to its target.
                for (int i = 0; i < size; i++) {
                    if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                        uploadCoverImage(mUploadImageAdapter.getData().get(i));
                    }
                }
            }
        } else {
            //没有图片与视频直接上传内容
            upNewsData();
        }
    }

    /**
     * Records the file and its length on the main thread, hashes off the main thread, then hands
     * control back through the handler with message 99 before any network call.
     */
    private void uploadVideo(LocalMedia localMedia) {
        loadingDialog();
        mFile = new File(localMedia.getPath());
        allLength = mFile.length();
        new Thread(()->{
            fileAllMd5 = Md5Util.getFileMD5s(localMedia.getPath());
            mHandler.sendEmptyMessage(99);
        }).start();
    }

    /**
     * Wraps a plain string as a text/plain part for the multipart field map used in upLoadFile.
     */
    public RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    /**
     * 先判断服务器中是否有该数据
     */
    private void uploadExistFullMd5() {
        // A non-empty response is taken as the URL of a video already on the server, so the upload
        // is skipped; an empty one starts the chunked upload from the current offset.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("FullMd5",fileAllMd5);
        execute(getApi().uploadExistFullMd5(createParams(jsonObject)), new Callback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    videoUrl = data;
                    //直接发帖
                    upNewsData();
                }else{
                    //服务器没有相同的视频
                    upLoadFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends one chunk covering bytes offset to offset+chunkLength-1, and the success callback
     * chains the next. For a 5,242,880-byte file the chunks are 0-2097151, 2097152-4194303 and
     * 4194304-5242879.
     */
    private void upLoadFile(){
        // chunkLength is zero only before the first chunk: a file under BLOCK_SIZE goes in one
        // piece, otherwise the first piece is BLOCK_SIZE.
        if (chunkLength == 0) {
            if (mFile.length() < BLOCK_SIZE) {
                chunkLength = allLength;
            } else {
                chunkLength = BLOCK_SIZE;
            }
        }
        // The offset is copied into a final local because the progress lambda runs while the field
        // may later be advanced by the response.
        final long offset_temp = offset;
        ProgressRequestBody upLoadProgressBar = new ProgressRequestBody(MediaType.parse("application/octet-stream"), mFile, chunkLength, offset_temp, process -> {
            // The percentage covers the whole file: with offset 2097152, 1048576 bytes written in
            // this chunk and a total of 5242880, it gives 60.
            double fileProcess = (double) (offset_temp + process) * 100 / allLength;
            Message message = Message.obtain();
            message.arg1 = (int) (fileProcess * 1.0);
            mHandler.sendMessage(message);
        });

        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // The part name is built from the chunk start, for example "2097152.mp4".
        requestBodyMap.put("Name", convertToRequestBody(offset + ".mp4"));
        requestBodyMap.put("fileType", convertToRequestBody("video/mp4"));
        requestBodyMap.put("FullMd5", convertToRequestBody(fileAllMd5));
        requestBodyMap.put("FullLenght", convertToRequestBody(allLength + ""));
        // Range is inclusive at both ends, hence the -1.
        requestBodyMap.put("Range", convertToRequestBody(offset + "-" + (offset + chunkLength - 1)));

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", mFile.getName(), upLoadProgressBar);
        execute(getApi().uploadRange(part, requestBodyMap), new Callback<String>(this) {
            @Override
            protected void onSuccess(String data) {
                // A non-empty response means the server has the whole video; offset is reset so a
                // later upload starts at 0.
                if (!TextUtils.isEmpty(data)) {
                    videoUrl = data;
                    PublishACTopicActivity.this.offset = 0;
                    upNewsData();
                }else{
                    // Advances past the confirmed chunk. The next size is BLOCK_SIZE while more
                    // than BLOCK_SIZE remains, otherwise the remainder.
                    PublishACTopicActivity.this.offset = PublishACTopicActivity.this.offset + chunkLength;
                    //表示当前剩余大小可以大于分段上传的大小，需要分多次上传
                    if (allLength - PublishACTopicActivity.this.offset > BLOCK_SIZE) {
                        chunkLength = BLOCK_SIZE;
                    } else if (allLength - PublishACTopicActivity.this.offset > 0) {
                        chunkLength = allLength - PublishACTopicActivity.this.offset;
                    }
                    // The next chunk starts only after the previous one succeeded. On error,
                    // offset still points at the failed chunk, so a later publish resumes from
                    // there.
                    upLoadFile();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // Video mode is chosen only when the first picked path ends in "mp4".
            if (result.get(0).getPath().endsWith("mp4")) {
                isHasVideo = true;
            }
            //因为添加图片的添加按钮用了原地操作，所以需要先移除原地操作加号
            //1：添加完了，先移除加号
            //2：获取到当前图片总数量，然后判断是否已经大于等于9，如果大于，则不需要做处理，否则重新添加加号
            mUploadImageAdapter.remove(mUploadImageAdapter.getData().size() - 1);
            mUploadImageAdapter.addData(result);
            selectImageAmount -= result.size();
            if (mUploadImageAdapter.getData().size() < 9) {
                mUploadImageAdapter.addData(new LocalMedia(true));
            }
        }
        if (requestCode == 103&& resultCode == RESULT_OK && data != null) {
           AirCirTopicTypeInfo topic = (AirCirTopicTypeInfo) data.getSerializableExtra("data");
            ArrayList<AirCirTopicTypeInfo> list = new ArrayList<>();
            list.add(topic);
            // With one topic already present, its span at index 0 is removed first so the editor
            // text matches the single chip that replaces it.
            if(mAircPublishTopicTypeAdapter.getData().size() ==1 ){
                mEtTitle.removeSpecialStr(0);
            }
            mAircPublishTopicTypeAdapter.setNewData(list);
            mEtTitle.insertSpecialStr(new InsertModel("#",topic.getTitle(),"#517EFF"));
        }
        // A picked circle replaces the current one, switches the icon and hides the hint.
        if (requestCode == 104&& resultCode == RESULT_OK && data != null) {
            AirCirTypeInfo circle = (AirCirTypeInfo) data.getSerializableExtra("data");
            ArrayList<AirCirTypeInfo> list = new ArrayList<>();
            list.add(circle);
            mAircPublishCircleTypeAdapter.setNewData(list);
            iv_circle.setImageResource(R.mipmap.ic_public_cir_add1);
            tv_circle_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 上传图片
     *
     * @param localMedia
     */
    private void uploadCoverImage(LocalMedia localMedia) {
        // Uploads the compressed file rather than the original path.
        File file = new File(localMedia.getCompressPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Captures the array of this attempt so the callbacks can detect that a newer publish has
        // replaced it.
        final JsonArray urls = imageJson;
        execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (urls != imageJson) {
                    return;
                }
                if (data != null) {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("type", 1);
                    jsonObject.addProperty("url", data);
                    imageJson.add(jsonObject);
                    // Posts once the collected URLs equal the number of chosen images, 9 -
                    // selectImageAmount. For example, 4 images leave a budget of 5, so the post
                    // goes after the fourth URL. URLs are stored in completion order, not grid
                    // order.
                    if (imageJson.size() == (9 - selectImageAmount)) {
                        upNewsData();
                    }
                } else {
                    //证明有图片上传失败
                    hidden();
                    return;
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
     * 上传笔记
     */
    private void upNewsData() {
        // photoVideos holds either one type-2 video entry or the image array, which is empty when
        // there is no media. circleId and topicId come from the first chip of each list.
        String content = mEtTitle.getRichContent();
        JsonObject jsonObject = new JsonObject();
        if (isHasVideo) {
            //说明有视频上传
            JsonArray jsonArray = new JsonArray();
            JsonObject photoVideos = new JsonObject();
            photoVideos.addProperty("type", 2);
            photoVideos.addProperty("url", videoUrl);
            jsonArray.add(photoVideos);
            jsonObject.add("photoVideos", jsonArray);
        } else {
            jsonObject.add("photoVideos", imageJson);
        }
        if(mAircPublishCircleTypeAdapter.getData().size()>0){
            jsonObject.addProperty("circleId", mAircPublishCircleTypeAdapter.getData().get(0).getId());
        }
        String topic ="";
        if(mAircPublishTopicTypeAdapter.getData().size()>0){
            jsonObject.addProperty("topicId", mAircPublishTopicTypeAdapter.getData().get(0).getId());
            // <span class='theme' data='0' style='color:#1A7BD7;margin-right:7px' contenteditable='false'>#{{.Title}}#</span>
            topic = "<span class='theme' data='"+mAircPublishTopicTypeAdapter.getData().get(0).getId()+"' style='color:#1A7BD7;margin-right:7px' contenteditable='false'>#"+mAircPublishTopicTypeAdapter.getData().get(0).getTitle()+"#</span>";
        }
        // The span for the first topic, carrying its id and title, is prefixed to the editor
        // content.
        jsonObject.addProperty("content",topic + content);
        OkUtil.postJson(AppConfig.URL_BBS_IMAGETXT_ADD, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo responseInfo) {
                hidden();
                Dialog dialog;
                // Only code 0 counts as success. Its confirm button posts PublicAirCirBus on
                // EventBus before closing the screen; any other code shows msg and keeps the
                // screen open.
                if (responseInfo.code == 0) {  // 创建成功
                    dialog = new BaseDialog.Builder(PublishACTopicActivity.this)
                            .setMessage("发布成功")
                            .setTitle("提示")
                            .setPositiveButton("确定", (di, which) -> {
                                EventBus.getDefault().post(new PublicAirCirBus());
                                di.dismiss();
                                finish();
                            })
                            .create();
                } else {  // 提交失败
                    dialog = new BaseDialog.Builder(PublishACTopicActivity.this)
                            .setMessage("发布失败" + responseInfo.msg.toString() + "，请重试")
                            .setTitle("提示")
                            .setPositiveButton("确定", (di, which) -> di.dismiss())
                            .create();
                }
                dialog.show();
                // Set after show so the dialog can only be closed with its button.
                dialog.setCancelable(false);
            }

            @Override
            public void onFail(String message) {
                // Re-enables the publish button and hides the loading indicator so the user can
                // retry.
                mTvRight.setClickable(true);
                hidden();
            }
        });
    }

}
