/*
 * Replacement for Banner 1.4's OnBannerListener (com.youth.banner.listener),
 * written from this app's calls; not the library's code.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the tapped image in the list given to Banner.setImages
     */
    void OnBannerClick(int position);
}
