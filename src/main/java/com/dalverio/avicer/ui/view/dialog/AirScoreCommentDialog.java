/*
 * A centered dialog for rating a plane. It lists the plane's score categories, starts each at 5
 * and shows their average as the user changes them. Tapping OK sends the current scores as JSON to
 * the plane score save endpoint; on success it posts AirCommentBus on the EventBus, shows a toast
 * and dismisses. The description text opens AirScoreDescDialog on top, and the close icon
 * dismisses without sending. The adapter's data feeds both the live average and the request body.
 */
package com.dalverio.avicer.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.adapter.AirScoreCommentAdapter;
import com.dalverio.avicer.ui.air.bean.AirCommentBus;
import com.dalverio.avicer.ui.air.bean.AirDetailInfo;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class AirScoreCommentDialog extends Dialog {
    private Context mContext;

    private RecyclerView rv_list;

    /**
     * onCreate calls size() on its getPlaneScoreList, so that list must not be null by then.
     */
    private AirDetailInfo mAirDetailInfo;

    private AirScoreCommentAdapter mAirScoreCommentAdapter;

    public AirScoreCommentDialog(Context context ,AirDetailInfo mAirDetailInfo) {
        super(context, R.style.customDialog);
        mContext = context;
        this.mAirDetailInfo =mAirDetailInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_air_score_comment);
        rv_list = findViewById(R.id.rv_list);
        TextView tv_desc = findViewById(R.id.tv_air_score_desc);
        TextView tv_score = findViewById(R.id.tv_avav_score);
        ImageView iv_close = findViewById(R.id.iv_close);

        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            commentAirScore();
        });

        iv_close.setOnClickListener(v -> {
            dismiss();
        });

        tv_desc.setOnClickListener(v -> {
            new AirScoreDescDialog(mContext).show();
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The fixed size comes from dimension resources; the cast truncates it to whole pixels.
        lp.width = (int) mContext.getResources().getDimension(R.dimen.px640);// 宽度
        lp.height = (int) mContext.getResources().getDimension(R.dimen.px862);// 高度
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);


        mAirScoreCommentAdapter = new AirScoreCommentAdapter();
        // Recomputed whenever the adapter calls back. The sum is divided by the number of
        // categories: seven scores of 5 give "5.00", and one of them lowered to 4.5 gives 34.5/7 =
        // "4.93".
        mAirScoreCommentAdapter.setListener(() -> {
            float score = 0f;
            for (int i = 0; i < mAirScoreCommentAdapter.getData().size(); i++) {
                score+= mAirScoreCommentAdapter.getData().get(i).getScore();
            }
            // Math.max(1, ...) keeps an empty list from dividing by zero, so it shows 0/1 =
            // "0.00".
            tv_score.setText(""+new DecimalFormat("0.00").format(score/Math.max(1, mAirScoreCommentAdapter.getData().size())));
        });

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAirScoreCommentAdapter.bindToRecyclerView(rv_list);

        // Every category is set to 5 before display, replacing whatever score the items carried.
        for (int i = 0; i < mAirDetailInfo.getPlaneScoreList().size(); i++) {
            mAirDetailInfo.getPlaneScoreList().get(i).setScore(5f);
        }
        mAirScoreCommentAdapter.setNewData(mAirDetailInfo.getPlaneScoreList());

    }

    private void commentAirScore() {
        comment();
    }

    private void comment(){
        JsonObject params = new JsonObject();
        // The body has the shape {"planeId": id, "scoreList": [{"categoryId": ..., "score": ...},
        // ...]}. It has one entry per adapter row in list order, with each score as it stands when
        // OK is tapped.
        params.addProperty("planeId",mAirDetailInfo.getId());

        JsonArray scoreList = new JsonArray();
        for (int i = 0; i <mAirScoreCommentAdapter.getData().size() ; i++) {
            JsonObject scoreParam = new JsonObject();
            scoreParam.addProperty("categoryId",mAirScoreCommentAdapter.getData().get(i).getPlaneScoreCategoryId());
            scoreParam.addProperty("score",mAirScoreCommentAdapter.getData().get(i).getScore());
            scoreList.add(scoreParam);
        }
        params.add("scoreList", scoreList);

        OkUtil.postJson(AppConfig.URL_PLANE_SCORE_SAVE, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Only code 0 closes the dialog; other codes and failures leave it open with a
                // message.
                if (info.code == 0) {
                    // Subscribers to AirCommentBus hear of the saved rating before the dialog
                    // closes.
                    EventBus.getDefault().post(new AirCommentBus());
                    ToastUtils.toast("评价成功");
                    dismiss();
                } else {
                    ToastUtils.toast("评价失败");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }
}
