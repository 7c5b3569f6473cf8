/*
 * Shows a bottom dialog where the user picks one product spec and a quantity, then posts the
 * choice on EventBus. newInstance packs the arguments; onCreateView binds the views, initParam
 * turns each ProductSpecDto into a Sku with its props sorted by property id, and initData wires
 * the spec grid, the quantity field and the SkuSelectScrollView listener before preselecting a
 * spec. mColorPosition is the shared index into dataList that the grid, showDetails, the quantity
 * buttons and submitClicks all read, and each path that changes it is followed by showDetails to
 * refresh price and stock. submitClicks checks quantity, stock, discount limits and group limits
 * on a clone of the chosen spec, posts a SpecsBus and dismisses.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.DiscountBean;
import com.dalverio.avicer.ui.goods.bean.GroupProduct;
import com.dalverio.avicer.ui.goods.bean.ProductDetails;
import com.dalverio.avicer.ui.goods.bean.ProductPropDto;
import com.dalverio.avicer.ui.goods.bean.ProductSpecDto;
import com.dalverio.avicer.ui.goods.sku.Sku;
import com.dalverio.avicer.ui.goods.sku.SkuAttribute;
import com.dalverio.avicer.ui.goods.sku.SkuBus;
import com.dalverio.avicer.ui.goods.sku.SpecsBus;
import com.dalverio.avicer.ui.goods.sku.view.OnSkuListener;
import com.dalverio.avicer.ui.goods.sku.view.SkuSelectScrollView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductSelectDialogFragment1 extends DialogFragment {
    @BindView(R.id.iv_reduce)
    TextView iv_reduce;
    @BindView(R.id.iv_add)
    TextView iv_add;
    @BindView(R.id.tv_bottom)
    TextView submit;
    @BindView(R.id.et_edit)
    EditText et_num;
    @BindView(R.id.rl_layout)
    RelativeLayout rl_layout;
    @BindView(R.id.rv_color)
    RecyclerView guigeView;
    @BindView(R.id.iv_src)
    ImageView icon;
    @BindView(R.id.tv_price)
    TextView priceView;
    @BindView(R.id.tv_caption)
    TextView mTvCaption;
    @BindView(R.id.tv_price_old)
    TextView priceOld;
    @BindView(R.id.tv_stock)
    TextView stock;
    @BindView(R.id.scroll_sku_list)
    SkuSelectScrollView scroll_sku_list;
    private Unbinder mUnbinder;
    /**
     * Holds the instance most recently built by newInstance; onDestroy sets it back to null.
     */
    static private ProductSelectDialogFragment1 dialogFragment;
    private ProductDetails productDetails;
    private MyAdapter adapter;
    /**
     * Last quantity the text watcher parsed from et_num; add and reduce step from this value
     * rather than re-reading the field, and it starts at 1 to match the initial quantity.
     */
    private int oldnum = 1;
    /**
     * Passed through unchanged in the SpecsBus event; 1006 also picks the add-to-cart label for
     * the submit button.
     */
    private int flag;
    private int mColorPosition = 0; // 颜色选中的position
    /**
     * A value of -1 keeps group mode off even when group products exist; 0 together with the
     * leader discount selects the leader price.
     */
    private int teamId = 0;
    private List<ProductSpecDto> dataList = new ArrayList<>();
    private List<DiscountBean> mDiscountBeanList = new ArrayList<>();
    /**
     * Built in initParam in the same order as dataList, so an index into skus is also an index
     * into dataList.
     */
    private List<Sku> skus = new ArrayList<>();
    private Sku msku;
    private boolean isDiscount;
    /**
     * True only while a complete spec is selected or preselected; while false, submitClicks shows
     * toastString instead of submitting.
     */
    private boolean isEnabled = false;
    /**
     * Prompt naming the first attribute still unselected, set by the listener callbacks; it stays
     * null until one of them fires.
     */
    private String toastString;
    private ArrayList<GroupProduct> mGroupProducts = new ArrayList<>();
    /**
     * True only when group products exist and teamId is not -1; it switches both showDetails and
     * submitClicks to group pricing.
     */
    private boolean isGroup;

    /**
     * Stores every value under the keys that initParam reads back, and replaces the static
     * instance with the new one.
     */
    public static ProductSelectDialogFragment1 newInstance(Sku sku, int flag, ProductDetails productDetails, int teamId, boolean isDiscount) {
        dialogFragment = new ProductSelectDialogFragment1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productDetails", productDetails);
        bundle.putInt("flag", flag);
        bundle.putInt("teamId", teamId);
        bundle.putBoolean("isDiscount", isDiscount);
        bundle.putParcelable("sku", sku);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_common);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initParam and initData run, because initData writes to the
        // bound views.
        View view = inflater.inflate(R.layout.goods_sku_dialog, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initParam();
        initData();
        return view;
    }

    /**
     * Reads the arguments and builds skus; getSpecs must return a non-null list, since its size is
     * read right away.
     */
    protected void initParam() {
        flag = getArguments().getInt("flag");
        teamId = getArguments().getInt("teamId");
        productDetails = (ProductDetails) getArguments().getSerializable("productDetails");
        isDiscount = getArguments().getBoolean("isDiscount");
        msku = (Sku) getArguments().getSerializable("sku");

        // The sort below reorders each spec's props through the list that getProps returns, so the
        // same order is seen later by the adapter and by onSkuSelected.
        dataList = productDetails.getProductInfo().getSpecs();
        mDiscountBeanList = productDetails.getDiscountBeans();
        if (productDetails.getGroupInfo() != null
                && productDetails.getGroupInfo().getGroupProductList() != null
                && productDetails.getGroupInfo().getGroupProductList().size() > 0) {
            mGroupProducts = productDetails.getGroupInfo().getGroupProductList();
            // A teamId of -1 keeps group prices off even though group products were loaded.
            if (teamId != -1) {
                isGroup = true;
            }
        }
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Each Sku carries only the spec's stock and id at first; its attributes are added
                // from the sorted props.
                Sku sku = new Sku();
                sku.setStockQuantity(dataList.get(i).getStock());
                sku.setId(dataList.get(i).getId());

                //冒泡排序；
                for (int j = 0; j < dataList.get(i).getProps().size() - 1; j++) {
                    // Ascending sort by propertyId, so every Sku lists its attributes in the same
                    // key order. Example: ids 3,1,2 become 1,3,2 and then 1,2,3 in the first pass;
                    // the second pass makes no swaps.
                    for (int k = 0; k < dataList.get(i).getProps().size() - 1 - j; k++) {
                        if (dataList.get(i).getProps().get(k).getPropertyId() > dataList.get(i).getProps().get(k + 1).getPropertyId()) {
                            ProductPropDto tag = dataList.get(i).getProps().get(k);
                            dataList.get(i).getProps().set(k, dataList.get(i).getProps().get(k + 1));
                            dataList.get(i).getProps().set(k + 1, tag);
                        }
                    }
                }

                // Each prop becomes an attribute whose key is the property name and whose value is
                // the property value.
                for (int k = 0; k < dataList.get(i).getProps().size(); k++) {
                    SkuAttribute attribute = new SkuAttribute();
                    attribute.setKey(dataList.get(i).getProps().get(k).getPropertyName());
                    attribute.setValue(dataList.get(i).getProps().get(k).getPropertyValue());
                    sku.getAttributes().add(attribute);
                }
                skus.add(sku);
            }
        }
    }

    /**
     * Depends on initParam having filled dataList, skus and the flags.
     */
    protected void initData() {
        GlideUtils.load(getActivity(), productDetails.getProductInfo().getProductImage(), icon);
        adapter = new MyAdapter(R.layout.goods_color_item, dataList);
        // A grid tap also resets the quantity to 1; that setText fires the text watcher, which
        // sets oldnum to 1 and disables reduce.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            itemClicks(position);
            et_num.setText("1");
            iv_reduce.setTextColor(getResources().getColor(R.color.color_amount_no_select));
            iv_add.setTextColor(getResources().getColor(R.color.color_font_black));
            iv_add.setEnabled(true);
        });
        // The spec grid shows four items per row.
        guigeView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        guigeView.setAdapter(adapter);
        submit.setText(flag == 1006 ? "加入购物车" : "立即购买");
        et_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty or non-numeric text throws here; the catch leaves oldnum and the
                    // reduce button as they were.
                    oldnum = Integer.parseInt(et_num.getText().toString());
                    // Below 2 the reduce button is disabled, so the quantity cannot be stepped
                    // under 1.
                    if (oldnum < 2) {
                        iv_reduce.setEnabled(false);   //设置按钮不可用
                    } else {
                        iv_reduce.setEnabled(true);    //设置按钮可用
                    }
                    // Keeps the cursor at the end of the text after each change.
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The scroll view and preselection are set up only when at least one spec exists.
        if (skus.size()>0){
            scroll_sku_list.setSkuList(skus);
            scroll_sku_list.setListener(new OnSkuListener() {
                @Override
                public void onSkuSelected(Sku skuSelected) {
                    isEnabled = true;
                    List<SkuAttribute> attrList = skuSelected.getAttributes();
                    StringBuilder sb = new StringBuilder();
                    StringBuilder specSb = new StringBuilder();
                    // Joins the selected attribute values in their key order, e.g. Red and L give
                    // RedL.
                    for (int i = 0; i < attrList.size(); i++) {
                        sb.append(attrList.get(i).getValue());
                    }
                    // Finds the spec whose joined prop values equal sb, comparing after each value
                    // is appended; for props Red, L the text is Red, then RedL, which matches and
                    // sets mColorPosition to that spec.
                    for (int i = 0; i < dataList.size(); i++) {
                        // Clears the builder so that each spec is compared from an empty string.
                        specSb.delete(0, specSb.length());
                        for (int j = 0; j < dataList.get(i).getProps().size(); j++) {
                            specSb.append(dataList.get(i).getProps().get(j).getPropertyValue());
                            if (sb.toString().equals(specSb.toString())) {
                                mColorPosition = i;
                                showDetails();
                                et_num.setText("1");
                                iv_reduce.setTextColor(getResources().getColor(R.color.color_amount_no_select));
                                iv_add.setTextColor(getResources().getColor(R.color.color_font_black));
                                iv_add.setEnabled(true);
                            }
                        }
                    }
                    // The SkuBus event is posted whether or not a matching spec was found.
                    EventBus.getDefault().post(new SkuBus(skuSelected));
                }

                @Override
                public void onUnselected(SkuAttribute attributeName) {
                    // Losing a selection blocks submit until a full spec is chosen again.
                    toastString = "请选择：" + scroll_sku_list.getFirstUnelectedAttributeName();
                    isEnabled = false;
                }

                @Override
                public void onSelect(SkuAttribute attribute) {
                    String name = scroll_sku_list.getFirstUnelectedAttributeName();
                    toastString = "请选择：" + name;
                }
            });
            //如果是重新选择
            if (msku != null) {
                isEnabled = true;
                // Reselection matches by id; if no sku matches, mColorPosition keeps its earlier
                // value.
                for (int i = 0, size = skus.size(); i < size; i++) {
                    if (skus.get(i).getId() == msku.getId()) {
                        mColorPosition = i;
                        break;
                    }
                }
                showDetails();
                // Copies the selling price from the sku at the matched position onto the passed-in
                // sku.
                msku.setSellingPrice(skus.get(mColorPosition).getSellingPrice());
                scroll_sku_list.setSelectedSku(msku);
            } else {
                //默认选中第一个有库存的sku
                for (int i = 0; i < skus.size(); i++) {
                    // Picks the first spec with stock; if every spec has zero stock, nothing is
                    // selected, isEnabled stays false and mColorPosition stays 0.
                    if (skus.get(i).getStockQuantity() > 0) {
                        scroll_sku_list.setSelectedSku(skus.get(i));
                        mColorPosition = i;
                        isEnabled = true;
                        break;
                    }
                }
            }
        }

        // showDetails reads dataList at mColorPosition, so at least one spec must exist at this
        // point.
        showDetails();
    }

    /**
     * Ignores a tap on the spec already selected and on a spec with zero stock; otherwise it
     * refreshes price and stock and repaints the grid highlight.
     */
    private void itemClicks(int position) {
        if (mColorPosition == position) {
            return;
        }
        if (dataList.get(position).getStock() == 0) {
            return;
        }
        mColorPosition = position;
        showDetails();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        ViewGroup.LayoutParams params = rl_layout.getLayoutParams();
        // The inner layout takes 80% of the screen height, e.g. 1600 px on a 2000 px tall screen.
        params.height = (int) (height * 0.8);
        rl_layout.setLayoutParams(params);
        // The dialog window spans the full screen width, sits at the bottom and uses the
        // share_dialogstyle animation.
        getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.share_dialogstyle);
    }

    /**
     * Fills the stock and price views for the spec at mColorPosition, choosing group, member,
     * plain or discount pricing.
     */
    private void showDetails() {
        ProductSpecDto productDetails = dataList.get(mColorPosition);
        stock.setText("库存：" + productDetails.getStock() + "件");
        if (isGroup) {
            // Group products are looked up by the spec id turned into a string; when none matches,
            // the plain sell price is shown.
            GroupProduct product = getGroupPrice(productDetails.getId() + "");
            if (product == null) {
                priceView.setText("¥" + StringUtils.money(productDetails.getSellPrice()));
            } else if (teamId == 0 && this.productDetails.getGroupInfo().isLeaderDiscount()) {
                mTvCaption.setVisibility(View.VISIBLE);
                priceView.setText("¥" + product.getLeaderPrice());
            } else {
                priceView.setText("¥" + product.getGroupPrice());
            }
            priceOld.setVisibility(View.VISIBLE);
            priceOld.setText("¥" + StringUtils.money(productDetails.getMarketPrice()));
            priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // A member price above zero replaces the sell price. Example: member 80 and sell 100
            // show 80 with 100 struck through; member 120, sell 100 and market 150 show 120 with
            // 150 struck through.
            if (productDetails.getMemberPrice() > 0) {
                priceView.setText("¥" + StringUtils.money(productDetails.getMemberPrice()));
                if (productDetails.getMemberPrice() < productDetails.getSellPrice()) {
                    priceOld.setVisibility(View.VISIBLE);
                    priceOld.setText("¥" + productDetails.getSellPrice());
                    priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else if (productDetails.getMemberPrice() <= productDetails.getMarketPrice()) {
                    priceOld.setVisibility(View.VISIBLE);
                    priceOld.setText("¥" + productDetails.getMarketPrice());
                    priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    priceOld.setVisibility(View.GONE);
                }
            } else {
                priceView.setText("¥" + StringUtils.money(productDetails.getSellPrice()));
                // Without a member price, the market price is shown struck through unless it is
                // lower than the sell price.
                if (productDetails.getMarketPrice() < productDetails.getSellPrice()) {
                    priceOld.setVisibility(View.GONE);
                } else {
                    priceOld.setVisibility(View.VISIBLE);
                    priceOld.setText("¥" + productDetails.getMarketPrice());
                    priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }
            // For discounted products, a discount entry whose id equals the spec id overrides the
            // price text; both discount types show the discount price, and the last matching entry
            // decides the text.
            if (isDiscount) {
                for (int j = 0; j < mDiscountBeanList.size(); j++) {
                    if (String.valueOf(productDetails.getId()).equals(mDiscountBeanList.get(j).getId())) {
                        if (mDiscountBeanList.get(j).getDiscountType() == 0) {
                            priceView.setText("¥" + mDiscountBeanList.get(j).getDiscountPrice());
                        } else if (mDiscountBeanList.get(j).getDiscountType() == 1) {
                            priceView.setText("¥" + mDiscountBeanList.get(j).getDiscountPrice());
                        }
                    }
                }
            }
        }
    }

    //特价商品
    //1、每件商品限购数量及已购数量判断
    //团购商品，１、每人限购几件

    @OnClick(R.id.tv_back)
    public void closeDialog() {
        dismiss();
    }

    //减少数量
    @OnClick(R.id.iv_reduce)
    public void reduce() {
        // Steps down from oldnum only when the text is not exactly 1; the setText fires the
        // watcher, which updates oldnum.
        if (!et_num.getText().toString().equals("1")) {
            et_num.setText("" + (oldnum - 1));
            CharSequence text = et_num.getText();
            if (text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
        }
        // At quantity 1 the reduce button is greyed; the add button is always re-enabled, since
        // the quantity has just dropped below any stock cap.
        if (Integer.parseInt(et_num.getText().toString()) == 1) {
            iv_reduce.setTextColor(getResources().getColor(R.color.color_amount_no_select));
        }
        iv_add.setTextColor(getResources().getColor(R.color.color_font_black));
        iv_add.setEnabled(true);
    }

    //增加数量
    @OnClick(R.id.iv_add)
    public void add() {
        // Steps up from oldnum; the watcher then stores the new value in oldnum.
        et_num.setText("" + (oldnum + 1));
        CharSequence text = et_num.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
        if (Integer.parseInt(et_num.getText().toString()) > 1) {
            iv_reduce.setTextColor(getResources().getColor(R.color.color_font_black));
        }
        // The add button is disabled only when the quantity exactly equals the spec's stock.
        // Example: with stock 3, the click that reaches 3 disables add and shows the out-of-stock
        // toast.
        if (Integer.parseInt(et_num.getText().toString()) == dataList.get(mColorPosition).getStock()) {
            iv_add.setTextColor(getResources().getColor(R.color.color_amount_no_select));
            iv_add.setEnabled(false);
            ToastUtils.toast("库存不足");
        }
    }

    /**
     * Renders each spec as its property values joined by spaces, highlights the spec at
     * mColorPosition and gives zero-stock specs the disabled style.
     */
    class MyAdapter extends BaseQuickAdapter<ProductSpecDto, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<ProductSpecDto> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductSpecDto item) {
            TextView textView = helper.getView(R.id.tv_color_item);
            String propertyValues = "";
            // Each value gets a trailing space, e.g. Red and L give "Red L ".
            for (ProductPropDto propDto : item.getProps()) {
                propertyValues += propDto.getPropertyValue() + " ";
            }
            textView.setText(propertyValues);
            if (mColorPosition == helper.getPosition()) {
                textView.setTextColor(0xFFD2542A);
                textView.setBackgroundResource(R.drawable.shape_goods_select_item);
            } else {
                textView.setTextColor(0xFF333333);
                textView.setBackgroundResource(R.drawable.shape_goods_item);
            }
            // Zero stock overrides the selected and unselected styles set above.
            if (item.getStock() == 0) {
                textView.setBackgroundResource(R.drawable.shape_goods_sku_dis);
                textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_F3F5F4));
            }
        }
    }

    /**
     * Linear search of the group products by sku id string; returns the first match, or null when
     * none matches.
     */
    private GroupProduct getGroupPrice(String skuId) {
        int size = mGroupProducts.size();
        for (int i = 0; i < size; i++) {
            if (skuId.equals(mGroupProducts.get(i).getSkuId())) {
                return mGroupProducts.get(i);
            }
        }
        return null;
    }

    /**
     * Checks run in order: selection, empty quantity, stock, discount limits, group limit; the
     * first one that fails shows a toast and nothing is posted.
     */
    @OnClick(R.id.tv_bottom)
    public void submitClicks() {
        if (!isEnabled) {
            ToastUtils.toast(toastString);
            return;
        }
        if (TextUtils.isEmpty(et_num.getText().toString())) {
            ToastUtils.toast("请输入购买数量");
            return;
        }
        // Integer.valueOf throws on non-numeric text, and only empty text is caught by the check
        // above.
        if (Integer.valueOf(et_num.getText().toString()) > (dataList.get(mColorPosition).getStock())) {
            ToastUtils.toast("库存不足");
            return;
        }

        // Prices are changed on a clone so that the entry in dataList keeps its own values.
        ProductSpecDto specDto = null;
        try {
            specDto = (ProductSpecDto) dataList.get(mColorPosition).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // A matching discount entry replaces the price; with a limit above zero, the purchase is
        // blocked once the bought count reaches the limit, or when the quantity exceeds it.
        // Example: limit 2, bought 1, quantity 2 passes, because 1 < 2 and 2 is not above 2.
        if (isDiscount) {
            for (int j = 0; j < mDiscountBeanList.size(); j++) {
                if (String.valueOf(specDto.getId()).equals(mDiscountBeanList.get(j).getId())) {
                    if (mDiscountBeanList.get(j).getDiscountType() == 0) {
                        specDto.setSellPrice(mDiscountBeanList.get(j).getDiscountPrice());
                        if (mDiscountBeanList.get(j).getLimitCount() > 0) {
                            if (mDiscountBeanList.get(j).getBoughtCount() >= mDiscountBeanList.get(j).getLimitCount()) {
                                ToastUtils.toast("该商品每人限购" + mDiscountBeanList.get(j).getLimitCount() + "件，你之前已经买过" + mDiscountBeanList.get(j).getBoughtCount() + "件");
                                return;
                            } else if (Integer.valueOf(et_num.getText().toString()) > mDiscountBeanList.get(j).getLimitCount()) {
                                ToastUtils.toast("该商品每人限购" + mDiscountBeanList.get(j).getLimitCount() + "件");
                                return;
                            }
                        }
                    } else if (mDiscountBeanList.get(j).getDiscountType() == 1) {
                        specDto.setSellPrice(mDiscountBeanList.get(j).getDiscountPrice());
                        if (mDiscountBeanList.get(j).getLimitCount() > 0) {
                            if (mDiscountBeanList.get(j).getBoughtCount() >= mDiscountBeanList.get(j).getLimitCount()) {
                                ToastUtils.toast("该商品每人限购" + mDiscountBeanList.get(j).getLimitCount() + "件，你之前已经买过" + mDiscountBeanList.get(j).getBoughtCount() + "件");
                                return;
                            } else if (Integer.valueOf(et_num.getText().toString()) > mDiscountBeanList.get(j).getLimitCount()) {
                                ToastUtils.toast("该商品每人限购" + mDiscountBeanList.get(j).getLimitCount() + "件");
                                return;
                            }
                        }
                    }
                }
            }
        }
        // A matching group product sets the leader or group price by the same rule as showDetails,
        // and also the group id and the teamId.
        if (isGroup) {
            for (int j = 0, size = mGroupProducts.size(); j < size; j++) {
                if (String.valueOf(specDto.getId()).equals(mGroupProducts.get(j).getSkuId())) {
                    if (teamId == 0 && productDetails.getGroupInfo().isLeaderDiscount()) {
                        specDto.setSellPrice(mGroupProducts.get(j).getLeaderPrice());
                    } else {
                        specDto.setSellPrice(mGroupProducts.get(j).getGroupPrice());
                    }
                    // The group id string is parsed with Integer.valueOf, so it must be numeric.
                    specDto.setGroupId(Integer.valueOf(mGroupProducts.get(j).getGroupId())); // 设置拼团ID
                    specDto.setTeamId(teamId);
                }
            }
            // A limit of 0 means there is no per-purchase cap for group buying.
            int limit = productDetails.getGroupInfo().getLimitBuy();
            if (limit != 0 && Integer.valueOf(et_num.getText().toString()) > limit) {
                ToastUtils.toast("抱歉，该商品每人每次最多只能购买" + limit + "件");
                return;
            }
        }
        // The event carries the flag, the priced clone and the quantity; the dialog closes only
        // after it is posted.
        EventBus.getDefault().post(new SpecsBus(flag, specDto, Integer.valueOf(et_num.getText().toString())));
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so that it does not hold a destroyed fragment.
        dialogFragment = null;
    }
}
