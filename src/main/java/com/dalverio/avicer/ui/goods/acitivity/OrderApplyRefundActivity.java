/*
 * Shows an order's products, delivery address and refund amount, lets the user choose a refund
 * reason, write an explanation and attach pictures, then submits a refund request built from the
 * order passed in the launching extras. initParam must run before initView, because initView and
 * every handler read the order details and the single-product flag it stores. Picture actions
 * arrive as OrderPicLogsBus events on the main thread. Type 1 opens the camera/gallery dialog, and
 * type 2 deletes a picture. Each picked file is uploaded, and the returned server path is appended
 * to picsDatas. The submit step joins picsDatas into the request, together with the chosen reason,
 * the refund type and one entry per product line.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.adapter.OrderLineProductAdapter;
import com.dalverio.avicer.ui.goods.adapter.OrderPicsAdapter;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.goods.bean.OrderProductModel;
import com.dalverio.avicer.ui.goods.bean.RefundRequstBean;
import com.dalverio.avicer.ui.goods.bean.bus.OrderPicLogsBus;
import com.dalverio.avicer.ui.goods.view.FullyGridLayoutManager;
import com.dalverio.avicer.ui.view.TopBar;
import com.dalverio.avicer.ui.view.dialog.ChoosePictureDialog;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.webview.WebActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderApplyRefundActivity extends BaseNoMvpActivity {

    @BindView(R.id.tp_bar)
    TopBar mTpBar;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.iv_loc)
    ImageView mIvLoc;
    @BindView(R.id.tv_customname)
    TextView mTvCustomname;
    @BindView(R.id.tv_customphone)
    TextView mTvCustomphone;
    @BindView(R.id.customaddress)
    TextView mCustomaddress;
    @BindView(R.id.merchant_icon)
    ImageView mMerchantIcon;
    @BindView(R.id.merchant_name)
    TextView mMerchantName;
    @BindView(R.id.ll_merchant)
    LinearLayout mLlMerchant;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.contract)
    TextView mContract;
    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.refund_reason)
    TextView mRefundReason;
    @BindView(R.id.refund_reason_layout)
    LinearLayout mRefundReasonLayout;
    @BindView(R.id.refund_amount)
    TextView mRefundAmount;
    @BindView(R.id.edit_reason)
    EditText mEditReason;
    @BindView(R.id.refund_pics)
    RecyclerView mRefundPics;
    @BindView(R.id.submit_application)
    TextView mSubmitApplication;
    @BindView(R.id.ll_refund_amount)
    LinearLayout mLlRefundAmount;
    @BindView(R.id.refund_amount1)
    TextView mEtAmount;

    /**
     * Built lazily on the first reason click. Its own select callback resets it to null, so the
     * next click builds a fresh picker. A cancel leaves it set, and the same picker is reused.
     */
    private OptionsPickerView<String> opView;
    /**
     * Replaced on every reason click, according to the order state. The select callback looks up
     * the chosen text by the index the picker returns.
     */
    private List<String> options1Items;//退货原因
    private OrderDetails details;
    private OrderLineProductAdapter productAdapter;
    private OrderPicsAdapter picsAdapter;
    /**
     * When true, only the first product's price is shown, the refund type is 15 and each product
     * line is sent with singleAmount as its count.
     */
    private boolean isSingle;
    private int singleAmount = 1;//默认1件退货
    /**
     * Shared by the camera and the gallery, so onActivityResult handles both results the same way.
     */
    private static final int RC_TAKE_PHOTO = 1;

    /**
     * Holds server paths returned by uploads, in the order the responses arrive. The adapter is
     * re-set with this list after every add or remove.
     */
    private List<String> picsDatas;

    @Override
    protected void initParam() {
        // Both values come from the bundle returned by getData. details must be non-null, since
        // initView and every click handler dereference it.
        details = (OrderDetails) getData().getSerializable("mOrderDetails");
        isSingle = getData().getBoolean("isSingle");
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);

        String OrderState = details.getStatusName();

        // State 5 makes the explanation optional. allOrderRefund applies the same rule and skips
        // its empty-explanation check only for state 5.
        if (details.getOrderState() == 5) {
            mEditReason.setHint("选填");
        } else {
            mEditReason.setHint("必填");
        }


        //商品
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Turned off so the product list does not scroll on its own inside its parent.
        mRecycler.setNestedScrollingEnabled(false);
        productAdapter = new OrderLineProductAdapter(true, details.getProductList());
        // The adapter receives the order state and pay status through public fields, set before
        // setAdapter binds any rows.
        productAdapter.orderState = details.getOrderState();
        productAdapter.orderStatus = details.getPayStatus();
        mRecycler.setAdapter(productAdapter);

        // Order type 0 fills in consignee, phone and address. Any other type hides the whole
        // address block.
        if (details.getOrderType() == 0) {
            mCustomaddress.setText(details.getAddress());//收货地址
            mTvCustomname.setText(details.getConsignee());//收货人
            mTvCustomphone.setText(details.getMobile());//联系人电话
        } else {
            ll_address.setVisibility(View.GONE);
        }


        mMerchantName.setText(details.getTenantName());
        mLlMerchant.setVisibility(View.VISIBLE);


        mTvHeader.setText(OrderState);
        mTvHeader.setText("申请退款");

        //退款金额
        if (isSingle) {
            // A single-product refund shows the price of the product at index 0. An empty product
            // list would throw here.
            mRefundAmount.setText("¥ " + details.getProductList().get(0).getProductPrice());
        } else {
            //订单状态为5时退还订单总金额
            if (details.getOrderState() == 5){
                // State 5 shows the full order amount, and other states subtract the freight. For
                // example, amount 100 with freight 10 shows ¥ 100 here and ¥ 90 in the else
                // branch.
                mRefundAmount.setText("¥ " + details.getOrderAmount() + "");
            } else {
                //否则扣除运费
                mRefundAmount.setText("¥ " + (details.getOrderAmount() - details.getFreight()) + "");
            }

            // The quantity field shows only the first product's count, even for a whole-order
            // refund.
            int count = details.getProductList().get(0).getProductCount();
            mEtAmount.setText(count + "");
        }
        //退款图片上传
        mRefundPics.setLayoutManager(new FullyGridLayoutManager(OrderApplyRefundActivity.this, 4));
        // The same list instance is mutated later by the bus handler and by the upload callback,
        // which then pass it to set again.
        picsDatas = new ArrayList<>();
        picsAdapter = new OrderPicsAdapter(OrderApplyRefundActivity.this);
        mRefundPics.setAdapter(picsAdapter);
        picsAdapter.set(picsDatas);
    }

    /**
     * 刷新退款说明图片数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(OrderPicLogsBus bus) {
        // Type 2 removes by adapter position. The position must lie inside picsDatas, or remove
        // throws IndexOutOfBoundsException.
        if (bus.getType() == 1) {
            showSelectDialogForPics();
        } else if (bus.getType() == 2) {
            picsDatas.remove(bus.getPosition());
            picsAdapter.set(picsDatas);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_apply_refund;
    }

    @OnClick({R.id.ll_contract, R.id.refund_reason_layout, R.id.submit_application})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contract:

                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", details.getKefu());
                startActivity(intent);
                break;
            case R.id.refund_reason_layout:
                // States 10 and 15 get the longer list, which includes delivery and damage
                // reasons. All other states get three general reasons.
                if (details.getOrderState() == 10 || details.getOrderState() == 15) {
                    options1Items = Arrays.asList("未收到货", "已收到货", "不想要了", "空包裹", "快递、物流一直未送到", "货物破损已拒签",
                            "货不对板", "商品破损", "商品与描述不符", "其他原因");
                } else {
                    options1Items = Arrays.asList("不想要了", "错拍/多拍", "其他原因");
                }
                if (opView == null) {
                    opView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                        opView = null;
                        // options1 indexes the list assigned just before show, so the text always
                        // matches the options displayed.
                        String removeType = options1Items.get(options1);
                        mRefundReason.setText(removeType);
                        // The darker colour marks that a real reason was chosen. On submit, the
                        // placeholder text is what gets rejected.
                        mRefundReason.setTextColor(ContextCompat.getColor(this, R.color.c_333));
                    }).setSubmitText("确定")// 确定按钮文字
                            .setCancelText("取消")// 取消按钮文字
                            .setTitleText("")// 标题
                            .setSubCalSize(18)// 确定和取消文字大小
                            .setTitleSize(20)// 标题文字大小
                            .setTitleColor(ContextCompat.getColor(this, R.color.c_333))// 标题文字颜色
                            .setSubmitColor(ContextCompat.getColor(this, R.color.c_333))// 确定按钮文字颜色
                            .setCancelColor(ContextCompat.getColor(this, R.color.c_666))// 取消按钮文字颜色
                            .setTitleBgColor(ContextCompat.getColor(this, R.color.white))// 标题背景颜色
                            .setBgColor(ContextCompat.getColor(this, R.color.white))// 滚轮背景颜色
                            .setContentTextSize(18)// 滚轮文字大小
                            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                            .setCyclic(false, false, false)// 循环与否
                            .setOutSideCancelable(false)// 点击外部dismiss default true
                            .isDialog(true)// 是否显示为对话框样式
                            .isRestoreItem(true)//设置是否保留上一次选中的项目内容
                            .build();
                }
                // The items are set on every click, even when the picker is reused, so they always
                // match the current order state.
                opView.setPicker(options1Items);
                opView.show();
                break;
            case R.id.submit_application:
                allOrderRefund();
                break;
            default:
        }
    }

    private void showSelectDialogForPics() {
        ChoosePictureDialog dialog = new ChoosePictureDialog(this, (view) -> {
            // The clicked view's tag must be an Integer. Tag 1 opens the camera with a 1:1 crop,
            // and any other value opens the gallery without cropping. Both compress images and
            // return under RC_TAKE_PHOTO.
            int type = (int) view.getTag();
            if (type == 1) {
                //拍照
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .maxSelectNum(3)
                        .imageSpanCount(3)
                        .enableCrop(true)// 是否裁剪 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .forResult(RC_TAKE_PHOTO);
            } else {
                //相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩 true or false
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .maxSelectNum(3)
                        .imageSpanCount(3)
                        .enableCrop(false)// 是否裁剪 true or false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .forResult(RC_TAKE_PHOTO);
            }
        });

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null data are ignored. Each selected item is uploaded separately
        // from its compressed path, which must be non-null for new File to succeed.
        if (RC_TAKE_PHOTO == requestCode && data != null) {
            if (RESULT_OK == resultCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < selectList.size(); i++) {
                    String path = selectList.get(i).getCompressPath();
                    File file = new File(path);
                    upload(file);
                }
            }
        }
    }

    private void upload(File file) {
        // Each file is sent as a multipart part named "file" with type image/jpg. Uploads run
        // independently, so paths are added in the order their responses arrive.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        execute(getApi().uploadImage3(part), new Callback<String>(this) {
            @Override
            protected void onSuccess(String path) {
                // An empty path is dropped. After each stored path, the picture selector's cache
                // directory is cleared.
                if (!TextUtils.isEmpty(path)) {
                    picsDatas.add(path);
                    picsAdapter.set(picsDatas);
                    PictureFileUtils.deleteCacheDirFile(mContext);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the base Callback handling runs, and no path is added for the failed
                // picture.
                super.onError(e);
            }
        });
    }

    /**
     * 申请退款
     */
    private void allOrderRefund() {
        String reason = mRefundReason.getText().toString().trim();
        String content = mEditReason.getText().toString().trim();

        // The reason must be neither empty nor the placeholder text still shown before a choice.
        if ("".equals(reason) || "请选择".equals(reason)) {
            show("请选择退款原因");
            return;
        }

        // An explanation is required unless the state is 5, matching the hint set in initView.
        if (details.getOrderState() != 5) {
            if (TextUtils.isEmpty(content)) {
                show("请填写退款说明");
                return;
            }
        }

        RefundRequstBean bean = new RefundRequstBean();

        //退款类型
        if (isSingle) {
            // The quantity check applies only in single mode. The count sent comes from
            // singleAmount, not from this text.
            if (TextUtils.isEmpty(mEtAmount.getText().toString().trim())) {
                show("请填写退款数量");
                return;
            }
            bean.setRefundType(15);//单商品退款
        } else {
            // A whole-order refund uses type 5, or type 10 when the state is 15 or 20. A
            // single-product refund always uses type 15.
            bean.setRefundType(5);
            if (details.getOrderState() == 15 || details.getOrderState() == 20) {
                bean.setRefundType(10);
            }
        }

        bean.setOrderId(details.getId());//订单ID
        // Reason and explanation are joined by two spaces. For example, reason "R" with an empty
        // explanation gives "R  ".
        bean.setRemark(reason + "  " + content);//退款备注

        //图片数据
        if (picsDatas.size() > 0) {
            // Paths are joined by StringUtils.formatPicsList. With no pictures, the field is left
            // unset.
            bean.setUploadImgInfo(StringUtils.formatPicsList(picsDatas));
        }

        //退款商品
        List<RefundRequstBean.OrderProductIdBean> orderProductIdBeans = new ArrayList<>();
        // Every product line of the order is listed. The count is singleAmount in single mode and
        // the product's own count otherwise.
        for (OrderProductModel bean1 : details.getProductList()) {
            RefundRequstBean.OrderProductIdBean idBean = new RefundRequstBean.OrderProductIdBean();
            idBean.setId(bean1.getId());
            idBean.setProductCount(bean1.getProductCount());//退货商品数量
            if (isSingle) {
                idBean.setProductCount(singleAmount);//单商品退货数量
            } else {
                idBean.setProductCount(bean1.getProductCount());//全部商品的退货数量
            }
            orderProductIdBeans.add(idBean);
        }
        // The product list is left unset when the order has no products.
        if (orderProductIdBeans.size() > 0) {
            bean.setOrderProductId(orderProductIdBeans);
        }

        execute(getApi().orderRefund(bean), new Callback<Boolean>(this) {
            @Override
            protected void onSuccess(Boolean data) {
                // True closes the screen. False shows a failure message and keeps the inputs, so
                // the user can submit again.
                if (data) {
                    finish();
                } else {
                    show("退款失败！");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
