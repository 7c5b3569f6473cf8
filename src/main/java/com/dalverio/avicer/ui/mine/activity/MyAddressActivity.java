/*
 * Lists the user's delivery addresses and routes a tap either to editing or to returning the
 * address to a caller. The list is fetched again on every onResume and on pull-to-refresh, so
 * changes made in EditAddressActivity appear when the user comes back. With the intent extra
 * "index" equal to 1, tapping a row converts it to an AddressModel, posts it on EventBus in a
 * GoodsAddressBus, and closes. With any other value, the tap opens the edit screen. The row's edit
 * icon always opens the edit screen.
 */
package com.dalverio.avicer.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.ui.goods.bean.AddressListBean;
import com.dalverio.avicer.ui.goods.bean.AddressModel;
import com.dalverio.avicer.ui.goods.bean.bus.GoodsAddressBus;
import com.dalverio.avicer.ui.view.CustomRefreshHeader;
import com.dalverio.avicer.ui.view.EmptyView2;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAddressActivity extends BaseNoMvpActivity {

    @BindView(R.id.recycler_address)
    RecyclerView recyclerAddress;
    @BindView(R.id.tv_createAddress)
    TextView createAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1 switches row taps into selection mode. The default 0, like any other value, opens the
     * editor.
     */
    private int index=0;
    AddressAdapter addressAdapter;

    @Override
    protected void initParam() {
        index=getIntent().getIntExtra("index",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setLightMode(this);
        recyclerAddress.setLayoutManager(new LinearLayoutManager(this));
        createAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                // Opens the editor with no extras, so it starts in create mode.
                startActivity(intent);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> getAddressData());
        // Only pull-to-refresh is used. Loading more is turned off because the whole list comes
        // back in one request.
        refreshLayout.setEnableAutoLoadmore(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        CustomRefreshHeader header = new CustomRefreshHeader(this);
        refreshLayout.setRefreshHeader(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from the editor without passing any
        // result back.
        getAddressData();
    }

    private void getAddressData() {
        // Each response replaces the list through parseData.
        execute(getApi().getAddressList(), new Callback<List<AddressListBean>>(this) {
            @Override
            protected void onSuccess(final List<AddressListBean> list) {
            parseData(list);
        }
            @Override
            public void onComplete() {
                super.onComplete();
                // Ends the refresh animation after super.onComplete has run.
                refreshLayout.finishRefresh();
            }
        });
    }
    private void parseData(final List<AddressListBean> list) {
        // Builds a new adapter for every response. The empty view is shown when the list has no
        // items.
        addressAdapter = new AddressAdapter(R.layout.addressadapter_item, list);
        addressAdapter.bindToRecyclerView(recyclerAddress);
        addressAdapter.setEmptyView(new EmptyView2(this, "图层还没有收货地址哦～", R.mipmap.ic_empty_search));
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The position indexes the same list instance that was given to this adapter.
                startEdit(list.get(position));
        });

    }

    private void startEdit(AddressListBean resultBean) {
        if (index==1) {
            // Turns the item into an AddressModel by writing it to JSON and reading it back. This
            // depends on the two classes sharing field names.
            AddressModel bean = JsonUtil.fromJson(JsonUtil.toString(resultBean), AddressModel.class);
            EventBus.getDefault().post(new GoodsAddressBus(bean, 2));
            finish();
        }else {
            toEdit(resultBean);
        }
    }

    private void toEdit(AddressListBean resultBean){
        Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
        // Passes the address as a JSON string along with the update flag, which is the pair that
        // EditAddressActivity.initParam reads.
        intent.putExtra("address",JsonUtil.toString(resultBean));
        intent.putExtra("isUpdate",true);
        startActivity(intent);
    }

    public class AddressAdapter extends BaseQuickAdapter<AddressListBean,BaseViewHolder>{

        public AddressAdapter( int layoutResId, List<AddressListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder,final AddressListBean result) {
            holder.getView(R.id.iv_editAddress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the editor even in selection mode. Only the row tap itself selects.
                    toEdit(result);
                }
            });
            ((TextView)holder.getView(R.id.tv_address_name)).setText(result.getCustomerName());
            ((TextView)holder.getView(R.id.tv_address_phone)).setText(StringUtils.formatPhone(result.getPhoneNumber()));
            ((TextView)holder.getView(R.id.tv_address)).setText(result.getProvince()+
                    result.getCity()+result.getDistrict()+ result.getDetailAddress());
            holder.getView(R.id.tv_address_def).setVisibility(result.isIsDefault()?View.VISIBLE:View.GONE);
        }
    }
}
