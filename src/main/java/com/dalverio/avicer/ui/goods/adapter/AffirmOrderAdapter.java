/*
 * Builds one row per shop on the order-confirmation screen. Each row shows the shop name, a nested
 * vertical list of that shop's products drawn by AffirmOrderGoodsAdapter, and a remark field whose
 * edits are written back into the row's CartModel. The remark's TextWatcher is kept in the field's
 * view tag under R.id.et_message, so a recycled row can detach the watcher left by the item it
 * showed before.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.CartModel;
import com.dalverio.avicer.ui.goods.bean.CartProductModel;
import com.dalverio.avicer.ui.view.ClearEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AffirmOrderAdapter extends BaseQuickAdapter<CartModel, BaseViewHolder> {

    private int selectAddrss = 0;
    private int getGoodsStyle = 0;

    public AffirmOrderAdapter(@Nullable List<CartModel> data) {
        super(R.layout.item_affirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CartModel item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        helper.setText(R.id.tv_shop_name, item.getTenantName());
        List<CartProductModel> productModels = item.getShopItems();
        // A new inner adapter and layout manager are made on every bind, so the nested list always
        // shows the current item's getShopItems().
        AffirmOrderGoodsAdapter affirmOrderGoodsAdapter = new AffirmOrderGoodsAdapter(productModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(affirmOrderGoodsAdapter);

        TextView tv_expressage = helper.getView(R.id.tv_expressage);
        ImageView iv_moreIcon = helper.getView(R.id.iv_moreIcon);

        ClearEditText et_message = helper.getView(R.id.et_message);
        // The old watcher must be removed before setText. Otherwise, putting this item's remark
        // into a recycled field would fire the previous item's watcher and overwrite that item's
        // remark.
        Object oldWatcher = et_message.getTag(R.id.et_message);
        if (oldWatcher instanceof TextWatcher) {
            et_message.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        et_message.setText(item.getRemark());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setRemark(et_message.getText().toString().trim());

            }
        };
        // The watcher is added only after setText, so showing the stored remark does not write it
        // back. Storing it as a tag lets the next bind of this view remove it.
        et_message.addTextChangedListener(watcher);
        et_message.setTag(R.id.et_message, watcher);


    }
}
