/*
 * Lets the user pick one of the device's local videos from a four-column grid, previews it in the
 * embedded player and, on the next action, opens PublishSVideoActivity with the file path. The
 * video list is loaded once in initView. The grid click handler and the preselection of the first
 * item both set mMaterial, which onViewClicked later reads. A tapped clip of 3000 ms or less is
 * refused with a message. Only a clip of up to 60000 ms, with type 1, moves on to publishing.
 */
package com.dalverio.avicer.ui.publish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.model.Material;
import com.dalverio.avicer.ui.publish.adapter.LocalVideoAdapter;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;
import com.dalverio.avicer.utils.FileUtils2;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.List;

public class SelectSVideoActivity extends BaseNoMvpActivity {

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    private LocalVideoAdapter mLocalVideoAdapter;
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * The currently chosen video. It stays null when the device has no local videos, and both the
     * next and edit actions stop early while it is null.
     */
    private Material mMaterial;
    /**
     * Read from the launching intent, defaulting to 1 when the extra is absent. Only type 1 lets
     * the next action start publishing.
     */
    private int type;
    @BindView(R.id.video_view)
    MyJZVideoPlayerStandard mVideoView;
    @BindView(R.id.ll_draft)
    LinearLayout mLlDrafts;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 4));
        List<Material> list = FileUtils2.getAllLocalVideos(this);
        mLocalVideoAdapter = new LocalVideoAdapter(list);
        mLocalVideoAdapter.bindToRecyclerView(mRvVideo);
        // currentLos indexes the same list the adapter was built from. The duration test is
        // strict: a clip with getDur() 3000 only shows the under-3s message, while 3001 is
        // selected and played. notifyDataSetChanged then redraws every cell for the new
        // currentLos.
        mLocalVideoAdapter.setOnItemClickListener((adapter, view, currentLos) -> {
            if (list.get(currentLos).getDur() > 3000) {
                mLocalVideoAdapter.currentLos = currentLos;
                mMaterial = list.get(currentLos);
                mVideoView.setUp(list.get(currentLos).getFilePath(), "", 0);
                mVideoView.startVideo();
                mLocalVideoAdapter.notifyDataSetChanged();
            } else {
                show("选择的时间不能小于3s");
            }
        });
        mVideoView.isList = true;
        // The first video, if any, is preselected and played.
        if (!list.isEmpty()) {
            mMaterial = list.get(0);
            mVideoView.setUp(list.get(0).getFilePath(), "", 0);
            mVideoView.setFullFalse();
            mVideoView.startVideo();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd keeps its player state statically, so playback is paused here and resumed in
        // onResume to follow the activity lifecycle.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases all videos through Jzvd so no player keeps playing after this screen is gone.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_svideo;
    }

    @OnClick({R.id.ibLeft, R.id.tv_right,R.id.ll_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                finish();
                break;
            case R.id.tv_right:
                //下一步
                if (mMaterial == null) {
                    break;
                }
                // For example, 45000 ms with type 1 opens publishing, and 45000 ms with any other
                // type does nothing. 70000 ms shows the over-60s message whatever the type.
                if (mMaterial.getDur() <= 60000 && type == 1) {
                    Intent intent = new Intent(this, PublishSVideoActivity.class);
                    intent.putExtra("videoPath", mMaterial.getFilePath());
                    startActivity(intent);
                } else if (mMaterial.getDur() > 60000) {
                    show("选择的时间不能大于60s");
                }
                break;
            case R.id.ll_edit:
                if (mMaterial == null) {
                    break;
                }
                if(mMaterial.getDur() <3000){

                }else if(mMaterial.getDur() == 3000){

                }else{

                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK reply to request code 100 closes this screen as well.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
