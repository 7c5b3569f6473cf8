/*
 * Callback contract for a panel's widgets: button clicks, switch toggles, seek-bar progress and
 * page switches, each tagged with a page name and a position.
 */
package com.dalverio.avicer.ui.live.manager;

public interface BeautyClickAndSlideListener {
    void onButtonClick(String page , int position , String button, int status);
    void onSwitchChanged(String page , int position ,String button, boolean checked);
    void onProgressChanged(String page , int position ,String seekBar, float radio);
    void onPageSwitch(String page,int position, boolean hide);



}
