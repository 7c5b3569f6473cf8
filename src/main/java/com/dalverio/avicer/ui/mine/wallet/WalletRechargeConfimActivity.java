/*
 * Confirms a wallet recharge, lets the user choose Alipay or WeChat Pay, and starts the chosen
 * payment. initParam reads the option id and price from the Intent, and initView shows the price
 * and the payment choice. The pay button calls goWalletPay, which creates a recharge order on the
 * server and hands the reply to startPay. startPay runs the Alipay SDK on a worker thread or calls
 * the WeChat SDK. Alipay results return through mHandler as PayBus events, which payStatusBus
 * turns into the result screen, and a PayFinisnBus event closes this screen.
 */
package com.dalverio.avicer.ui.mine.wallet;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.PayBus;
import com.dalverio.avicer.model.PayResult;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包--充值--充值确定
 */
public class WalletRechargeConfimActivity extends BaseNoMvpActivity {
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_select1)
    ImageView iv_select1;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;

    /**
     * Decides both the product code sent with the order and how the reply is parsed. initView sets
     * it to 2, so the initial 1 remains only when initView returns early for a logged-out user.
     */
    private int type = 1;//1.支付宝，2微信
    private boolean isDirectPay = false;
    private int walletConfigId;
    private float price;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_recharge_confirm;
    }

    @Override
    protected void initParam() {
        // Missing extras leave both the option id and the price at 0.
        walletConfigId = getIntent().getIntExtra("walletConfigId", 0);
        price = getIntent().getFloatExtra("price", 0);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // A userId of 0 opens the login screen and skips the rest of setup, so no pay listener is
        // attached.
        if (userId==0){
            startActivity(LoginActivity.class);
            return;
        }
        // A float is concatenated here, so a price of 100 shows as "¥ 100.0元".
        tv_price.setText("¥ " + price + "元");
        // The ll_wx row selects WeChat (type 2) and ticks iv_select; the ll_zfb row selects Alipay
        // (type 1) and ticks iv_select1.
        ll_wx.setOnClickListener(v -> {
            unSelectAll();
            type = 2;
            iv_select.setImageResource(R.mipmap.icon_checked);
            iv_select1.setImageResource(R.mipmap.icon_normal);
        });
        ll_zfb.setOnClickListener(v -> {
            unSelectAll();
            type = 1;
            iv_select1.setImageResource(R.mipmap.icon_checked);
            iv_select.setImageResource(R.mipmap.icon_normal);
        });
        // Starts with WeChat selected and its tick shown.
        unSelectAll();
        type = 2;
        iv_select.setImageResource(R.mipmap.icon_checked);
        iv_select1.setImageResource(R.mipmap.icon_normal);

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWalletPay();
            }
        });
    }

    /**
     * Sends the option id, a product code chosen by type ("1002" when type is 2, "1001" otherwise)
     * and an empty backUrl. On success the raw reply goes to startPay.
     */
    private void goWalletPay() {
        JsonObject params = new JsonObject();
        params.addProperty("walletConfigId", walletConfigId);
        if (type == 2) {
            params.addProperty("paymentProdcut", "1002");
        } else {
            params.addProperty("paymentProdcut", "1001");
        }
        params.addProperty("backUrl", "");
        execute(getApi().goRechargeOrder(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object jsonObject) {
                startPay(jsonObject);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Shows a loading dialog and then works on the reply's text form. The dialog is dismissed
     * through hidden when the reply reports failure or its info cannot be extracted.
     */
    private void startPay(Object string) {
        loadingDialog();
        String str = string.toString();
        //微信，支付宝都是返回，result_code=1000就成功
        if (str.contains("result_code=1000")) {
            switch (type) {
                case 1:
                    try {
                        if (str.contains("info=")) {
                            //info=和最后一个}
                            String substring = str.substring(str.indexOf("info=") + 5, str.length() - 1);
                            startAliPay(substring);
                        } else {
                            hidden();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hidden();
                    }

                    break;
                case 2:
                    try {
                        // For WeChat the reply text is parsed as JSON, and its info value is
                        // parsed again with fastjson into the fields that startWxPay reads.
                        JSONObject json = new JSONObject(string.toString());
                        if (json.has("info")) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json.getString("info"));
                            startWxPay(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hidden();
                    }
                    break;
            }
        } else {
            if (str.contains("result_msg=")) {
                // On failure, the text after "result_msg=" without the final character is shown;
                // for example, "{result_msg=busy}" shows "busy".
                String substring = str.substring(str.indexOf("result_msg=") + 11, str.length() - 1);
                show(substring);
            }
            hidden();
        }

    }

    /**
     * Copies the seven signed fields from the order info into a PayReq, stripping any double
     * quotes, then registers the app with the WeChat API and sends the request. The outcome is not
     * read here, and the loading dialog is dismissed after 2000 ms whatever the result.
     */
    private void startWxPay(com.alibaba.fastjson.JSONObject jsonObject) {
        if (jsonObject != null) {
            IWXAPI msgApi;
            PayReq req = new PayReq();
            String APP_ID = jsonObject.getString("appid").replaceAll("\"", "");
            String PARTNER_ID = jsonObject.getString("partnerid").replaceAll("\"", "");
            String PREPAY_ID = jsonObject.getString("prepayid").replaceAll("\"", "");
            String NONCE_STR = jsonObject.getString("noncestr").replaceAll("\"", "");
            String PACKAGE = jsonObject.getString("package").replaceAll("\"", "");
            String TIME_STAMP = jsonObject.getString("timestamp").replaceAll("\"", "");
            String SIGN = jsonObject.getString("sign").replaceAll("\"", "");
            req.appId = APP_ID;
            req.partnerId = PARTNER_ID;
            req.prepayId = PREPAY_ID;
            req.packageValue = PACKAGE;
            req.nonceStr = NONCE_STR;
            req.timeStamp = TIME_STAMP;
            req.sign = SIGN;
            req.extData = "商品支付";
            msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(req);
            new Handler().postDelayed(() -> hidden(), 2000);
        } else {
            hidden();
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map reaches
     * the main thread through mHandler as a message with what 1.
     */
    private void startAliPay(String str) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(str, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can post events and touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Wraps the result map in PayResult and turns its status into a successful or
                // failed PayBus event; other what values are ignored.
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayBus(true));
                    } else {
                        EventBus.getDefault().post(new PayBus(false));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens WalletPayResultActivity with the outcome as isSuccess, leaving this screen open
     * underneath.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payStatusBus(PayBus event) {
        if (event != null) {
            Intent intent = new Intent(this, WalletPayResultActivity.class);
            intent.putExtra("isSuccess", event.isSuccess);
            startActivity(intent);
        }
    }

    /**
     * Closes this screen whenever a PayFinisnBus event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinisnBus(PayFinisnBus event) {
        finish();
    }

    private void unSelectAll() {

    }
}
