/*
 * Binds search result cards with image, name and price, an optional promotion line, and an
 * optional "分享赚" commission label. The title gets one line when a promotion word is present and
 * two otherwise, so the card keeps the same height.
 */
package com.dalverio.avicer.ui.goods.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalverio.avicer.R;
import com.dalverio.avicer.ui.goods.bean.ProductModelBySearch;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchProductAdapter extends BaseQuickAdapter<ProductModelBySearch, BaseViewHolder> {
    /**
     * Login state is read once, when the adapter is created, so logging in or out later does not
     * change which cards show the commission label until a new adapter is built.
     */
    private boolean isLogin = StringUtils.isLogined();
    public SearchProductAdapter() {
        super(R.layout.item_search_result);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModelBySearch item) {

        GlideUtils.load(mContext, item.getProductImage(), ((ImageView) helper.getView(R.id.image_src)));
        helper.setText(R.id.tv_good_name, item.getProductName());
        helper.setText(R.id.tv_good_price, "¥" + item.getPrice());

        //设置标题的可显示行数
        TextView tvTitle = helper.getView(R.id.tv_good_name);

        // Null and empty strings both count as no promotion word.
        if (item.getPromotionWord() != null && !item.getPromotionWord().isEmpty()) {
            //有推广词
            helper.setGone(R.id.tv_des, true);
            helper.setText(R.id.tv_des, item.getPromotionWord());
            tvTitle.setMaxLines(1);
        } else {
            //无推广词
            helper.setGone(R.id.tv_des, false);
            tvTitle.setMaxLines(2);
        }

        // Shown only for a positive commission when logged in. Example: a commission of 3.456
        // formats as "分享赚¥3.46", with two decimals in the default locale.
        if (item.getCommissionMax() > 0 && isLogin) {
            helper.setGone(R.id.tv_share, true);
            helper.setText(R.id.tv_share, "分享赚¥" + String.format("%.2f", item.getCommissionMax()));
        } else {
            helper.setGone(R.id.tv_share, false);
        }

    }
}
