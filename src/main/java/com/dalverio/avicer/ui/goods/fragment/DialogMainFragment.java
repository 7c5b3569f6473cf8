/*
 * Bottom sheet for choosing an address, either from the saved list or by picking a region. Each
 * onResume fetches the saved addresses and rebuilds the list adapter; tapping an entry converts it
 * to an AddressModel and posts a GoodsAddressBus with isHasAdd 1. Tapping ll_address opens the
 * region picker, whose tag is split into names and codes, built into an AddressModel with an empty
 * detail address and posted with isHasAdd 0. Both paths post before dismissing, so subscribers
 * receive the address as this sheet closes.
 */
package com.dalverio.avicer.ui.goods.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseDialogFragment;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.bean.AddressListBean;
import com.dalverio.avicer.ui.goods.bean.AddressModel;
import com.dalverio.avicer.ui.goods.bean.bus.GoodsAddressBus;
import com.dalverio.avicer.ui.view.DialogHelper;
import com.dalverio.avicer.utils.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogMainFragment extends BaseDialogFragment {

    /**
     * Set by every newInstance call and cleared in onDestroy.
     */
    private static DialogMainFragment dialogFragment;

    @BindView(R.id.iv_down)
    ImageView iv_down;

    @BindView(R.id.rl_dialog)
    RelativeLayout rl_dialog;

    @BindView(R.id.rv_address)
    RecyclerView rv_address;

    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.tv_other_address)
    TextView tv_other_address;


    ArrayList<String> strings = new ArrayList<>();

    private AddressAdapter addressAdapter;

    /**
     * Three slots that setSelect toggles by index.
     */
    TextView[] textStr = new TextView[3];

    /**
     * Region names and region codes from the picker tag, each a space-separated string that
     * parsePCD splits in the same order.
     */
    private String addressD;
    private String addressC;

    /**
     * Each call creates a new fragment and replaces the static reference.
     */
    public static DialogMainFragment newInstance() {
        dialogFragment = new DialogMainFragment();
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.dialog_common);
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        rv_address.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_address_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the list.
        getAddressData();
    }

    private void getAddressData() {
        execute(getApi().getAddressList(), new Callback<List<AddressListBean>>(this) {
            @Override
            protected void onSuccess(List<AddressListBean> addressListBeans) {
                parseData(addressListBeans);
            }
        });
    }

    private void parseData(List<AddressListBean> addressListBeans) {
        // A new adapter is made for each response; the click handler indexes the same list that
        // was given to the adapter, so the positions line up.
        addressAdapter = new AddressAdapter(R.layout.addressadapter_item, addressListBeans);
        addressAdapter.setOnItemClickListener((adapter, view, position) ->
                parseList(addressListBeans.get(position)));
        rv_address.setAdapter(addressAdapter);
    }

    private void parseList(AddressListBean bean) {
        // Converts the bean to an AddressModel through a JSON string round trip.
        AddressModel addressModel = JsonUtil.fromJson(JsonUtil.toString(bean), AddressModel.class);
        // Type 1 with isHasAdd 1 marks a saved address; the post happens before dismiss.
        EventBus.getDefault().post(new GoodsAddressBus(addressModel, 1, 1));
        dismiss();
    }

    @OnClick(R.id.ll_address)
    public void setRv_select_address() {
        DialogHelper.showAddressDialog(getActivity(), view -> {
            // The tag is expected in the form names,codes; text after a second comma is ignored,
            // and a tag without a comma makes split[1] throw.
            String[] split = ((String) view.getTag(R.id.tag)).split(",");
            addressD = split[0];
            addressC = split[1];
            parsePCD();
        });
    }

    /**
     * Tag "A B C,1 2 3" yields province A with code 1, city B with code 2 and district C with code
     * 3. Each half needs at least three space-separated parts and the codes must parse as
     * integers, otherwise an exception is thrown before anything is posted.
     */
    private void parsePCD() {
        AddressModel model = new AddressModel();
        model.setDetailAddress("");
        String[] spitAddressD = addressD.split(" ");
        String[] spitAddressC = addressC.split(" ");
        model.setProvince(spitAddressD[0]);
        model.setProvinceCode(Integer.valueOf(spitAddressC[0]));
        model.setCity(spitAddressD[1]);
        model.setCityCode(Integer.valueOf(spitAddressC[1]));
        model.setDistrict(spitAddressD[2]);
        model.setDistrictCode(Integer.valueOf(spitAddressC[2]));
        // isHasAdd 0 marks a hand-picked region rather than a saved address.
        EventBus.getDefault().post(new GoodsAddressBus(model, 1, 0));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        //决定dialog的大小,占满整个屏幕宽，高为屏幕的80%
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕高度
        int screenHeight = dm.heightPixels;
        //获取dialog高度
        ViewGroup.LayoutParams layoutParams = rl_dialog.getLayoutParams();
        //配置高度为屏幕的0.8
        layoutParams.height = (int) (0.8 * screenHeight);
        Log.i("TEST", layoutParams.height + "------");
        //设置高度
        rl_dialog.setLayoutParams(layoutParams);
        // On a 2400 px tall screen rl_dialog gets 1920 px; the window spans the full width, wraps
        // that height, and sits at the bottom with the share_dialogstyle animation.
        getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.share_dialogstyle);
    }

    /**
     * Both ids are routed here, but only iv_down acts; taps on ll_address are handled by
     * setRv_select_address.
     */
    @OnClick({R.id.iv_down, R.id.ll_address})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_down) {
            dismiss();
        }
    }

    /**
     * Selects only the TextView at index pos and clears the other two; a pos outside 0 to 2 clears
     * all three.
     */
    public void setSelect(int pos) {
        for (int i = 0; i < textStr.length; i++) {
            if (pos == i) {
                textStr[i].setSelected(true);
            } else {
                textStr[i].setSelected(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (strings != null && strings.size() > 0) {
            strings.clear();
        }
        // Clears the static field so the class no longer holds the destroyed fragment.
        dialogFragment = null;
    }

    /**
     * Binds one saved address per row, and always hides the edit icon in this picker.
     */
    public class AddressAdapter extends BaseQuickAdapter<AddressListBean, BaseViewHolder> {

        public AddressAdapter(int layoutResId, List<AddressListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressListBean item) {
            helper.getView(R.id.iv_editAddress).setVisibility(View.GONE);
            TextView tv_address_name = helper.getView(R.id.tv_address_name);
            tv_address_name.setText(item.getCustomerName());

            TextView tv_address_phone = helper.getView(R.id.tv_address_phone);
            tv_address_phone.setText(item.getPhoneNumber());

            TextView tv_address = helper.getView(R.id.tv_address);
            // Province, city, district and detail address are joined with no separator.
            tv_address.setText(item.getProvince() + item.getCity() + item.getDistrict() + item.getDetailAddress());

            // The default badge is shown only for the address flagged as default.
            helper.getView(R.id.tv_address_def).setVisibility(item.isIsDefault() ? View.VISIBLE : View.GONE);
        }
    }

}
