/*
 * Shows brand rows with name and logo and opens AirByBrandActivity for the tapped brand. The
 * owning screen passes its LinearLayoutManager through setLayoutManager, then calls
 * scrollToSection to jump the list to the first brand whose section starts with a given character.
 */
package com.dalverio.avicer.ui.air.adapter1;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.air.AirByBrandActivity;
import com.dalverio.avicer.ui.air.bean.AirTypeInfo;
import com.dalverio.avicer.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirBrand1Adapter extends BaseQuickAdapter<AirTypeInfo, BaseViewHolder> {
    public AirBrand1Adapter() {
        super(R.layout.item_air_brand);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirTypeInfo item) {
        helper.setText(R.id.tv_brand_name, item.getName());
        GlideUtils.load(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_img));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, AirByBrandActivity.class);
                intent.putExtra("airTypeName",item.getName());
                intent.putExtra("airTypeId",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
    /**
     * Null until setLayoutManager runs, and scrollToSection dereferences it once data and section
     * are non-empty, so the setter must be called first.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * 将LayoutManager保存下来
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public void scrollToSection(String section) {
        if (mData == null || mData.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            return;
        }
        int size = mData.size();
        // The exact section "选" goes to the very top without searching the data.
        if (section.equals("选")) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        // Only the first characters are compared, and the first match wins. For example, with
        // sections A, A, B, one header and input "B", the list scrolls to position 2 + 1 = 3. If
        // nothing matches, the list stays where it is.
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(section.substring(0, 1), mData.get(i).getSection().substring(0,1))) {
                mLayoutManager.scrollToPositionWithOffset(i + getHeaderLayoutCount(), 0);

                // A longer section that starts with "选" and matches an item still ends at the top.
                if (TextUtils.equals(section.substring(0, 1), "选")) {
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                }
                return;
            }
        }
    }
}
