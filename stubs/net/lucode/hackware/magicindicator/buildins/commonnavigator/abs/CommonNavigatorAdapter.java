/*
 * Replacement for MagicIndicator's CommonNavigatorAdapter (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
 * written from this app's calls; not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator}'s
 * titles and indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title View for this index (it must be a View). */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator View, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
