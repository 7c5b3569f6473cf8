package com.dalverio.avicer.ui.goods.sku.view;

import com.dalverio.avicer.ui.goods.sku.Sku;
import com.dalverio.avicer.ui.goods.sku.SkuAttribute;

/**
 * Choices made in a {@link SkuSelectScrollView}.
 */
public interface OnSkuListener {
    /**
     * A chosen value was tapped again and is no longer chosen.
     *
     * @param unselectedAttribute the attribute (name and value) that was given up
     */
    void onUnselected(SkuAttribute unselectedAttribute);

    /**
     * A value was chosen and other attributes still have none.
     *
     * @param selectAttribute the attribute (name and value) just chosen
     */
    void onSelect(SkuAttribute selectAttribute);

    /**
     * Every attribute has a value; sku is the spec they make up.
     */
    void onSkuSelected(Sku sku);
}
