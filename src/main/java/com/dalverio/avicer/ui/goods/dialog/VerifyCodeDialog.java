/*
 * Shows a centred dialog for a self-pickup order. On creation it fetches the order named by
 * orderId and fills in the code and the first product's name, price, count and image. Its confirm
 * button sends a pickUp request for the same orderId. Both requests go through the hosting
 * BaseNoMvpActivity, whose execute and getApi carry the calls and whose show displays toasts. A
 * successful pickUp closes this dialog and opens a BaseDialog with the outcome, while a failed
 * request leaves it open for another try.
 */
package com.dalverio.avicer.ui.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.CheckOrder;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tv_code;

    private TextView tv_good_name;

    private TextView tv_price;

    private TextView tv_goods_amount;

    private ImageView iv_goods;

    /**
     * Must be assigned after construction and before the first show(), because onCreate reads it
     * at once through getDetail; veryCode reads it again on confirm.
     */
    public String orderId;

    private BaseNoMvpActivity mBaseNoMvpActivity;


    /**
     * The context must be a BaseNoMvpActivity or the cast throws ClassCastException; it is kept
     * both as a Context for resources and dialogs and as the activity that runs requests.
     */
    public VerifyCodeDialog(Context context) {
        super(context, R.style.customDialog);
        this.mContext = context;
        mBaseNoMvpActivity = (BaseNoMvpActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verify_code);

        tv_code = findViewById(R.id.tv_code);
        tv_good_name = findViewById(R.id.tv_good_name);
        tv_price = findViewById(R.id.tv_price);
        tv_goods_amount = findViewById(R.id.tv_goods_amount);
        TextView tv_ok = findViewById(R.id.tv_ok);
        iv_goods = findViewById(R.id.iv_goods);
        ImageView iv_close = findViewById(R.id.iv_close);

        // The request is asynchronous and its callback writes into the views found above, so these
        // lookups must stay ahead of this call.
        getDetail();

        // The width and height come from dimension resources and override the layout's own size,
        // and the gravity keeps the dialog centred on screen.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.px500);
        layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.px700);
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);

        tv_ok.setOnClickListener(v -> veryCode());
        iv_close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            dismiss();
        }
    }

    private void veryCode() {

        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().pickUp(orderId), new Callback<CheckOrder>() {
            @Override
            protected void onSuccess(CheckOrder checkOrder) {

                // This dialog closes on every response that reaches onSuccess, whether or not
                // verification passed; the follow-up dialog is built on mContext, the activity, so
                // it does not depend on this one.
                VerifyCodeDialog.this.dismiss();
                if (checkOrder != null && checkOrder.isResult()) {
                    mBaseNoMvpActivity.show("核销成功");
                    new BaseDialog.Builder(VerifyCodeDialog.this.mContext)
                            .setTitle("提示")
                            .setMessage("您购买的商品已完成核销")
                            .setPositiveButton("好的", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create().show();
                } else {

                    // A null response still opens this dialog, with an empty message.
                    new BaseDialog.Builder(VerifyCodeDialog.this.mContext)
                            .setTitle("提示")
                            .setMessage(checkOrder != null ? checkOrder.getMsg() : "")
                            .setPositiveButton("好的", (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create().show();
                }

            }

            @Override
            public void onError(Throwable e) {
                // On a failed request the dialog stays open, so the user can press confirm again.
                mBaseNoMvpActivity.show("核销失败，请重试");
            }
        });
    }

    /**
     * 拿到自提的具体详情
     */
    private void getDetail() {
        //获取自提商品详情
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().queryOrderDetails(mBaseNoMvpActivity.createParams(params)), new Callback<OrderDetails>(mBaseNoMvpActivity, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(OrderDetails detailsBean) {
                if (detailsBean != null) {
                    // The code displayed is the order id itself.
                    tv_code.setText("核销码:" + detailsBean.getId());
                    // Only the first entry of the product list is shown, and the code assumes the
                    // list holds at least one item; a null result closes the dialog instead.
                    tv_good_name.setText(detailsBean.getProductList().get(0).getProductName());
                    tv_price.setText(detailsBean.getProductList().get(0).getProductPrice() + "");
                    tv_goods_amount.setText("商品数量:" + detailsBean.getProductList().get(0).getProductCount());
                    GlideUtils.load(VerifyCodeDialog.this.mContext, detailsBean.getProductList().get(0).getProductImg(), iv_goods);
                } else {
                    VerifyCodeDialog.this.dismiss();
                }

            }
        });
    }

}
