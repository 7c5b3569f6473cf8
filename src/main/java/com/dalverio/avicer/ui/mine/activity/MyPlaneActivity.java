/*
 * Lets the user register one private aircraft and shows an existing record read-only. On start the
 * stored aircraft list is fetched. A non-empty result fills the image and both text fields from
 * its first entry, disables them and hides the submit controls. Otherwise, tapping the image opens
 * a single-image gallery picker and uploads the picked file, keeping the returned URL in imageUrl.
 * Tapping finish then checks both fields and that URL and posts them as a new aircraft. imageUrl
 * is the only state shared between the upload path and the submit path.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.bean.MyPlaneInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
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

public class MyPlaneActivity extends BaseNoMvpActivity {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.et_1)
    EditText mEt1;
    @BindView(R.id.et_2)
    EditText mEt2;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    /**
     * URL returned by the last successful image upload; it stays null until then, which blocks
     * submission.
     */
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_plane;
    }

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setLightMode(this);
        mTopBar.setTitle("我的飞机");
        // The lookup starts here so an existing record can replace the editable form as soon as it
        // arrives.
        getUserPrivateAircraft();
    }

    @OnClick({R.id.iv_image, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // Request code 200 must match the check in onActivityResult, or the picked image
                // is ignored.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true) //是否压缩
                        .minimumCompressSize(100) //图片质量小于多少不压缩
                        .maxSelectNum(1)//最大数量
                        .imageSpanCount(3)//每行显示图片数
                        .enableCrop(false) //裁剪
                        .freeStyleCropEnabled(false)  //自由 裁剪框大小
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)  //false异步压缩
                        .forResult(200);
                break;
            case R.id.tv_finish:
                createPrivateAircraft();
                break;
        }
    }

    /**
     * 创建飞机
     */
    private void createPrivateAircraft() {
        String no = mEt1.getText().toString();
        String model = mEt2.getText().toString();
        // Both text fields are checked before the image, so an empty form reports the missing-text
        // message even when no image was uploaded either.
        if (TextUtils.isEmpty(no) || TextUtils.isEmpty(model)) {
            show("请填入信息");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            show("请上传信息");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // userId comes from the base class and is sent as a long, so it must hold a decimal number
        // or Long.valueOf throws before any request is made.
        jsonObject.addProperty("userId", Long.valueOf(userId));
        jsonObject.addProperty("photoUrl", imageUrl);
        jsonObject.addProperty("no", no);
        jsonObject.addProperty("planeModel", model);
        // On success the screen closes, because the submitted aircraft now awaits approval and the
        // form has nothing more to show.
        execute(getApi().createPrivateAircraft(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                MyPlaneActivity.this.show("上传成功，请等待审核");
                MyPlaneActivity.this.finish();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * 获取用户私人飞机
     */
    private void getUserPrivateAircraft() {
        execute(getApi().getUserPrivateAircraft(), new Callback<ArrayList<MyPlaneInfo>>(this) {
            @Override
            protected void onSuccess(ArrayList<MyPlaneInfo> myPlaneInfo) {
                // Only the first entry of the returned list is used; a null or empty list leaves
                // the form editable.
                if (myPlaneInfo != null && myPlaneInfo.size() > 0) {
                    MyPlaneInfo info = myPlaneInfo.get(0);
                    GlideUtils.load(MyPlaneActivity.this, info.getPhotoUrl(), mIvImage);
                    // Disabling the image also stops it from reopening the picker, since the click
                    // handler is bound to this view.
                    mIvImage.setEnabled(false);
                    mEt1.setEnabled(false);
                    mEt2.setEnabled(false);
                    mEt1.setText(info.getNo());
                    mEt2.setText(info.getPlaneModel());
                    mTvFinish.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.GONE);
                }
            }
        });
    }


    private void upload(final File file) {
        // The file is sent as a multipart part named "file" under its own file name, and the
        // String reply is treated as the stored image URL.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        execute(getApi().uploadImage(body), new Callback<String>(this) {
            @Override
            protected void onSuccess(String s) {

                // An empty reply leaves imageUrl unchanged, so an earlier successful upload still
                // counts for submission; hidden() is called only on this branch.
                if (StringUtils.isNotEmpty(s)) {
                    imageUrl = s;
                    GlideUtils.load(MyPlaneActivity.this, s, mIvImage);
                } else {
                    MyPlaneActivity.this.hidden();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is required because the selection list is read from it; a cancelled picker returns
        // a non-OK result and nothing happens.
        if (200 == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // The compressed path is read because compress(true) was requested. With
                // maxSelectNum(1) the loop normally uploads one file; if several uploads complete,
                // the last one to succeed sets imageUrl.
                String path = selectList.get(i).getCompressPath();
                upload(new File(path));
            }
        }
    }
}
