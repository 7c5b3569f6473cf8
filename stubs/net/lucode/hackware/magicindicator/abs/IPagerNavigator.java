/*
 * Replacement for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs),
 * written from this app's calls; not the library's code.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * What a {@link net.lucode.hackware.magicindicator.MagicIndicator} shows: a View that follows the
 * pages the indicator is told about.
 */
public interface IPagerNavigator {

    /** The navigator was added to an indicator: build the views. */
    void onAttachToMagicIndicator();

    /** The navigator was taken out of its indicator. */
    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
