/*
 * Lets the user choose a local video from a four-column grid, previews the choice and passes it to
 * PublishVideoActivity, or reopens a saved draft there. The video list is loaded once in initView.
 * The grid click handler and the preselection of the first item both set mMaterial, which the next
 * action sends under the extra key mMaterial. Publishing is started for a result, and a RESULT_OK
 * reply on request 100 closes this screen too.
 */
package com.dalverio.avicer.ui.publish;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;

import java.util.List;

public class SelectVideoActivity extends BaseNoMvpActivity {

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    private LocalVideoAdapter mLocalVideoAdapter;
    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * The chosen video. It stays null when the device has no local videos.
     */
    private Material mMaterial;
    @BindView(R.id.video_view)
    MyJZVideoPlayerStandard mVideoView;
    @BindView(R.id.ll_draft)
    LinearLayout mLlDrafts;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        mRvVideo.setLayoutManager(new GridLayoutManager(this, 4));
        List<Material> list = FileUtils2.getAllLocalVideos(this);
        mLocalVideoAdapter = new LocalVideoAdapter(list);
        mLocalVideoAdapter.bindToRecyclerView(mRvVideo);
        // Every tapped clip is accepted whatever its duration. currentLos indexes the list the
        // adapter was built from, and notifyDataSetChanged redraws every cell for the new
        // selection.
        mLocalVideoAdapter.setOnItemClickListener((adapter, view, currentLos) -> {
            mLocalVideoAdapter.currentLos = currentLos;
            mMaterial = list.get(currentLos);
            mVideoView.setUp(list.get(currentLos).getFilePath(), "", 0);
            mVideoView.startVideo();
            mLocalVideoAdapter.notifyDataSetChanged();
        });
        // The drafts entry is made visible only when a non-empty path is stored under
        // save_video_path. Otherwise it keeps the visibility from the layout.
        if (!TextUtils.isEmpty(SPUtil.getString(this, "save_video_path"))) {
            mLlDrafts.setVisibility(View.VISIBLE);
        }
        mVideoView.isList = true;
        // The first video, if there is one, is preselected and played.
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
        // Jzvd keeps its player state statically, so playback pauses here and resumes in onResume
        // along with the activity.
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
        // Frees every Jzvd player when the screen is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_video;
    }

    @OnClick({R.id.ibLeft, R.id.tv_right, R.id.ll_draft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibLeft:
                finish();
                break;
            case R.id.tv_right:
                //下一步
                Intent intent = new Intent(this, PublishVideoActivity.class);
                // Sent through putExtra, so Material must be Parcelable or Serializable for this
                // line to compile.
                intent.putExtra("mMaterial", mMaterial);
                // Request code 100 matches the check in onActivityResult, which closes this screen
                // when publishing returns RESULT_OK.
                startActivityForResult(intent, 100);

                break;
            case R.id.ll_draft:
                Intent intent1 = new Intent(this, PublishVideoActivity.class);
                // The draft path sends isSave true and no material, and is not started for a
                // result, so returning from it leaves this screen open.
                intent1.putExtra("isSave", true);
                startActivity(intent1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
