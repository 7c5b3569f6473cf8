/*
 * Turns links from home-page module data into navigation: products open goods detail, page and
 * link targets open FirstActivity or WebActivity, channels open a news list, coupons send a claim
 * request, and native: hot-area URLs open mall screens or post an event. The coupon path needs the
 * Context to be a BaseNoMvpActivity. Web URLs gain an http: prefix when missing, and some paths
 * also append webview=1.
 */
package com.dalverio.avicer.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.JPushJupmBus;
import com.dalverio.avicer.ui.goods.acitivity.GoodsDetail2Activity;
import com.dalverio.avicer.ui.mall.activity.AirMaintainActivity;
import com.dalverio.avicer.ui.mall.activity.AirRentActivity;
import com.dalverio.avicer.ui.mall.activity.GoodsDetailActivity;
import com.dalverio.avicer.ui.mall.activity.MallOldActivity;
import com.dalverio.avicer.ui.mall.activity.MallTypeActivity;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.news.NewsSubjectListActivity;
import com.dalverio.avicer.webview.WebActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Tools {
    /**
     * Handles only product and page/link; any other linkType does nothing, and here page opens
     * WebActivity just like link.
     */
    public static void open(Context context, String linkType, String linkId){
        if (linkType.equals("product")){
            //跳转至商品详情
            Intent intent=new Intent(context,GoodsDetail2Activity.class);
            intent.putExtra("goodsId",linkId);
            context.startActivity(intent);
        }else if (linkType.equals("page") || linkType.equals("link")){

            String newLinkUrl;

            // Adds webview=1 as an extra query parameter: with ? when linkId has no query yet,
            // otherwise with &, so a?b=1 becomes a?b=1&webview=1.
            if (linkId.contains("?")){
                newLinkUrl=linkId+"&webview=1";
            }else {
                newLinkUrl=linkId+"?webview=1";
            }

            // A value starting with // gains http:; anything already starting with http, https
            // included, is left unchanged.
            if (!newLinkUrl.startsWith("http")){//加上http:
                newLinkUrl="http:"+newLinkUrl;
            }

            Intent intent=new Intent(context, WebActivity.class);
            intent.putExtra("url",newLinkUrl);
            context.startActivity(intent);
        }
    }

    /**
     * Unlike open, page goes to the native FirstActivity and only link to WebActivity, with no
     * webview parameter; any other unmatched type opens linkUrl in WebActivity when it is
     * non-empty.
     */
    public static void openurl(Context context, FirstPageBean.ResultBean.ModulesBean.SubModulesBean bean){
        if(bean.getLinkType().equals("page") || bean.getLinkType().equals("link")){
            String linkurl=bean.getLinkUrl();
            if (linkurl.startsWith("http")){

            }else {
                linkurl="http:"+linkurl;
            }
            if (bean.getLinkType().equals("page") ){//原生页面
                Intent intent = new Intent(context, FirstActivity.class);
                // linkId must be numeric, since Integer.valueOf throws NumberFormatException
                // otherwise; the extra is sent as an Integer.
                intent.putExtra("linkId", Integer.valueOf(bean.getLinkId()));
                intent.putExtra("title", bean.getLinkTitle());
                context.startActivity(intent);
            }else {
                Intent intent=new Intent(context,WebActivity.class);
                intent.putExtra("url",linkurl);
                context.startActivity(intent);
            }
        }else if (bean.getLinkType().equals("channel")){//资讯频道
            Intent intent=new Intent(context,NewsSubjectListActivity.class);
            // topicId likewise needs a numeric linkId.
            intent.putExtra("topicId",Integer.parseInt(bean.getLinkId()));
            intent.putExtra("title",bean.getLinkTitle());
            context.startActivity(intent);
        }else if (bean.getLinkType().equals("product")){
            Intent intent=new Intent(context,GoodsDetail2Activity.class);
            intent.putExtra("goodsId",""+bean.getLinkId());
            context.startActivity(intent);
        }else if (bean.getLinkType().equals("coupon")){//优惠券
            getCoupon(context, "" + bean.getLinkId());
        }else{
            if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                String linkurl = bean.getLinkUrl();
                if (linkurl.startsWith("http")) {

                } else {
                    linkurl = "http:" + linkurl;
                }
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", linkurl);
                context.startActivity(intent);
            }

        }
    }

    /**
     * The cast throws ClassCastException unless context is a BaseNoMvpActivity; the coupon id goes
     * out as id through createParams, and a success or failure message is shown on that activity.
     */
    private static void getCoupon(Context context, String id) {
        BaseNoMvpActivity baseNoMvpActivity=(BaseNoMvpActivity)context;
        Map<String,String>map=new HashMap<>();

        map.put("id",id);
        baseNoMvpActivity.execute(baseNoMvpActivity.getApi().getGoodsCoupon(baseNoMvpActivity.createParams(map)), new Callback<Object>(baseNoMvpActivity) {
            @Override
            protected void onSuccess(Object result) {
                baseNoMvpActivity.show("领取优惠券成功");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                baseNoMvpActivity.show("领取优惠券失败");
            }
        });

    }
    /**
     * isEnquiryPrice 0 opens GoodsDetail2Activity with the id as a String; any other value opens
     * GoodsDetailActivity with the id in its own type.
     */
    public static void openurl(Context context, FirstPageBean.ResultBean.ModulesBean.ProductsBean productsBean){
        Intent intent;
        if (productsBean.getIsEnquiryPrice()==0){
            intent=new Intent(context,GoodsDetail2Activity.class);
            intent.putExtra("goodsId",""+productsBean.getId());

        }else{
            intent=new Intent(context,GoodsDetailActivity.class);
            intent.putExtra("goodsId",productsBean.getId());
        }
        context.startActivity(intent);
    }

    /**
     * A linkUrl starting with native: is checked before linkType; the word after the first colon
     * picks the target, so native:rent opens AirRentActivity and an unknown word does nothing.
     */
    public static void openurl(Context context, FirstPageBean.ResultBean.ModulesBean.SubModulesBean.HotAreasBean bean) {
        if (bean.getLinkUrl().startsWith("native:")){//原生页面
            // A name must follow the prefix: a bare native: splits into one element, and reading
            // index 1 is out of range.
            String[] linkUrls = bean.getLinkUrl().split(":");
            if (linkUrls[1].equals("newplane")){
                // newplane posts a JPushJupmBus event built with 3 on the default EventBus instead
                // of starting an activity.
                EventBus.getDefault().post(new JPushJupmBus(3));
            }else if (linkUrls[1].equals("oldplane")){
                context.startActivity(new Intent(context, MallOldActivity.class));
            }else if (linkUrls[1].equals("type")){
                context.startActivity(new Intent(context, MallTypeActivity.class));
            }else if (linkUrls[1].equals("maintain")){
                context.startActivity(new Intent(context, AirMaintainActivity.class));
            }else if (linkUrls[1].equals("rent")){
                context.startActivity(new Intent(context, AirRentActivity.class));
            }

        }else if (bean.getLinkType().equals("page") ){
            Intent intent = new Intent(context, FirstActivity.class);
            intent.putExtra("title", bean.getLinkTitle());
            // Here linkId is passed as returned, whereas the SubModulesBean path converts it to an
            // Integer.
            intent.putExtra("linkId", bean.getLinkId());
            context.startActivity(intent);
        }else if (bean.getLinkType().equals("product")){//商品详情
            Intent intent=new Intent(context,GoodsDetail2Activity.class);
            intent.putExtra("goodsId",""+bean.getLinkId());
            context.startActivity(intent);
        }else if (bean.getLinkType().equals("coupon")){//优惠券
            getCoupon(context,""+bean.getLinkId());
        }else if (bean.getLinkType().equals("page") || bean.getLinkType().equals("link")){
            Intent intent=new Intent(context,WebActivity.class);

            String newLinkUrl;

            if (bean.getLinkUrl().contains("?")){
                newLinkUrl=bean.getLinkUrl()+"&webview=1";
            }else {
                newLinkUrl=bean.getLinkUrl()+"?webview=1";
            }

            if (!newLinkUrl.startsWith("http")){//加上http:
                newLinkUrl="http:"+newLinkUrl;
            }
            intent.putExtra("url",newLinkUrl);
            context.startActivity(intent);
        }
    }
}
