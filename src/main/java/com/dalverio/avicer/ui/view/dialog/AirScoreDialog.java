/*
 * Shows a fixed-size, centred dialog with an aircraft's name, description and score breakdown, and
 * lets a logged-in, verified user start rating it. The view fields are looked up in onCreate, so
 * setAirDetailInfo must be called after the dialog has been created, for example after show().
 * setAirDetailInfo stores the info, fills the header and asks the server whether the user has
 * already rated. It then shows either the no-score panel or the score panel with its list, rating
 * bar and radar chart. Tapping the comment text runs commentDialog, which checks login, then
 * identity, then asks the server again before opening AirScoreCommentDialog.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.AirScoreHorAdapter;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.CertificationCenterActivity;
import com.dalverio.avicer.ui.view.RatingABar;
import com.dalverio.avicer.ui.view.radar.RadarAdapter;
import com.dalverio.avicer.ui.view.radar.RadarView;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AirScoreDialog extends Dialog {
    private LinearLayout ll_score;
    private LinearLayout ll_no_score;
    private RecyclerView rv_list;
    private RadarView radarView;
    private TextView tv_air_name;
    private TextView tv_air_type;
    private TextView tv_comment_score;
    private TextView tv_aver_score;
    private AirDetailInfo mAirDetailInfo;
    private AirScoreHorAdapter mAirScoreHorAdapter;
    private TextView tv_score_status;
    private RatingABar mRatingABar;
    private Context mContext;
    private View.OnClickListener listener;

    /**
     * The context is kept for resource lookups and for starting activities from the rating flow.
     */
    public AirScoreDialog(Context context) {
        super(context, R.style.customDialog);
        mContext = context;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_air_score);
        radarView = (RadarView) findViewById(R.id.radar);
        ll_score = (LinearLayout) findViewById(R.id.ll_score);
        ll_no_score = (LinearLayout) findViewById(R.id.ll_no_score);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        tv_air_name = (TextView) findViewById(R.id.tv_air_name);
        tv_air_type = (TextView) findViewById(R.id.tv_air_type);
        tv_comment_score = (TextView) findViewById(R.id.tv_comment_score);
        tv_aver_score = (TextView) findViewById(R.id.tv_aver_score);
        tv_score_status = (TextView) findViewById(R.id.tv_score_status);
        mRatingABar = (RatingABar) findViewById(R.id.rat_bar);

        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());
        // The rating flow starts here; once getCommentStatus sees status 2 it disables this view,
        // so no further taps arrive.
        tv_comment_score.setOnClickListener(view -> commentDialog());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window size comes from two dimension resources, with each value truncated to whole
        // pixels.
        lp.width = (int) mContext.getResources().getDimension(R.dimen.px640);
        lp.height = (int) mContext.getResources().getDimension(R.dimen.px724);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
    }

    /**
     * The checks run in order: a stored user id of 0 counts as not logged in and opens
     * LoginActivity, a userIdentity of 0 offers certification, and anything else goes to the
     * server. mAirDetailInfo must already be set, because its id is read for the request.
     */
    private void commentDialog() {
        if (SPUtil.getUserId(mContext) == 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        int identity = SPUtil.getInt(mContext, "userIdentity");
        if (identity == 0) {
            new BaseDialog.Builder(mContext).setMessage("您还没有认证飞行号，暂时不能对飞机进行评分")
                    .setPositiveButton("申请认证", (di, i) -> {
                        Intent intent = new Intent(mContext, CertificationCenterActivity.class);
                        mContext.startActivity(intent);
                        di.dismiss();
                    })
                    .setNegativeButton("取消", (di, i) -> {
                        di.dismiss();
                    }).create().show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("planeId", mAirDetailInfo.getId());
            // Status 2 means already rated, so a toast is shown and the dialog closes. Status 0
            // opens the comment dialog and closes this one. Any other status, a nonzero code, a
            // JSON error or a network failure leaves the dialog as it is with no message.
            OkUtil.get(AppConfig.URL_PLANE_SCORE_CHECK, map, new OkUtil.OnDataListener() {
                @Override
                public void onSuccess(BaseInfo baseInfo) {
                    if (baseInfo.code == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(baseInfo.data.toString());
                            int status = jsonObject.getInt("status");
                            if (status == 2) {
                                ToastUtils.toast("您已评价过该飞机分数");
                                dismiss();
                            } else if (status == 0) {
                                new AirScoreCommentDialog(mContext, mAirDetailInfo).show();
                                dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(String error) {

                }
            });
        }
    }

    /**
     * Sends the same score-check request as commentDialog but only updates the button. On status 2
     * it changes the text to "already rated" and disables it, and every other outcome leaves the
     * button untouched. The reply arrives asynchronously, so until then the button stays enabled.
     */
    private void getCommentStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("planeId", mAirDetailInfo.getId());
        OkUtil.get(AppConfig.URL_PLANE_SCORE_CHECK, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                if (baseInfo.code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(baseInfo.data.toString());
                        int status = jsonObject.getInt("status");
                        if (status == 2) {
                            tv_comment_score.setText("您已评价");
                            tv_comment_score.setEnabled(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Must run after onCreate, because it writes to the view fields. An average score of exactly 0
     * is treated as having no ratings and shows only the no-score panel.
     */
    public void setAirDetailInfo(AirDetailInfo airDetailInfo) {
        mAirDetailInfo = airDetailInfo;
        tv_air_name.setText(airDetailInfo.getName());
        if (TextUtils.isEmpty(airDetailInfo.getDescription())) {
            // An empty or null description hides the type line instead of showing blank text.
            tv_air_type.setVisibility(View.GONE);
        } else {
            tv_air_type.setText(airDetailInfo.getDescription());
        }
        // The status request is sent before the panels are filled, and its callback updates the
        // button later.
        getCommentStatus();
        if (airDetailInfo.getAverageScore() == 0) {
            ll_no_score.setVisibility(View.VISIBLE);
            ll_score.setVisibility(View.GONE);
        } else {
            ll_no_score.setVisibility(View.GONE);
            ll_score.setVisibility(View.VISIBLE);
            // Each call with a nonzero average builds a new adapter and layout manager for the
            // list.
            mAirScoreHorAdapter = new AirScoreHorAdapter();
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            mAirScoreHorAdapter.bindToRecyclerView(rv_list);
            mAirScoreHorAdapter.setNewData(airDetailInfo.getScoreSectionList());
            // String concatenation turns the average into text, so an average of 4 is shown as
            // "4".
            tv_aver_score.setText("" + airDetailInfo.getAverageScore());

            mRatingABar.setStar(airDetailInfo.getAverageScore());
            // Every callback calls getPlaneScoreList on airDetailInfo again, so the chart reads
            // whatever that list holds each time it asks.
            radarView.setAdapter(new RadarAdapter() {
                @Override
                public int getItemCount() {
                    return airDetailInfo.getPlaneScoreList().size();
                }

                @Override
                public float getValue(int position) {
                    // Scores above getMaxValue are clamped: a score of 7 is drawn as 5, while a
                    // score of 3 is drawn as 3.
                    if (airDetailInfo.getPlaneScoreList().get(position).getScore() > getMaxValue()) {
                        return getMaxValue();
                    } else
                        return airDetailInfo.getPlaneScoreList().get(position).getScore();
                }

                @Override
                public String getName(int position) {
                    // The label is the category name followed directly by the unclamped score with
                    // no separator, so a clamped 7 is still labelled with 7.
                    return airDetailInfo.getPlaneScoreList().get(position).getPlaneScoreCategoryName() + airDetailInfo.getPlaneScoreList().get(position).getScore();
                }

                @Override
                public int getMaxValue() {
                    return 5;
                }
            });
        }
    }
}
