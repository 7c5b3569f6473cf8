/*
 * Page callbacks for scroll progress (offset fraction and pixels), page selection and scroll-state
 * changes.
 */
package com.dalverio.avicer.lookimage.view.listener;

public interface OnBigImagePageChangeListener {
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
  public void onPageSelected(int position);
  public void onPageScrollStateChanged(int state);
}
