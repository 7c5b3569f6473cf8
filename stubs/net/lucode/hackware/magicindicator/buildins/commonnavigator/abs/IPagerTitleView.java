/*
 * Replacement for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
 * written from this app's calls; not the library's code.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a {@link net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator}
 * (implemented by Views). The navigator tells it when its page becomes selected or deselected, and
 * how far it is being left or entered while the pages scroll (0 = not at all, 1 = fully).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
