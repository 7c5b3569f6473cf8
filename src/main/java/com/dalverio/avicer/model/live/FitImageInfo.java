package com.dalverio.avicer.model.live;

/**
 * An image tile with a title.
 */
public class FitImageInfo {
    public int resId;
    public String title;
}
