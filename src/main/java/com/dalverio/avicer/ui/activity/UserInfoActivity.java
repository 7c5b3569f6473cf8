/*
 * Shows and edits the current user's profile. Every onResume refetches the profile, so edits made
 * in EditInfoActivity show up on return. Tapping the avatar row opens a single-image picker with
 * square crop. The picked image is uploaded, the returned URL is saved as the new picture, and the
 * profile is fetched again. The nickname, motto and gender rows open EditInfoActivity with a type
 * code and the value currently shown.
 */
package com.dalverio.avicer.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.UserBean;
import com.dalverio.avicer.ui.mine.activity.EditInfoActivity;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息页面
 */

public class UserInfoActivity extends BaseNoMvpActivity {
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.rl_nick)
    RelativeLayout mRlNick;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.rl_desc)
    RelativeLayout mRlDesc;
    /**
     * Request code 1, the same value passed to forResult(1) by the avatar picker. onActivityResult
     * handles only this code.
     */
    private static final int RC_TAKE_PHOTO = 0X01;
    private final int REQUEST_NICKNAME = 0X65;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        GetCurrentUserProfileForEdit();
    }

    /**
     * Fills the avatar, gender, name and motto from the server, and caches the avatar URL under
     * "HeadUrl" in SPUtil. A null result leaves the views unchanged.
     */
    private void GetCurrentUserProfileForEdit() {
        execute(getApi().GetCurrentUserProfileForEdit(), new Callback<UserBean>() {
            @Override
            protected void onSuccess(UserBean userBean) {
                if (userBean != null) {
                    GlideUtils.loadHead(UserInfoActivity.this, userBean.getHeadimgurl(), mIvAvatar);
                    SPUtil.put(UserInfoActivity.this, "HeadUrl", userBean.getHeadimgurl());
                    // Gender 0 shows the "请设置" prompt, 2 shows "女", and any other value shows "男".
                    if (userBean.getGender() == 0) {
                        mTvSex.setText("请设置");
                    } else if (userBean.getGender() == 2) {
                        mTvSex.setText("女");
                    } else
                        mTvSex.setText("男");
                    // When the name is empty, the formatted phone number is shown in its place.
                    if (StringUtils.isNotEmpty(userBean.getName()))
                        mTvNick.setText(userBean.getName());
                    else
                        mTvNick.setText(StringUtils.formatPhone(userBean.getPhoneNumber()));
                    mTvDesc.setText(userBean.getMotto());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @OnClick({R.id.rl_head, R.id.rl_nick, R.id.rl_desc, R.id.rl_sex})
    public void onViewClicked(View view) {
        // Built up front, but only the three text rows use it. The avatar row goes through the
        // picker instead.
        Intent intent = new Intent(UserInfoActivity.this, EditInfoActivity.class);
        switch (view.getId()) {
            case R.id.rl_head:
                // Picks one image from the gallery, compresses it, and requires a 1:1 crop. The
                // result comes back in onActivityResult with request code 1.
                PictureSelector.create(UserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(1)
                        .imageSpanCount(3)
                        .enableCrop(true)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)
                        .forResult(1);
                break;
            case R.id.rl_nick:
                // Each row passes a type code (1 nickname, 2 motto, 3 gender) and the trimmed text
                // on screen as "def".
                intent.putExtra("type", 1);
                intent.putExtra("def", mTvNick.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.rl_desc:
                intent.putExtra("type", 2);
                intent.putExtra("def", mTvDesc.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.rl_sex:
                intent.putExtra("type", 3);
                // If no gender is set, this passes the "请设置" prompt text rather than a gender
                // value.
                intent.putExtra("def", mTvSex.getText().toString().trim());
                startActivity(intent);
                break;
            default:

                break;
        }
    }

    /**
     * Saves the uploaded image URL as the profile picture, then refetches the profile, which
     * reloads the avatar and updates the "HeadUrl" cache.
     */
    private void updateUserInfo(String imgUrl) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("picture", imgUrl);
        execute(getApi().UpdatePersonalData(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object baseBean) {
                GetCurrentUserProfileForEdit();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Posts the file as multipart field "file" with type image/jpg. A non-empty string result is
     * taken as the image URL and passed to updateUserInfo. An empty result or an error calls
     * hidden() instead.
     */
    private void upload(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        execute(getApi().uploadImage(part), new Callback<String>(this) {
            @Override
            protected void onSuccess(String baseBean) {
                if (StringUtils.isNotEmpty(baseBean)) {
                    updateUserInfo(baseBean);
                } else {
                    hidden();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hidden();
            }

            // Empty override, so the base Callback's onComplete does not run for this request.
            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK is handled. A cancelled pick, or a null
        // intent, does nothing.
        if (RC_TAKE_PHOTO == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    // Uploads the compressed file, not the original. Each selected entry gets its
                    // own upload; with maxSelectNum(1) there is at most one.
                    String imgPath = selectList.get(i).getCompressPath();
                    File file = new File(imgPath);
                    upload(file);
                }
            }
        }
    }
}
