/*
 * Collects a flight-number certification. Types load once at start; the user picks a type with
 * identityType 1, enters a name, card number and description, and picks up to two images.
 * Submitting uploads every picked image in parallel and gathers the returned URLs into one
 * comma-joined string. Only when all uploads of the current attempt succeed does it send the
 * certification request, then it opens the success screen and closes. An attempt counter makes
 * answers from an earlier submit get ignored, so a retry starts from a clean count.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.activity.CertificationsuccessrActivity;
import com.dalverio.avicer.ui.mine.adapter.CertImageAdapter;
import com.dalverio.avicer.ui.mine.bean.CertUserTypeInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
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

/**
 * 飞行号认证：选择身份类型（identityType 为 1 的类型），填写姓名、证件号、简介并上传证明图片，
 * 图片全部上传成功后提交 UserCertification/Certificate，成功后进入提交成功页。
 */
public class CertificationAirNoActivity extends BaseNoMvpActivity {

    /**
     * Matched in onActivityResult to recognize the gallery result.
     */
    private static final int REQUEST_IMAGE = 199;

    private TextView mTvType;
    private EditText mEtName;
    private EditText mEtCardNo;
    private EditText mEtDesc;
    private RecyclerView mRvImage;

    private CertImageAdapter mCertImageAdapter;
    /**
     * Null until the type list arrives, which showTypeDialog checks for.
     */
    private ArrayList<CertUserTypeInfo> mCertUserTypeInfos;
    /**
     * Set only by a dialog choice. apply refuses to submit while it is null.
     */
    private CertUserTypeInfo mCertUserTypeInfo;
    /**
     * Counts the successful uploads of the current attempt and is compared against the number of
     * picked images.
     */
    private int imageSize;
    /** Submit attempts, so upload answers of an earlier attempt are ignored. */
    private int uploadAttempt;
    /**
     * Each URL is appended followed by a comma, which leaves a trailing comma for applyInfo to
     * drop.
     */
    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_air_no;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        ((TopBar) findViewById(R.id.top_bar)).setTitleWithBack("飞行号认证");
        mTvType = findViewById(R.id.tv_type);
        mEtName = findViewById(R.id.et_name);
        mEtCardNo = findViewById(R.id.et_card_no);
        mEtDesc = findViewById(R.id.et_desc);
        mRvImage = findViewById(R.id.rv_image);

        mCertImageAdapter = new CertImageAdapter();
        mRvImage.setLayoutManager(new LinearLayoutManager(this));
        // The adapter's data list holds the picked images, and selectImage, apply and
        // onActivityResult all read it.
        mCertImageAdapter.bindToRecyclerView(mRvImage);

        findViewById(R.id.ll_type).setOnClickListener(v -> showTypeDialog());
        findViewById(R.id.ll_upload).setOnClickListener(v -> selectImage());
        findViewById(R.id.tv_apply).setOnClickListener(v -> apply());
        // Loaded early so the type dialog can open at once.
        getTypeList();
    }

    /**
     * 获取认证类型
     */
    private void getTypeList() {
        execute(getApi().GetUserCertificationType(), new Callback<ArrayList<CertUserTypeInfo>>() {
            @Override
            protected void onSuccess(ArrayList<CertUserTypeInfo> data) {
                if (data != null) {
                    mCertUserTypeInfos = data;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 选择类型：只列出飞行号（identityType 为 1）的类型
     */
    private void showTypeDialog() {
        // If the types are not loaded yet, a tap only requests them again and opens nothing. The
        // user must tap once more after they arrive.
        if (mCertUserTypeInfos == null) {
            getTypeList();
            return;
        }
        List<String> strings = new ArrayList<>();
        // Kept parallel to strings, so a dialog position indexes the matching type. With
        // identityType values 2, 1, 1, the dialog lists two names and position 0 picks the second
        // type of the full list.
        List<CertUserTypeInfo> typeInfos = new ArrayList<>();
        for (int i = 0; i < mCertUserTypeInfos.size(); i++) {
            if (mCertUserTypeInfos.get(i).getIdentityType() == 1) {
                typeInfos.add(mCertUserTypeInfos.get(i));
                strings.add(mCertUserTypeInfos.get(i).getUserIdentityName());
            }
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择认证类型", strings);
        bottomDialog.setOnBottomListener((position, data) -> {
            mCertUserTypeInfo = typeInfos.get(position);
            mTvType.setText(data);
        });
        bottomDialog.show();
    }

    private void selectImage() {
        // Caps the picked images at two.
        if (mCertImageAdapter.getData().size() >= 2) {
            show("最多上传2张图片");
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(2 - mCertImageAdapter.getData().size())
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(REQUEST_IMAGE);
    }

    /**
     * 检查后先上传图片，全部成功后提交
     */
    private void apply() {
        String username = mEtName.getText().toString().trim();
        String cardNo = mEtCardNo.getText().toString().trim();
        if (mCertUserTypeInfo == null) {
            show("请选择类型");
            return;
        }
        if (StringUtils.isEmpty(username)) {
            show("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(cardNo)) {
            show("请输入身份证号码");
            return;
        }
        if (mCertImageAdapter.getData().size() == 0) {
            show("请上传图片");
            return;
        }
        // Reset per attempt, so a retry does not append to the URLs or count of an earlier one.
        imageUrl = "";
        imageSize = 0;
        // Bumping the counter makes callbacks still running from an earlier attempt return early.
        uploadAttempt++;
        // One loading dialog covers the whole batch, and hidden() closes it when an upload fails.
        loadingDialog();
        // The uploads start together, so URLs are appended in the order their answers arrive, not
        // in list order.
        for (int i = 0; i < mCertImageAdapter.getData().size(); i++) {
            uploadImage(mCertImageAdapter.getData().get(i).getCompressPath());
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        File file = new File(path);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), image);
        // Captured per upload so its callback can tell whether a newer submit has started.
        final int attempt = uploadAttempt;
        execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (attempt != uploadAttempt) {
                    return;
                }
                // A null answer closes the dialog, and this attempt can then never reach the image
                // count, so nothing is submitted until the user taps again.
                if (data != null) {
                    imageSize++;
                    imageUrl = imageUrl + data + ",";
                    // With two images, the first success sets imageSize to 1 and the second to 2,
                    // which equals the list size and triggers the submit exactly once.
                    if (imageSize == mCertImageAdapter.getData().size()) {
                        applyInfo();
                    }
                } else {
                    hidden();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Base error handling still runs for stale uploads, but only a current one closes
                // the dialog.
                if (attempt != uploadAttempt) {
                    return;
                }
                hidden();
            }
        });
    }

    /**
     * 提交认证信息
     */
    private void applyInfo() {
        // 去掉最后一个逗号："a,b," 变成 "a,b"
        imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        JsonObject params = new JsonObject();
        // userIdentity comes from the chosen type, not from its displayed name.
        params.addProperty("userIdentity", mCertUserTypeInfo.getUserIdentity());
        params.addProperty("realName", mEtName.getText().toString().trim());
        params.addProperty("certificateNo", mEtCardNo.getText().toString().trim());
        params.addProperty("certificatePhoto", imageUrl);
        params.addProperty("profiles", mEtDesc.getText().toString().trim());
        execute(getApi().Certificate(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                // 回到认证中心时其 onResume 会重新获取审核状态
                startActivity(CertificationsuccessrActivity.class);
                // Finished so that going back from the success screen does not return to this
                // form.
                finish();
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
        // A cancelled gallery or missing data adds nothing.
        if (REQUEST_IMAGE == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Appended to the images already held. The gallery limit set in selectImage keeps the
            // total at two or fewer.
            mCertImageAdapter.getData().addAll(selectList);
            mCertImageAdapter.notifyDataSetChanged();
        }
    }
}
