/*
 * Replacement for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
 * written from this app's calls; not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The indicator drawn under the titles of a
 * {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator} (implemented
 * by Views). It gets the titles' places after each layout and follows the page events.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title sits, in the indicator's coordinates, by index. */
    void onPositionDataProvide(List<PositionData> dataList);
}
