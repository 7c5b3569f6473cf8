/*
 * Publishes a text moment with up to nine images, shown in a three-column grid whose last tile is
 * a "+" that opens the gallery. The adapter's data is the only image state: getImages reads it
 * without the tile, and addPlusTile puts the tile back after each change. On publish, images whose
 * isNet() is true keep their path as the URL. Each other image is uploaded at the same time into
 * its own slot of imageUrls, and the moment is sent when pendingUploads reaches zero. Each publish
 * creates a new imageUrls array, and upload answers that captured an older array are dropped. The
 * button stays unclickable until the request ends or an upload fails.
 */
package com.dalverio.avicer.ui.publish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpKeyActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.adapter.UploadImageAdapter;
import com.dalverio.avicer.utils.StatusBarUtil;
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
 * 发布动态
 * <p>
 * Text with up to 9 images. Started from the publish dialog with no extras, or from "my dynamics"
 * to edit one: "isUpdate", its "id", "content" and "imgs" (image URLs already on the server, kept
 * as they are). Picked images are uploaded first; the moment is sent when all are up.
 */
public class PublishDynamicActivity extends BaseNoMvpKeyActivity {

    /**
     * At most this many images.
     */
    private static final int MAX_IMAGES = 9;

    private ImageView mIbLeft;
    private TextView mTvRight;
    private EditText mEtContent;
    private RecyclerView mRvCoverImage;

    private UploadImageAdapter mUploadImageAdapter;
    private boolean isUpdate;
    private long id;
    /**
     * Uploaded URLs in grid order; filled as the uploads answer.
     */
    private String[] imageUrls;
    /**
     * Picked images still uploading; the moment is sent when it reaches 0.
     */
    private int pendingUploads;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void initParam() {
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        // Without the extra, id reads 0, which is the same value a new moment sends.
        id = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode1(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        mIbLeft = findViewById(R.id.ibLeft);
        mTvRight = findViewById(R.id.tv_right);
        mEtContent = findViewById(R.id.et_content);
        mRvCoverImage = findViewById(R.id.rv_cover_image);

        // Three tiles per row. Nine images plus no tile gives exactly three full rows.
        mRvCoverImage.setLayoutManager(new GridLayoutManager(this, 3));
        mUploadImageAdapter = new UploadImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(mRvCoverImage);
        List<LocalMedia> list = new ArrayList<>();
        // The content and imgs extras are read only in edit mode. Entries past nine are dropped,
        // so a list of 12 URLs shows the first 9, and because the grid is then full no "+" tile is
        // added.
        if (isUpdate) {
            mEtContent.setText(getIntent().getStringExtra("content"));
            ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
            if (imgs != null) {
                for (int i = 0; i < imgs.size() && i < MAX_IMAGES; i++) {
                    list.add(new LocalMedia(imgs.get(i), true));
                }
            }
        }
        mUploadImageAdapter.setNewData(list);
        // The "+" tile stays last while fewer than 9 images are shown.
        addPlusTile();
        // Tapping the image of the "+" tile opens the gallery, limited to the free slots. For
        // example, 4 images allow 5 more picks. Request code 200 is the one onActivityResult
        // accepts. Tapping the close icon removes the tapped entry.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LocalMedia media = mUploadImageAdapter.getData().get(position);
            if (view.getId() == R.id.iv_content && media.isAdd()) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(MAX_IMAGES - getImages().size())
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)
                        .synOrAsy(false)
                        .forResult(200);
            } else if (view.getId() == R.id.iv_close) {
                mUploadImageAdapter.remove(position);
                // Removing one image from a full grid of 9 leaves room again, so the tile comes
                // back. If the tile is already last, nothing changes.
                addPlusTile();
            }
        });

        mIbLeft.setOnClickListener(v -> onBackPressed());
        mTvRight.setOnClickListener(v -> publish());
    }

    /**
     * Adds the "+" tile at the end when there is room and none is shown.
     */
    private void addPlusTile() {
        List<LocalMedia> data = mUploadImageAdapter.getData();
        // Only the last entry is checked, because the tile is always appended at the end and
        // getImages drops it before the list is rebuilt.
        boolean hasAdd = data.size() > 0 && data.get(data.size() - 1).isAdd();
        if (!hasAdd && data.size() < MAX_IMAGES) {
            mUploadImageAdapter.addData(new LocalMedia(true));
        }
    }

    /**
     * The grid's images, without the "+" tile.
     */
    private List<LocalMedia> getImages() {
        // Builds a new list, so callers can add to it without changing the adapter until they pass
        // it to setNewData.
        List<LocalMedia> images = new ArrayList<>();
        for (LocalMedia media : mUploadImageAdapter.getData()) {
            if (!media.isAdd()) {
                images.add(media);
            }
        }
        return images;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            List<LocalMedia> images = getImages();
            // Picks are appended after the current images until nine are reached. For example,
            // with 7 images and 3 picks, only the first 2 picks are kept.
            for (int i = 0; i < result.size() && images.size() < MAX_IMAGES; i++) {
                images.add(result.get(i));
            }
            // The rebuilt list has no tile, so addPlusTile appends one only if fewer than nine
            // images remain.
            mUploadImageAdapter.setNewData(images);
            addPlusTile();
        }
    }

    private void publish() {
        // Whitespace-only text stops publishing before any upload. Images are optional.
        if (mEtContent.getText().toString().trim().isEmpty()) {
            show("请输入分享");
            return;
        }
        // Blocks repeated taps until the request ends or an upload fails.
        mTvRight.setClickable(false);
        List<LocalMedia> images = getImages();
        // Same length and order as the grid. Network images fill their slot at once, and local
        // ones stay null until their upload answers.
        imageUrls = new String[images.size()];
        pendingUploads = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).isNet()) {
                imageUrls[i] = images.get(i).getPath();
            } else {
                pendingUploads++;
            }
        }
        // With no local images, including no images at all, the moment is sent at once without the
        // loading dialog.
        if (pendingUploads == 0) {
            upNewsData();
            return;
        }
        loadingDialog();
        // All uploads start together and may answer in any order. The index keeps each URL in its
        // grid position.
        for (int i = 0; i < images.size(); i++) {
            if (!images.get(i).isNet()) {
                uploadImage(i, images.get(i));
            }
        }
    }

    private void uploadImage(int index, LocalMedia media) {
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Captures this attempt's array, so the callback can tell whether a newer publish has
        // replaced it.
        final String[] urls = imageUrls;
        execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String url) {
                if (urls != imageUrls) {
                    return;
                }
                // A null URL counts as a failure. This upload never decrements pendingUploads, so
                // this attempt never sends the moment, and the button is freed for a retry.
                if (url != null) {
                    imageUrls[index] = url;
                    pendingUploads--;
                    // Only the last successful answer sends. For example, with 3 local images the
                    // counter goes 3, 2, 1, 0, and the moment is sent at 0.
                    if (pendingUploads == 0) {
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
                if (urls != imageUrls) {
                    return;
                }
                hidden();
                mTvRight.setClickable(true);
            }
        });
    }

    /**
     * What a subclass adds to the moment it sends.
     */
    protected void addParams(JsonObject json) {
    }

    /**
     * addParams runs before coverImages is set, so a subclass value stored under that same key is
     * replaced by the grid's URLs.
     */
    private void upNewsData() {
        JsonObject json = new JsonObject();
        // 0 publishes a new moment; the id of an edited one updates it.
        json.addProperty("id", isUpdate ? id : 0);
        json.addProperty("content", mEtContent.getText().toString().trim());
        addParams(json);
        JsonArray coverImages = new JsonArray();
        // The URLs go out in grid order, mixing kept network paths with newly uploaded ones.
        for (String url : imageUrls) {
            coverImages.add(url);
        }
        json.add("coverImages", coverImages);
        execute(getApi().publishMoments(createParams(json)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                mTvRight.setClickable(true);
                show("发布成功，请等待审核");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvRight.setClickable(true);
            }
        });
    }
}
