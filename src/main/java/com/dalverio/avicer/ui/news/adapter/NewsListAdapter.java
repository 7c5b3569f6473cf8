/*
 * Multi-type news list adapter. getViewType maps each NewsInfo to a layout code from its ad flag,
 * type, cover count and style, and registerItemProvider supplies the provider that renders each
 * code. The providers are registered during finishInitialize, which is why every constructor calls
 * it last.
 */
package com.dalverio.avicer.ui.news.adapter;

import com.dalverio.avicer.model.news.NewsInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.MultipleItemRvAdapter;

import java.util.List;

public class NewsListAdapter extends MultipleItemRvAdapter<NewsInfo, BaseViewHolder> {
    public static final int TEXT_NEWS = 100;//文字新闻
    public static final int CENTER_SINGLE_PIC_NEWS = 200;//左文字，中图片新闻以及视频
    public static final int RIGHT_PIC_VIDEO_NEWS = 300;//右图片新闻以及视频
    public static final int THREE_PICS_NEWS = 400;//组图新闻
    public static final int THREE_PICS_DYNAMIC = 500;//3张图动态
    public static final int BANNER = 600;//banner
    public static final int AD = 600;//大广告 页
    public static final int NAVIGATION = 700;
    /**
     * Passed to the text and picture providers; the one-argument constructor leaves it false.
     */
    public boolean isSearch;

    public NewsListAdapter(List<NewsInfo> data) {
        super(data);
        finishInitialize();
    }

    public NewsListAdapter(List<NewsInfo> data,boolean isSearch) {
        super(data);
        // Set before finishInitialize so the providers registered during it receive the value.
        this.isSearch=isSearch;
        finishInitialize();
    }


    @Override
    protected int getViewType(NewsInfo newsInfo) {

        // Ads take priority over type: any item flagged isAd uses AD.
        if (newsInfo.isAd){
            return AD;
        }else{
            if (newsInfo.getType()==2||newsInfo.getType()==8){//视频或者talk
                return CENTER_SINGLE_PIC_NEWS;
            }else if (newsInfo.getType()==1){//新闻
                // For news, no covers gives TEXT_NEWS. styleType 1 gives the centre layout
                // whatever the count; otherwise one cover gives the right-picture layout and two
                // or more give the multi-picture layout, so three covers with styleType 0 map to
                // THREE_PICS_NEWS.
                if (newsInfo.getCoverImages()==null||newsInfo.getCoverImages().size()==0){//无封面文字新闻
                    return TEXT_NEWS;
                }else {
                    if (newsInfo.getStyleType()==1){//文字+中图
                        return CENTER_SINGLE_PIC_NEWS;
                    }else if (newsInfo.getCoverImages().size()==1){//文字+右图
                        return RIGHT_PIC_VIDEO_NEWS;
                    }else{//文字+底图
                        return THREE_PICS_NEWS;
                    }
                }
            }else if (newsInfo.getType()==6){//动态
                return THREE_PICS_DYNAMIC;
            }else if (newsInfo.getType()==7){//帖子
                return THREE_PICS_DYNAMIC;
            }
        }
        // Any type not matched above falls back to the plain-text layout.
        return TEXT_NEWS;

    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TextNewsItemProvider(isSearch));//纯文字
        mProviderDelegate.registerProvider(new CenterPicNewsItemProvider(isSearch));//左文字，中图片新闻以及视频
        mProviderDelegate.registerProvider(new RightPicNewsItemProvider(isSearch));//纯右图
        mProviderDelegate.registerProvider(new ThreePicNewsItemProvider(isSearch));//多图组图新闻
        // The dynamic provider gets the adapter itself rather than the isSearch flag.
        mProviderDelegate.registerProvider(new DynamicItemProvider(this));//动态
        mProviderDelegate.registerProvider(new AdItemProvider());//大广告 页
    }


}
