/*
 * Confirms and starts payment for one of three kinds of goods chosen by the "goodsType" extra: 0
 * for products, 1 for courses, 2 for research reports. initParam reads the extras that kind needs,
 * initView shows the price and the pay-method toggles, and the pay button routes to the matching
 * order call. Each route ends in startPay, which parses the server's reply string and hands it to
 * the Alipay SDK on a worker thread or to the WeChat SDK. The Alipay outcome returns through
 * mHandler as a PayBus event, which payStatusBus turns into a PayResultActivity launch; a
 * PayFinisnBus event closes the screen.
 */
package com.dalverio.avicer.ui.course;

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
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.PayBus;
import com.dalverio.avicer.model.PayResult;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.ui.goods.bean.AddressModel;
import com.dalverio.avicer.ui.goods.bean.CreateOrderRequest;
import com.dalverio.avicer.ui.goods.bean.CreatePayOrderRequest;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayConfimActivity extends BaseNoMvpActivity {
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;
    /**
     * Selected pay method: 1 means Alipay (ll_zfb) and 2 means WeChat (ll_wx), and initView
     * defaults it to 2. It gives the paymentId code type*5 (5 or 10) and picks paymentProdcut 1001
     * or 1002.
     */
    private int type = 1;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.iv_select1)
    ImageView iv_select1;
    @BindView(R.id.ll_wx)
    LinearLayout ll_wx;
    @BindView(R.id.ll_zfb)
    LinearLayout ll_zfb;
    /**
     * 0 means product, 1 course and 2 research report. It chooses which extras initParam reads and
     * which order call the pay button makes.
     */
    private int goodsType;
    /**
     * Product only: true when an existing pay order, payIdd, is being paid instead of a new order
     * being created.
     */
    private boolean isDirectPay;
    private boolean isCanPay;
    private double price;
    private String payIdd;
    private AddressModel mAddressModel;
    private String orderId;
    /**
     * Product order passed in by the caller as JSON. It is null unless goodsType is 0 and
     * isDirectPay is false, and createPayOrders reads its unique code.
     */
    private CreateOrderRequest request = null;
    private int payOrderType;
    private int courseId;
    private String researchReportId;

    @Override
    protected void initParam() {
        goodsType = getIntent().getIntExtra("goodsType", 0);
        price = getIntent().getDoubleExtra("price", 0);
        // Only the extras for the current kind of goods are read; the others keep their defaults,
        // e.g. courseId stays 0 for products.
        if (goodsType == 0) {
            isDirectPay = getIntent().getBooleanExtra("isDirectPay", false);
            if (isDirectPay) {
                payIdd = getIntent().getStringExtra("payId");
            } else {
                request = JsonUtil.fromJson(getIntent().getStringExtra("orderRequest"), CreateOrderRequest.class);
                mAddressModel = JsonUtil.fromJson(getIntent().getStringExtra("address"), AddressModel.class);
            }
        } else if (goodsType == 1) {
            courseId = getIntent().getIntExtra("courseId", 0);
            payOrderType = getIntent().getIntExtra("type", 0);
        }else if (goodsType ==2){
            researchReportId=getIntent().getStringExtra("researchReportId");
        }
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        // userId is inherited from the base class. A value of 0 is taken to mean not logged in, so
        // the login screen opens and the rest of the setup is skipped.
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        // The double is printed as Java formats it, e.g. 99.5 gives "¥ 99.5元".
        tv_price.setText("¥ " + price + "元");
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goodsType == 0) {//产品支付
                    if (isDirectPay) {
                        getOrderId();
                    } else {
                        createOrder();
                    }
                } else if (goodsType == 1) {//课程支付
                    createCourseOrder();
                }else if (goodsType==2){
                    createResearchOrder();
                }
            }
        });
        ll_wx.setOnClickListener(view -> {
            type = 2;
            iv_select.setImageResource(R.mipmap.icon_checked);
            iv_select1.setImageResource(R.mipmap.icon_normal);
        });
        ll_zfb.setOnClickListener(view -> {
            type = 1;
            iv_select1.setImageResource(R.mipmap.icon_checked);
            iv_select.setImageResource(R.mipmap.icon_normal);
        });
        // WeChat is preselected, with the same effect as tapping ll_wx.
        type = 2;
        iv_select.setImageResource(R.mipmap.icon_checked);
        iv_select1.setImageResource(R.mipmap.icon_normal);
    }

    /**
     * Direct-pay path: looks up the existing pay order by payIdd and, if the result is non-empty,
     * refreshes that order with the chosen pay method.
     */
    private void getOrderId() {
        Map<String, String> param = new HashMap<>();
        param.put("id", payIdd);
        execute(getApi().queryOrderPaysDetails(createParams(param)),
                new Callback<List<OrderDetails>>(this) {
                    @Override
                    protected void onSuccess(List<OrderDetails> list) {
                        if (list.size() > 0) {
                            parseOrderDetailsData(list.get(0));
                            orderId = list.get(0).getId();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading state is hidden. onComplete is overridden with an
                        // empty body, so the base class's completion handling does not run for
                        // this request.
                        hidden();
                        isCanPay = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The details argument is not read; the call only starts payOrderRefrsh.
     */
    private void parseOrderDetailsData(OrderDetails orderDetails) {
        payOrderRefrsh();
    }

    private void payOrderRefrsh() {
        Map<String, String> params = new HashMap<>();
        params.put("payOrderId", payIdd);
        // paymentId is type*5, capped at 15 for types above 4, so type 1 gives "5" and type 2
        // gives "10".
        params.put("paymentId", type > 4 ? 15 + "" : type * 5 + "");
        if (type == 2) {
            params.put("paymentProdcut", "1002");
        } else {
            params.put("paymentProdcut", "1001");
        }
        execute(getApi().refreshPayOrder(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                startPay(o);
            }

        });
    }

    /**
     * Product path: sets the chosen payment on the caller's request, creates the order, keeps the
     * first returned order id and passes all the ids to createPayOrders.
     */
    private void createOrder() {
        request.setPayment(type > 4 ? 15 : type * 5);
        execute(getApi().createOrder(request),
                new Callback<List<String>>(this) {
                    @Override
                    protected void onSuccess(List<String> strings) {
                        if (strings != null) {
                            if (strings.size() > 0) {
                                orderId = strings.get(0);
                            }
                        }
                        createPayOrders(strings);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hidden();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the pay order for the new order ids using the same paymentId and product codes as
     * payOrderRefrsh, plus the unique code from the original order request.
     */
    private void createPayOrders(List<String> orderIds) {
        CreatePayOrderRequest request = new CreatePayOrderRequest();
        request.setPaymentId(type > 4 ? 15 : type * 5);
        if (type == 2) {
            request.setPaymentProdcut("1002");
        } else {
            request.setPaymentProdcut("1001");
        }
        request.setOrderIds(orderIds);
        request.setUniqueCode(this.request.getUniqueCode());
        execute(getApi().createPayOrder(request), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                // A "FullPay" reply goes straight to the success screen without opening a payment
                // SDK.
                if (o.toString().equals("FullPay")) {
                    isCanPay = true;
                    startResultActivity();
                } else {
                    startPay(o);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isCanPay = true;
            }
        });
    }
    /**
     * Course path: paymentId is written as a fixed string, "10" for WeChat and "5" otherwise,
     * which equals type*5 for the two selectable types.
     */
    private void createCourseOrder(){
        JsonObject params = new JsonObject();
        params.addProperty("courseId", courseId);
        if (type == 2) {
            params.addProperty("paymentId","10");
            params.addProperty("paymentProdcut", "1002");
        } else {
            params.addProperty("paymentId","5");
            params.addProperty("paymentProdcut", "1001");
        }
        execute(getApi().CreateCourseOrder(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (o != null) {
                    startPay(o);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * Research-report path: the same pay fields as the course order, plus an empty backUrl and the
     * android platform code.
     */
    private void createResearchOrder(){
        JsonObject params = new JsonObject();
        params.addProperty("researchReportId", researchReportId);
        if (type == 2) {
            params.addProperty("paymentId","10");
            params.addProperty("paymentProdcut", "1002");
        } else {
            params.addProperty("paymentId","5");
            params.addProperty("paymentProdcut", "1001");
        }
        params.addProperty("backUrl", "");
        params.addProperty("platformCode", "android");
        execute(getApi().createResearchOrder(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (o != null) {
                    startPay(o);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * Pays one order id wrapped in a one-element orderIds array, with the same pay fields as
     * createResearchOrder.
     */
    private void createPaymentOrder(String orderIds) {
        JsonObject params = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(orderIds);
        params.add("orderIds", jsonArray);
        if (type == 2) {
            params.addProperty("paymentId", "10");
            params.addProperty("paymentProdcut", "1002");
        } else {
            params.addProperty("paymentId", "5");
            params.addProperty("paymentProdcut", "1001");
        }
        params.addProperty("backUrl", "");
        params.addProperty("platformCode", "android");
        execute(getApi().createPaymentOrder(createParams(params)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                startPay(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Works on the reply's string form, which must contain result_code=1000 to go on. The payload
     * runs from just after "info=" up to, but not including, the last character, so
     * "{result_code=1000, info=abc}" yields "abc".
     */
    private void startPay(Object obj) {
        // The WeChat path hides this dialog after two seconds and the failure branch hides it at
        // once.
        loadingDialog();
        String orderStr = obj.toString();
        if (orderStr.contains("result_code=1000")) {
            if (type == 1) {
                String orderStr2 = obj.toString();
                if (orderStr2.contains("info=")) {
                    String orderInfo = orderStr2.substring(orderStr2.indexOf("info=") + 5, orderStr2.length() - 1);
                    startAliPay(orderInfo);
                }
            } else if (type == 2) {
                String orderStr2 = obj.toString();
                if (orderStr2.contains("info=")) {
                    String orderInfo = orderStr2.substring(orderStr2.indexOf("info=") + 5, orderStr2.length() - 1);
                    startWxPay(JSON.parseObject(orderInfo));
                }
            }
        } else {
            // Any result_msg text is shown to the user, skipping the 11 characters of
            // "result_msg=" and dropping the last character of the string.
            if (orderStr.contains("result_msg=")) {
                show(orderStr.substring(orderStr.indexOf("result_msg=") + 11, orderStr.length() - 1));
            }
            hidden();
        }
    }

    /**
     * Copies the seven fields of the WeChat order JSON into a PayReq, stripping double quotes from
     * each, then registers the app and sends the request.
     */
    private void startWxPay(JSONObject obj) {
        if (obj != null) {
            PayReq req = new PayReq();
            String appId = obj.getString("appid").replaceAll("\"", "");
            String partnerId = obj.getString("partnerid").replaceAll("\"", "");
            String prepayId = obj.getString("prepayid").replaceAll("\"", "");
            String nonceStr = obj.getString("noncestr").replaceAll("\"", "");
            String packageValue = obj.getString("package").replaceAll("\"", "");
            String timeStamp = obj.getString("timestamp").replaceAll("\"", "");
            String sign = obj.getString("sign").replaceAll("\"", "");
            req.appId = appId;
            req.partnerId = partnerId;
            req.prepayId = prepayId;
            req.packageValue = packageValue;
            req.nonceStr = nonceStr;
            req.timeStamp = timeStamp;
            req.sign = sign;
            req.extData = "商品支付";
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); // 初始化一个WXAPI实例，参数为微信AppId
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            iwxapi.sendReq(req);
            // No reply reaches this method, so the loading dialog is hidden two seconds after the
            // request is sent.
            new Handler().postDelayed(() -> hidden(), 2000);
        } else {
            hidden();
        }
    }

    /**
     * payV2 waits for the payment to finish, so it runs on a new thread. Its result map is sent to
     * mHandler as message 1, and the outcome is handled on mHandler's thread.
     */
    private void startAliPay(String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with the activity, so it uses the looper of the thread that builds the activity.
     * Message 1 carries the Alipay result map.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" is posted as a success; every other status posts
                    // PayBus(false).
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayBus(true));
                    } else {
                        EventBus.getDefault().post(new PayBus(false));
                    }
                    break;
            }
        }
    };

    /**
     * Calls the subscriber directly instead of posting an event, so the result screen opens at
     * once.
     */
    private void startResultActivity() {
        payStatusBus(new PayBus(true));
    }

    /**
     * Receives PayBus on the main thread, from mHandler's posts or from startResultActivity, and
     * opens PayResultActivity with the outcome, order type, kind of goods and price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payStatusBus(PayBus bus) {
        if (bus != null) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("isSuccess", bus.isSuccess);
            intent.putExtra("payOrderType", payOrderType);
            intent.putExtra("goodsType", goodsType);
            // The price goes through its string form into a Float, e.g. 99.5 becomes 99.5f.
            intent.putExtra("price", Float.valueOf(price + ""));
            startActivity(intent);
        }
    }

    /**
     * Closes this screen whenever a PayFinisnBus is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinisnBus(PayFinisnBus bus) {
        finish();
    }

    private void unSelectAll() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }
}
