/*
 * Shows a bottom sheet that lists a trip's packages, lets the user pick one and change its amount,
 * and shows the picked package's amount and total price. It builds an AirExperPackageAdapter over
 * the detail's trip packages. The adapter's pos is the shared selection: the child-click handler
 * writes it, and the totals and the confirm button read it. Confirming passes pos, the detail
 * object and the package list with its changed amounts to AirExperSubscribeActivity, then closes
 * the dialog.
 */
package com.dalverio.avicer.ui.airexperience.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airexperience.AirExperSubscribeActivity;
import com.dalverio.avicer.ui.airexperience.adapter.AirExperPackageAdapter;
import com.dalverio.avicer.ui.airexperience.bean.AirExperAllLineInfo;
import com.dalverio.avicer.ui.airexperience.bean.AirExperDetailInfo;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AirExperSelectDialog extends Dialog {
    private Context mContext;
    private TextView tv_amount, tv_price, tv_ok;
    private RecyclerView rv_list;
    private AirExperPackageAdapter mAirExperPackageAdapter;
    private String id;
    /**
     * This object supplies the package list and is passed on to AirExperSubscribeActivity on
     * confirm.
     */
    private AirExperDetailInfo mAirExperDetailInfo;

    /**
     * The detail object must be non-null, because onCreate reads its trip packages.
     */
    public AirExperSelectDialog(Context mContext, AirExperDetailInfo mAirExperDetailInfo) {
        super(mContext, R.style.customDialog);
        this.mContext = mContext;
        this.mAirExperDetailInfo = mAirExperDetailInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_air_exper_select_package);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

        // The adapter is bound to the list before data is set, so setNewData draws straight into
        // rv_list.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAirExperPackageAdapter = new AirExperPackageAdapter();
        mAirExperPackageAdapter.bindToRecyclerView(rv_list);
        mAirExperPackageAdapter.setNewData(mAirExperDetailInfo.getTripPackages());
        // This fills the totals for the initially chosen row, and the bounds check skips it when
        // the list is empty. For example, amount 2 at discount price 150 shows 2 and 300.
        if (mAirExperPackageAdapter.pos >= 0 && mAirExperPackageAdapter.pos < mAirExperPackageAdapter.getData().size()) {
            AirExperDetailInfo.TripPackagesBean bean = mAirExperPackageAdapter.getData().get(mAirExperPackageAdapter.pos);
            tv_amount.setText(bean.getAmount() + "");
            tv_price.setText(bean.getAmount() * bean.getDiscountPrice() + "");
        }

        mAirExperPackageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so it indexes the same list that the rows show.
                AirExperDetailInfo.TripPackagesBean bean = mAirExperPackageAdapter.getData().get(position);
                if (view.getId() == R.id.iv_add) {
                    // Plus stops at 3 and minus stops at 1, so the buttons keep an amount that
                    // starts in 1 to 3 inside that range. A click that changes nothing still
                    // refreshes the totals below.
                    if (bean.getAmount() < 3) {
                        bean.setAmount(bean.getAmount() + 1);
                        mAirExperPackageAdapter.notifyDataSetChanged();
                    }

                } else if (view.getId() == R.id.iv_reduce) {
                    if (bean.getAmount() > 1) {
                        bean.setAmount(bean.getAmount()-1);
                        mAirExperPackageAdapter.notifyDataSetChanged();
                    }
                } else if (view.getId() == R.id.iv_select) {
                    // Every row is redrawn so that the old row's checked icon switches back to
                    // normal.
                    mAirExperPackageAdapter.pos = position;
                    bean = mAirExperPackageAdapter.getData().get(position);
                    mAirExperPackageAdapter.notifyDataSetChanged();
                }
                // Totals show the selected row's bean, including after plus and minus on a row other
                // than the selected one.
                if (mAirExperPackageAdapter.pos >= 0) {
                    AirExperDetailInfo.TripPackagesBean selected = mAirExperPackageAdapter.getData().get(mAirExperPackageAdapter.pos);
                    tv_amount.setText(selected.getAmount() + "");
                    tv_price.setText(selected.getAmount() * selected.getDiscountPrice() + "");
                }
            }
        });

        // The confirm button acts on pos; the toast shows only when pos is negative.
        tv_ok.setOnClickListener((views)->{
            if (mAirExperPackageAdapter.pos>=0) {
                Intent intent = new Intent(mContext, AirExperSubscribeActivity.class);
                intent.putExtra("pos", mAirExperPackageAdapter.pos);
                intent.putExtra("data", mAirExperDetailInfo);
                // The adapter's current list is sent as it is, including amounts changed here, and
                // pos tells the next screen which entry is picked.
                intent.putExtra("list", (Serializable) mAirExperPackageAdapter.getData());
                mContext.startActivity(intent);
                dismiss();
            } else {
                ToastUtils.toast("请选择套餐");
            }
        });

        iv_back.setOnClickListener((views)-> {
            dismiss();
        });

        // Window settings come after setContentView: full width, a fixed height from the px1000
        // dimension, pinned to the bottom, with the share_dialogstyle animations.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.share_dialogstyle);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = (int) mContext.getResources().getDimension(R.dimen.px1000);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

    }

    /**
     * Requests page 1 of the trip package list with 20 items per page, and parses a response with
     * code 0 into AirExperAllLineInfo.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("limit", "20");
        map.put("page", "1");
        OkUtil.get(AppConfig.URL_TRIP_PACKAGE_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // A code other than 0, or a failed request, leaves everything unchanged.
                if (info.code == 0) {
                    AirExperAllLineInfo info1 = JsonUtil.fromJson(info.data, AirExperAllLineInfo.class);

                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
