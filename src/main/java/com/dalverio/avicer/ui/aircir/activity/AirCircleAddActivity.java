/*
 * Creates a new circle from a name, an optional introduction and a required cover image chosen
 * from the gallery. Submitting validates the input, uploads the compressed image as multipart,
 * then posts a JSON body that includes the returned cover value and shows a result dialog.
 * `mLocalMedia` is set by `onActivityResult` and `cover` by the upload callback; the upload must
 * finish before `upNewsData` runs, because `upNewsData` reads `cover`.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AirCircleAddActivity extends BaseNoMvpActivity {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.iv_cir)
    ImageView mIvCir;
    @BindView(R.id.ll_upload)
    RelativeLayout mLlUpload;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.tv_ok)
    Button mTvOk;
    /**
     * Null until the picker returns a result; `circleAdd` refuses to submit without it.
     */
    private LocalMedia mLocalMedia;

    @Override
    public void initView() {

        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_circle_add;
    }



    @OnClick({R.id.ll_upload, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload:

                // Opens an image-only gallery limited to one pick, compressing files of 100kb or
                // more. The result arrives in `onActivityResult` with request code 199.
                PictureSelector.create(AirCircleAddActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .maxSelectNum(1)// 图片可选多少张
                        .imageSpanCount(3)// 列表每排显示个数
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)// true同步加载还是  异步加载(参数false)
                        .forResult(199);

                break;
            case R.id.tv_ok:
                circleAdd();
                break;
        }
    }

    private void circleAdd() {

        // Only emptiness is checked, so a name of spaces passes; the introduction is not checked
        // at all.
        if (TextUtils.isEmpty(mEtTitle.getText().toString())) {
            show("请输入圈子名称");
            return;
        }

        if(mLocalMedia==null){
            show("请选择封面图片");
            return;
        }

        // The compressed file's path is uploaded, not the original's.
        uploadImage(mLocalMedia.getCompressPath());
    }

    /**
     * Holds the string returned by the upload and is read by `upNewsData`; it keeps its last value
     * across submit attempts.
     */
    private String cover;

    /**
     * 上传图片
     */
    private void uploadImage(String path) {


        // The form part is named "file" and is always labelled image/jpg, whatever the picked
        // format.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Every way this chain ends reaches `hidden()`: here on a null result or an error, and in
        // `upNewsData`'s callbacks after a successful upload.
        execute(getApi().uploadImage(body), new Callback<String>(AirCircleAddActivity.this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                // A null upload result ends the chain silently, with no message to the user.
                if (data != null) {
                   cover = data;
                      upNewsData();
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




    private void upNewsData() {

        String circle_name =  mEtTitle.getText().toString();
        String circle_intro = mEtDesc.getText().toString();

        // The posted body has the keys "name", "introduce" and "cover"; an empty introduction is
        // sent as an empty string.
        JsonObject desc = new JsonObject();
        desc.addProperty("name", circle_name);
        desc.addProperty("introduce", circle_intro);
        desc.addProperty("cover", cover);

        OkUtil.postJson(AppConfig.URL_CIRCLE_ADD, desc, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                hidden();

                Dialog mm;
                 // Code 0 shows a dialog whose button closes the screen. Any other code shows the
                 // server message and keeps the form open for a retry.
                 if(info.code==0){
                     mm = new BaseDialog.Builder(AirCircleAddActivity.this).
                            setMessage("创建成功，等待审核").
                            setTitle("提示").
                            setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                            }).create();
                }else{
                    mm = new BaseDialog.Builder(AirCircleAddActivity.this).
                           setMessage("发布失败" + info.msg.toString() + "，请重试").
                           setTitle("提示").
                           setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).
                           create();

                }

                mm.show();
                // The dialog can only be closed with its button, so the success case always passes
                // through `finish()`.
                mm.setCancelable(false);

            }

            @Override
            public void onFail(String msg) {
                // A request failure shows the message and keeps the form open.
                hidden();
                show(msg);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed picker result for request 199 is handled; a cancelled pick keeps any
        // earlier selection.
        if (199 == requestCode && RESULT_OK == resultCode && data != null) {

            List<LocalMedia> mCoverLocalMedia = PictureSelector.obtainMultipleResult(data);
            // Because the picker allows one image, the first entry is the only one; the preview
            // shows the compressed file.
            mLocalMedia = mCoverLocalMedia.get(0);

            mIvCir.setVisibility(View.VISIBLE);
            GlideUtils.load(AirCircleAddActivity.this, mCoverLocalMedia.get(0).getCompressPath(), mIvCir);
        }
    }
}
