/*
 * Lets a user write a forum article with a title, a rich-text body that can hold inline images, up
 * to three cover images and a chosen forum, and then publishes it. On publish, applyNewsInfo
 * checks the input. getEditData turns the editor blocks into newsContent, and dealContent uploads
 * every body and cover image. Each upload success swaps that local path in newsContent for the
 * returned URL. upNewsData posts the article once the success count reaches the image total. A
 * draft title and body are kept in SharedPreferences under two keys. They are restored in initView
 * and cleared after a successful post or when the user chooses not to save on back.
 */
package com.dalverio.avicer.ui.aircir.publish;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.UploadImageAdapter;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeAllInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsTypeInfo;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.ui.view.dialog.SaveNewsDialog;
import com.dalverio.avicer.ui.view.rich.RichTextEditor;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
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

public class PublishACArticleActivity extends BaseNoMvpKeyActivity {

    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_new_content)
    RichTextEditor mEtNewContent;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.iv_rich_image)
    ImageView mIvRichImage;
    @BindView(R.id.tv_rich_image)
    TextView mTvRichImage;
    @BindView(R.id.iv_rich_down)
    ImageView mIvRichDown;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;
    @BindView(R.id.iv_upload_cover_image)
    ImageView mIvUploadCoverImage;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Holds the picked cover images as LocalMedia. Its size caps further picks at 3 minus the
     * current size, and the add button is hidden once it reaches 3.
     */
    private UploadImageAdapter mUploadImageAdapter;
    /**
     * Built by getEditData from "<p>text<p>" and "<p><img src=\"path\"/><p>" blocks. Local paths
     * are replaced by URLs as uploads succeed, and newlines become <br/> just before posting.
     */
    private String newsContent;
    /**
     * Counts successful uploads in the current attempt, body and cover images together. It is
     * reset to 0 in applyNewsInfo.
     */
    private int contentImageSize;      //内容图片上传的数量
    /**
     * Counts publish attempts, so answers from an earlier attempt are ignored.
     */
    private int uploadAttempt;
    /**
     * Collects the URL of each uploaded cover image. It is read only by the empty-body check in
     * applyNewsInfo.
     */
    private JsonArray imageJson = new JsonArray();
    /**
     * Comma-joined cover URLs, built as "url," per cover. For example, two covers give "u1,u2,",
     * and upNewsData strips the trailing comma.
     */
    private String cover;
    /**
     * Forum list, null until first fetched. showTypeDialog fetches it while it is null.
     */
    private List<AirCirBbsTypeInfo> airCirBbsTypeInfos;
    /**
     * Chosen forum. Publishing is refused while it is null, and its id is sent as forumId.
     */
    private AirCirBbsTypeInfo mAirCirBbsTypeInfo;
    /**
     * Created on the first back press that has content, then reused.
     */
    private SaveNewsDialog mSaveNewsDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_ac_article;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.white),0);
        mRvCoverImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new UploadImageAdapter();
        // Removing a cover leaves fewer than three, so the add button is shown again.
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
            mIvUploadCoverImage.setVisibility(View.VISIBLE);
        });
        // Restores a draft. The content key holds the JSON list of EditData written by the save
        // branch in onBackPressed.
        String content = SPUtil.getString(this, "save_news_content");
        String title = SPUtil.getString(this, "save_news_title");
        if (!TextUtils.isEmpty(title)) {
            mEtTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            List<RichTextEditor.EditData> editDatas = JsonUtil.toList(content, RichTextEditor.EditData.class);
            mEtNewContent.initRichText(editDatas);//方法中的参数editDatas是上次缓存的带有图片路径的文本和图片路径的集合
        }
        // Focus on the title hides the insert-image controls and focus on the body shows them, so
        // images can only be inserted while the body is being edited.
        mEtTitle.setOnFocusChangeListener((view, b) -> {
            //获得焦点
            if (b) {
                mIvRichImage.setVisibility(View.GONE);
                mTvRichImage.setVisibility(View.GONE);
            } else {
                mIvRichImage.setVisibility(View.VISIBLE);
                mTvRichImage.setVisibility(View.VISIBLE);
            }
        });
        mEtNewContent.setOnFocusChangeListener((view, b) -> {
            //获得焦点
            if (b) {
                mIvRichImage.setVisibility(View.VISIBLE);
                mTvRichImage.setVisibility(View.VISIBLE);
            } else {
                mIvRichImage.setVisibility(View.GONE);
                mTvRichImage.setVisibility(View.GONE);
            }
        });
        // Gives the title focus on open, which through the listener above keeps the image controls
        // hidden.
        mEtTitle.setEnabled(true);
        mEtTitle.setFocusable(true);
        mEtTitle.setFocusableInTouchMode(true);
        mEtTitle.requestFocus();
    }

    @Override
    protected void initParam() {
    }

    /**
     * Request code 100 picks one body image and 200 picks cover images; onActivityResult
     * dispatches on these same codes.
     */
    @OnClick({R.id.tv_right, R.id.iv_rich_image, R.id.ibLeft, R.id.iv_rich_down, R.id.tv_rich_image, R.id.iv_upload_cover_image,R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:     //发布按钮
                applyNewsInfo();
                break;
            case R.id.iv_rich_image:   //插入图片
            case R.id.tv_rich_image:  //插入图片
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)
                        .forResult(100);
                break;
            case R.id.ibLeft:       //返回
                onBackPressed();
                break;
            case R.id.iv_rich_down:  //隐藏键盘
                SoftInputUtil.hideSoftInput(this,mEtTitle);
                break;
            case R.id.iv_upload_cover_image:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)
                        .forResult(200);
                break;
            case R.id.ll_type:
                showTypeDialog();
                break;
        }
    }

    /**
     * 点击发布按钮
     */
    private void applyNewsInfo() {
        String title = mEtTitle.getText().toString().trim();
        // Runs before the checks so that newsContent reflects the editor's current blocks.
        getEditData();//获取用户输入的文本内容
        if (mAirCirBbsTypeInfo == null) {
            show("请选择论坛分类");
            return;
        }
        if (StringUtils.isEmpty(title)) {
            show("请输入标题");
            return;
        }
        // The length is counted on the trimmed title, so a title of 4 characters plus surrounding
        // spaces is still rejected.
        if (!(title.length() >= 5 && title.length() <= 50)) {
            show("标题字数为5-50字");
            return;
        }
        // A body made of one empty text block yields exactly "<p><p>". It is rejected unless
        // imageJson already holds URLs.
        if (newsContent.equals("<p><p>") && imageJson.size() == 0) {
            show("请输入正文");
            return;
        }
        if(mEtNewContent.getEditData1().length()>5000){
            show("正文最多5000字");
            return;
        }
        // Disables publish so repeated taps don't start a second upload round. A failed upload or
        // publish makes it clickable again.
        mTvRight.setClickable(false);
        cover="";
        contentImageSize = 0;
        // Upload callbacks capture this value. Advancing it makes callbacks from earlier rounds
        // return early, and cover and the count start fresh for this round.
        uploadAttempt++;
        dealContent();
    }

    @Override
    public void onBackPressed() {
        String title = mEtTitle.getText().toString().trim();
        // With an empty title and empty body the screen closes without asking.
        String content = mEtNewContent.getEditData().trim();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            finish();
            return;
        }
        if (mSaveNewsDialog == null) {
            mSaveNewsDialog = new SaveNewsDialog(this, view -> {
                // Tag 1 saves the draft and tag 2 clears both keys; both then finish. Any other
                // tag leaves the screen open.
                if ((Integer) view.getTag() == 1) {  //保存
                    SPUtil.put(this, "save_news_content", JsonUtil.toString(mEtNewContent.buildEditData()));
                    SPUtil.put(this, "save_news_title", mEtTitle.getText().toString().trim());
                    finish();
                } else if ((Integer) view.getTag() == 2) {  //不保存
                    SPUtil.put(this, "save_news_content", "");
                    SPUtil.put(this, "save_news_title", "");
                    finish();
                }
            });
        }
        mSaveNewsDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    // Each picked image's compressed path is inserted at the editor's measured
                    // width.
                    mEtNewContent.insertImage(selectList.get(i).getCompressPath(), mEtNewContent.getMeasuredWidth());
                }
            }
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mUploadImageAdapter.addData(selectList);
                // Hides the add button when the three cover slots are full.
                if (mUploadImageAdapter.getData().size() == 3) {
                    mIvUploadCoverImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 获取用户输入的文本和添加的图片
     */
    private void getEditData() {
        // Text blocks and image blocks are wrapped in order, and blocks with neither are skipped.
        // For example, text "Hi" then image /a.jpg gives "<p>Hi<p><p><img src=\"/a.jpg\"/><p>". An
        // exception stops the loop but keeps what was already appended.
        StringBuilder content = new StringBuilder();
        try {
            for (RichTextEditor.EditData editData : mEtNewContent.buildEditData()) {
                if (editData.inputStr != null) {
                    content.append("<p>" + editData.inputStr + "<p>");
                } else if (editData.imagePath != null) {
                    content.append("<p><img src=\"");
                    content.append(editData.imagePath);
                    content.append("\"/><p>");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        newsContent = content.toString();

    }

    /**
     * 上传文章内容
     */
    private void dealContent() {
        // With no body or cover images the article is posted directly. Otherwise every image is
        // uploaded in parallel, and the last success triggers the post.
        if (mEtNewContent.imagePaths.size() == 0 && mUploadImageAdapter.getData().size() == 0) {
            upNewsData();
        } else {
            // The loading view appears only on the upload path. Upload failures and both outcomes
            // of the post hide it.
            loadingDialog();
            for (int i = 0; i < mEtNewContent.imagePaths.size(); i++) {
                uploadContentImage(mEtNewContent.imagePaths.get(i));
            }
            for (int i = 0; i < mUploadImageAdapter.getData().size(); i++) {
                uploadContentImage(mUploadImageAdapter.getData().get(i).getCompressPath());
            }
        }
    }

    /**
     * 上传文章图片
     */
    private void uploadContentImage(final String localPath) {
        File f = new File(localPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), f);
        // Sends the file as a multipart part named "file" with its own file name and an image/jpg
        // type.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", f.getName(), requestBody);
        // Captures the round this upload belongs to, for the stale-response check in both
        // callbacks.
        final int attempt = uploadAttempt;
        execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {

            @Override
            protected void onSuccess(String url) {
                // Answer from an earlier publish round; it must not touch the current count or
                // content.
                if (attempt != uploadAttempt) {
                    return;
                }
                if (url != null) {
                    contentImageSize++;
                    // String replace swaps every occurrence of the local path in the body.
                    newsContent = newsContent.replace(localPath, url);//替换本地图片路径为上传成功后的图片url
                    // Only images listed in covPaths or picked as covers become covers. Their URLs
                    // go into both cover and imageJson.
                    if (mEtNewContent.covPaths.contains(localPath) || mUploadImageAdapter.hasPicked(localPath)) {  //拼接封面
                        cover += url + ",";
                        imageJson.add(url);
                    }
                    // The post is sent only when the success count equals the number of body and
                    // cover images, so responses may arrive in any order. A failed upload hides the
                    // loading view and never reaches the count.
                    if (contentImageSize == mEtNewContent.imagePaths.size() + mUploadImageAdapter.getData().size()) {
                        upNewsData();
                    }
                } else {
                    mTvRight.setClickable(true);
                    hidden();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (attempt != uploadAttempt) {
                    return;
                }
                mTvRight.setClickable(true);
                hidden();
            }
        });

    }

    /**
     * Requests the first page with up to 100 forums. Only code 0 stores the list and reopens the
     * dialog. Other codes and failures leave the list null, so the next tap fetches again.
     */
    private void getTypeList() {
        Map<String,String> params = new HashMap<>();
        params.put("limit","100");
        params.put("page","1");
        OkUtil.get(AppConfig.URL_BBS_FORUM_LIST, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.code == 0) {
                    AirCirBbsTypeAllInfo bbsTypeAllInfo = JsonUtil.fromJson(baseInfo.data,AirCirBbsTypeAllInfo.class);
                    // Converts the list by serialising it back to JSON and parsing that as
                    // AirCirBbsTypeInfo items.
                    airCirBbsTypeInfos = JsonUtil.toList(JsonUtil.toString(bbsTypeAllInfo.getList()), AirCirBbsTypeInfo.class);
                    showTypeDialog();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Builds a new bottom dialog on each call. Titles are added in list order, so the chosen index
     * maps to the same position in airCirBbsTypeInfos.
     */
    private void showTypeDialog(){
        if(airCirBbsTypeInfos==null){
            getTypeList();
            return;
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < airCirBbsTypeInfos.size(); i++) {
            titles.add(airCirBbsTypeInfos.get(i).getName());
        }
        BottomDialog mBottomDialog = new BottomDialog(this,"选择论坛",titles);
        mBottomDialog.setOnBottomListener((index,title)->{
            mAirCirBbsTypeInfo = airCirBbsTypeInfos.get(index);
            tv_type.setBackgroundResource(R.drawable.shape_gray1_20);
            tv_type.setText(title);
        });
        mBottomDialog.show();
    }

    /**
     * 上传文章数据，title标题 content内容 type类型 cover封面 forumId所属论坛
     */
    private void upNewsData() {
        String title = mEtTitle.getText().toString().trim();
        JsonObject params = new JsonObject();
        // Each newline becomes <br/> before the body is sent.
        newsContent = newsContent.replaceAll("\n", "<br/>");
        if(!TextUtils.isEmpty(cover)){
            // Drops the trailing comma, e.g. "u1,u2," becomes "u1,u2". An empty cover is sent as
            // is.
            cover = cover.substring(0, cover.length() - 1);
        }
        params.addProperty("title", title);
        params.addProperty("content", newsContent);
        // The type is always sent as 0.
        params.addProperty("type",0);
        params.addProperty("cover",cover);
        params.addProperty("forumId",mAirCirBbsTypeInfo.getId());
        OkUtil.postJson(AppConfig.URL_BBS_ARTICLE_ADD,params, new OkUtil.OnDataListener(){
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                // Any server answer ends the loading view; only a transport failure goes to onFail
                // instead.
                hidden();
                Dialog mDialog;
                // Code 0 clears both draft keys and shows a dialog whose button closes the screen.
                // Any other code re-enables publish and shows the server message.
                if(baseInfo.code== 0){
                    SPUtil.put(PublishACArticleActivity.this, "save_news_content", "");
                    SPUtil.put(PublishACArticleActivity.this, "save_news_title", "");
                    mDialog = new BaseDialog.Builder(PublishACArticleActivity.this)
                            .setMessage("发布成功")
                            .setTitle("提示")
                            .setPositiveButton("确定",(dialog,which)->{
                                dialog.dismiss();
                                finish();
                            }).create();
                }else{
                    mTvRight.setClickable(true);
                    mDialog = new BaseDialog.Builder(PublishACArticleActivity.this)
                            .setMessage("发布失败"+baseInfo.msg.toString()+"，请重试")
                            .setTitle("提示")
                            .setPositiveButton("确定",(dialog,which)->{
                                dialog.dismiss();
                            }).create();
                }
                mDialog.show();
                // Not cancelable, so only the button can close it.
                mDialog.setCancelable(false);
            }

            @Override
            public void onFail(String msg) {
                mTvRight.setClickable(true);
                hidden();
            }
        });
    }
}
