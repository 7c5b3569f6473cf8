/*
 * Booking form for an air-experience trip in two modes, chosen by the intent's type extra: 0 for a
 * scheduled trip with selectable packages, 1 for a charter of a chosen plane. initParam reads the
 * type-0 trip, its package list and the selected index. initView, which reads the type set by
 * initParam, fills either the ll_type_0 or the ll_type_1 section from those values or from the
 * charter extras. Package, seat-count and date dialogs update the shown values and the selected
 * package. applySubscribe reads these back from the views, checks the personal fields and posts
 * one JSON booking, then shows the result in a dialog.
 */
package com.dalverio.avicer.ui.airexperience;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airexperience.bean.AirExperDetailInfo;
import com.dalverio.avicer.ui.airexperience.bean.AirExperPlaneInfo;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.utils.TimeUtilss;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AirExperSubscribeActivity extends BaseNoMvpActivity {


    @BindView(R.id.topbar)
    TopBar mTopbar;
    @BindView(R.id.et_name)
    TextView mEtName;
    @BindView(R.id.et_card_no)
    TextView mEtCardNo;
    @BindView(R.id.et_tel)
    TextView mEtTel;
    @BindView(R.id.tv_seats)
    TextView mTvSeats;
    @BindView(R.id.ll_seats)
    LinearLayout mLlSeats;
    @BindView(R.id.tv_plane_name)
    TextView mTvPlaneName;
    @BindView(R.id.tv_place_start)
    TextView mTvPlaceStart;
    @BindView(R.id.tv_place_end)
    TextView mTvPlaceEnd;
    @BindView(R.id.tv_apply)
    TextView mTvApply;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_time)
    TextView mTvTime;


    /**
     * Trip details, set only when type is 0.
     */
    private AirExperDetailInfo mAirExperDetailInfo;
    private int pos;
    /**
     * Packages offered for the trip, filled only when type is 0; showTypeDialog lists their names.
     */
    private ArrayList<AirExperDetailInfo.TripPackagesBean> mCertUserTypeInfos;
    /**
     * Currently chosen package; it starts at the pos index and is replaced by the package dialog,
     * and in type 0 its amount holds the chosen seat count.
     */
    private AirExperDetailInfo.TripPackagesBean mTripPackagesBean;
    /**
     * Plane chosen for a charter; it is set only when type is 1, in initView.
     */
    private AirExperPlaneInfo.ListBean mListBean;
    /**
     * 0 for a trip with packages, 1 for a charter; it defaults to 0 when the extra is absent.
     */
    private int type;
    @BindView(R.id.ll_type_0)
    LinearLayout ll_type_0;
    @BindView(R.id.ll_type_1)
    LinearLayout ll_type_1;
    @BindView(R.id.tv_time1)
    TextView mTvTime1;
    @BindView(R.id.tv_seats1)
    TextView mTvSeats1;

    @Override
    protected void initParam() {
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mAirExperDetailInfo = (AirExperDetailInfo) getIntent().getSerializableExtra("data");
            mCertUserTypeInfos = (ArrayList<AirExperDetailInfo.TripPackagesBean>) getIntent().getSerializableExtra("list");
            pos = getIntent().getIntExtra("pos", 0);
            // The initial package is the one at the passed index, which defaults to 0.
            mTripPackagesBean = mCertUserTypeInfos.get(pos);
        }
    }

    @Override
    public void initView() {

        // The two modes show different sections: ll_type_1 has its own time and seat views
        // (mTvTime1, mTvSeats1), while ll_type_0 uses mTvTime and mTvSeats.
        if (type == 1) {
            mTopbar.setTitle("包机出行");

            ll_type_1.setVisibility(View.VISIBLE);
            mListBean = (AirExperPlaneInfo.ListBean) getIntent().getSerializableExtra("plane");

            String destinationPlace = getIntent().getStringExtra("destinationPlace");
            String departurePlace = getIntent().getStringExtra("departurePlace");
            String time = getIntent().getStringExtra("time");
            String amount = getIntent().getStringExtra("amount");

            mTvPlaceStart.setText(departurePlace);
            mTvPlaceEnd.setText(destinationPlace);


            mTvPlaneName.setText(mListBean.getPlaneName());
            mTvSeats1.setText(amount+"");
            mTvTime1.setText(time+"");
        } else {
            ll_type_0.setVisibility(View.VISIBLE);
            mTvPlaceStart.setText(mAirExperDetailInfo.getDeparturePlace());
            mTvPlaceEnd.setText(mAirExperDetailInfo.getDestinationPlace());
            mTvPlaneName.setText(mAirExperDetailInfo.getPlaneName());
            // The type-0 departure time is fixed by the trip and shown formatted; selectTimes
            // changes only the charter time view.
            mTvTime.setText(TimeUtils.getStrTime(mAirExperDetailInfo.getDepartureTime()));

            mTvSeats.setText(mTripPackagesBean.getAmount() + "");
            mTvType.setText(mTripPackagesBean.getName() + "");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_air_exper_subscribe;
    }


    private void showTypeDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mCertUserTypeInfos.size(); i++) {
            list.add(mCertUserTypeInfos.get(i).getName());
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择套餐", list);
        bottomDialog.setOnBottomListener((position, name) -> {
            // A dialog position maps directly to a list index because the names were added in list
            // order.
            mTripPackagesBean = mCertUserTypeInfos.get(position);
            mTvType.setText(name);
        });
        bottomDialog.show();
    }

    private void showAmountDialog() {
        List<String> list = new ArrayList<>();


        // Type 0 offers 1 to 3 seats; a charter offers 1 up to the plane's seat count, so a plane
        // with 6 seats gives options 1 through 6.
        int mTouristAmount = 3;
        if (type == 1) {
           mTouristAmount = mListBean.getSeatNums();

        }
        for (int i = 0; i < mTouristAmount; i++) {
            list.add((i + 1) + "");
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择人数", list);
        bottomDialog.setOnBottomListener((position, name) -> {
            if (type == 0) {
                // In type 0 the seat count is also stored on the chosen package, but
                // applySubscribe reads the label text, not this amount.
                mTripPackagesBean.setAmount(Integer.valueOf(name).intValue());
                mTvSeats.setText(name);
            }
            // mTvSeats1 is updated in both modes, though applySubscribe reads it only for a
            // charter.
            mTvSeats1.setText(name);
        });
        bottomDialog.show();
    }


    /**
     * Both seat rows open the same dialog; showAmountDialog uses type to decide which views and
     * data change.
     */
    @OnClick({R.id.ll_type, R.id.tv_apply, R.id.ll_time, R.id.ll_seats,R.id.ll_seats1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_type:
                showTypeDialog();
                break;
            case R.id.tv_apply:


                applySubscribe();
                break;
            case R.id.ll_time:
                selectTimes();
                break;
            case R.id.ll_seats1:
            case R.id.ll_seats:
                showAmountDialog();
                break;
        }
    }

    private void selectTimes() {
        Date date = new Date(System.currentTimeMillis());
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date );
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December and the range runs from today to 31
        // December 2099.
        endDate.set(2099, 11, 31);


        new TimePickerBuilder(this, (date1, v) -> {
            String fotmatTime = TimeUtilss.getFotmatTime(date1.getTime(), "yyyy-MM-dd");
            // Only the charter time view changes; applySubscribe reads mTvTime1 only when type is
            // 1.
            mTvTime1.setText(fotmatTime);
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(15)
                .setTitleText("选择时间")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setLineSpacingMultiplier(2)
                .setGravity(Gravity.CENTER)
                .setTitleColor(ContextCompat.getColor(this, R.color.c_333))
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_1e81d2))
                .setCancelColor(ContextCompat.getColor(this, R.color.c_666))
                .setDividerColor(ContextCompat.getColor(this, R.color.c_333))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).build().show();


    }


    private void applySubscribe() {
        String name = mEtName.getText().toString().trim();
        String cardNo = mEtCardNo.getText().toString().trim();
        String tel = mEtTel.getText().toString().trim();
        String destinationPlace = mTvPlaceEnd.getText().toString().trim();
        String departurePlace = mTvPlaceStart.getText().toString().trim();

        // Time and seats are read back from whichever section is shown for the mode.
        String time = type == 0 ? mTvTime.getText().toString().trim() : mTvTime1.getText().toString().trim();
        String seats = type == 0 ? mTvSeats.getText().toString().trim() : mTvSeats1.getText().toString().trim();


        // The checks run in the order name, ID card, phone, and stop at the first empty field with
        // a prompt.
        if (StringUtils.isEmpty(name)) {
            show("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            show("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(tel)) {
            show("请输入手机号");
            return;
        }


        JsonObject params = new JsonObject();
        // The shown date text is converted to a long by TimeUtilss.getLongTime2 before it is sent.
        params.addProperty("departureDate", TimeUtilss.getLongTime2(time));
        params.addProperty("departurePlace", departurePlace);
        params.addProperty("destinationPlace", destinationPlace);

        if (type == 0) {
            params.addProperty("packageId", mTripPackagesBean.getId());
            params.addProperty("packageName", mTripPackagesBean.getName());
            params.addProperty("planeId", mAirExperDetailInfo.getPlaneId());
            params.addProperty("planeName", mAirExperDetailInfo.getPlaneName());
            // Price is the package's discounted price times the seat count, so 500 at 2 seats
            // sends 1000.
            params.addProperty("actualPrice", mTripPackagesBean.getDiscountPrice() * Integer.valueOf(seats));
            params.addProperty("travelType", 1);
        } else {
            // A charter sends no package and a price of 0, and travelType 2 tells it apart from
            // the type-0 value of 1.
            params.addProperty("packageId", 0);
            params.addProperty("packageName", "");
            params.addProperty("planeId", mListBean.getId());
            params.addProperty("planeName", mListBean.getPlaneName());
            params.addProperty("actualPrice", 0);
            params.addProperty("travelType", 2);
        }

        params.addProperty("realName", name);
        params.addProperty("seatNums", Integer.valueOf(seats));
        params.addProperty("idCard", cardNo);
        params.addProperty("phone", tel);
        // The user name comes from stored preferences under the UserName key, not from the form.
        params.addProperty("userName", SPUtil.getString(this,"UserName"));

        OkUtil.postJson(AppConfig.URL_TRIP_APPOINTMENT_ADD, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                Dialog dialog;
                // On success the dialog's button also closes the activity; on failure it only
                // dismisses the dialog, so the form stays open for a retry.
                if (info.code == 0) {
                     dialog = new BaseDialog.Builder(AirExperSubscribeActivity.this).
                            setMessage("预约成功").setTitle("提示").setPositiveButton("确定",
                            (dialog12, which) ->
                            {
                                dialog12.dismiss();
                                finish();
                            }
                    ).create();

                } else {
                     dialog = new BaseDialog.Builder(AirExperSubscribeActivity.this).
                            setMessage("预约失败" + info.msg.toString() + "，请重试").setTitle("提示").setPositiveButton("确定",
                            (dialog1, which) ->
                            {
                                dialog1.dismiss();
                            }
                    ).create();


                }
                dialog.show();
                // Set as non-cancelable, so only the dialog button can close it.
                dialog.setCancelable(false);

            }


            @Override
            public void onFail(String msg) {
                // A network-level failure shows only a short message, without the server text used
                // when the code is non-zero.
                show("预约失败，请重试");
            }
        });

    }


}
