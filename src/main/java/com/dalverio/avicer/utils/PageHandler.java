/*
 * Maps a content type code and id, or a banner or ad record, to the screen that shows it and
 * starts that Activity. The startDetail overloads all funnel into the five-argument form used for
 * in-app taps. startDetailPush repeats that routing for notification taps, adding
 * FLAG_ACTIVITY_NEW_TASK and leaving out the title and comment extras. startDetailAirBanner and
 * adstartDetail read their own jump-type fields and reuse startDetail or the same target screens.
 * Depending on type, the id reaches the target under the extra key "Id", "liveId", "linkId",
 * "planeId" or "commonId".
 */
package com.dalverio.avicer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalverio.avicer.model.AdInfo;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.ui.air.AirDetailActivity;
import com.dalverio.avicer.ui.air.bean.AirBannerInfo;
import com.dalverio.avicer.ui.aircir.activity.AirCirCirListActivity;
import com.dalverio.avicer.ui.aircir.activity.AirDynDetailActivity;
import com.dalverio.avicer.ui.aircir.activity.AirQuestionDetailActivity;
import com.dalverio.avicer.ui.airno.AirNoNewsDetailActivity;
import com.dalverio.avicer.ui.airno.AirNoVideoDetailActivity;
import com.dalverio.avicer.ui.live.PlayActivity;
import com.dalverio.avicer.ui.mall.FirstActivity;
import com.dalverio.avicer.ui.news.NewsDetailActivity;
import com.dalverio.avicer.ui.news.VideoDetailActivity;
import com.dalverio.avicer.webview.WebActivity;

import org.greenrobot.eventbus.EventBus;

public class PageHandler {
    /**
     * Type codes matched against modeType below; posts use the bare value 7, which has no
     * constant.
     */
    public static final int Video = 2;//视频
    public static final int Article = 1;//普通文章
    public static final int FlightArticle = 31;// 驾到--文章
    public static final int FlightVideo = 32;// 驾到-- 视频
    public static final int Issue = 4;// 问题
    public static final int IssueReply = 5;
    public static final int Course = 11;// 空中课堂
    public static final int Comment = 3;
    public static final int TopicArticle = 44;// 话题 文章
    public static final int TopicVideo = 45;//话题 视频
    public static final int CirCle = 46;//圈子
    public static final int Live = 10;//直播
    public static final int Page = 111;// 跳转微页面
    public static final int Link = 99;// 外链

    /**
     * Defaults to an empty title and isComment false.
     */
    public static void startDetail(Context context, int modeType, String modeId) {
        startDetail(context, modeType, modeId, "");
    }
    public static void startDetail(Context context, int modeType, String modeId, String enUm) {
        startDetail(context, modeType, modeId, enUm, false);
    }


    //类型为0时跳转externalLink
    public static void startDetail(Context context, int modeType, String modeId, String externalLink, String enUm) {
        // For type 0 the external link takes modeId's place and becomes the URL, while enUm is
        // passed as the title either way.
        if(modeType==0){
            startDetail(context, modeType, externalLink, enUm, false);
        }else{
            startDetail(context, modeType, modeId, enUm, false);
        }
    }

    /**
     * Types 0 and Link open the web page with modeId as the URL and enUm as the title. Issue,
     * post (7), CirCle, Live and Page start at once and return. Unknown types do nothing. Only the article
     * and video types reach the numeric-id step below.
     */
    public static void startDetail(Context context, int modeType, String modeId, String enUm, boolean isCcomment) {
        // The article and video branches only set this intent's class and leave the start to the
        // id checks at the end. Every other branch starts its Activity right away and returns.
        Intent intent = new Intent();
        if (modeType == 0) {//外部链接
            Intent intent1 = new Intent(context, WebActivity.class);
            intent1.putExtra("url", modeId);
            intent1.putExtra("title", enUm);
            context.startActivity(intent1);
            return;
        } else if (modeType == Article) {//新闻
            intent.setClass(context, NewsDetailActivity.class);
        } else if (modeType == Video) {//视频
            intent.setClass(context, VideoDetailActivity.class);
        } else if (modeType == Issue)//问题
        {
            intent.setClass(context, AirQuestionDetailActivity.class);
            intent.putExtra("Id", modeId + "");
            context.startActivity(intent);
            return;
        } else if (modeType == Live) {//直播
            Intent intent1 = new Intent(context, PlayActivity.class);
            intent1.putExtra("liveId", modeId + "");
            context.startActivity(intent1);
            return;
        } else if (modeType == 7) {//帖子
            intent.setClass(context, AirDynDetailActivity.class);
            intent.putExtra("Id", modeId);
            context.startActivity(intent);
            return;
        }
        else if (modeType == FlightArticle){
            intent.setClass(context, AirNoNewsDetailActivity.class);
        } else if (modeType == FlightVideo){
            intent.setClass(context, AirNoVideoDetailActivity.class);
        } else if (modeType == CirCle){//圈子
            intent.setClass(context, AirCirCirListActivity.class);
            intent.putExtra("Id", modeId);
            context.startActivity(intent);
            return;
        } else if (modeType == Link){//外链
            Intent intent1 = new Intent(context, WebActivity.class);
            intent1.putExtra("url", modeId);
            intent1.putExtra("title", enUm);
            context.startActivity(intent1);
            return;
        } else if (modeType == Page){//跳转微页面
            intent.setClass(context, FirstActivity.class);
            // Integer.valueOf throws NumberFormatException for a non-numeric modeId. This branch
            // sits outside the try below, so the exception leaves the method.
            intent.putExtra("linkId",Integer.valueOf(""+modeId));
            intent.putExtra("title", enUm);
            context.startActivity(intent);
            return;
        }else {
            return;
        }
        // An id of "0" opens nothing and shows no message.
        if (modeId.equals("0")) {

            return;
        }
        // A non-numeric id such as "12a" makes Long.valueOf throw. That, or any failure to start
        // the Activity, ends in a failure toast instead of a crash.
        try {
            intent.putExtra("commonId", Long.valueOf(modeId));
            intent.putExtra("isComment", isCcomment);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("跳转失败");
        }

    }


    /**
     * Same routing as startDetail, but for notification taps, with FLAG_ACTIVITY_NEW_TASK so it
     * can start from a non-Activity context. Web pages get no title and the detail screens get no
     * isComment extra. Type 7 is not handled, so it opens nothing.
     */
    public static void startDetailPush(Context context, int modeType, String modeId) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (modeType == 0) {//外部链接
            intent.setClass(context, WebActivity.class);
            intent.putExtra("url", modeId);
            context.startActivity(intent);
            return;
        } else if (modeType == Article) {//新闻
            intent.setClass(context, NewsDetailActivity.class);
        } else if (modeType == Video) {//视频
            intent.setClass(context, VideoDetailActivity.class);
        } else if (modeType == Issue)//问题
        {
            intent.setClass(context, AirQuestionDetailActivity.class);
            intent.putExtra("Id", modeId + "");
            context.startActivity(intent);
            return;
        } else if (modeType == Live) {//直播
            // Live builds a separate intent, so the flag has to be set on it again.
            Intent intent1 = new Intent(context, PlayActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("liveId", modeId + "");
            context.startActivity(intent1);
            return;
        }
        else if (modeType == FlightArticle){
            intent.setClass(context, AirNoNewsDetailActivity.class);
        } else if (modeType == FlightVideo){
            intent.setClass(context, AirNoVideoDetailActivity.class);
        } else if (modeType == CirCle){
            intent.setClass(context, AirCirCirListActivity.class);
            intent.putExtra("Id", modeId);
            context.startActivity(intent);
            return;
        } else if (modeType == Link){//外链
            intent.setClass(context, WebActivity.class);
            intent.putExtra("url", modeId);
            context.startActivity(intent);
            return;
        } else if (modeType == Page){//跳转微页面
            intent.setClass(context, FirstActivity.class);
            // Same numeric parse as in startDetail, also outside any try.
            intent.putExtra("linkId",Integer.valueOf(""+modeId));
            context.startActivity(intent);
            return;
        }else {
            return;
        }
        if (modeId.equals("0")) {
            return;
        }
        try {
            intent.putExtra("commonId", Long.valueOf(modeId));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast("跳转失败");
        }
    }

    /**
     * jumpType 0 opens the native detail screen with planeId, and 1 opens the web page from
     * getJumpLink(). Type 2 opens the micro page only when microPageId is set, and any other value
     * does nothing. Exceptions in branches 1 and 2 are caught and ignored.
     */
    public static void startDetailAirBanner(Context context, AirBannerInfo entity) {
        Intent intent = new Intent();
        if (entity.jumpType == 0) {//跳转原生航空详情页
            Intent intent1 = new Intent(context, AirDetailActivity.class);
            intent1.putExtra("planeId", entity.planeId);
            context.startActivity(intent1);
            return;
        }else if (entity.jumpType==1){//外链
            try {
                Intent intent1 = new Intent(context, WebActivity.class);
                intent1.putExtra("url", entity.getJumpLink());
                intent1.putExtra("title", "");
                context.startActivity(intent1);
            } catch (Exception e) {

            }
        }else if (entity.jumpType==2){//跳转微页面
            if (!TextUtils.isEmpty(entity.microPageId)){
                try {
                    intent.setClass(context, FirstActivity.class);
                    // A non-numeric microPageId throws here and is caught, so nothing opens.
                    intent.putExtra("linkId",Integer.valueOf(entity.microPageId));
                    intent.putExtra("title","");
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }

        }
    }


    /**
     * linkType 1 opens the link in the in-app web view, 2 in an external browser. Type 3 posts a
     * JPushJupmBus event with the app link type and id to the default EventBus for a subscriber to
     * act on. Types 4 and 5 open an article or video by linkId, and Page opens a micro page titled
     * with the ad's name. Other values do nothing.
     */
    public static void adstartDetail(Context contexts, AdInfo.StartPageBean beans) {
        int cataId = beans.getLinkType();
        // linkId as text, used by the article, video and micro-page branches.
        String relateId = beans.getLinkId() + "";

        if (cataId == 1){ //应用内网页打开
            Intent intent = new Intent(contexts, WebActivity.class);
            intent.putExtra("url",beans.getLinkUrl());
            // NEW_TASK lets the start succeed from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contexts.startActivity(intent);
        }else if (cataId == 2){//跳转外部浏览器
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri url = Uri.parse(beans.getLinkUrl());
            intent.setData(url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no app on the device handles the URL, startActivity throws
            // ActivityNotFoundException out of this method.
            contexts.startActivity(intent);
        }else if (cataId == 3){// 跳转app内部
            int linkAppType = beans.getLinkAppType();
            String aId = "" + beans.getLinkId();
            EventBus.getDefault().post(new JPushJupmBus(linkAppType, aId));
        }else if (cataId == 4){//资讯对应文章
            // These calls go through startDetail without FLAG_ACTIVITY_NEW_TASK, unlike branches 1
            // and 2.
            startDetail(contexts, 1, relateId, "");
        }else if (cataId == 5)//资讯对应视频
        {
            startDetail(contexts, 2, relateId, "");
        }else if (cataId == Page){//跳转微页面
            startDetail(contexts, 111, relateId, beans.getName());
        }



    }


}
