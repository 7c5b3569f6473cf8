/*
 * Confirms a purchase of either one product or a set of cart items. It fetches a server price
 * quote, lets the buyer pick delivery, a coupon and wallet balance, and then creates the order.
 * initView picks a delivery route from the product type and delivery way. Each route ends in a
 * quote whose success handler stores the goods and freight amounts, rebuilds the coupon query
 * list, fetches the coupon count and wallet balance, and calls notifyPrice. Submit runs onClick,
 * then checkOrder for the wallet password, then submitOrder, which creates the order here when
 * nothing is left to pay and otherwise hands the request to PayConfimActivity. Address, coupon and
 * payment results arrive through the @Subscribe methods on the main thread.
 */
package com.dalverio.avicer.ui.goods.acitivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.event.PayFinisnBus;
import com.dalverio.avicer.ui.course.PayConfimActivity;
import com.dalverio.avicer.ui.course.PayResultActivity;
import com.dalverio.avicer.ui.goods.adapter.AffirmOrderAdapter;
import com.dalverio.avicer.ui.goods.adapter.Getzitiaddress;
import com.dalverio.avicer.ui.goods.bean.AddressModel;
import com.dalverio.avicer.ui.goods.bean.CartModel;
import com.dalverio.avicer.ui.goods.bean.CartProductModel;
import com.dalverio.avicer.ui.goods.bean.CouponModel;
import com.dalverio.avicer.ui.goods.bean.CreateOrderRequest;
import com.dalverio.avicer.ui.goods.bean.CreatePayOrderRequest;
import com.dalverio.avicer.ui.goods.bean.IntegralCashModel;
import com.dalverio.avicer.ui.goods.bean.OrderComfirmModel;
import com.dalverio.avicer.ui.goods.bean.OrderComfirmRequest;
import com.dalverio.avicer.ui.goods.bean.OrderCouponRequest;
import com.dalverio.avicer.ui.goods.bean.OrderInvoiceRequest;
import com.dalverio.avicer.ui.goods.bean.OrderShopItem;
import com.dalverio.avicer.ui.goods.bean.PickListBean;
import com.dalverio.avicer.ui.goods.bean.ProductInfo;
import com.dalverio.avicer.ui.goods.bean.ProductPropDto;
import com.dalverio.avicer.ui.goods.bean.ProductSpecDto;
import com.dalverio.avicer.ui.goods.bean.bus.CouponSelectBus;
import com.dalverio.avicer.ui.goods.bean.bus.CouponsOrderBus;
import com.dalverio.avicer.ui.goods.bean.bus.GoodsAddressBus;
import com.dalverio.avicer.ui.goods.bean.bus.PaySettingBus;
import com.dalverio.avicer.ui.goods.fragment.DialogCouponFragment;
import com.dalverio.avicer.ui.mine.activity.MyAddressActivity;
import com.dalverio.avicer.ui.mine.bean.WalletInfo;
import com.dalverio.avicer.ui.mine.wallet.WalletPasswordActivity;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.pswkeyboard.widget.PopEnterPassword;
import com.dalverio.avicer.ui.view.qmui.QMUILinearLayout;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SPUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Butter Knife binds the views below and sends the listed click ids to onClick. Other taps are
 * handled by lambdas and anonymous listeners set in initView and getPickupList. The callbacks of
 * several asynchronous requests read and write the shared fields, so the displayed total is only
 * as current as the last callback that called notifyPrice.
 */
public class AffirmOrderInfoActivity extends BaseNoMvpActivity implements View.OnClickListener {
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_default)
    TextView tv_default;
    @BindView(R.id.tv_receive_phone)
    TextView tv_receive_phone;
    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;
    @BindView(R.id.tv_integral_money)
    TextView tv_integral_money;
    @BindView(R.id.pos_price)
    TextView posPriceView;
    @BindView(R.id.tv_wallet_money)
    TextView tv_wallet_money;
    @BindView(R.id.submit)
    TextView submitView;
    @BindView(R.id.rl_expressage)
    RelativeLayout rl_expressage;
    @BindView(R.id.tv_coupons)
    TextView cousponsView;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_expressage)
    TextView tv_expressage;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.tv_receive_name)
    TextView tv_receive_name;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.ll_alone_buy)
    QMUILinearLayout ll_alone_buy;
    @BindView(R.id.ll_shopping_cart_buy)
    LinearLayout ll_shopping_cart_buy;
    @BindView(R.id.tv_more_coup)
    TextView coupInfoView;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.ll_coupon)
    LinearLayout ll_coupon;
    @BindView(R.id.view_integral)
    View view_integral;
    @BindView(R.id.view_coupon)
    View view_coupon;
    @BindView(R.id.iv_wallet_check)
    ImageView iv_wallet_check;
    @BindView(R.id.ll_coupon_price)
    LinearLayout ll_coupon_price;
    @BindView(R.id.view_coupon_price)
    View view_coupon_price;
    @BindView(R.id.ll_integral_price)
    LinearLayout ll_integral_price;
    @BindView(R.id.view_integral_price)
    View view_integral_price;
    @BindView(R.id.tv_couponName)
    TextView tv_couponName;
    @BindView(R.id.iv_moreIcon)
    ImageView iv_moreIcon;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_integral_tip)
    TextView tv_integral_tip;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_walletPay)
    TextView tv_walletPay;
    @BindView(R.id.tv_goods_store)
    TextView tv_goods_store;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.et_invoice)
    EditText et_invoice;
    @BindView(R.id.ll_virtual_tel)
    LinearLayout ll_virtual_tel;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.close_tips_layout)
    LinearLayout close_tips;
    /**
     * The amounts notifyPrice combines. goodsPrice and freightPrice come from each quote,
     * couponPrice from the chosen coupon, and walletPrice from the wallet balance while the wallet
     * is on. priceNum holds the result, which submitOrder compares with zero to choose its path.
     */
    private double priceNum, goodsPrice, freightPrice, walletPrice, integralPrice, couponPrice;
    /**
     * Number of coupons the last coupon query returned. It is shown in the coupon label and passed
     * to the coupon dialog.
     */
    private int cout;
    private boolean isShoppingCart;
    private ProductSpecDto specDto;
    private ProductInfo productInfo;
    /**
     * Quantity as text from the intent. Quotes and the order request parse it with
     * Integer.valueOf, so in direct mode it must hold an integer string.
     */
    private String goodsNum;
    private AffirmOrderAdapter mAffirmOrderAdapter;
    /**
     * Cart groups keyed by tenant. A cart-mode quote replaces each matching group's items with the
     * server's order items.
     */
    private List<CartModel> dataList;
    private CouponModel couponModel;
    private boolean useCoupon;
    private boolean isEnterprise;
    /**
     * Tab selected in the pickup dialog: 0 for the express option, 1 for pickup. The dialog's
     * confirm button branches on it.
     */
    private int getGoodsStyle;
    /**
     * Pickup station sent with the order. It is cleared before each add, so it holds zero or one
     * station, and an empty list means no pickup was chosen.
     */
    private List<CreateOrderRequest.PickUpStation> orderpickUpStationlist = new ArrayList<>();
    /**
     * Index of the highlighted station in the pickup dialog. It is reset to 0 each time the dialog
     * opens.
     */
    private int selectAddrssPos;
    /**
     * Last quote from the server. The discount-coupon branch of couponsSelect reads its product
     * total.
     */
    private OrderComfirmModel mordermodel;
    private boolean isGroup;
    /**
     * Address sent with the order. resultAddressSuccess sets it. The submit paths that need no
     * address replace it with an empty model, and submitOrder replaces it with a phone-only model
     * for product type 1.
     */
    private AddressModel addressModel;
    /**
     * Position last picked in the coupon dialog, passed back into the dialog when it reopens. A
     * value of -1 means the coupon was cleared.
     */
    private int selectCouponPosition = 0;
    /**
     * One entry per order item from the last quote, with every value converted to a string. It is
     * sent to queryOrderCoupon and handed to the coupon dialog as JSON.
     */
    List<OrderCouponRequest> couponList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affirm_order_info;
    }

    /**
     * The product, spec, quantity and group-buy extras arrive only for a direct purchase. Cart
     * mode leaves them null.
     */
    @Override
    protected void initParam() {
        isShoppingCart = getBoolean("isShoppingCart");
        if (!isShoppingCart) {
            specDto = JsonUtil.fromJson(getString("spec_bundles"), ProductSpecDto.class);
            productInfo = JsonUtil.fromJson(getString("goods_order"), ProductInfo.class);
            goodsNum = getString("goods_num");
            isGroup = getBoolean("isGroup");
        }
    }

    /**
     * In direct mode, fills the single-product header. It then wires the tip and address taps,
     * hides the coupon and integral rows for group or enterprise purchases, and chooses the
     * delivery route. Product type 1 skips address and pickup and quotes at once. For other types,
     * a delivery way of 1 loads an address, whose success triggers the quote, and any other value
     * goes through getPickupList.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        if (!isShoppingCart) {
            tv_goods_store.setText(productInfo.getTenantName());
            tv_goods_name.setText(productInfo.getProductName());
            tv_num.setText("×" + goodsNum);
            List<ProductPropDto> props = specDto.getProps();
            // Joins every property value with a trailing space, so the values "Red" and "L" become
            // "Red L ".
            StringBuilder proName = new StringBuilder();
            for (ProductPropDto dto : props) {
                proName.append(dto.getPropertyValue());
                proName.append(" ");
            }
            tv_size.setText(proName.toString());
            tv_price.setText("¥" + specDto.getSellPrice());
            GlideUtils.load(this, productInfo.getProductImage(), iv_image);
            ll_alone_buy.setVisibility(View.VISIBLE);
        }
        // Once tapped, the tip row stays hidden for the rest of this screen's life.
        close_tips.setOnClickListener(view -> {
            close_tips.setVisibility(View.GONE);
        });
        ll_address.setOnClickListener(view -> {
            // Opens the address list with an index extra of 1, the same value the address prompts
            // in getAddress and onClick pass.
            Intent intent = new Intent(AffirmOrderInfoActivity.this, MyAddressActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        });

        // Group purchases hide the coupon and integral rows, their amount rows and all four
        // dividers.
        if (isGroup) {
            ll_coupon.setVisibility(View.GONE);
            ll_coupon_price.setVisibility(View.GONE);
            view_coupon.setVisibility(View.GONE);
            view_coupon_price.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
            view_integral.setVisibility(View.GONE);
            ll_integral_price.setVisibility(View.GONE);
            view_integral_price.setVisibility(View.GONE);
        }

        if (isEnterprise) {
            ll_coupon.setVisibility(View.GONE);
            ll_coupon_price.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
            ll_integral_price.setVisibility(View.GONE);
            view_coupon.setVisibility(View.GONE);
            view_integral.setVisibility(View.GONE);
            view_coupon_price.setVisibility(View.GONE);
            view_integral_price.setVisibility(View.GONE);
        }

        // The tip row stays visible only when the product reports isSeven.
        if (!productInfo.isSeven()) {
            close_tips.setVisibility(View.GONE);
        }

        // Product type 1 shows a phone field instead of an address row and quotes without an
        // address.
        if (productInfo.getProductType() == 1) {
            tv_expressage.setText("短信接收");
            ll_address.setVisibility(View.GONE);
            ll_virtual_tel.setVisibility(View.VISIBLE);
            queryFresht();
        } else {
            if (productInfo.getDeliveryWay() == 1) {
                getAddress();
            } else {
                getPickupList();
            }
            ll_virtual_tel.setVisibility(View.GONE);
        }

    }

    /**
     * Acts only for delivery ways above 1 and does nothing for other values. Way 2 hides the
     * address row and quotes at once. Larger values load an address, as way 1 does. Both then
     * fetch the product's pickup stations so the delivery row can open a chooser.
     */
    private void getPickupList() {
        if (productInfo.getDeliveryWay() > 1) {
            if (productInfo.getDeliveryWay() == 2) {
                ll_address.setVisibility(View.GONE);
                tv_expressage.setText("门店自提");
                queryFresht();
            } else {
                getAddress();
            }
            execute(getApi().getPickupList("" + productInfo.getId()), new Callback<List<PickListBean>>() {
                @Override
                protected void onSuccess(List<PickListBean> data) {
                    // A null list leaves the delivery row untouched. An empty list disables the
                    // row so no chooser can open.
                    if (data != null) {
                        if (data.size() > 0) {
                            iv_moreIcon.setVisibility(View.VISIBLE);
                            // Each tap builds a new dialog and adapter from the same station list.
                            // Highlight flags are reset on every opening, so the last highlighted
                            // station is not kept between openings.
                            rl_expressage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Bottom-anchored sheet with wrapped height, as wide as the
                                    // default display.
                                    final Dialog dialog = new Dialog(mContext, R.style.share_dialog);
                                    WindowManager windowManager = getWindowManager();
                                    Display display = windowManager.getDefaultDisplay();
                                    int height = display.getHeight();
                                    int width = display.getWidth();
                                    View view2 = View.inflate(AffirmOrderInfoActivity.this, R.layout.dialog_choiceadd, null);
                                    dialog.setContentView(view2);
                                    Window window = dialog.getWindow();
                                    window.setGravity(Gravity.BOTTOM);
                                    window.setWindowAnimations(R.style.share_dialogstyle);
                                    WindowManager.LayoutParams params = window.getAttributes();
                                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    params.width = width;
                                    dialog.getWindow().setAttributes(params);
                                    dialog.show();
                                    ImageView close = view2.findViewById(R.id.iv_close);
                                    TextView norAdd = view2.findViewById(R.id.tv_norAdd);
                                    TextView notnorAdd = view2.findViewById(R.id.tv_notnorAdd);
                                    RecyclerView rv_choiceAddress = view2.findViewById(R.id.rv_choiceAddress);
                                    LinearLayout ll_rv = view2.findViewById(R.id.ll_rv);
                                    Button sure = view2.findViewById(R.id.bt_sure);
                                    // For way 2, the express option is hidden and the pickup tab
                                    // starts selected, so confirming always takes the station
                                    // branch.
                                    if (productInfo.getDeliveryWay() == 2) {
                                        norAdd.setVisibility(View.GONE);
                                        ll_rv.setVisibility(View.VISIBLE);
                                        norAdd.setBackgroundResource(R.drawable.shape_333333_rectangle);
                                        notnorAdd.setBackgroundResource(R.drawable.bg_ti);
                                        notnorAdd.setTextColor(getResources().getColor(R.color.white));
                                        norAdd.setTextColor(getResources().getColor(R.color.c_333));
                                        getGoodsStyle = 1;
                                    }
                                    close.setOnClickListener(view7 -> dialog.dismiss());
                                    // Switching to express hides the station list and marks the
                                    // express option as selected.
                                    norAdd.setOnClickListener(view1 -> {
                                        ll_rv.setVisibility(View.INVISIBLE);
                                        norAdd.setBackgroundResource(R.drawable.bg_ti);
                                        notnorAdd.setBackgroundResource(R.drawable.shape_333333_rectangle);
                                        norAdd.setTextColor(getResources().getColor(R.color.white));
                                        notnorAdd.setTextColor(getResources().getColor(R.color.c_333));
                                        getGoodsStyle = 0;
                                    });
                                    // Switching to pickup shows the station list and marks the
                                    // pickup option as selected.
                                    notnorAdd.setOnClickListener(view12 -> {
                                        ll_rv.setVisibility(View.VISIBLE);
                                        norAdd.setBackgroundResource(R.drawable.shape_333333_rectangle);
                                        notnorAdd.setBackgroundResource(R.drawable.bg_ti);
                                        notnorAdd.setTextColor(getResources().getColor(R.color.white));
                                        norAdd.setTextColor(getResources().getColor(R.color.c_333));
                                        getGoodsStyle = 1;
                                    });
                                    rv_choiceAddress.setLayoutManager(new LinearLayoutManager(AffirmOrderInfoActivity.this));
                                    Getzitiaddress mGetzitiaddress = new Getzitiaddress(data);
                                    rv_choiceAddress.setAdapter(mGetzitiaddress);
                                    // Clears any flags left on the shared list from a previous
                                    // opening, then highlights the first station to match
                                    // selectAddrssPos being 0.
                                    for (int i = 0; i < mGetzitiaddress.getData().size(); i++) {
                                        mGetzitiaddress.getData().get(i).setIsselect(false);
                                    }
                                    if (mGetzitiaddress.getData().size() > 0) {
                                        selectAddrssPos = 0;
                                        mGetzitiaddress.getData().get(0).setIsselect(true);
                                        mGetzitiaddress.notifyDataSetChanged();
                                    }
                                    // Single selection: the tapped station is flagged, every other
                                    // station is unflagged, and its index is kept for the confirm
                                    // button.
                                    mGetzitiaddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            selectAddrssPos = position;
                                            for (int i = 0; i < mGetzitiaddress.getData().size(); i++) {
                                                if (i == position) {
                                                    mGetzitiaddress.getData().get(i).setIsselect(true);
                                                } else {
                                                    mGetzitiaddress.getData().get(i).setIsselect(false);
                                                }
                                            }
                                            mGetzitiaddress.notifyDataSetChanged();
                                        }
                                    });
                                    sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Express drops any chosen station, shows the address
                                            // row again and re-quotes through queryFresht, which
                                            // includes the current address.
                                            if (getGoodsStyle == 0) {//普通快递
                                                //切换回来时需清除自提数组
                                                orderpickUpStationlist.clear();
                                                tv_expressage.setText("普通快递");
                                                queryFresht();
                                                ll_address.setVisibility(View.VISIBLE);
                                                dialog.dismiss();
                                            } else {
                                                // Resetting to 0 makes the next opening start on the
                                                // express tab, unless way 2 selects pickup again.
                                                getGoodsStyle = 0;
                                                if (mGetzitiaddress.getData().size() > 0) {
                                                    //获取点击的实体
                                                    PickListBean pickListBean = mGetzitiaddress.getData().get(selectAddrssPos);
                                                    // Copies the id, station name and tenant of the
                                                    // highlighted station, then replaces the list so
                                                    // this is the only station sent.
                                                    CreateOrderRequest.PickUpStation pickUpStation = new CreateOrderRequest.PickUpStation();
                                                    pickUpStation.setId(pickListBean.getId());
                                                    pickUpStation.setStationName(pickListBean.getStationName());
                                                    pickUpStation.setTenantId(pickListBean.getTenantId());
                                                    orderpickUpStationlist.clear();
                                                    orderpickUpStationlist.add(pickUpStation);
                                                    tv_expressage.setText("[自提]" + pickListBean.getStationName());
                                                    ll_address.setVisibility(View.GONE);
                                                    // Pickup quotes go through queryFreshtNew, which
                                                    // sends no address.
                                                    queryFreshtNew();
                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            iv_moreIcon.setVisibility(View.INVISIBLE);
                            tv_expressage.setEnabled(false);
                            rl_expressage.setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses an address cached as JSON under the "address" preference key, and asks the server for
     * the default address only when that value is empty. When the server returns null,
     * addressModel is not set, a prompt offers the address list, and the name row is hidden.
     */
    private void getAddress() {
        String address = SPUtil.getString(this, "address");
        if (!TextUtils.isEmpty(address)) {
            AddressModel addressModel = new Gson().fromJson(address, AddressModel.class);
            String customerName = addressModel.getCustomerName();
            addressModel.setCustomerName(customerName);
            addressModel.setDetailAddress(addressModel.getDetailAddress());
            addressModel.setPhoneNumber(addressModel.getPhoneNumber());
            resultAddressSuccess(addressModel);
        } else {
            // Passing this activity to the Callback links the request to the screen, unlike the
            // pickup-list request above.
            execute(getApi().queryDefaultAddress(), new Callback<AddressModel>(this) {
                @Override
                protected void onSuccess(AddressModel data) {
                    if (data != null) {
                        String customerName = data.getCustomerName();
                        data.setCustomerName(customerName);
                        data.setDetailAddress(data.getDetailAddress());
                        data.setPhoneNumber(data.getPhoneNumber());
                        resultAddressSuccess(data);
                        ll_name.setVisibility(View.VISIBLE);
                    } else {
                        tv_receive_address.setText("请选择收货地址");
                        ll_name.setVisibility(View.GONE);
                        new BaseDialog.Builder(AffirmOrderInfoActivity.this)
                                .setMessage("请先设置收货您的地址")
                                .setPositiveButton("去设置", (dialog12, which) -> {
                                    Intent intent = new Intent(AffirmOrderInfoActivity.this, MyAddressActivity.class);
                                    intent.putExtra("index", 1);
                                    startActivity(intent);
                                    dialog12.dismiss();
                                })
                                .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                                .create()
                                .show();
                    }
                }
            });
        }
    }

    /**
     * Asks which coupons fit the items in couponList, so it must run after a quote has filled that
     * list. A null reply counts as zero coupons, the same as an empty one.
     */
    private void getUserCoupons() {
        execute(getApi().queryOrderCoupon(couponList), new Callback<List<CouponModel>>(this) {
            @Override
            protected void onSuccess(List<CouponModel> data) {
                if (data != null) {
                    if (data.size() == 0) {
                        cout = 0;
                        cousponsView.setText("无可用券");
                    } else {
                        cout = data.size();
                        cousponsView.setText(data.size() + "张可用");
                    }
                } else {
                    cout = 0;
                    cousponsView.setText("无可用券");
                }
            }
        });
    }

    /**
     * Handles the coupon row, submit and the wallet toggle. Submit validates the route before
     * checkOrder, and the wallet toggle recomputes the total.
     */
    @OnClick({R.id.tv_coupons, R.id.ll_coupon, R.id.submit, R.id.iv_wallet_check, R.id.tv_address_change})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_coupon:
                // The dialog receives the coupon count, the last picked position and the coupon
                // query list as JSON.
                DialogCouponFragment dialogCouponFragment = DialogCouponFragment.newInstance(cout, selectCouponPosition, JsonUtil.toString(couponList));
                dialogCouponFragment.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.submit:
                // Product type 1 needs a typed phone number and ignores the address entirely.
                if (productInfo.getProductType() == 1) {
                    if (TextUtils.isEmpty(et_tel.getText().toString())) {
                        show("请输入手机号码");
                        return;
                    }
                    checkOrder();
                } else {
                    // With an address already loaded, the order goes ahead whatever the delivery
                    // route.
                    if (addressModel != null) {
                        checkOrder();
                    } else {
                        // Way 2 without a chosen station stops with a prompt.
                        if (productInfo.getDeliveryWay() == 2 && orderpickUpStationlist.size() == 0) {
                            show("请选择自提地点");
                            return;
                        }
                        // When no address is needed, because the way is 2 or the address row is
                        // hidden after choosing pickup, an empty AddressModel is assigned so the
                        // request carries an address object.
                        if (productInfo.getDeliveryWay() == 2 || ll_address.getVisibility() == View.GONE) {
                            addressModel = new AddressModel();
                            checkOrder();
                        } else {
                            if (productInfo.getProductType() == 1) {
                                addressModel = new AddressModel();
                                checkOrder();
                            } else {
                                new BaseDialog.Builder(this)
                                        .setMessage("请先设置收货您的地址")
                                        .setPositiveButton("去设置", (dialog12, which) -> {
                                            Intent intent = new Intent(AffirmOrderInfoActivity.this, MyAddressActivity.class);
                                            intent.putExtra("index", 1);
                                            startActivity(intent);
                                            dialog12.dismiss();
                                        })
                                        .setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss())
                                        .create()
                                        .show();
                            }
                        }
                    }
                }
                break;
            // Wallet toggle. With no wallet data or a zero balance it is forced off, and the total
            // is not recomputed. Otherwise it flips: off sets walletPrice to 0, and on takes the
            // whole balance, which notifyPrice limits to the order total. For example, a balance
            // of 80 on a remaining total of 50 makes the total 0.
            case R.id.iv_wallet_check:
                if (mAvailableMoneyModel == null || mAvailableMoneyModel.getAvailableMoney() == 0) {
                    iv_wallet_check.setImageResource(R.mipmap.icon_normal);
                    isUseWallet = false;
                    return;
                }
                if (isUseWallet) {
                    isUseWallet = false;
                    iv_wallet_check.setImageResource(R.mipmap.icon_normal);
                    walletPrice = 0.00;

                } else {
                    if (mAvailableMoneyModel != null && mAvailableMoneyModel.getAvailableMoney() > 0) {
                        walletPrice = mAvailableMoneyModel.getAvailableMoney();
                        isUseWallet = true;
                        iv_wallet_check.setImageResource(R.mipmap.icon_checked);
                    } else {
                        walletPrice = 0.00;
                    }
                }
                notifyPrice();
                break;
            default:
                break;
        }
    }

    /**
     * Token returned by the wallet password check. It is sent with the order only while the wallet
     * is in use.
     */
    private String uniqueCode;
    /**
     * Whether the wallet balance is applied. It becomes true only where mAvailableMoneyModel is
     * non-null with a positive balance, and checkOrder relies on that when it reads the wallet
     * status.
     */
    private boolean isUseWallet;

    /**
     * Builds the order request from the current state and sends it down one of two paths. In cart
     * mode, items and per-tenant remarks come from dataList. In direct mode, a single item carries
     * the group and team ids and one remark from the message field. A priceNum of 0 creates and
     * pays the order here. Any other amount passes the serialized request, price and address to
     * PayConfimActivity.
     */
    private void submitOrder() {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        // For type 1, the address becomes one that holds only the typed phone number.
        if (productInfo.getProductType() == 1) {
            addressModel = new AddressModel();
            String phone = et_tel.getText().toString();
            addressModel.setPhoneNumber(phone);
        }
        createOrderRequest.setAddressInfo(addressModel);
        List<CreateOrderRequest.OrderProductRequest> productList = new ArrayList<>();
        List<CreateOrderRequest.RemarksBean> remarksBeans = new ArrayList<>();
        if (isShoppingCart) {
            for (CartModel cartModel : dataList) {
                for (CartProductModel cartProductModel : cartModel.getShopItems()) {
                    CreateOrderRequest.OrderProductRequest request = new CreateOrderRequest.OrderProductRequest();
                    request.setProductId(cartProductModel.getProductId());
                    request.setTenantId(cartProductModel.getTenantId());
                    request.setQuantity(cartProductModel.getQuantity());
                    request.setSkuId(cartProductModel.getSkuId());
                    productList.add(request);
                }
                if (StringUtils.isNotEmpty(cartModel.getRemark())) {
                    CreateOrderRequest.RemarksBean remarksBean = new CreateOrderRequest.RemarksBean();
                    // If the tenant id does not parse as an integer, setting it is skipped and the
                    // remark is still added.
                    try {
                        remarksBean.setTenantId(Integer.parseInt(cartModel.getTenantId()));
                    } catch (Exception e) {

                    }
                    remarksBean.setRemark(cartModel.getRemark());
                    remarksBeans.add(remarksBean);
                }
            }
            createOrderRequest.setRemarks(remarksBeans);
            createOrderRequest.setProductInfo(productList);
            createOrderRequest.setRemark("");
            createOrderRequest.setInvoiceInfo(new OrderInvoiceRequest());
        } else {
            CreateOrderRequest.OrderProductRequest request = new CreateOrderRequest.OrderProductRequest();
            request.setProductId(productInfo.getId());
            request.setTenantId(productInfo.getTenantId());
            // Integer.valueOf throws NumberFormatException if goodsNum is not an integer string.
            request.setQuantity(Integer.valueOf(goodsNum));
            request.setSkuId(specDto.getId());
            request.setTeamId(specDto.getTeamId());
            request.setGroupId(specDto.getGroupId());
            productList.add(request);
            createOrderRequest.setProductInfo(productList);
            createOrderRequest.setRemark("");
            createOrderRequest.setGroupId(specDto.getGroupId());
            createOrderRequest.setTeamId(specDto.getTeamId());
            createOrderRequest.setInvoiceInfo(new OrderInvoiceRequest());
            // Direct purchases with way 2 stop here if no station is chosen. submitOrder is also
            // reached from the password callback, not only from onClick.
            if (productInfo.getDeliveryWay() == 2 && orderpickUpStationlist.size() == 0) {
                show("请选择自提地点");
                return;
            }
            if (orderpickUpStationlist.size() > 0) {
                createOrderRequest.setPickUpStation(orderpickUpStationlist);
            }
            CreateOrderRequest.RemarksBean sellerRemar = new CreateOrderRequest.RemarksBean();
            sellerRemar.setTenantId(productInfo.getTenantId());
            sellerRemar.setRemark(et_message.getText().toString().trim());
            remarksBeans.add(sellerRemar);
            createOrderRequest.setRemarks(remarksBeans);
        }
        // Both modes end up with an invoice carrying the trimmed text of the invoice field.
        OrderInvoiceRequest orderInvoiceRequest = new OrderInvoiceRequest();
        orderInvoiceRequest.setInvoiceTitle(et_invoice.getText().toString().trim());
        createOrderRequest.setInvoiceInfo(orderInvoiceRequest);
        // Only the chosen coupon's id is sent, as the card number.
        if (couponModel != null) {
            CreateOrderRequest.Coupons coupons = new CreateOrderRequest.Coupons();
            coupons.setCardNo(couponModel.getId());
            createOrderRequest.setCouponInfo(coupons);
        }
        if (isUseWallet) {
            if (uniqueCode != null) {
                createOrderRequest.setUniqueCode(uniqueCode);
            }
        }
        createOrderRequest.setEnterprisePurchase(isEnterprise);
        // Compares exactly with 0. notifyPrice sets exactly 0 when the wallet exceeds the
        // remaining total.
        if (priceNum == 0) {
            createOrder(createOrderRequest);
        } else {
            Intent intent = new Intent(this, PayConfimActivity.class);
            intent.putExtra("price", priceNum);
            intent.putExtra("address", JsonUtil.toString(addressModel));
            intent.putExtra("orderRequest", JsonUtil.toString(createOrderRequest));
            startActivity(intent);
        }

    }

    /**
     * Wallet payments need a password first. Status 2 opens the keypad. Any other status offers to
     * set a password and submits nothing. Without the wallet, the order is submitted at once.
     */
    private void checkOrder() {
        if (isUseWallet) {
            if (mAvailableMoneyModel.getStatus() == 2) {
                PopEnterPassword popEnterPassword = new PopEnterPassword(this);
                popEnterPassword
                        .showAtLocation(
                                AffirmOrderInfoActivity.this.findViewById(R.id.ll_root),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popEnterPassword.setInputFinish(new PopEnterPassword.InputFinishInterface() {
                    @Override
                    public void onPasssword(String psd) {
                        Map<String, String> map = new HashMap<>();
                        map.put("password", psd);
                        // The server checks the typed password. On success the keypad closes,
                        // uniqueCode is stored for the request, and submitOrder runs.
                        execute(getApi().checkWalletPassword(createParams(map)), new Callback<WalletInfo>(AffirmOrderInfoActivity.this) {
                            @Override
                            protected void onSuccess(WalletInfo data) {
                                popEnterPassword.dismiss();
                                uniqueCode = data.getUniqueCode();
                                submitOrder();

                            }

                            @Override
                            public void onError(Throwable e) {
                                popEnterPassword.dismiss();
                                hidden();
                                if (e instanceof HttpException) {
                                    ResponseBody errorBody = ((HttpException) e).response().errorBody();
                                    try {
                                        JSONObject jsonObject = new JSONObject(errorBody.string());
                                        String message = new JSONObject(jsonObject.getString("error")).getString("message");
                                        // Only this exact server message offers a retry. Retry
                                        // calls checkOrder again, which reopens the keypad. Other
                                        // error messages are shown to the user as they are.
                                        if (message.equals("支付密码错误")) {
                                            new BaseDialog.Builder(AffirmOrderInfoActivity.this)
                                                    .setMessage("支付密码错误")
                                                    .setPositiveButton("重试", (dialog12, which) -> {
                                                        checkOrder();
                                                        dialog12.dismiss();
                                                    })
                                                    .setNegativeButton("忘记密码", (dialog1, which) -> {
                                                        // The forgot-password choice opens the wallet
                                                        // password screen instead of retrying.
                                                        startActivity(WalletPasswordActivity.class);
                                                        dialog1.dismiss();
                                                    })
                                                    .create()
                                                    .show();
                                        } else {
                                            show(message);
                                        }

                                    } catch (Exception e1) {
                                        show("支付失败，请检查网络");
                                    }

                                } else {
                                    show("支付失败，请检查网络");
                                }
                            }
                        });
                    }

                    @Override
                    public void onForgetPsd() {
                        startActivity(WalletPasswordActivity.class);
                        popEnterPassword.dismiss();
                    }
                });
            } else {
                // The only button leads to password setup. Dismissing the dialog leaves the order
                // unsent.
                new BaseDialog.Builder(AffirmOrderInfoActivity.this)
                        .setMessage("使用钱包支付请先设置支付密码")
                        .setPositiveButton("去设置", (dialog12, which) -> {
                            startActivity(WalletPasswordActivity.class);
                            dialog12.dismiss();
                        })
                        .create().show();
            }
        } else {
            submitOrder();
        }
    }


    /**
     * Sets a fixed payment code before creating the order. The server replies with a list of order
     * id strings, which go straight to createPayOrders together with this request's uniqueCode.
     */
    private void createOrder(CreateOrderRequest request) {
        //支付方式
        request.setPayment(10);
        execute(getApi().createOrder(request), new Callback<List<String>>(this) {
            @Override
            protected void onSuccess(List<String> data) {
                createPayOrders(data, request);
            }


        });
    }

    /**
     * Pays the created orders with a fixed payment id and product code plus the wallet token. Only
     * a reply whose text is "FullPay" continues: it overwrites the address's phone, detail and
     * name with Base64 text, opens PayResultActivity as a success with a price of 0, and closes
     * this screen. Any other reply leaves the screen open.
     */
    private void createPayOrders(List<String> data, CreateOrderRequest request) {
        CreatePayOrderRequest request1 = new CreatePayOrderRequest();
        request1.setPaymentId(5);
        request1.setPaymentProdcut("1001");
        request1.setOrderIds(data);
        request1.setUniqueCode(request.getUniqueCode());
        execute(getApi().createPayOrder(request1), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                if (data.toString().equals("FullPay")) {
                    addressModel.setPhoneNumber(encodeField(addressModel.getPhoneNumber()));
                    addressModel.setDetailAddress(encodeField(addressModel.getDetailAddress()));
                    addressModel.setCustomerName(encodeField(addressModel.getCustomerName()));
                    Intent intent = new Intent(AffirmOrderInfoActivity.this, PayResultActivity.class);
                    intent.putExtra("isSuccess", true);
                    intent.putExtra("payOrderType", "1");
                    // Float.valueOf("0") yields 0.0f, so the result screen gets a float extra.
                    intent.putExtra("price", Float.valueOf("0"));
                    startActivity(intent);
                    AffirmOrderInfoActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Base64.DEFAULT wraps output lines and ends with a newline, so the newlines are removed to
     * get a single line; "abc" becomes "YWJj". getBytes uses the platform default charset, which
     * is UTF-8 on Android. A null value stays null.
     */
    private static String encodeField(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(), Base64.DEFAULT).replaceAll("\n", "");
    }

    /**
     * Shows the address, stores it as the order address, then re-quotes so the freight and totals
     * come from a quote that includes it. A null value only resets the label and hides the name
     * row. It neither clears addressModel nor re-quotes.
     */
    public void resultAddressSuccess(AddressModel data) {
        if (data != null) {
            this.addressModel = data;
            String customerName = data.getCustomerName();
            tv_receive_name.setText(customerName);
            String phone = data.getPhoneNumber();
            tv_receive_phone.setText(StringUtils.formatPhone(phone));
            // Province, city, district and detail are joined with no separators.
            tv_receive_address.setText(data.getProvince() + data.getCity() + data.getDistrict() + data.getDetailAddress());
            if (data.isDefault()) {
                tv_default.setVisibility(View.VISIBLE);
            } else {
                tv_default.setVisibility(View.GONE);
            }
            queryFresht();
            ll_name.setVisibility(View.VISIBLE);
        } else {
            tv_receive_address.setText("请选择收货地址");
            ll_name.setVisibility(View.GONE);
        }
    }

    /**
     * Quotes the single product with no address, after a pickup station is chosen. It reads
     * productInfo, specDto and goodsNum, so it relies on the direct-mode fields. Its success
     * handling matches queryFresht except that it does not refresh the unit price label.
     */
    private void queryFreshtNew() {
        AddressModel addressModel = new AddressModel();
        JsonObject object = new JsonObject();
        JsonObject objectFresh = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        JsonObject ObjectOne = new JsonObject();
        ObjectOne.addProperty("productId", productInfo.getId());
        ObjectOne.addProperty("skuId", specDto.getId());
        ObjectOne.addProperty("tenantId", productInfo.getTenantId());
        ObjectOne.addProperty("quantity", Integer.valueOf(goodsNum));
        ObjectOne.addProperty("groupId", specDto.getGroupId());
        ObjectOne.addProperty("teamId", specDto.getTeamId());
        jsonArray.add(ObjectOne);
        object.add("productList", jsonArray);

        object.addProperty("isEnterprisePurchase", isEnterprise);
        RequestBody body = RequestBody.create(JsonUtil.JSON_TYPE, object.toString());
        execute(getApi().confirmOrders1(body), new Callback<OrderComfirmModel>(this) {
            @Override
            protected void onSuccess(OrderComfirmModel data) {
                mordermodel = data;
                //运费
                posPriceView.setText("¥ " + StringUtils.money(data.getTotalPostage()));
                tv_goods_price.setText("¥ " + StringUtils.money(data.getOrderAmount()));
                goodsPrice = data.getTotalProductAmount();
                freightPrice = data.getTotalPostage();
                // Rebuilt on each quote so the coupon query and the coupon dialog see the quoted
                // items, not the ones requested.
                couponList.clear();
                for (int i = 0; i < data.getShopItems().size(); i++) {
                    for (int j = 0; j < data.getShopItems().get(i).getOrderItems().size(); j++) {
                        OrderCouponRequest orderCouponRequest = new OrderCouponRequest();
                        CartProductModel item = data.getShopItems().get(i).getOrderItems().get(j);
                        orderCouponRequest.setProductPrice(item.getPrice() + "");
                        orderCouponRequest.setQuantity(item.getQuantity() + "");
                        orderCouponRequest.setProductId(item.getProductId() + "");
                        orderCouponRequest.setSkuId(item.getSkuId() + "");
                        orderCouponRequest.setTenantId(item.getTenantId() + "");
                        orderCouponRequest.setBrandId(item.getBrandId() + "");
                        orderCouponRequest.setCategoryId(item.getCategoryId() + "");
                        couponList.add(orderCouponRequest);
                    }
                }
                // Cart groups are matched to shop items by tenant id. A group with no matching
                // tenant is left out of the adapter's new list.
                if (isShoppingCart) {
                    List<CartModel> cartModels = new ArrayList<>();
                    for (CartModel cartmodel : dataList) {
                        for (OrderShopItem shopItem : data.getShopItems()) {
                            if (cartmodel.getTenantId().equals(shopItem.getTenantId())) {
                                cartmodel.setShopItems(shopItem.getOrderItems());
                                cartModels.add(cartmodel);
                            }
                        }
                    }
                    mAffirmOrderAdapter.setNewData(cartModels);
                } else {
                    // Direct mode reads only the first item of the first shop. A stock of 0 shows
                    // the status image.
                    CartProductModel item = data.getShopItems().get(0).getOrderItems().get(0);
                    if (item.getStock() == 0) {
                        iv_status.setVisibility(View.VISIBLE);
                    } else {
                        iv_status.setVisibility(View.GONE);
                    }
                }
                // Fetches the coupon count and wallet balance only after the amounts and coupon
                // list are set, then recomputes the total with the current coupon and wallet
                // amounts.
                getUserCoupons();
                getCanAvailableMoney();
                notifyPrice();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }


        });
    }

    /**
     * Quotes with the current address. Cart mode sends every cart item and addressModel in a
     * request object, even when the address is null. Direct mode builds the JSON by hand and adds
     * an address only when one is set. Both paths share one success handler.
     */
    private void queryFresht() {
        Flowable orderComfirmModelFlowable;
        if (isShoppingCart) {
            OrderComfirmRequest orderComfirmRequest = new OrderComfirmRequest();
            orderComfirmRequest.setEnterprisePurchase(isEnterprise);
            List<CreateOrderRequest.OrderProductRequest> productList = new ArrayList<>();
            for (CartModel cartModel : dataList) {
                for (CartProductModel cartProductModel : cartModel.getShopItems()) {
                    CreateOrderRequest.OrderProductRequest request = new CreateOrderRequest.OrderProductRequest();
                    request.setProductId(cartProductModel.getProductId());
                    request.setTenantId(cartProductModel.getTenantId());
                    request.setQuantity(cartProductModel.getQuantity());
                    request.setSkuId(cartProductModel.getSkuId());
                    productList.add(request);
                }
            }
            orderComfirmRequest.setProductList(productList);
            orderComfirmRequest.setAddress(addressModel);
            orderComfirmModelFlowable = getApi().confirmOrders(orderComfirmRequest);
        } else {
            JsonObject object = new JsonObject();
            JsonObject objectFresh = new JsonObject();
            if (addressModel != null) {
                objectFresh.addProperty("customerName", addressModel.getCustomerName());
                objectFresh.addProperty("phoneNumber", addressModel.getPhoneNumber());
                objectFresh.addProperty("province", addressModel.getProvince());
                // The three region codes go through Integer.valueOf. A null or non-numeric code
                // throws NumberFormatException before any request is sent.
                objectFresh.addProperty("provinceCode", Integer.valueOf(addressModel.getProvinceCode()));
                objectFresh.addProperty("city", addressModel.getCity());
                objectFresh.addProperty("cityCode", Integer.valueOf(addressModel.getCityCode()));
                objectFresh.addProperty("district", addressModel.getDistrict());
                objectFresh.addProperty("districtCode", Integer.valueOf(addressModel.getDistrictCode()));
                objectFresh.addProperty("detailAddress", addressModel.getDetailAddress());
                objectFresh.addProperty("postCode", addressModel.getPostCode());
                object.add("address", objectFresh);
            }
            JsonArray jsonArray = new JsonArray();
            JsonObject ObjectOne = new JsonObject();
            ObjectOne.addProperty("productId", productInfo.getId());
            ObjectOne.addProperty("skuId", specDto.getId());
            ObjectOne.addProperty("tenantId", productInfo.getTenantId());
            ObjectOne.addProperty("quantity", Integer.valueOf(goodsNum));
            ObjectOne.addProperty("groupId", specDto.getGroupId());
            ObjectOne.addProperty("teamId", specDto.getTeamId());
            jsonArray.add(ObjectOne);
            object.add("productList", jsonArray);

            // The enterprise flag goes with both the direct-mode JSON and the cart request.
            object.addProperty("isEnterprisePurchase", isEnterprise);
            RequestBody body = RequestBody.create(JsonUtil.JSON_TYPE, object.toString());
            orderComfirmModelFlowable = getApi().confirmOrders1(body);
        }

        execute(orderComfirmModelFlowable, new Callback<OrderComfirmModel>(this) {
            @Override
            protected void onSuccess(OrderComfirmModel data) {
                mordermodel = data;
                //运费
                posPriceView.setText("¥ " + StringUtils.money(data.getTotalPostage()));
                tv_goods_price.setText("¥ " + StringUtils.money(data.getOrderAmount()));
                goodsPrice = data.getTotalProductAmount();
                freightPrice = data.getTotalPostage();
                // Cleared first so repeated quotes do not pile up duplicate entries for the coupon
                // query.
                couponList.clear();
                for (int i = 0; i < data.getShopItems().size(); i++) {
                    for (int j = 0; j < data.getShopItems().get(i).getOrderItems().size(); j++) {
                        OrderCouponRequest orderCouponRequest = new OrderCouponRequest();
                        CartProductModel item = data.getShopItems().get(i).getOrderItems().get(j);
                        orderCouponRequest.setProductPrice(item.getPrice() + "");
                        orderCouponRequest.setQuantity(item.getQuantity() + "");
                        orderCouponRequest.setProductId(item.getProductId() + "");
                        orderCouponRequest.setSkuId(item.getSkuId() + "");
                        orderCouponRequest.setTenantId(item.getTenantId() + "");
                        orderCouponRequest.setBrandId(item.getBrandId() + "");
                        orderCouponRequest.setCategoryId(item.getCategoryId() + "");
                        couponList.add(orderCouponRequest);
                    }
                }
                // Matches cart groups to shop items by tenant id, the same as queryFreshtNew.
                if (isShoppingCart) {
                    List<CartModel> cartModels = new ArrayList<>();
                    for (CartModel cartmodel : dataList) {
                        for (OrderShopItem shopItem : data.getShopItems()) {
                            if (cartmodel.getTenantId().equals(shopItem.getTenantId())) {
                                cartmodel.setShopItems(shopItem.getOrderItems());
                                cartModels.add(cartmodel);
                            }
                        }
                    }
                    mAffirmOrderAdapter.setNewData(cartModels);
                } else {
                    CartProductModel item = data.getShopItems().get(0).getOrderItems().get(0);
                    // The unit price label follows the quoted price here, which differs from
                    // queryFreshtNew.
                    tv_price.setText("¥" + item.getPrice());
                    if (item.getStock() == 0) {
                        iv_status.setVisibility(View.VISIBLE);
                    } else {
                        iv_status.setVisibility(View.GONE);
                    }
                }
                getUserCoupons();
                getCanAvailableMoney();
                notifyPrice();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }


        });
    }

    /**
     * Last wallet info from the server. It stays null until getCanAvailableMoney succeeds.
     */
    private WalletInfo mAvailableMoneyModel;

    /**
     * Turns the wallet on with the full balance whenever the balance is positive, and does nothing
     * otherwise.
     */
    private void useCanAvailableMoney() {
        if (mAvailableMoneyModel != null && mAvailableMoneyModel.getAvailableMoney() > 0) {
            walletPrice = mAvailableMoneyModel.getAvailableMoney();
            isUseWallet = true;
            iv_wallet_check.setImageResource(R.mipmap.icon_checked);
            notifyPrice();
        }
    }

    /**
     * Each successful fetch stores the wallet info, shows the balance and re-applies the wallet
     * through useCanAvailableMoney, so after each quote the wallet is on whenever the balance is
     * positive. A zero balance forces it off, makes the check icon unclickable and greys both
     * labels.
     */
    private void getCanAvailableMoney() {
        execute(getApi().getCanAvailableMoney(), new Callback<WalletInfo>(this) {
            @Override
            protected void onSuccess(WalletInfo data) {
                if (data != null) {
                    mAvailableMoneyModel = data;
                    tv_wallet_money.setText("(余额￥" + data.getAvailableMoney() + "）");
                    useCanAvailableMoney();
                    if (data.getAvailableMoney() == 0) {
                        isUseWallet = false;
                        iv_wallet_check.setClickable(false);
                        // #73000000 is black with alpha 0x73, about 45 percent opacity.
                        tv_wallet_money.setTextColor(Color.parseColor("#73000000"));
                        tv_walletPay.setTextColor(Color.parseColor("#73000000"));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        });
    }

    //查询积分抵现
    private void searchIntegralArriveCash() {
        // Sends the coupon flag and the goods amount minus the coupon amount. Goods of 100 with a
        // coupon of 20 send 80.0.
        JsonObject object = new JsonObject();
        object.addProperty("useCoupon", useCoupon);
        object.addProperty("useDiscount", false);
        object.addProperty("orderAmount", goodsPrice - couponPrice);
        RequestBody body = RequestBody.create(JsonUtil.JSON_TYPE, object.toString());
        execute(getApi().searchIntegralArriveCash(body), new Callback<IntegralCashModel>() {
            @Override
            protected void onSuccess(IntegralCashModel data) {
                if (data != null) {
                    // A positive amount shows the integral labels in the darker color. Zero or
                    // less uses the lighter color.
                    if (data.getAmount() > 0) {
                        tv_integral_tip.setTextColor(getResources().getColor(R.color.color_85black));
                        tv_integral.setTextColor(getResources().getColor(R.color.color_85black));
                    } else {
                        tv_integral_tip.setTextColor(getResources().getColor(R.color.color_45black));
                        tv_integral.setTextColor(getResources().getColor(R.color.color_45black));
                    }

                    notifyPrice();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * Re-fetches wallet info so the password status and balance match the server, which also
     * re-applies the wallet when the balance is positive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payPsdSuccess(PaySettingBus bus) {
        getCanAvailableMoney();
    }

    /**
     * A PayFinisnBus closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayBus(PayFinisnBus bus) {
        finish();
    }


    /**
     * Only -1 acts here: it clears the coupon, its amount and its labels, then recomputes the
     * total. Any other position is only remembered for the next time the dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderPayBus(CouponSelectBus bus) {
        selectCouponPosition = bus.getPosition();
        if (selectCouponPosition == -1) {
            couponModel = null;
            couponPrice = 0.00;
            cousponsView.setText(cout + "张可用");
            tv_couponName.setText("");
            coupInfoView.setText("¥0.00");
            useCoupon = false;
            notifyPrice();
        }
    }


    /**
     * Type 1 applies a chosen coupon. Coupon type 0 takes its value as a fixed amount. Type 5 uses
     * a rate of 1 minus the value divided by ten and passes it, with the last quote's product
     * total, to StringUtils.countPrice. Any other type sets no amount, so couponPrice keeps its
     * previous value. Every type still marks the coupon as used and recomputes the total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void couponsSelect(CouponsOrderBus bus) {
        if (bus.getType() == 1) {
            String text = "";
            couponModel = bus.getModel();
            if (couponModel.getCouponType() == 0) {
                if (couponModel.getLimitValue() == 0) {
                    text = couponModel.getCouponTypeValue() + "元券(不限制使用)";
                } else {
                    text = couponModel.getCouponTypeValue() + "元券(满" + couponModel.getLimitValue() + "元可使用)";
                }
                couponPrice = couponModel.getCouponTypeValue();
                coupInfoView.setText("¥" + couponPrice);
            } else if (couponModel.getCouponType() == 5) {
                if (couponModel.getLimitValue() == 0) {
                    text = couponModel.getCouponTypeValue() + "折券(不限制使用)";
                } else {
                    text = couponModel.getCouponTypeValue() + "折券(满" + couponModel.getLimitValue() + "元可使用)";
                }
                double i = 1 - couponModel.getCouponTypeValue() / 10;
                // Reads mordermodel, so a quote must have succeeded before a discount coupon is
                // applied.
                couponPrice = StringUtils.countPrice(mordermodel.getTotalProductAmount(), i);
                coupInfoView.setText("¥" + couponPrice);

            } else {
                text = "";
            }
            tv_couponName.setText(text);
            cousponsView.setText(couponModel.getName());
            useCoupon = true;
            notifyPrice();
        }

    }

    /**
     * Parses JSON into a map with Gson. Syntax errors are caught and give null, and Gson reads
     * JSON numbers in an Object map as Double, so 3 comes back as 3.0.
     */
    public static Map<String, Object> json2map(String str_json) {
        Map<String, Object> res = null;
        try {
            Gson gson = new Gson();
            res = gson.fromJson(str_json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
        }
        return res;
    }

    /**
     * Subtracts in a fixed order: goods plus freight, then coupon, then integral, then wallet.
     * Changing the order would change when the wallet check sees the remaining total.
     */
    private void notifyPrice() {
        priceNum = StringUtils.add(goodsPrice, freightPrice);
        priceNum = StringUtils.numberSub(priceNum, couponPrice);
        priceNum = StringUtils.numberSub(priceNum, integralPrice);
        // A wallet amount larger than the remaining total makes the total 0 instead of negative.
        // With 90 remaining, a wallet of 120 gives 0 and a wallet of 50 goes through numberSub.
        if (walletPrice > priceNum) {
            priceNum = 0;
        } else {
            priceNum = StringUtils.numberSub(priceNum, walletPrice);
        }
        // Shown as raw double text, so 40 appears as "40.0".
        tv_all_price.setText(priceNum + "");
    }


    /**
     * Only address events of type 2 apply. They go through resultAddressSuccess, which shows the
     * address and re-quotes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddressChange(GoodsAddressBus bus) {
        if (bus != null) {
            if (bus.getType() == 2) {
                resultAddressSuccess(bus.getModel());
            }
        }
    }

}
