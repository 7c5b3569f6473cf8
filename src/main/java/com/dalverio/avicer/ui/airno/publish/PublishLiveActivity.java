/*
 * Collects a live-stream application (title, cover image, description, start time, duration,
 * category and, for categories whose name contains "航展", an airshow type) and submits it. The
 * category and airshow lists are fetched on the first tap of their row and kept in fields, so
 * later taps reuse them. Submission runs in a fixed order: applyNewsInfo validates every field,
 * uploadContentImage sends the cover, and only the server path it returns goes into upNewsData's
 * JSON post. On success the screen posts a LiveApplyBus event and finishes.
 */
package com.dalverio.avicer.ui.airno.publish;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.ui.live.bean.LiveApplyBus;
import com.dalverio.avicer.ui.live.bean.LiveShowTypeInfo;
import com.dalverio.avicer.ui.live.bean.LiveTypeAllInfo;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.BottomDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.TimeUtilss;
import com.dalverio.avicer.webview.WebActivity;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 我要直播
 */
public class PublishLiveActivity extends BaseNoMvpActivity {


    @BindView(R.id.ibLeft)
    ImageView mIbLeft;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.iv_content)
    ImageView mIvContent;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.et_time)
    TextView mTvTime;
    @BindView(R.id.bt_apply)
    Button mBtApply;
    @BindView(R.id.tv_live_type)
    TextView tv_live_type;
    @BindView(R.id.rl_cnvpclub_type)
    RelativeLayout rl_cnvpclub_type;
    @BindView(R.id.tv_cnvpclub_type)
    TextView tv_cnvpclub_type;
    @BindView(R.id.tv_live_agree)
    TextView tv_live_agree;

    /**
     * Start time in epoch milliseconds from the date picker. 0 means none has been chosen, and
     * applyNewsInfo rejects that. The value is sent as beginTime.
     */
    private long startTime = 0;

    /**
     * Local path of the compressed cover chosen in the gallery, not a server address. It is
     * uploaded before the form is posted.
     */
    private String imageUrl;

    /**
     * Category chosen in the bottom dialog; it stays null until the user picks one. Its name
     * decides whether an airshow type is required and sent.
     */
    private LiveTypeAllInfo.ListBean mCurLiveTypeInfo;
    private LiveShowTypeInfo mLiveShowTypeInfo;
    /**
     * Cached category list. Null means it has not been fetched yet, and showTypeDialog uses that
     * to trigger the request.
     */
    private ArrayList<LiveTypeAllInfo.ListBean> typeAllInfos;
    private ArrayList<LiveShowTypeInfo> mShowTypeInfos;

    /**
     * Only the start-time row sets this, and only to 1. The picker callback writes startTime only
     * when it is 1; any other value sends the picked time to the duration view instead.
     */
    private int timeType;//1、选择开始时间 2、时长

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_live;
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // The clickable and coloured spans below use fixed character offsets into this text.
        // Editing the wording shifts which characters become the link.
        String agree = "注意事项\n" +
                "1、当前直播仅针对对公入驻的账号开放，申请直播前请认真阅读  直播协议 。申请成功视为同意直播协议相关内容。\n" +
                "2、开播申请提交后，由后台工作人员进行审核，审核通过则可开启直播\n" +
                "3、审核等待时间为1-2个工作日\n" +
                "4、可到“直播申请”中查看审核情况\n" +
                "5、预约直播时间倒计时剩余20分钟以内，主播可开启直播。20分钟以上则不能开启直播\n" +
                "6、直播开播前1小时，不能取消直播。";
        SpannableStringBuilder span = new SpannableStringBuilder(agree);
        // Tapping the span range opens WebActivity and passes the agreement page under the "url"
        // extra.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishLiveActivity.this, WebActivity.class);
                intent.putExtra("url", "https://h5.live.example//pages/liveDeal");
                startActivity(intent);
            }
        }, 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_live_agree.setText(span);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so the
        // link would not respond.
        tv_live_agree.setMovementMethod(LinkMovementMethod.getInstance());

        //设置文本颜色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#1A7BD7")), 35, 41, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span is added to the same builder after the first setText, and the text is
        // set again so the view shows it together with the clickable span.
        tv_live_agree.setText(span);

    }


    /**
     * One handler serves every bound view. The title-help icon and the category row are handled
     * here even though they have no bound fields.
     */
    @OnClick({R.id.iv_content, R.id.rl_start_time, R.id.iv_title, R.id.bt_apply, R.id.rl_live_type, R.id.rl_cnvpclub_type, R.id.et_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_time:
                showSelectTimeDialog();
                break;

            case R.id.rl_cnvpclub_type:
                showAirShowTypeDialog();
                break;
            case R.id.rl_live_type:
                // 获取直播类型
                showTypeDialog();
                break;
            case R.id.iv_content:
                // Opens the gallery for a single compressed image. The result comes back through
                // onActivityResult with request code 100.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)
                        .maxSelectNum(1)// 可选择图片的数量
                        .imageSpanCount(3)// 每行显示个数 int
                        .enableCrop(false) //是否裁剪 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .withAspectRatio(1, 1)// 裁剪比例 16:9 or 3:2 or 1:1  int
                        .synOrAsy(false)//同步true或异步false 压缩
                        .forResult(100);
                break;
            case R.id.rl_start_time:
                // The keyboard is hidden so it does not cover the picker, and timeType is set
                // before selectTimes because the picker callback reads it.
                SoftInputUtil.hideSoftKeyboard(this);
                timeType = 1;
                selectTimes();
                break;
            case R.id.iv_title:
                // 标题规范提示
                new BaseDialog.Builder(this)
                        .setTitle("标题规则")
                        .setTextGravity(Gravity.LEFT)
                        .setMessage("为保证直播审核的效率，保证审核顺利通过，请按照要求设置直播命名，同时好的直播标题将有利于平台的优先展示。切勿出现低质、夸张的标题。\n" +
                                "直播命名要求如下：\n" +
                                "1、标题为5—25个字，标题的描述必须跟直播的内容相符合，切勿出现空洞的标题：例如：我想睡觉了；我想吃饭了等之类。\n" +
                                "2、切勿出现低俗、色情、拜金、违背正常价值观、违背道德底线、涉及政治，探讨敏感话题的标题。\n" +
                                "参考正确例子：当代农村新生活；如何科学的预防动物疾病；如何提高粮食的产量。\n" +
                                "3、切勿出现虚假，夸大、博眼球的标题，例如：周星驰即将出演功夫2；亩产粮食上万吨等\n" +
                                "4、切勿出现标题党，标题带有引诱、反问、恐吓、要挟性质的标题。例如，科学预防，方法竟然是？；日赚上万元，调查原因竟然？等类似标题。")
                        .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                        .create().show();
                break;
            case R.id.bt_apply:
                applyNewsInfo();
                break;
            default:
                break;
        }

    }

    /**
     * The picker opens on the current moment and allows dates from now until 31 December 2099;
     * Calendar months are zero-based, so 11 is December.
     */
    private void selectTimes() {
        //系统当前时间
        Date curDate = new Date(System.currentTimeMillis());
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 31);
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(PublishLiveActivity.this, (time, v) -> {
            // The formatted string is only for display; startTime keeps the raw milliseconds that
            // are sent to the server.
            String fotmatTime = TimeUtilss.getFotmatTime(time.getTime(), "yyyy-MM-dd HH-mm");
            if (timeType == 1) {
                startTime = time.getTime();
                mTvStartTime.setText(fotmatTime);
            } else {
                mTvTime.setText(fotmatTime);
            }

        });
        pickerBuilder.setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setType(new boolean[]{true, true, true, true, true, false})//是否显示年月日时分秒
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setLineSpacingMultiplier(2.0f)
                .setGravity(Gravity.CENTER)
                .setTitleColor(ContextCompat.getColor(this, R.color.c_333))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(this, R.color.c_1e81d2))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.c_666))//取消按钮文字颜色
                .setDividerColor(ContextCompat.getColor(this, R.color.c_333))//分割线颜色
                .setDate(calendar)
                .setRangDate(calendar, endDate)
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                //年月日时分秒的单位文字
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .build()
                .show();
    }

    /**
     * 申请直播
     */
    private void applyNewsInfo() {
        // The checks run in order, and the first one that fails shows a toast and stops. For
        // example, the title "abc" (3 chars after trim) stops at the length check, and the cover
        // is never examined. The upload starts only when every check passes.
        String title = mEtTitle.getText().toString().trim();
        String time = mTvTime.getText().toString().trim();

        if (StringUtils.isEmpty(title)) {
            show("请输入标题");
            return;
        }
        if (title.length() < 5) {
            show("标题不能少于5个字");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            show("请选择封面");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            show("请选择直播时长");
            return;
        }
        if (mCurLiveTypeInfo == null) {
            show("请选择直播类型");
            return;
        }
        // An airshow type is required only when the chosen category's name contains "航展";
        // upNewsData uses the same test to add airShowId.
        if (mCurLiveTypeInfo.getName().contains("航展") && mLiveShowTypeInfo == null) {
            show("请选择航展类型");
            return;
        }

        // The upper limit is measured on the trimmed title, as the lower limit is.
        if (title.length() > 50) {
            show("标题字数为5-50字");
            return;
        }

        if (startTime == 0) {
            show("请选择开始时间");
            return;
        }

        uploadContentImage();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A cancelled pick or a missing intent leaves the previous cover in place. Only
                // the first item is read, which matches maxSelectNum(1), and its compress path
                // exists because compression is enabled.
                if (resultCode == RESULT_OK && data != null) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    imageUrl = images.get(0).getCompressPath();
                    GlideUtils.load(this, imageUrl, mIvContent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 上传图片
     */
    private void uploadContentImage() {
        // The loading dialog opened here stays up across both network calls. Every exit path of
        // the upload and of the submit calls hidden().
        loadingDialog();
        File file = new File(imageUrl);
        RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
        // The cover is sent as multipart field "file" with type image/jpg, using the local file's
        // name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), image);
        execute(getApi().uploadImage(part), new com.dalverio.avicer.http.Callback<String>(this, com.dalverio.avicer.http.Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(String path) {
                // A non-null path goes straight into the form post while the dialog stays open; a
                // null path only closes the dialog.
                if (path != null) {
                    upNewsData(path);
                } else {
                    hidden();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hidden();
            }
        });

    }

    /**
     * 获取直播类型
     */
    private void getTypeList() {
        // On code 0 the list is cached and the dialog is reopened, so the first tap shows the
        // choices once the data arrives. Any other code or a failure leaves the cache null, and
        // the next tap requests the list again.
        OkUtil.get(AppConfig.URL_LIVE_TYPE_LIST1, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {

                if (baseInfo.code == 0) {
                    typeAllInfos = (ArrayList<LiveTypeAllInfo.ListBean>) JsonUtil.toList(baseInfo.data, LiveTypeAllInfo.ListBean.class);

                    showTypeDialog();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 获取航展列表
     */
    private void getAirshowTypeList() {
        OkUtil.get(AppConfig.URL_AIR_SHOW_ALL_TYPE, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {

                if (baseInfo.code == 0) {
                    // Follows the same pattern as getTypeList: cache on code 0, then reopen the
                    // airshow dialog. Otherwise the cache stays null, so the next tap retries.
                    mShowTypeInfos = (ArrayList<LiveShowTypeInfo>) JsonUtil.toList(baseInfo.data, LiveShowTypeInfo.class);

                    showAirShowTypeDialog();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * 选择时长
     */
    private void showSelectTimeDialog() {
        // Duration choices in minutes, in steps of 30 from 30 to 240. The chosen string is written
        // to mTvTime and later parsed with Integer.valueOf.
        List<String> strings = new ArrayList<>();
        strings.add("30");
        strings.add("60");
        strings.add("90");
        strings.add("120");
        strings.add("150");
        strings.add("180");
        strings.add("210");
        strings.add("240");
        BottomDialog bottomDialog = new BottomDialog(this, "选择直播时长（分钟）", strings);
        bottomDialog.setOnBottomListener((position, content) -> mTvTime.setText(strings.get(position)));
        bottomDialog.show();
    }

    /**
     * 直播分类
     */
    private void showTypeDialog() {
        // The first call only starts the fetch; getTypeList calls back into this method once the
        // list arrives.
        if (typeAllInfos == null) {
            getTypeList();
            return;
        }

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < typeAllInfos.size(); i++) {
            strings.add(typeAllInfos.get(i).getName());
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择直播分类", strings);
        bottomDialog.setOnBottomListener((position, content) -> {
            // Picking a category shows or hides the airshow row. A previously chosen airshow type
            // is not cleared, but it is only validated and sent when the category name contains
            // "航展".
            mCurLiveTypeInfo = typeAllInfos.get(position);
            if (mCurLiveTypeInfo.getName().contains("航展")) {
                rl_cnvpclub_type.setVisibility(View.VISIBLE);
            } else {
                rl_cnvpclub_type.setVisibility(View.GONE);
            }
            tv_live_type.setText(mCurLiveTypeInfo.getName());
        });
        bottomDialog.show();

    }

    /**
     * 航展分类
     */
    private void showAirShowTypeDialog() {
        if (mShowTypeInfos == null) {
            getAirshowTypeList();
            return;
        }

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < mShowTypeInfos.size(); i++) {
            strings.add(mShowTypeInfos.get(i).getTitle());
        }
        BottomDialog bottomDialog = new BottomDialog(this, "选择航展分类", strings);
        bottomDialog.setOnBottomListener((position, content) -> {
            // The stored item provides the id sent as airShowId; its title is what the row
            // displays.
            mLiveShowTypeInfo = mShowTypeInfos.get(position);
            tv_cnvpclub_type.setText(mLiveShowTypeInfo.getTitle());
        });
        bottomDialog.show();

    }

    /**
     * 提交直播申请
     */
    private void upNewsData(String path) {
        // The fields are read again at submit time, so edits made during the upload are included.
        // The title and duration were validated before the upload started.
        String title = mEtTitle.getText().toString().trim();
        String time = mTvTime.getText().toString().trim();
        String content = mEtDesc.getText().toString().trim();
        JsonObject jo = new JsonObject();
        jo.addProperty("title", title);
        jo.addProperty("cover", path);
        jo.addProperty("content", content);
        jo.addProperty("beginTime", startTime);
        // The duration text comes from the bottom dialog, so "90" becomes the integer 90 in the
        // JSON.
        jo.addProperty("duration", Integer.valueOf(time));
        jo.addProperty("typeId", mCurLiveTypeInfo.getId());
        if (mCurLiveTypeInfo.getName().contains("航展")) {
            // This is reached only after applyNewsInfo confirmed that an airshow type was chosen
            // for this category.
            jo.addProperty("airShowId", mLiveShowTypeInfo.getId());
        }
        OkUtil.postJson(AppConfig.URL_LIVE_SAVE, jo, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo baseInfo) {
                hidden();
                // Code 0 counts as accepted. The user is told to wait for review, LiveApplyBus is
                // posted for subscribers, and the screen closes. Any other code shows the server's
                // message and keeps the form open.
                if (baseInfo.code == 0) {

                    show("申请成功，请等待审核");

                    EventBus.getDefault().post(new LiveApplyBus());
                    finish();

                } else {
                    show(baseInfo.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                // The dialog is closed before the failure message is shown, so the user can edit
                // and submit again.
                hidden();
                show(msg);
            }
        });
    }


}
