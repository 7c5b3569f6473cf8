/*
 * Lists the device's photos in a four-column grid and sends a tapped photo to the system crop
 * activity to make a 2:1 cover. initView builds the grid and starts a worker thread. The thread
 * reads the video's size and rotation, then loads the photos and posts them to the adapter on the
 * UI thread. A successful crop writes crop.jpg in external storage, and onActivityResult then
 * posts that path in a VideoImageEvent and closes the host activity.
 */
package com.dalverio.avicer.ui.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.ui.publish.adapter.LocalImageAdapter;
import com.dalverio.avicer.utils.FileUtils2;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCov1Fragment extends BaseNoMvpFragment {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;

    private LocalImageAdapter mLocalImageAdapter;
    private Material mMaterial;
    /**
     * The cropper writes its result to this file, and onActivityResult builds the same path again
     * when it posts the event.
     */
    private File tempFile;
    private int cropWidth;
    private int cropHeight;

    public static SelectCov1Fragment newInstance(Material mMaterial) {
        SelectCov1Fragment f = new SelectCov1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mMaterial", mMaterial);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initParam() {
        mMaterial = getArguments().getParcelable("mMaterial");
    }

    @Override
    protected void initView() {
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        tempFile = new File(Environment.getExternalStorageDirectory() + "/crop.jpg");
        mRvData.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mLocalImageAdapter = new LocalImageAdapter(new ArrayList<>());
        mLocalImageAdapter.bindToRecyclerView(mRvData);
        // Tapping a cell sends that photo's file straight to the cropper.
        mLocalImageAdapter.setOnItemClickListener((adapter, view, position) -> imageCrop(mLocalImageAdapter.getData().get(position)));
        // The metadata read and the photo scan run off the UI thread. Only setNewData is posted
        // back, because adapter changes must happen on the UI thread.
        new Thread(() -> {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(mMaterial.getFilePath());
                int mWidth = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int mHeight = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                // A rotation tag of "90" makes the shorter side the width. For example, 1920x1080
                // tagged 90 gives cropWidth 1080 and cropHeight 1920, while any other tag gives
                // 1920 by 1080.
                if ("90".equals(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))) {
                    cropWidth = Math.min(mWidth, mHeight);
                    cropHeight = Math.max(mWidth, mHeight);
                } else {
                    cropWidth = Math.max(mWidth, mHeight);
                    cropHeight = Math.min(mWidth, mHeight);
                }
            } finally {
                // The release sits in finally, so it runs even if reading the metadata throws. An
                // error from release itself is ignored.
                try {
                    mmr.release();
                } catch (Exception ignored) {
                }
            }
            List<Material> mList = FileUtils2.getAllLocalPhotos(getActivity());
            getActivity().runOnUiThread(() -> mLocalImageAdapter.setNewData(mList));
        }).start();
    }

    private void imageCrop(Material material) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置裁剪
        intent.putExtra("crop", "true");
        //裁剪宽高比
        intent.putExtra("aspectX", 700);
        intent.putExtra("aspectY", 350);
        // Aspect 700:350 with output 700x350 asks the cropper for a 2:1 image that is 700 pixels
        // wide.
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 350);

        intent.putExtra("scale", true);
        // With return-data set to false, the cropper writes to the "output" URI rather than
        // returning the bitmap in the result intent.
        intent.putExtra("return-data", false);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(getActivity(),
                    "com.dalverio.avicer.fileprovider", new File(material.getFilePath())), "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(material.getFilePath())), "image/*");
        }
        intent.putExtra("output", Uri.fromFile(tempFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 100 is the code onActivityResult checks for.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful crop posts the image. A cancelled crop leaves the page open so another
        // photo can be chosen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new VideoImageEvent(Environment.getExternalStorageDirectory() + "/crop.jpg"));
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_cov1;
    }
}
