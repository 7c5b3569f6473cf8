/*
 * Shows a charter booking form with departure and destination places, a plane, a date and a
 * passenger count, plus a web view holding charter information from the server. initView
 * configures the web view and starts two GET requests through OkUtil: one loads the plane list
 * into airExperPlaneInfo and the other loads the charter details into mAirExperChareplaneInfo.
 * Clicks open the city picker (request codes 100 and 101, answered in onActivityResult), the plane
 * dialog or the date picker. goOnline checks the form against the chosen plane's seat count and
 * passes the values to AirExperSubscribeActivity.
 */
package com.dalverio.avicer.ui.airexperience;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpFragment;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.airexperience.bean.AirExperChareplaneInfo;
import com.dalverio.avicer.ui.airexperience.bean.AirExperPlaneInfo;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.ui.view.dialog.CallTelDialog;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.TimeUtilss;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirExperCharterFragment extends BaseNoMvpFragment {
    /**
     * Set by AirExperCharterFragment_ViewBinding like the other annotated view fields, and nulled
     * again by its unbind.
     */
    @BindView(R.id.rl_go_amount)
    RelativeLayout mRlGoAmount;
    @BindView(R.id.webView)
    WebView mWebView;

    public static AirExperCharterFragment newInstance() {
        return new AirExperCharterFragment();
    }

    @Override
    protected void initParam() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_air_exper_charter;
    }


    @BindView(R.id.tv_place_start)
   TextView mTvPlaceStart;
    @BindView(R.id.iv_place_exchange)
     ImageView mIvPlaceExchange;
    @BindView(R.id.tv_place_end)
     TextView mTvPlaceEnd;
    @BindView(R.id.tv_go_plane)
     TextView mTvGoPlane;
    @BindView(R.id.tv_go_plane_seats)
     TextView mTvGoPlaneSeats;
    @BindView(R.id.tv_go_time)
     TextView mTvGoTime;
    @BindView(R.id.rl_go_time)
     RelativeLayout mRlGoTime;
    @BindView(R.id.tv_go_amount)
     EditText mTvGoAmount;
    /**
     * Plane picked in the plane dialog; it stays null until a choice is made, and goOnline refuses
     * to continue while it is null.
     */
    private AirExperPlaneInfo.ListBean mListBean;
    /**
     * Sent as the page query value of the plane list request; the date picker resets it to 1
     * before reloading.
     */
    private int page = 1;
    /**
     * Latest successfully parsed plane list; showTypeDialog reads it both to build the names and
     * to map the chosen position back to a plane.
     */
    private AirExperPlaneInfo airExperPlaneInfo;
    /**
     * Charter details from getDetail; goTel does nothing until this is set.
     */
    private AirExperChareplaneInfo mAirExperChareplaneInfo;

    @Override
    protected void initView() {
        // JavaScript is turned on for the server-provided detail HTML that getDetail loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older versions skip the call and keep
        // their default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Starts the plane list load early. showTypeDialog shows nothing while airExperPlaneInfo is
        // still null.
        getList();
        // The date label starts at today in TimeUtilss.getDayString's format; goOnline sends this
        // label text as the time extra.
        mTvGoTime.setText(TimeUtilss.getDayString(System.currentTimeMillis()));
        // Swaps the two place labels by their trimmed text; for example, start A and end B become
        // start B and end A.
        mIvPlaceExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endString = mTvPlaceEnd.getText().toString().trim();
                String startString = mTvPlaceStart.getText().toString().trim();
                mTvPlaceStart.setText(endString);
                mTvPlaceEnd.setText(startString);
            }
        });
        getDetail();
    }

    public void goTel() {
        // Before the detail response arrives, or after a failed or non-zero-code response, the
        // field is null and a tap does nothing.
        if (mAirExperChareplaneInfo != null) {
            CallTelDialog callTelDialog = new com.dalverio.avicer.ui.view.dialog.CallTelDialog(getActivity());
            callTelDialog.tel = mAirExperChareplaneInfo.getTelephone();
            callTelDialog.show();
        }

    }

    public void goOnline() {
        // Checks run in order and stop at the first failure, each showing a prompt: no plane
        // chosen, empty count, non-numeric count, then a count above the seat number.
        if (mListBean == null) {
            show("请选择执行飞机");
            return;
        }
        String endString = mTvPlaceEnd.getText().toString().trim();
        String startString = mTvPlaceStart.getText().toString().trim();
        String timeString = mTvGoTime.getText().toString().trim();
        String amountString = mTvGoAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountString)) {
            show("请输入出行人数");
            return;
        }
        int amount;
        // Non-numeric text or a value outside int range lands in the catch and gets the same
        // prompt as an empty field.
        try {
            amount = Integer.parseInt(amountString);
        } catch (NumberFormatException e) {
            show("请输入出行人数");
            return;
        }
        // Example: a plane with 6 seats accepts "6" but rejects "7".
        if (amount > mListBean.getSeatNums()) {
            show("出行人数大于飞机座位,请重新选择出行人数");
            return;
        }
        Intent intent = new Intent(getActivity(), AirExperSubscribeActivity.class);
        intent.putExtra("plane", mListBean);
        intent.putExtra("destinationPlace", endString);
        intent.putExtra("departurePlace", startString);
        // The count goes out as the trimmed text, not the parsed int.
        intent.putExtra("amount", amountString);
        intent.putExtra("time", timeString);
        intent.putExtra("type", 1);
        startActivity(intent);

    }

    /**
     * 包机说明
     */
    private void getDetail() {
        // Requests charter record 1 with no query parameters; only a code of 0 updates the
        // fragment, and a failure leaves the web view empty and goTel inactive.
        OkUtil.get(AppConfig.URL_TRIP_PACKET_INFO + "/" + 1, null, new OkUtil.OnDataListener() {

            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    mAirExperChareplaneInfo = JsonUtil.fromJson(info.data, AirExperChareplaneInfo.class);
                    // The server detail is inserted as raw HTML between a fixed head and style
                    // block; the CSS caps images, videos and divs at the screen width and forces
                    // one font size and line height so the text fits the single-column web view.
                    String htmlContent = "<!DOCTYPE HTML html>\n" +
                            "<head><meta charset=\"utf-8\"/>\n" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, user-scalable=no\"/>\n" +
                            "</head>\n" +
                            "<body>\n" +
                            "<style> img{max-width:100% !important;height:auto !important;display:block;margin:0px auto;margin-bottom: 10px;} \n" +
                            " p{margin-bottom: 10px;} \n" +
                            " video{max-width:100% !important;background: #000;} \n" +
                            " div{max-width:100% !important;} \n" +
                            " body{word-wrap:break-word;word-break:break-all;color:#262626;line-height: 32px;} \n" +
                            " p,span,div{font-family: 'Avenir', Helvetica, Arial, sans-serif !important; font-size: 18px !important;line-height: 32px  !important;} </style>"
                            + mAirExperChareplaneInfo.getDetail() +
                            "</body></html>";

                    // Passing the string with an explicit UTF-8 encoding matches the page's meta
                    // charset, which keeps non-ASCII detail text intact.
                    mWebView.loadDataWithBaseURL("", htmlContent, "text/html", "UTF-8", null);
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    private void showTypeDialog() {
        // This refresh is asynchronous. The dialog below is built from whatever airExperPlaneInfo
        // already holds.
        getList();
        List<String> mList = new ArrayList<>();
        if (airExperPlaneInfo == null) {
            return;
        }
        // Names are added in list order, so a dialog position equals the index into
        // airExperPlaneInfo.getList().
        for (int i = 0; i < airExperPlaneInfo.getList().size(); i++) {
            mList.add(airExperPlaneInfo.getList().get(i).getPlaneName());
        }
        BottomDialog teamDialog = new BottomDialog(getActivity(), "选择飞机", mList);
        teamDialog.setOnBottomListener((position, text) -> {
            // The chosen plane's seat count is shown as well, and goOnline later compares the
            // passenger count against it.
            mListBean = airExperPlaneInfo.getList().get(position);
            mTvGoPlane.setText(text);
            mTvGoPlaneSeats.setText("" + mListBean.getSeatNums());
        });
        teamDialog.show();
    }

    private void showAmountDialog() {
        List<String> mList = new ArrayList<>();
        // Offers the counts 1 to 9 as text; picking one overwrites whatever was typed in the count
        // field.
        for (int i = 0; i < 9; i++) {
            mList.add("" + (i + 1));
        }
        BottomDialog teamDialog = new BottomDialog(getActivity(), "选择人数", mList);
        teamDialog.setOnBottomListener((position, text) -> {
            mTvGoAmount.setText("" + text);
        });
        teamDialog.show();
    }

    /**
     * Requests up to 20 planes of the current page. Success replaces airExperPlaneInfo; a failure or
     * non-zero code keeps the old list.
     */
    private void getList() {

        Map<String, String> mapSend = new HashMap<>();
        mapSend.put("limit", "20");
        mapSend.put("page", page + "");
        OkUtil.get(AppConfig.URL_TRIP_PLANE_LIST, mapSend, new OkUtil.OnDataListener() {

            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    airExperPlaneInfo = JsonUtil.fromJson(info.data, AirExperPlaneInfo.class);
                }

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    private void selectTimes() {
        // The picker starts at the current moment and its range begins there, so past dates cannot
        // be chosen.
        Date startTimes = new Date(System.currentTimeMillis());
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(startTimes);

        Calendar calendarEnd = Calendar.getInstance();
        // Only year, month and day are set, so the end bound keeps the current time of day.
        calendarEnd.set(2099, Calendar.DECEMBER, 31);

        // On confirm, the label becomes the picked day as yyyy-MM-dd and the plane list reloads
        // from page 1; the type flags show only the year, month and day wheels.
        TimePickerView shippingTimePickerView = new TimePickerBuilder(getActivity(), (date, v) -> {//选中事件回调
            String yearStr = TimeUtilss.getFotmatTime(date.getTime(), "yyyy-MM-dd");
            mTvGoTime.setText(yearStr);
            page = 1;
            getList();
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("选择时间")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setLineSpacingMultiplier(2f)
                .setGravity(Gravity.CENTER)
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.c_333))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.c_1e81d2))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.c_666))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.c_333))
                .setDate(calendarStart)
                .setRangDate(calendarStart, calendarEnd)
                .setTitleBgColor(0xFFFFFFFF)//标题栏背景色
                .setBgColor(0xFFFFFFFF)
                .setLabel("年", "月", "日", "时", "分", "秒")//设置年月日时分秒的label
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .build();
        shippingTimePickerView.show();
    }

    /**
     * One handler serves all the listed ids and dispatches on the view id; request codes 100 and
     * 101 tell onActivityResult which label to fill.
     */
    @OnClick({R.id.tv_place_start, R.id.tv_place_end, R.id.tv_go_plane, R.id.rl_go_time, R.id.rl_go_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_place_start:
                startActivityForResult(new Intent(getActivity(), AirExperienceSelectCityActivity.class), 100);
                break;
            case R.id.tv_place_end:
                startActivityForResult(new Intent(getActivity(), AirExperienceSelectCityActivity.class), 101);
                break;
            case R.id.tv_go_plane:
                showTypeDialog();
                break;
            case R.id.rl_go_time:
                selectTimes();
                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch requires RESULT_OK, so a cancelled city pick leaves the label unchanged;
        // every 市 character is removed from the returned city before it is displayed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            city = city.replace("市", "");
            mTvPlaceStart.setText(city);
        }
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            city = city.replace("市", "");
            mTvPlaceEnd.setText(city);
        }
    }
}
