/*
 * Lets the user pick a cover frame from the video. A VideoView previews the video, a seek bar
 * spanning its duration in milliseconds moves the preview, and a strip shows five sampled
 * thumbnails. The confirm button grabs the frame at the seek bar position on a worker thread. In
 * mini mode that frame is saved as crop.jpg, announced in a VideoImageEvent, and the host activity
 * closes. Otherwise the frame is saved as crop1.jpg and sent to the cropper, and its 2:1 result in
 * crop.jpg is announced from onActivityResult.
 */
package com.dalverio.avicer.ui.publish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.model.event.VideoImageEvent;
import com.dalverio.avicer.ui.publish.adapter.VideoImageAdapter;
import com.dalverio.avicer.ui.view.IndicatorSeekBar;
import com.dalverio.avicer.utils.FileUtils2;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCovFragment extends BaseNoMvpFragment {

    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.rv_image)
    RecyclerView mRvImage;
    @BindView(R.id.seek_bar)
    IndicatorSeekBar mSeekBar;

    private Material mMaterial;
    /**
     * Cleared when a frame save starts and set again on the UI thread when it ends, so repeat taps
     * on confirm start no second thread.
     */
    private boolean isCanClick = true;
    private boolean isMini = false;
    private int cropWidth;
    private int cropHeight;
    private VideoImageAdapter mVideoImageAdapter;

    public static SelectCovFragment newInstance(Material mMaterial, boolean isMini) {
        SelectCovFragment f = new SelectCovFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mMaterial", mMaterial);
        bundle.putBoolean("isMini", isMini);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initParam() {
        mMaterial = getArguments().getParcelable("mMaterial");
        isMini = getArguments().getBoolean("isMini");
    }

    @Override
    protected void initView() {
        if (isMini) {
            mTvRight.setText("完成");
        }
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        mRvImage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mVideoImageAdapter = new VideoImageAdapter(new ArrayList<>());
        mVideoImageAdapter.bindToRecyclerView(mRvImage);
        mVideoView.setVideoPath(mMaterial.getFilePath());
        // Seeking to 0 once prepared shows the opening frame. Nothing here calls start, so the
        // view only ever shows still frames.
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            mVideoView.seekTo(0);
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // The background is cleared only when the first video frame renders, so any
                // background set on the view covers it until then.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    mVideoView.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            });
        });
        // The seek bar runs from 0 to the duration, and onProgressChanged passes progress straight
        // to VideoView.seekTo, which takes milliseconds.
        mSeekBar.setMax((int) mMaterial.getDur());
        mSeekBar.setProgress(0);
        mSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.OnIndicatorSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, float progressFloat) {
                mVideoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getIamgas();
    }

    /**
     * Samples five frames on a worker thread, scales each one to the px130 width, and then
     * replaces the strip's data on the UI thread in a single call.
     */
    private void getIamgas() {
        Activity activity = getActivity();
        new Thread(() -> {
            List<Bitmap> list = new ArrayList<>();
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(activity, Uri.parse(mMaterial.getFilePath()));
            try {
                for (int i = 0; i < 5; i++) {
                    // Frame i is taken at i×24.5% of the duration, converted from milliseconds to
                    // the microseconds getFrameAtTime expects. For example, a 10000 ms video gives
                    // 0, 2450, 4900, 7350 and 9800 ms.
                    Bitmap bitmap = mmr.getFrameAtTime((long) (mMaterial.getDur() * (i * 0.245)) * 1000,
                            MediaMetadataRetriever.OPTION_CLOSEST);
                    // A null frame is skipped, so the strip can show fewer than five images.
                    if (bitmap != null) {
                        float w = activity.getResources().getDimension(R.dimen.px130);
                        // One factor for both axes keeps the aspect ratio. With w at 130 px, a
                        // 1920x1080 frame gets s of about 0.068 and becomes about 130x73.
                        float s = w / bitmap.getWidth();
                        Matrix matrix = new Matrix();
                        matrix.postScale(s, s);
                        Bitmap image = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        list.add(image);
                    }
                }
                activity.runOnUiThread(() -> mVideoImageAdapter.setNewData(list));
            } catch (Throwable e) {
                // A sampling failure goes to the default uncaught-exception handler, and the
                // finally block still releases the retriever.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            } finally {
                try { mmr.release(); } catch (java.io.IOException ignored) { }
            }
        }).start();
    }

    @OnClick({R.id.ibLeft, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                getActivity().finish();
                break;
            case R.id.tv_right:
                if (!isCanClick) {
                    return;
                }
                isCanClick = false;
                loadingDialog();
                new Thread(() -> {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(getActivity(), Uri.parse(mMaterial.getFilePath()));
                    int mWidth = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int mHeight = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    // Same orientation rule as the photo page: a "90" tag turns 1920x1080 into
                    // 1080 wide by 1920 high.
                    if ("90".equals(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))) {
                        cropWidth = Math.min(mWidth, mHeight);
                        cropHeight = Math.max(mWidth, mHeight);
                    } else {
                        cropWidth = Math.max(mWidth, mHeight);
                        cropHeight = Math.min(mWidth, mHeight);
                    }
                    if (isMini) {
                        // Progress in milliseconds times 1000 gives microseconds. For example,
                        // progress 3500 grabs the frame closest to 3,500,000 µs.
                        Bitmap bitmap = mmr.getFrameAtTime(mSeekBar.getProgress() * 1000L,
                                MediaMetadataRetriever.OPTION_CLOSEST);
                        try { mmr.release(); } catch (java.io.IOException ignored) { }
                        FileUtils2.saveBitmap(new File(Environment.getExternalStorageDirectory() + "/crop.jpg"), bitmap);
                        // The flag reset, dialog dismissal, event post and finish run on the UI
                        // thread only after the file is written, so receivers of the event find
                        // the file already in place.
                        getActivity().runOnUiThread(() -> {
                            isCanClick = true;
                            hidden();
                            EventBus.getDefault().post(new VideoImageEvent(Environment.getExternalStorageDirectory() + "/crop.jpg"));
                            getActivity().finish();
                        });
                    } else {
                        Bitmap bitmap = mmr.getFrameAtTime(mSeekBar.getProgress() * 1000L,
                                MediaMetadataRetriever.OPTION_CLOSEST);
                        try { mmr.release(); } catch (java.io.IOException ignored) { }
                        // The raw frame goes to a separate crop1.jpg, so the cropper reads from
                        // one file and writes its result to crop.jpg.
                        File file = new File((Environment.getExternalStorageDirectory() + "/crop1.jpg"));
                        FileUtils2.saveBitmap(file, bitmap);
                        getActivity().runOnUiThread(() -> {
                            isCanClick = true;
                            hidden();
                            imageCrop(file.getAbsolutePath());
                        });
                    }
                }).start();
                break;
        }
    }

    /**
     * Builds the same 700x350, 2:1 crop request as the photo page, reading from url and writing to
     * crop.jpg under request code 100.
     */
    private void imageCrop(String url) {
        File file = new File(Environment.getExternalStorageDirectory() + "/crop.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 700);
        intent.putExtra("aspectY", 350);
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 350);

        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileProvider.getUriForFile(getActivity(),
                    "com.dalverio.avicer.fileprovider", new File(url)), "image/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
        }
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled crop keeps this page open with the seek bar where it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new VideoImageEvent(Environment.getExternalStorageDirectory() + "/crop.jpg"));
            getActivity().finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_cov;
    }
}
