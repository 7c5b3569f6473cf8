/*
 * Lists city names with the row image hidden, and scrolls to the first city whose first code
 * equals a chosen index letter. setLayoutManager must be called before scrollToSection, which
 * calls the stored manager directly.
 */
package com.dalverio.avicer.ui.airexperience.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.CityBaan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AirSelectCityAdapter extends BaseQuickAdapter<CityBaan.ItemsBean, BaseViewHolder> {
private LinearLayoutManager mLayoutManager;

	public void setLayoutManager(LinearLayoutManager mLayoutManager) {
		this.mLayoutManager = mLayoutManager;
	}

	/**
	 * Nothing happens for empty data, an empty section or a letter with no match. For example,
	 * with "B" first matching at index 3, row 3 is scrolled to the top edge with offset 0.
	 */
	public void scrollToSection(String section){
		if (mData != null && !mData.isEmpty()) {

			if (TextUtils.isEmpty(section)) return;

			// "选" always jumps to the first row without searching.
			if(section.equals("选")){
				mLayoutManager.scrollToPositionWithOffset(0,0);
				return;
			}
			int count = mData.size();
			// The search is linear and stops at the first match, so the earliest city with that
			// code wins.
			for (int i = 0; i < count ; i++) {
				//发现匹配的就直接调用LinearLayoutManager的 scrollToPositionWithOffset() 方法。
				if (TextUtils.equals(section, mData.get(i).getFirstCode())) {

					mLayoutManager.scrollToPositionWithOffset(i,0);
					if(TextUtils.equals(section.substring(0,1),"选")){
						mLayoutManager.scrollToPositionWithOffset(0,0);
					}
					return;
				}

			}
		}
	}
	public AirSelectCityAdapter() {
		super(R.layout.item_air_brand);
	}

	@Override
	protected void convert(BaseViewHolder holder, CityBaan.ItemsBean bean) {
		holder.setText(R.id.tv_brand_name,bean.getName());
		// setGone with false hides iv_img in every row.
		holder.setGone(R.id.iv_img,false);
	}
}
