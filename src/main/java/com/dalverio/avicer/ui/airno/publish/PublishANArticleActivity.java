/*
 * An article composer with a title, a rich text body with inline images, up to 3 cover images and
 * up to 2 categories. Publishing validates the input first. It then uploads every body image and
 * every cover picked in the adapter. Each returned URL replaces its local path in the body HTML,
 * and covers are also collected into imageJson. When the count of successful uploads reaches the
 * total, upNewsData posts the JSON. Fields such as newsContent, cover, contentImageSize and
 * imageJson are shared between those steps and are reset at the start of each publish attempt.
 */
package com.dalverio.avicer.ui.airno.publish;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.channel.ChannelAllInfo;
import com.dalverio.avicer.model.channel.ChannelInfo;
import com.dalverio.avicer.ui.adapter.UploadImageAdapter;
import com.dalverio.avicer.ui.airno.adapter.AirNoPublishTypeAdapter;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.ui.view.dialog.SaveNewsDialog;
import com.dalverio.avicer.ui.view.rich.RichTextEditor;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布文章
 */
public class PublishANArticleActivity extends BaseNoMvpKeyActivity {


    @BindView(R.id.ibLeft)
    ImageView mIbLeft;


    @Override
    protected void initParam() {
    }

    @BindView(R.id.et_new_content)
    RichTextEditor mEtNewContent;
    @BindView(R.id.iv_rich_image)
    ImageView mIvRichImage;
    @BindView(R.id.tv_rich_image)
    TextView mTvRichImage;
    @BindView(R.id.iv_rich_down)
    ImageView mIvRichDown;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.rv_cover_image)
    RecyclerView mRvCoverImage;
    @BindView(R.id.iv_upload_cover_image)
    ImageView mIvUploadCoverImage;
    @BindView(R.id.rv_topic_type)
    RecyclerView rv_topic_type;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    private UploadImageAdapter mUploadImageAdapter;
    private AirNoPublishTypeAdapter mAirNoPublishTypeAdapter;
    private SaveNewsDialog mSaveNewsDialog;

    private List<ChannelInfo> airCirBbsTypeInfos;
    private ChannelInfo mChannelInfo;

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);

        mRvCoverImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new UploadImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        // Removing a cover always leaves fewer than 3, so the add button is shown again.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
            mIvUploadCoverImage.setVisibility(View.VISIBLE);

        });

        rv_topic_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAirNoPublishTypeAdapter = new AirNoPublishTypeAdapter();
        mAirNoPublishTypeAdapter.bindToRecyclerView(rv_topic_type);

        // The image insertion buttons are hidden while the title has focus and shown while the
        // body has focus. Images can therefore only be inserted into the body.
        mEtTitle.setOnFocusChangeListener((view, b) -> {
            if (b) {
                // 获得焦点处理
                mIvRichImage.setVisibility(View.GONE);
                mTvRichImage.setVisibility(View.GONE);

            } else {
                // 失去焦点的处理
                mIvRichImage.setVisibility(View.VISIBLE);
                mTvRichImage.setVisibility(View.VISIBLE);
            }
        });

        mEtNewContent.setOnFocusChangeListener((view, b) -> {
            if (b) {
                // 获得焦点处理
                mIvRichImage.setVisibility(View.VISIBLE);
                mTvRichImage.setVisibility(View.VISIBLE);
            } else {
                // 失去焦点的处理
                mIvRichImage.setVisibility(View.GONE);
                mTvRichImage.setVisibility(View.GONE);
            }
        });

        mEtTitle.setEnabled(true);
        mEtTitle.setFocusable(true);
        mEtTitle.setFocusableInTouchMode(true);
        //请求获得焦点
        mEtTitle.requestFocus();


    }


    @OnClick({R.id.ibLeft, R.id.iv_rich_image, R.id.tv_rich_image, R.id.iv_rich_down, R.id.iv_upload_cover_image, R.id.ll_type, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                onBackPressed();
                break;
            case R.id.iv_rich_image:
            case R.id.tv_rich_image:
                // Request code 100 inserts one compressed image into the body, and 200 adds
                // covers. See onActivityResult.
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
            case R.id.iv_rich_down:
                SoftInputUtil.hideSoftInput(this, mEtTitle);
                break;
            case R.id.iv_upload_cover_image:
                // The picker allows only as many covers as are still free. For example, with 1
                // cover already chosen, 3 - 1 = 2 more can be picked.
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

            case R.id.tv_right:
                applyNewsInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 发布文章,post
     * dealcontent//先处理内容图片上传获取路径,再拼接数据上传
     * 获取标题，获取类型，图片列表拼接封面路径，内容图片列表路径
     */
    private void applyNewsInfo() {
        // Checks run in this order and stop at the first failure: a category is chosen, the title
        // is not empty, the trimmed title has 5 to 50 characters, the body is not empty, and the
        // body text has at most 5000 characters.
        String title = mEtTitle.getText().toString().trim();
        getEditData();
        if (mAirNoPublishTypeAdapter.getData().size() == 0) {
            show("请选择分类");
            return;
        }
        if (StringUtils.isEmpty(title)) {
            show("请输入标题");
            return;
        }
        if(title.length()<5||title.length()>50){
            show("标题字数为5-50字");
            return;
        }
        // "<p><p>" is what getEditData produces for a single empty text block.
        if (newsContent.equals("<p><p>")&&imageJson.size()==0) {
            show("请输入正文");
            return;
        }
        if (mEtNewContent.getEditData1().length()>5000) {
            show("正文最多5000字");
            return;
        }
        //图片处理
        mTvRight.setClickable(false);//防止多次点击
        cover = "";
        contentImageSize = 0;
        // A new array instance means that upload callbacks still pending from an earlier attempt
        // fail the identity check in uploadContentImage and are ignored.
        imageJson = new JsonArray();
        dealContent();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_an_article;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100
                && resultCode == Activity.RESULT_OK
                && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // The compressed path is used because the picker was opened with compression on.
                // The same path later becomes the key that is replaced in the HTML.
                mEtNewContent.insertImage(selectList.get(i).getCompressPath(), mEtNewContent.getMeasuredWidth());
            }
        }

        if (requestCode == 200
                && resultCode == Activity.RESULT_OK
                && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mUploadImageAdapter.addData(selectList);
            // With 3 covers the add button is hidden, which matches the picker limit of 3 - size.
            if (mUploadImageAdapter.getData().size() == 3) {
                mIvUploadCoverImage.setVisibility(View.GONE);
            }
        }
    }


    //标记原本内容中的图片地址
    private String newsContent;
    //上传后图片地址
    private String cover;
    //图片个数
    private int contentImageSize;
    private JsonArray imageJson=new JsonArray();

    //获取数据
    private void getEditData() {
        // Turns the editor's blocks into HTML. Text becomes "<p>text<p>" and an image becomes
        // "<p><img src=\"path\"/><p>". If buildEditData throws, the exception is only printed and
        // content keeps whatever was built before it.
        List<RichTextEditor.EditData> editList = null;
        StringBuilder content = new StringBuilder();
        try {
            editList = mEtNewContent.buildEditData();
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content.append("<p>" + itemData.inputStr + "<p>");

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

    //文章内容处理
    private void dealContent() {
        // With no body images and no covers the article is posted at once. Otherwise every upload
        // starts in parallel under one loading dialog, and the last successful callback posts the
        // article.
        if (mEtNewContent.imagePaths.size() == 0 && mUploadImageAdapter.getData().size() == 0) {
            upNewsData();
        } else {
            loadingDialog();
            //遍历正文中的集合地址，标记每项原地址并上传后，置换成本地地址，
            for (int i = 0; i < mEtNewContent.imagePaths.size(); i++) {
                //判断，匹配内容图片，封面图片上传
                uploadContentImage(mEtNewContent.imagePaths.get(i));
            }
            for (int i = 0; i < mUploadImageAdapter.getData().size(); i++) {
                uploadContentImage(mUploadImageAdapter.getData().get(i).getCompressPath());
            }
        }
    }


    /**
     * Sends the file as a multipart part named "file" with type image/jpg. The upload's own
     * loading indicator is turned off, because dealContent already shows one.
     */
    private void uploadContentImage(String localPath) {
        File file = new File(localPath);
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("image/jpg"),
                file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The array captured here is compared by reference in both callbacks, so results from a
        // superseded publish attempt change nothing.
        final JsonArray covers = imageJson;
        execute(getApi().uploadImage(body), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (covers != imageJson) {
                    return;
                }
                if (data != null) {
                    contentImageSize++;
                    // The local path in the body HTML is swapped for the returned value. Every
                    // occurrence of that path is replaced.
                    newsContent = newsContent.replace(localPath, data);
                    // Only images listed in covPaths or picked as covers become covers, joined
                    // with trailing commas, for example "a,b,".
                    if (mEtNewContent.covPaths.contains(localPath) || mUploadImageAdapter.hasPicked(localPath)){
                        cover +=  data + ",";
                        imageJson.add(data);
                    }
                    // Publishing waits for every image. For example, 2 body images and 1 cover
                    // need 3 successful callbacks. A failure stops the count for that attempt,
                    // hides the loading dialog and enables the button again.
                    if (contentImageSize == mEtNewContent.imagePaths.size() + mUploadImageAdapter.getData().size()) {
                        //全部上传完成，上传数据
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
                if (covers != imageJson) {
                    return;
                }
                hidden();
                mTvRight.setClickable(true);
            }
        });
    }


    //选择类型
    private void getTypeList(){
        // Only a non-empty channel list is cached, and the dialog then reopens on its own. Errors
        // are ignored, so airCirBbsTypeInfos stays null and the next tap fetches again.
        execute(getApi().getFlightChannelChannel(1), new Callback<ChannelAllInfo>() {
            @Override
            protected void onSuccess(ChannelAllInfo data) {
                if (data != null && data.getUserChannelList().size() != 0) {
                    airCirBbsTypeInfos = data.getUserChannelList();
                    showTypeDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void showTypeDialog(){
        // The channel list is loaded when it is first needed. On the first tap it is fetched, and
        // the fetch callback calls back into this method.
        if (airCirBbsTypeInfos == null){
            getTypeList();
            return;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < airCirBbsTypeInfos.size(); i++) {
            ChannelInfo item = airCirBbsTypeInfos.get(i);
            list.add(item.getName());
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择分类", list);

        bottomDialog.setOnBottomListener((position, tag) -> {
            // mChannelInfo is updated even when the choice is then rejected by the limit of 2. A
            // category already in the adapter is not added twice.
            mChannelInfo = airCirBbsTypeInfos.get(position);
            tv_type.setHint("");
            if (mAirNoPublishTypeAdapter.getData().size() >=2) {
                show("最多选择2个分类");
                return;
            } else {
                if (!mAirNoPublishTypeAdapter.getData().contains(mChannelInfo)) {
                    mAirNoPublishTypeAdapter.addData(mChannelInfo);
                }
            }
        });

        bottomDialog.show();

    }

    /**
     * 上传文章数据
     */
    private void upNewsData() {
        String title = mEtTitle.getText().toString().trim();
        JsonObject json = new JsonObject();
        // Newlines are turned into <br/> only after all image paths have been replaced.
        newsContent = newsContent.replaceAll("\n","<br/>");
        // The request body holds coverImages from the uploaded covers, name, content, channelIDs
        // with the ids of the 1 or 2 chosen categories, and id 0.
        json.add("coverImages",imageJson);
        json.addProperty("name", title);
        json.addProperty("content", newsContent);
        JsonArray j_channelIDs = new JsonArray();
        for (int i=0;i<mAirNoPublishTypeAdapter.getData().size();i++){
            j_channelIDs.add(mAirNoPublishTypeAdapter.getData().get(i).getId());
        }
        json.add("channelIDs", j_channelIDs );
        json.addProperty("id", 0);
        execute(getApi().publishFlightArticles(createParams(json)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                        // Success only means the article was submitted. The activity closes with a
                        // pending-review message, and an error enables the publish button again.
                        show("发布成功，请等待审核");
                        finish();
                    }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvRight.setClickable(true);
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

}
