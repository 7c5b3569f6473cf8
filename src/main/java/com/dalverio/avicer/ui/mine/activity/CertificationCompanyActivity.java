/*
 * Collects a company certification application: text fields, an institution type picked from a
 * server list, a confirmation checkbox and photos chosen with PictureSelector. Submitting
 * validates the form, then starts one upload per selected photo. Each successful upload appends
 * its returned string to imageUrl. When the count reaches the number of photos, applyAirNoInfo
 * posts all fields with the joined photo string and closes the screen. uploadAttempt tags each
 * submit so callbacks from an earlier submit are discarded. imageUrl, imageSize and
 * mCertUserTypeInfo carry state between these steps.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.mine.adapter.CertImageAdapter;
import com.dalverio.avicer.ui.mine.bean.CertUserTypeInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;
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
 * 企业认证
 */
public class CertificationCompanyActivity extends BaseNoMvpActivity {
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.topbar)
    TopBar mTopbar;

    @BindView(R.id.ll_upload)
    LinearLayout mLlUpload;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.tv_company_type)
    TextView mTvType;

    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_card_no)
    EditText mEtCardNo;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.tv_confirm_txt)
    TextView mTvConfirmTxt;

    private CertImageAdapter mCertImageAdapter;
    /**
     * The full type list from the server. It stays null until getTypeList succeeds with data, and
     * showTypeDialog filters it.
     */
    private ArrayList<CertUserTypeInfo> mCertUserTypeInfos;
    /**
     * Number of uploads in the current attempt that answered with data.
     */
    private int imageSize;
    /** Submit attempts, so upload answers of an earlier attempt are ignored. */
    private int uploadAttempt;
    /**
     * Upload results, each followed by a comma. For example, results a and b give "a,b," until
     * applyAirNoInfo trims the last comma.
     */
    private String imageUrl;
    /**
     * The type chosen in the dialog. Its getUserIdentity value is sent as userIdentity.
     */
    private CertUserTypeInfo mCertUserTypeInfo;

    @Override
    protected void initParam() {

    }

    @Override
    public void initView() {
        mCertImageAdapter = new CertImageAdapter();
        mRvImage.setLayoutManager(new LinearLayoutManager(this));
        mCertImageAdapter.bindToRecyclerView(mRvImage);
        // Pre-fills the phone field from the stored PhoneNumber preference.
        String phone = SPUtil.getString(this, "PhoneNumber");
        mEtTel.setText(phone);
        // Loaded at start so the type dialog usually has data. A null response leaves
        // mCertUserTypeInfos unset, and showTypeDialog then fetches again.
        getTypeList();
    }

    /**
     * 获取机构类型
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
     * 提交认证
     */
    private void applyAirNo() {
        String username = mEtName.getText().toString().trim();
        String id = mEtCardNo.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String company = et_company.getText().toString().trim();
        String desc = mEtDesc.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        // The checks run in this order and stop at the first failure, so only one message is shown
        // per tap.
        if (!mCheckbox.isChecked()) {
            show("请先同意申请确认书");
            return;
        }
        if (StringUtils.isEmpty(username)) {
            show("请输入真实姓名");
            return;
        }
        if (StringUtils.isEmpty(id)) {
            show("请输入身份证号码");
            return;
        }
        if (StringUtils.isEmpty(company)) {
            show("请输入公司名称");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            show("请输入公司地址");
            return;
        }
        if (StringUtils.isEmpty(type)) {
            show("请选择类型");
            return;
        }
        if (mCertImageAdapter.getData().size() == 0) {
            show("请上传图片");
            return;
        }
        // Reset so results from an earlier submit are not counted. Incrementing uploadAttempt
        // makes callbacks from that submit that are still in flight return early.
        imageUrl = "";
        imageSize = 0;
        uploadAttempt++;
        // One loading dialog covers all uploads, since each upload callback uses LOADING_NO. A
        // null or failed upload in the current attempt closes it through hidden().
        loadingDialog();
        for (int i = 0; i < mCertImageAdapter.getData().size(); i++) {
            uploadImage(mCertImageAdapter.getData().get(i).getCompressPath());
        }

    }

    /**
     * 选择类型
     */
    private void showTypeDialog() {
        // If the list has not loaded yet, the tap only starts another fetch, and the user has to
        // tap again after it arrives.
        if (mCertUserTypeInfos == null) {
            getTypeList();
            return;
        }
        List<String> strings = new ArrayList<>();
        List<CertUserTypeInfo> typeInfos = new ArrayList<>();
        for (int i = 0; i < mCertUserTypeInfos.size(); i++) {
            // Only entries with identityType 2 are offered. typeInfos keeps them in the same order
            // as the names, so a dialog position maps back to its entry. For example, if only the
            // second and fourth server entries match, dialog position 1 selects the fourth.
            if (mCertUserTypeInfos.get(i).getIdentityType() == 2) {
                typeInfos.add(mCertUserTypeInfos.get(i));
                strings.add(mCertUserTypeInfos.get(i).getUserIdentityName());
            }
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择机构类型", strings);
        bottomDialog.setOnBottomListener((position, data) -> {
            mCertUserTypeInfo = typeInfos.get(position);
            mTvType.setText(data);
        });
        bottomDialog.show();
    }

    /**
     * 提交认证信息
     */
    private void applyAirNoInfo() {
        String username = mEtName.getText().toString().trim();
        String id = mEtCardNo.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        String company = et_company.getText().toString().trim();
        String desc = mEtDesc.getText().toString().trim();
        String type = mTvType.getText().toString().trim();
        // Drops the trailing comma that follows the last upload result.
        imageUrl = imageUrl.substring(0, imageUrl.length() - 1);
        JsonObject params = new JsonObject();
        params.addProperty("userIdentity", mCertUserTypeInfo.getUserIdentity());
        params.addProperty("realName", username);
        params.addProperty("name", company);
        params.addProperty("certificateNo", id);
        params.addProperty("address", address);
        params.addProperty("certificatePhoto", imageUrl);
        params.addProperty("profiles", desc);
        // On success the screen finishes, and the certification center fetches the new state again
        // in its onResume.
        execute(getApi().PublicCertificate(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                show("提交资料成功，请等待审核");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadImage(String s) {
        File file = new File(s);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), image);
        // Captures the attempt number at send time so the callbacks can tell whether a newer
        // submit has started since.
        final int attempt = uploadAttempt;
        execute(getApi().uploadImage(part),
                new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String data) {
                if (attempt != uploadAttempt) {
                    return;
                }
                if (data != null) {
                    imageSize++;
                    imageUrl = imageUrl + data + ",";
                    // Submits only once every photo has returned data. Results are joined in the
                    // order they arrive, which need not match the list order.
                    if (imageSize == mCertImageAdapter.getData().size()) {
                        applyAirNoInfo();
                    }
                } else {
                    // A null result closes the loading dialog. imageSize then never reaches the
                    // total, so this attempt never submits.
                    hidden();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The base error handling runs for every failure, but only a failure in the
                // current attempt closes the dialog.
                if (attempt != uploadAttempt) {
                    return;
                }
                hidden();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cert_company;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 199 matches the request code given to forResult in onViewClicked. Picked items are
        // appended to the photos already chosen.
        if (199 == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                mCertImageAdapter.getData().addAll(selectList);
                mCertImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_get_code, R.id.ll_upload, R.id.ll_type, R.id.tv_apply, R.id.tv_confirm_txt})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload:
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
                        .forResult(199);
                break;
            case R.id.ll_type:
                showTypeDialog();
                break;
            case R.id.tv_apply:
                applyAirNo();
                break;
            case R.id.tv_confirm_txt:
                // Opens the application confirmation document in WebActivity, passing its address
                // in the url extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://h5.example/protocol/navPrivacy?type=3");
                startActivity(intent);
                break;
        }
    }
}
