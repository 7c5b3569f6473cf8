/*
 * Bridges a web page's JavaScript to the native image previewer. The page first hands over every
 * image URL as one ";"-separated string through getImgArray, which stores them in mUrls. It then
 * calls openImg with the tapped URL, and ImagePreview opens over that list at the URL's position.
 * Both methods share mUrls, so getImgArray has to run before openImg.
 */
package com.dalverio.avicer.relation;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dalverio.avicer.R;
import com.dalverio.avicer.lookimage.ImagePreview;

import java.util.ArrayList;
import java.util.List;

public class ShowPicRelation {
    private static final String TAG = ShowPicRelation.class.getSimpleName();

    private Context mContext;

    private List<String> mUrls = new ArrayList<>();

    public ShowPicRelation(Context context) {
        this.mContext = context;
    }

    /**
     * JavascriptInterface makes the method callable from page script once this object is added to
     * a WebView as a JavaScript interface.
     */
    @JavascriptInterface
    public void openImg(String url){
        // indexOf gives the URL's position in the last list received, e.g. "b" in [a, b, c] starts
        // at 1; a URL not in the list yields -1, which is passed on unchanged.
        ImagePreview
                .getInstance()
                .setContext(mContext)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(mUrls.indexOf(url))
                // 设置需要展示的图片集合
                .setImageList(mUrls)
                // 启用点击外部区域关闭预览大图
                .setEnableClickClose(true)
                // 可下拉关闭图片
                .setEnableDragClose(true)
                // 设置是否显示“关闭”按钮
                .setShowCloseButton(true)
                // 设置“关闭”按钮图标
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否显示“下载”按钮(点击下载，保存到手机内存)
                .setShowDownButton(true)
                // 设置“下载”按钮图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示指示器
                .setShowIndicator(true)
                // 设置占位图显示的图片
                .setErrorPlaceHolder(R.drawable.load_failed)
                .start();
    }

    @JavascriptInterface
    public void getImgArray(String array) {
        // Splits on ";" and replaces mUrls with the new list, so a repeated call does not keep
        // earlier URLs.
        mUrls = new ArrayList<>();
        // String.split drops trailing empty pieces, so "a;b;" gives [a, b], while "" gives one
        // empty string and a null argument throws NullPointerException.
        String[] arrays = array.split(";");
        for (String arr : arrays) {
            mUrls.add(arr);
        }
    }
}
