/*
 * Declares the app's server API as a Retrofit interface. Retrofit generates the implementation, so
 * no method here runs code of its own. Each method pairs one HTTP verb and path with argument
 * bindings: prebuilt or typed request bodies, query parameters, or multipart parts. Every method
 * returns a cold RxJava Flowable of AjaxResult, so a request goes out only when something
 * subscribes, and again on each new subscription. Several paths are declared more than once with
 * different parameters or result types, so callers choose the request shape or the parsed class by
 * choosing the method.
 */
package com.dalverio.avicer.api;

import com.dalverio.avicer.http.AjaxResult;
import com.dalverio.avicer.model.AdAllInfo;
import com.dalverio.avicer.model.AdInfo;
import com.dalverio.avicer.model.BannerBean;
import com.dalverio.avicer.model.CheckOrder;
import com.dalverio.avicer.model.CityBaan;
import com.dalverio.avicer.model.CmccBean;
import com.dalverio.avicer.model.CommentListBean;
import com.dalverio.avicer.model.CouponData;
import com.dalverio.avicer.model.ExpertclassifyBean;
import com.dalverio.avicer.model.HistoryListBean;
import com.dalverio.avicer.model.Jobbean;
import com.dalverio.avicer.model.LastestBean;
import com.dalverio.avicer.model.LikeListBean;
import com.dalverio.avicer.model.MyPulicAirInfo;
import com.dalverio.avicer.model.NewInterestBean;
import com.dalverio.avicer.model.ProvinceBean;
import com.dalverio.avicer.model.ReadBean;
import com.dalverio.avicer.model.ShareFriendBean;
import com.dalverio.avicer.model.ShareInfo;
import com.dalverio.avicer.model.SubjectColorInfo;
import com.dalverio.avicer.model.ThemeBean;
import com.dalverio.avicer.model.TopicBean;
import com.dalverio.avicer.model.TopicTitleBean;
import com.dalverio.avicer.model.UploadModel;
import com.dalverio.avicer.model.UserBaseListInfo;
import com.dalverio.avicer.model.UserBean;
import com.dalverio.avicer.model.UserInfoBean;
import com.dalverio.avicer.model.UserNotifications;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.model.UserTrendsAsyncBean;
import com.dalverio.avicer.model.UserTypeInfo;
import com.dalverio.avicer.model.channel.ChannelAllInfo;
import com.dalverio.avicer.model.channel.ChannelSubInfo;
import com.dalverio.avicer.model.course.CourseDetailInfo;
import com.dalverio.avicer.model.course.CourseListInfo;
import com.dalverio.avicer.model.course.CourseTypeInfo;
import com.dalverio.avicer.model.datas.DatasReserchInfo;
import com.dalverio.avicer.model.home.HomeTopChannelInfo;
import com.dalverio.avicer.model.integral.IntegraListAllInfo;
import com.dalverio.avicer.model.integral.IntegralTaskAllInfo;
import com.dalverio.avicer.model.live.LiveConnectInfo;
import com.dalverio.avicer.model.live.LiveDetailInfo;
import com.dalverio.avicer.model.live.LiveNoticeInfo;
import com.dalverio.avicer.model.live.LivePushInfo;
import com.dalverio.avicer.model.live.LiveUserInfo;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.model.news.RecommendUserInfo;
import com.dalverio.avicer.model.question.ExpertsAllInfo;
import com.dalverio.avicer.model.question.ExpertsInfo;
import com.dalverio.avicer.model.question.QuestionCategoryInfo;
import com.dalverio.avicer.model.question.QuestionDetailInfo;
import com.dalverio.avicer.model.question.QuestionReplyDetailInfo;
import com.dalverio.avicer.model.question.QuestionTypeInfo;
import com.dalverio.avicer.model.search.HotKeyInfo;
import com.dalverio.avicer.ui.air.bean.AirRecordInfo;
import com.dalverio.avicer.ui.aircir.bean.AirQuestionAllInfo;
import com.dalverio.avicer.ui.airno.bean.AirNoUserAllInfo;
import com.dalverio.avicer.ui.goods.bean.AddressBean;
import com.dalverio.avicer.ui.goods.bean.AddressListBean;
import com.dalverio.avicer.ui.goods.bean.AddressModel;
import com.dalverio.avicer.ui.goods.bean.CommentModel;
import com.dalverio.avicer.ui.goods.bean.CommentReplyModel;
import com.dalverio.avicer.ui.goods.bean.CouponCallBean;
import com.dalverio.avicer.ui.goods.bean.CouponModel;
import com.dalverio.avicer.ui.goods.bean.CreateOrderRequest;
import com.dalverio.avicer.ui.goods.bean.CreatePayOrderRequest;
import com.dalverio.avicer.ui.goods.bean.GoodsDetailCouponBean;
import com.dalverio.avicer.ui.goods.bean.IntegralCashModel;
import com.dalverio.avicer.ui.goods.bean.MyEvaluationModel;
import com.dalverio.avicer.ui.goods.bean.OrderComfirmModel;
import com.dalverio.avicer.ui.goods.bean.OrderComfirmRequest;
import com.dalverio.avicer.ui.goods.bean.OrderCouponRequest;
import com.dalverio.avicer.ui.goods.bean.OrderDetails;
import com.dalverio.avicer.ui.goods.bean.OrderList;
import com.dalverio.avicer.ui.goods.bean.PickListBean;
import com.dalverio.avicer.ui.goods.bean.ProductCommentModel;
import com.dalverio.avicer.ui.goods.bean.ProductDetails;
import com.dalverio.avicer.ui.goods.bean.RefundModel;
import com.dalverio.avicer.ui.goods.bean.RefundRequstBean;
import com.dalverio.avicer.ui.goods.bean.SearchProductModel;
import com.dalverio.avicer.ui.goods.bean.StockModel;
import com.dalverio.avicer.ui.goods.bean.TenantRoughModel;
import com.dalverio.avicer.ui.mall.model.FirstPageBean;
import com.dalverio.avicer.ui.mall.model.GoodsDetailInfo;
import com.dalverio.avicer.ui.mall.model.GoodsHomeDiscount;
import com.dalverio.avicer.ui.mall.model.MallTypeAllInfo;
import com.dalverio.avicer.ui.mall.model.ProductCouponInfo;
import com.dalverio.avicer.ui.mall.model.ProductListInfo;
import com.dalverio.avicer.ui.mine.bean.CertInfo;
import com.dalverio.avicer.ui.mine.bean.CertStatusInfo;
import com.dalverio.avicer.ui.mine.bean.CertUserTypeInfo;
import com.dalverio.avicer.ui.mine.bean.CollectGoddsAllInfo;
import com.dalverio.avicer.ui.mine.bean.MyPlaneInfo;
import com.dalverio.avicer.ui.mine.bean.WalletInfo;
import com.dalverio.avicer.ui.mine.bean.WalletRechargeInfo;
import com.dalverio.avicer.ui.mine.bean.WalletRecordInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * A raw RequestBody is sent exactly as the caller built it. Field names and content type are
     * fixed at each call site, not here, and the same holds for every method below that takes a
     * RequestBody.
     */
    @POST("api/services/app/Profile/ChangePassword")
    Flowable<AjaxResult<Object>> ChangePassword(@Body RequestBody requestBody);

    /**
     * Password sign-in and external sign-in both parse into LoginInfo, so the two differ only in
     * the body the caller builds.
     */
    @POST("api/TokenAuth/Authenticate")
    Flowable<AjaxResult<LoginInfo>> authenticate(@Body RequestBody requestBody);

    @POST("api/TokenAuth/ExternalAuthenticate")
    Flowable<AjaxResult<LoginInfo>> externalAuthenticate(@Body RequestBody requestBody);

    @POST("api/TokenAuth/UserOff")
    Flowable<AjaxResult<Object>> userOff(@Body RequestBody requestBody);

    @POST("api/TokenAuth/ResetPassword")
    Flowable<AjaxResult<Object>> resetPassword(@Body RequestBody requestBody);

    /**
     * The two code-sending calls take the same raw-body form and return an untyped Object result,
     * so any payload inside AjaxResult is not read into a model.
     */
    @POST("api/TokenAuth/SendSmsCode")
    Flowable<AjaxResult<Object>> sendSmsCode(@Body RequestBody requestBody);

    @POST("api/TokenAuth/Register")
    Flowable<AjaxResult<Object>> register(@Body RequestBody requestBody);

    @POST("api/TokenAuth/SendPasswordResetCode")
    Flowable<AjaxResult<Object>> sendPasswordResetCode(@Body RequestBody requestBody);

    @Multipart
    @POST("api/File/UploadImage")
    Flowable<AjaxResult<String>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Uses PUT rather than POST, and parses the reply into the same UserInfoBean.ResultBean that
     * getUserInfo returns. An update and a fetch therefore yield the same shape.
     */
    @PUT("api/services/app/Customer/Update")
    Flowable<AjaxResult<UserInfoBean.ResultBean>> modifyUserInfo(@Body RequestBody requestBody);

    @GET("api/services/app/ClientConfig/GetConfig")
    Flowable<AjaxResult<SubjectColorInfo>> GetConfig();


    /**
     * The Chat calls send prebuilt bodies, except the two GET lookups below, which pass the
     * channel as a query string.
     */
    @POST("api/services/app/Chat/Connect")
    Flowable<AjaxResult<LiveConnectInfo>> connectChat(@Body RequestBody requestBody);

    @POST("api/services/app/Chat/LeaveChannel")
    Flowable<AjaxResult<Object>> leaveChannel(@Body RequestBody requestBody);

    @POST("api/services/app/Chat/SendChannelMessage")
    Flowable<AjaxResult<Object>> sendChannelMessage(@Body RequestBody requestBody);

    @POST("api/services/app/Chat/AddBanned")
    Flowable<AjaxResult<Object>> addBanned(@Body RequestBody requestBody);

    @POST("api/services/app/Chat/RemoveBanned")
    Flowable<AjaxResult<Object>> removeBanned(@Body RequestBody requestBody);

    @POST("api/services/app/Chat/SubscrChannel")
    Flowable<AjaxResult<Object>> subscrChannelChat(@Body RequestBody requestBody);

    /**
     * channel is a String, so passing null makes Retrofit leave the parameter out of the URL
     * rather than send an empty value.
     */
    @GET("api/services/app/Chat/GetBannedList")
    Flowable<AjaxResult<LiveUserInfo>> getBannedList(@Query("channel") String channel);

    @GET("api/services/app/Chat/GetOnlineUserNum")
    Flowable<AjaxResult<Integer>> getOnlineUserNum(@Query("channel") String channel);



    /**
     * gainLivePush, liveStart and liveEnd are POSTs with no body parameter. Retrofit sends an
     * empty body, so only the path and headers reach the server.
     */
    @POST("api/services/app/LiveInfo/GainLivePush")
    Flowable<AjaxResult<LivePushInfo>> gainLivePush();

    @POST("api/services/app/LiveInfo/GainLivePull")
    Flowable<AjaxResult<LiveDetailInfo>> gainLivePull(@Body RequestBody requestBody);

    @POST("api/services/app/LiveInfo/LiveStart")
    Flowable<AjaxResult<Object>> liveStart();

    @POST("api/services/app/LiveInfo/LiveEnd")
    Flowable<AjaxResult<Object>> liveEnd();

    /**
     * gainLiveState parses its reply as a boxed Integer inside AjaxResult; the interface gives the
     * number no meaning.
     */
    @POST("api/services/app/LiveInfo/GainLiveState")
    Flowable<AjaxResult<Integer>> gainLiveState(@Body RequestBody requestBody);

    /**
     * The Java name does not match the ApplyLive path, so search by path when tracing this call to
     * the server.
     */
    @POST("api/services/app/LiveInfo/ApplyLive")
    Flowable<AjaxResult<Object>> publishLve(@Body RequestBody requestBody);

    /**
     * Primitive int queries are always written to the URL. Passing 0 sends liveInfoId=0 instead of
     * omitting the filter; only boxed types such as Long can be left out with null.
     */
    @GET("api/services/app/LiveInfo/GetNotificationList")
    Flowable<AjaxResult<LiveNoticeInfo>> getNotificationList(@Query("liveInfoId") int liveInfoId, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * Info/GetAllInfos is declared seven times: here, getAllInfos and getAllInfos1 below,
     * getVideoAllInfos, getAllTopInfos, getAllInfosBySuject and getFlightAllInfos. They differ
     * only in which filters reach the query string. For example, getAllInfos(0L, 3, 20, 10) sends
     * MinTime=0&type=3&SkipCount=20&MaxResultCount=10.
     */
    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getAllInfos(@Query("MinTime") long minTime, @Query("type") int type, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * This overload omits type entirely, which is a different request from the one-argument
     * overload below called with 0.
     */
    @GET("api/services/app/FlightUserChannel/GetUserChannel")
    Flowable<AjaxResult<ChannelAllInfo>> getFlightChannelChannel();

    @GET("api/services/app/FlightUserChannel/GetUserChannel")
    Flowable<AjaxResult<ChannelAllInfo>> getFlightChannelChannel(@Query("type") int type);

    @GET("api/services/app/Channel/GetAll")
    Flowable<AjaxResult<ChannelSubInfo>> getSubChannel(@Query("ParentId") int ParentId);

    /**
     * This overload swaps type for RegionCode and ChannelId; the five values are written in
     * declaration order.
     */
    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getAllInfos(@Query("MinTime") long minTime, @Query("RegionCode") int regionCode, @Query("ChannelId") int channelId, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getAllInfos1(@Query("type") int type, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/Info/GetTops")
    Flowable<AjaxResult<NewsAllInfo>> getTops(@Query("IndexType") int IndexType);

    @GET("api/services/app/Info/GetTops")
    Flowable<AjaxResult<NewsAllInfo>> getTopss(@Query("Type") int IndexType);

    /**
     * Parses straight into the nested FirstPageBean.ResultBean rather than the outer bean.
     */
    @GET("api/services/app/Page/GetPage")
    Flowable<AjaxResult<FirstPageBean.ResultBean>> getPage1(@Query("pageId") int pageId);

    @POST("api/services/app/UserAttention/HotFollower")
    Flowable<AjaxResult<AirNoUserAllInfo>> getFlightHotFollower(@Body RequestBody requestBody);

    /**
     * Paging is passed through unchanged. The interface does no offset arithmetic, so callers
     * compute SkipCount, for example 20 for a third page of 10.
     */
    @GET("api/services/app/Info/GetRecommendUserInfos")
    Flowable<AjaxResult<NewsAllInfo>> getRecommendUserInfos(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * This GET sends only MinTime. The POST with the same path further down sends a body and
     * parses into AirNoUserAllInfo instead.
     */
    @GET("api/services/app/Info/GetFollowingUserInfos")
    Flowable<AjaxResult<NewsAllInfo>> getFollowingUserInfos(@Query("MinTime") long MinTime);

    /**
     * Retrofit reads the full generic return type from this declaration to pick the converter.
     * Loosening ArrayList<HomeTopChannelInfo> to a raw type would lose the element class during
     * parsing.
     */
    @GET("api/services/app/ChannelHomes/GetChannelHomeList")
    Flowable<AjaxResult<ArrayList<HomeTopChannelInfo>>> getChannelHomeList();

    /**
     * Article, video and mini-video fetches all parse into NewsInfo. Their ids are boxed Long, so
     * null drops Id from the URL instead of failing locally.
     */
    @GET("api/services/app/Article/GetArticle")
    Flowable<AjaxResult<NewsInfo>> getArticle(@Query("Id") Long articleId);

    @GET("api/services/app/Video/GetVideo")
    Flowable<AjaxResult<NewsInfo>> getVideo(@Query("Id") Long videoId);

    @GET("api/services/app/MiniVideo/GetMiniVideo")
    Flowable<AjaxResult<NewsInfo>> getMiniVideo(@Query("Id") Long videoId);

    /**
     * The like lists for "my likes" and "likes of me" take a raw body and share LikeListBean as
     * their result.
     */
    @POST("api/services/app/Like/MyLike")
    Flowable<AjaxResult<LikeListBean>> MyLikeList(@Body RequestBody requestBody);


    @POST("api/services/app/Like/LikeMe")
    Flowable<AjaxResult<LikeListBean>> LikeMeList(@Body RequestBody requestBody);

    /**
     * Clearing sends no body. DeleteLike below needs a body, presumably to name the items to
     * remove.
     */
    @POST("api/services/app/Like/ClearLike")
    Flowable<AjaxResult<Object>> ClearLike();

    @POST("api/services/app/Like/DeleteLike")
    Flowable<AjaxResult<Object>> DeleteLike(@Body RequestBody requestBody);

    /**
     * The comment lists mirror the like lists: a raw body in, CommentListBean out.
     */
    @POST("api/services/app/Comment/MyComment")
    Flowable<AjaxResult<CommentListBean>> CommentList(@Body RequestBody requestBody);


    @POST("api/services/app/Comment/CommentMe")
    Flowable<AjaxResult<CommentListBean>> CommentMeList(@Body RequestBody requestBody);

    @POST("api/services/app/Comment/DeleteComment")
    Flowable<AjaxResult<Object>> DeleteComment(@Body RequestBody requestBody);

    @POST("api/services/app/Comment/ClearComment")
    Flowable<AjaxResult<Object>> ClearComment();


    /**
     * The comment-like toggle lives under the Like path, not Comment, although its Java name
     * groups it with comments.
     */
    @POST("api/services/app/Like/CommentLike")
    Flowable<AjaxResult<Object>> commentLike(@Body RequestBody requestBody);

    /**
     * CommentList and CommentsList are separate paths that both parse into CommentAllInfo; the
     * trailing s is part of the path.
     */
    @POST("api/services/app/Comment/CommentList")
    Flowable<AjaxResult<CommentAllInfo>> commentList(@Body RequestBody requestBody);

    @POST("api/services/app/Comment/CommentsList")
    Flowable<AjaxResult<CommentAllInfo>> commentsList(@Body RequestBody requestBody);

    @POST("api/services/app/Comment/CreateComment")
    Flowable<AjaxResult<Object>> createComment(@Body RequestBody requestBody);

    /**
     * attendOrCancel and AttendOrCancel differ only in letter case and have identical signatures.
     * Java treats them as two methods, and both send the same request.
     */
    @POST("api/services/app/UserAttention/AttendOrCancel")
    Flowable<AjaxResult<Object>> attendOrCancel(@Body RequestBody requestBody);

    @POST("api/services/app/UserAttention/AttendOrCancel")
    Flowable<AjaxResult<Object>> AttendOrCancel(@Body RequestBody requestBody);

    /**
     * CreateComments is a separate path from createComment above, even though both return an
     * untyped result.
     */
    @POST("api/services/app/Comment/CreateComments")
    Flowable<AjaxResult<Object>> CreateComments(@Body RequestBody requestBody);


    @HTTP(method = "DELETE", path = "api/services/app/Customer/DeleteAddress", hasBody = true)
    Flowable<AjaxResult<Object>> deleteAddress(@Body RequestBody requestBody);

    /**
     * Returns the created address as AddressBean, the same type modifyAddress returns after an
     * update.
     */
    @POST("api/services/app/Customer/CreateAddress")
    Flowable<AjaxResult<AddressBean>> createAddress(@Body RequestBody requestBody);

    /**
     * PlatformType is a primitive int, so every call sends it. The list variant below adds channel
     * and paging queries.
     */
    @GET("api/services/app/Advert/GetAdvert")
    Flowable<AjaxResult<AdInfo>> GetAdvert(@Query("PlatformType") int PlatformType);

    @GET("api/services/app/Advert/GetAdvertList")
    Flowable<AjaxResult<AdAllInfo>> getAdvertList(@Query("PlatformType") int PlatformType, @Query("ChannelId") int channelId, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/Search/GetHotwords")
    Flowable<AjaxResult<HotKeyInfo>> getHotwords();

    /**
     * Binding a phone number returns LoginInfo, the same result type as the sign-in calls, not an
     * untyped result.
     */
    @POST("api/TokenAuth/Bind")
    Flowable<AjaxResult<LoginInfo>> bindTel(@Body RequestBody requestBody);

    @POST("api/services/app/Feedback/DisLikeInfo")
    Flowable<AjaxResult<Object>> disLikeInfo(@Body RequestBody requestBody);

    @POST("api/services/app/Feedback/DisLikeUser")
    Flowable<AjaxResult<Object>> disLikeUser(@Body RequestBody requestBody);

    @GET("api/services/app/FlightArticle/GetArticle")
    Flowable<AjaxResult<NewsInfo>> getFlightArticle(@Query("Id") Long articleId);

    @GET("api/services/app/FlightVideo/GetVideo")
    Flowable<AjaxResult<NewsInfo>> getFlightVideo(@Query("Id") Long videoId);

    /**
     * Returns a List<AirRecordInfo> directly rather than a wrapper bean. The int id is always
     * present in the URL.
     */
    @GET("api/services/app/FlightArchives/GetFlightArchive")
    Flowable<AjaxResult<List<AirRecordInfo>>> getFlightArchive(@Query("Id") int id);

    /**
     * Same endpoint and signature as uploadImage; both produce an identical multipart request.
     */
    @Multipart
    @POST("api/File/UploadImage")
    Flowable<AjaxResult<String>> uploadImage3(@Part MultipartBody.Part file);

    /**
     * Posts to a different path from the two image uploads and parses into UploadModel instead of
     * a bare String.
     */
    @Multipart
    @POST("api/services/app/Upload/UploadFile")
    Flowable<AjaxResult<UploadModel>> uploadImage2(@Part MultipartBody.Part file);

    @GET("api/services/app/Customer/Get")
    Flowable<AjaxResult<UserInfoBean.ResultBean>> getUserInfo();

    /**
     * The publish calls post prebuilt bodies to one path per content kind: article, flight
     * article, flight video, video, mini video and moment. Each result is an untyped Object.
     */
    @POST("api/services/app/Article/PublishArticles")
    Flowable<AjaxResult<Object>> publishArticles(@Body RequestBody requestBody);

    @POST("api/services/app/FlightArticle/PublishArticles")
    Flowable<AjaxResult<Object>> publishFlightArticles(@Body RequestBody requestBody);

    @POST("api/services/app/FlightVideo/PublishVideo")
    Flowable<AjaxResult<Object>> publishFlightVideo(@Body RequestBody requestBody);

    @POST("api/services/app/Video/PublishVideo")
    Flowable<AjaxResult<Object>> publishVideo(@Body RequestBody requestBody);

    @POST("api/services/app/MiniVideo/PublishMiniVideo")
    Flowable<AjaxResult<Object>> publishMiniVideo(@Body RequestBody requestBody);

    @POST("api/services/app/Moment/PublishMoments")
    Flowable<AjaxResult<Object>> publishMoments(@Body RequestBody requestBody);

    /**
     * MorLikeThis is a POST whose reply is the same NewsAllInfo list type used by the feed
     * queries.
     */
    @POST("api/services/app/Info/MorLikeThis")
    Flowable<AjaxResult<NewsAllInfo>> morLikeThis(@Body RequestBody requestBody);

    @GET("api/services/app/Moment/GetMomentList")
    Flowable<AjaxResult<NewsAllInfo>> getMoment(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/AppVersion/GetLastest?platform=2")
    Flowable<AjaxResult<LastestBean>> GetLastest();


    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getVideoAllInfos(@Query("type") int type, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * Provinces and cities are fetched with no parameters; each parses into its own bean.
     */
    @GET("api/services/app/Region/GetProvinces")
    Flowable<AjaxResult<ProvinceBean>> GetProvinces();

    @GET("api/services/app/Region/GetRegionsCity")
    Flowable<AjaxResult<CityBaan>> GetRegionsCity();

    /**
     * The search calls all POST a raw body. Users parse into RecommendUserInfo, while moments,
     * articles, videos and mini videos parse into NewsAllInfo.
     */
    @POST("api/services/app/Search/SearchUser")
    Flowable<AjaxResult<RecommendUserInfo>> searchUser(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchMoment")
    Flowable<AjaxResult<NewsAllInfo>> searchMoment(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchArticle")
    Flowable<AjaxResult<NewsAllInfo>> searchArticle(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchVideo")
    Flowable<AjaxResult<NewsAllInfo>> searchVideo(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchMiniVideo")
    Flowable<AjaxResult<NewsAllInfo>> searchSVideo(@Body RequestBody requestBody);

    /**
     * This is the only search here that parses into AirQuestionAllInfo. The flight search below
     * returns NewsAllInfo again.
     */
    @POST("api/services/app/Search/SearchBlendInfo")
    Flowable<AjaxResult<AirQuestionAllInfo>> searchBlendInfo(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchFlightInfo")
    Flowable<AjaxResult<NewsAllInfo>> searchFlightInfo(@Body RequestBody requestBody);

    /**
     * Favorite/Judge yields an Integer, and the interface gives it no meaning, so its values are
     * read at call sites. The Java name SearchCollect does not match the path.
     */
    @POST("api/services/app/Favorite/Judge")
    Flowable<AjaxResult<Integer>> SearchCollect(@Body RequestBody requestBody);

    @POST("api/services/app/Favorite/Search")
    Flowable<AjaxResult<CollectGoddsAllInfo>> getCollect(@Body RequestBody requestBody);

    /**
     * Batch delete takes a body, while ClearFavorite below sends none. Updating uses PUT, and
     * adding uses POST to Favorite/Add.
     */
    @POST("api/services/app/Favorite/BatchDeleteFavorite")
    Flowable<AjaxResult<Object>> BatchDeleteFavorite(@Body RequestBody requestBody);

    @POST("api/services/app/Favorite/ClearFavorite")
    Flowable<AjaxResult<Object>> ClearFavorite();

    @PUT("api/services/app/Favorite/UpdateFavorite")
    Flowable<AjaxResult<Object>> updateFavorite(@Body RequestBody requestBody);

    @POST("api/services/app/Favorite/Add")
    Flowable<AjaxResult<Object>> addCollect(@Body RequestBody requestBody);

    /**
     * Posts to the Course path; the misspelling Histroy is part of both the path and the Java
     * name.
     */
    @POST("api/services/app/Course/CoursesHistroy")
    Flowable<AjaxResult<Object>> addCoursesHistroy(@Body RequestBody requestBody);

    /**
     * CreateFeedback and createFeedback differ only in case and send identical requests to one
     * endpoint.
     */
    @POST("api/services/app/Feedback/CreateFeedback")
    Flowable<AjaxResult<Object>> CreateFeedback(@Body RequestBody requestBody);

    @POST("api/services/app/Feedback/CreateFeedback")
    Flowable<AjaxResult<Object>> createFeedback(@Body RequestBody requestBody);

    /**
     * The certification lookups return bare List or ArrayList results. Certificate posts a raw
     * body and returns an untyped result.
     */
    @GET("api/services/app/UserCertification/GetExpertJobs")
    Flowable<AjaxResult<List<Jobbean>>> GetExpertJobs();

    @GET("api/services/app/UserCertification/GetCertificationState")
    Flowable<AjaxResult<CertStatusInfo>> getCertificationState();

    @GET("api/services/app/UserCertification/GetUserCertificationType")
    Flowable<AjaxResult<ArrayList<CertUserTypeInfo>>> GetUserCertificationType();

    @POST("api/services/app/UserCertification/Certificate")
    Flowable<AjaxResult<Object>> Certificate(@Body RequestBody requestBody);

    /**
     * The unread count arrives as a boxed Integer. The list call below is paged.
     */
    @GET("api/services/app/Notification/GetUserNotificationUnreadCount")
    Flowable<AjaxResult<Integer>> GetUserNotificationUnreadCount();

    /**
     * MaxResultCount comes before SkipCount here, the reverse of most paged calls in this
     * interface. Passing arguments in the usual order would send the page size as the offset.
     */
    @GET("api/services/app/Notification/GetUserNotifications")
    Flowable<AjaxResult<UserNotifications>> GetUserNotifications(@Query("MaxResultCount") int MaxResultCount, @Query("SkipCount") int SkipCount);

    /**
     * Takes a typed ReadBean, so the Retrofit instance must have a converter that can serialize it
     * into the request body.
     */
    @POST("api/services/app/Notification/SetNotificationAsRead")
    Flowable<AjaxResult<Object>> SetNotificationAsRead(@Body ReadBean requestBody);

    @POST("api/services/app/Notification/SetAllNotificationsAsRead")
    Flowable<AjaxResult<Object>> SetAllNotificationsAsRead();

    @HTTP(method = "DELETE", path = "api/services/app/Notification/DeleteNotification", hasBody = true)
    Flowable<AjaxResult<Object>> DeleteNotification(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchTopic")
    Flowable<AjaxResult<TopicBean>> SearchTopic(@Body RequestBody requestBody);

    /**
     * KeyWord is a String, so null omits it and the paging queries are still sent.
     */
    @GET("api/services/app/ThemeH5/ThemeMatchList")
    Flowable<AjaxResult<ThemeBean>> ThemeMatchList(@Query("KeyWord") String KeyWord, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * The Java parameter Id is sent as ThemeId.
     */
    @GET("api/services/app/ThemeH5/Detail")
    Flowable<AjaxResult<TopicTitleBean>> GetTopicTitleBean(@Query("ThemeId") int Id);

    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getAllTopInfos(@Query("ThemeId") int ThemeId, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * GetBanners and GetNavs each have a one-argument form that leaves RegionCode out of the URL
     * and a two-argument form that adds it.
     */
    @GET("api/services/app/Banner/GetBanners")
    Flowable<AjaxResult<BannerBean>> GetBanners(@Query("ChannelId") int channelId);

    @GET("api/services/app/Banner/GetBanners")
    Flowable<AjaxResult<BannerBean>> GetBanners(@Query("ChannelId") int channelId, @Query("RegionCode") int RegionCode);

    @GET("api/services/app/Nav/GetNavs")
    Flowable<AjaxResult<BannerBean>> GetNavs(@Query("ChannelId") int channelId);

    @GET("api/services/app/Nav/GetNavs")
    Flowable<AjaxResult<BannerBean>> GetNavs(@Query("ChannelId") int channelId, @Query("RegionCode") int RegionCode);

    /**
     * This GetAllInfos variant filters by TopicId together with MinTime and paging.
     */
    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getAllInfosBySuject(@Query("TopicId") int TopicId, @Query("MinTime") long MinTime, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * MyOrHisAttentions also appears as getMyOrHisAttentions further down, where the same request
     * parses into AirNoUserAllInfo instead of UserBaseListInfo.
     */
    @POST("api/services/app/UserAttention/MyOrHisAttentions")
    Flowable<AjaxResult<UserBaseListInfo>> MyOrHisAttentions(@Body RequestBody requestBody);

    @POST("api/services/app/UserAttention/MyOrHisFans")
    Flowable<AjaxResult<UserBaseListInfo>> MyOrHisFans(@Body RequestBody requestBody);

    @POST("api/services/app/Issue/Create")
    Flowable<AjaxResult<Object>> createQuestion(@Body RequestBody requestBody);

    @DELETE("api/services/app/Issue/DeleteById")
    Flowable<AjaxResult<Object>> DeleteIssue(@Query("id") int id);

    /**
     * The two getIssuePage overloads differ only by the qaCategoryId filter; leaving it out means
     * calling the two-argument form.
     */
    @GET("api/services/app/Issue/GetIssuePage")
    Flowable<AjaxResult<QuestionDetailInfo>> getIssuePage(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/Issue/GetIssuePage")
    Flowable<AjaxResult<QuestionDetailInfo>> getIssuePage(@Query("qaCategoryId") int qaCategoryId, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/Issue/GetHotQaCategories")
    Flowable<AjaxResult<ArrayList<QuestionTypeInfo>>> getHotQaCategories();

    /**
     * Id is boxed, so null drops it from the URL. The reply uses the same QuestionDetailInfo type
     * as the paged list.
     */
    @GET("api/services/app/Issue/Get")
    Flowable<AjaxResult<QuestionDetailInfo>> getQuestionDetail(@Query("Id") Long Id);

    @GET("api/services/app/QaCategory/GetCategoryList")
    Flowable<AjaxResult<ArrayList<QuestionCategoryInfo>>> getCategoryList();

    /**
     * Same QaCategory path as getCategoryList above but parsed into List<ExpertclassifyBean>. The
     * two names differ only in the first letter's case, so choosing one chooses the result type.
     */
    @GET("api/services/app/QaCategory/GetCategoryList")
    Flowable<AjaxResult<List<ExpertclassifyBean>>> GetCategoryList();

    /**
     * The result element is a class nested two levels inside QuestionCategoryInfo. UserId is
     * boxed, so null omits it.
     */
    @GET("api/services/app/UserCertification/GetExpertSpecialArea")
    Flowable<AjaxResult<ArrayList<QuestionCategoryInfo.ChildrenBeanX.ChildrenBean>>> getExpertSpecialArea(@Query("UserId") Long UserId);

    /**
     * A POST with no body, so the expert list depends only on the request headers and path.
     */
    @POST("api/services/app/UserCertification/MyExperts")
    Flowable<AjaxResult<ArrayList<ExpertsInfo>>> getMyExperts();

    @POST("api/services/app/UserAttention/MyOrHisAttentions")
    Flowable<AjaxResult<AirNoUserAllInfo>> getMyOrHisAttentions(@Body RequestBody requestBody);

    @POST("api/services/app/User/QueryExperts")
    Flowable<AjaxResult<ExpertsAllInfo>> queryExperts(@Body RequestBody requestBody);

    @GET("api/services/app/IssueReply/GetReply")
    Flowable<AjaxResult<QuestionReplyDetailInfo>> getQuestionAnsDetail(@Query("Id") Long Id);

    @POST("api/services/app/IssueReply/Reply")
    Flowable<AjaxResult<Object>> issueReply(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchExpert")
    Flowable<AjaxResult<ExpertsAllInfo>> searchExpert(@Body RequestBody requestBody);

    /**
     * Shares its path with the GET getFollowingUserInfos above but POSTs a body and parses into
     * AirNoUserAllInfo.
     */
    @POST("api/services/app/Info/GetFollowingUserInfos")
    Flowable<AjaxResult<AirNoUserAllInfo>> getFollowingUserInfos(@Body RequestBody requestBody);

    /**
     * The user channel is read with GET and written back with PUT through updateUserChannel.
     */
    @GET("api/services/app/UserChannel/GetUserChannel")
    Flowable<AjaxResult<ChannelAllInfo>> getUserChannel();

    @PUT("api/services/app/UserChannel/UpdateUserChannel")
    Flowable<AjaxResult<Object>> updateUserChannel(@Body RequestBody requestBody);

    /**
     * The overload with IdentityType parses into UserBaseListInfo and the one without parses into
     * RecommendUserInfo, so dropping the filter also changes the response class.
     */
    @GET("api/services/app/UserRelation/GetRecommendUsers")
    Flowable<AjaxResult<UserBaseListInfo>> getRecommendUsers(@Query("IdentityType") int IdentityType, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/UserRelation/GetRecommendUsers")
    Flowable<AjaxResult<RecommendUserInfo>> getRecommendUsers(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    @GET("api/services/app/UserRelation/GetIdentityTypes")
    Flowable<AjaxResult<UserTypeInfo>> getIdentityTypes();

    @POST("api/services/app/Search/SearchCourses")
    Flowable<AjaxResult<CourseListInfo>> searchCourses(@Body RequestBody requestBody);

    /**
     * CanAvailableMoney is a POST with no body that returns WalletInfo, the same type
     * checkWalletPassword returns.
     */
    @POST("api/services/app/WalletH5/CanAvailableMoney")
    Flowable<AjaxResult<WalletInfo>> getCanAvailableMoney();

    @POST("api/services/app/WalletH5/GainWalletRecod")
    Flowable<AjaxResult<WalletRecordInfo>> getWalletRecod(@Body RequestBody requestBody);

    /**
     * Six queries go out in declaration order. The first Java parameter is named channelId but is
     * sent as IndexType, and channelId2 is sent as ChannelId. For example, (1, 0L, 0, 5, 0, 10)
     * yields IndexType=1&MinTime=0&RegionCode=0&ChannelId=5&SkipCount=0&MaxResultCount=10.
     */
    @GET("api/services/app/Info/GetAllInfos")
    Flowable<AjaxResult<NewsAllInfo>> getFlightAllInfos(@Query("IndexType") int channelId, @Query("MinTime") long minTime, @Query("RegionCode") int RegionCode, @Query("ChannelId") int channelId2, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * The wallet code calls return a Boolean result. Sending takes no body, while checking sends
     * the caller's body.
     */
    @POST("api/services/app/WalletH5/SendSms")
    Flowable<AjaxResult<Boolean>> sendWalletCode();

    @POST("api/services/app/WalletH5/CheckSms")
    Flowable<AjaxResult<Boolean>> checkSms(@Body RequestBody requestBody);

    @POST("api/services/app/WalletH5/WalletChangePassword")
    Flowable<AjaxResult<Object>> walletChangePassword(@Body RequestBody requestBody);

    /**
     * Recharge options come back as an ArrayList; placing the order below returns an untyped
     * result.
     */
    @GET("api/services/app/WalletH5/GetRechargeOptions")
    Flowable<AjaxResult<ArrayList<WalletRechargeInfo>>> getRechargeOptions();

    @POST("api/services/app/Share/GainShareInfo")
    Flowable<AjaxResult<ShareInfo>> gainShareInfo(@Body RequestBody requestBody);

    @POST("api/services/app/WalletH5/RechargeOrder")
    Flowable<AjaxResult<Object >> goRechargeOrder(@Body RequestBody requestBody);

    /**
     * getInvitationUrl GETs Invitation/GetInvitationUrl, while getInvitationUrl1 POSTs to a
     * different InviteEvents path with a different result type.
     */
    @GET("api/services/app/Invitation/GetInvitationUrl")
    Flowable<AjaxResult<ShareFriendBean>> getInvitationUrl();

    @POST("api/services/app/InviteEvents/GainInvitation")
    Flowable<AjaxResult<ShareInfo>> getInvitationUrl1();

    @POST("api/services/app/CouponH5/Search")
    Flowable<AjaxResult<CouponData>> getCoupons(@Body RequestBody requestBody);

    @POST("api/services/app/LimitDiscountH5/GetAll")
    Flowable<AjaxResult<GoodsHomeDiscount>> getDiscountList(@Body RequestBody requestBody);


    /**
     * ProductH5/Get and GetPictures are also declared below with a String id and other result
     * types (getProductById, getProductPicsById). Retrofit writes an int and a String id the same
     * way in the URL.
     */
    @GET("api/services/app/ProductH5/Get")
    Flowable<AjaxResult<GoodsDetailInfo>> getProductDetail(@Query("Id") int Id);

    @GET("api/services/app/ProductH5/GetPictures")
    Flowable<AjaxResult<List<String>>> getProducePictures(@Query("Id") int Id);


    /**
     * PlaneType=2 is fixed in the path, as with GetLastest, so no caller can change it.
     */
    @GET("api/services/app/ProductCategory/GetAll?PlaneType=2")
    Flowable<AjaxResult<MallTypeAllInfo>> getProductCategory();

    /**
     * Search/SearchProduct is also declared as searchProduct2, which parses the same request into
     * SearchProductModel.
     */
    @POST("api/services/app/Search/SearchProduct")
    Flowable<AjaxResult<ProductListInfo>> getSearchProduct(@Body RequestBody requestBody);

    @POST("api/services/app/CouponH5/SearchProduct")
    Flowable<AjaxResult<ArrayList<ProductCouponInfo>>> getSearchCouponProduct(@Body RequestBody requestBody);

    @POST("api/services/app/ProductH5/SearchOldPlaneProducts")
    Flowable<AjaxResult<ProductListInfo>> getSearchPlaneProducts(@Body RequestBody requestBody);

    /**
     * The two integral trigger POSTs carry no body and no parameters.
     */
    @POST("api/services/app/IntegralH5/LoginTriggeri")
    Flowable<AjaxResult<Object>> loginTriggeriAsync();

    @POST("api/services/app/IntegralH5/ShareTriggeri")
    Flowable<AjaxResult<Object>> shareTriggeriAsync();

    /**
     * ComfirmOrder accepts either a raw body or a typed OrderComfirmRequest written by the
     * converter. Both parse into OrderComfirmModel.
     */
    @POST("api/services/app/OrderH5/ComfirmOrder")
    Flowable<AjaxResult<OrderComfirmModel>> confirmOrders1(@Body RequestBody request);

    @POST("api/services/app/OrderH5/ComfirmOrder")
    Flowable<AjaxResult<OrderComfirmModel>> confirmOrders(@Body OrderComfirmRequest request);

    /**
     * The typed CreateOrderRequest is serialized by the converter, and the reply is read as a list
     * of strings.
     */
    @POST("api/services/app/OrderH5/Create")
    Flowable<AjaxResult<List<String>>> createOrder(@Body CreateOrderRequest request);

    /**
     * refreshPayOrder and payOrder send identical requests to OrderH5/PayOrder.
     */
    @POST("api/services/app/OrderH5/PayOrder")
    Flowable<AjaxResult<Object>> refreshPayOrder(@Body RequestBody  body);

    @POST("api/services/app/OrderH5/PayOrder")
    Flowable<AjaxResult<Object>> payOrder(@Body RequestBody body);

    /**
     * CreatePaymentOrder is declared again as createPaymentOrder with a raw body. This version
     * relies on the converter to write CreatePayOrderRequest.
     */
    @POST("api/services/app/OrderH5/CreatePaymentOrder")
    Flowable<AjaxResult<Object>> createPayOrder(@Body CreatePayOrderRequest request);

    /**
     * PendingDetail parses into a list of OrderDetails, while Detail below parses into a single
     * OrderDetails.
     */
    @POST("api/services/app/OrderH5/PendingDetail")
    Flowable<AjaxResult<List<OrderDetails>>> queryOrderPaysDetails(@Body RequestBody body);

    @POST("api/services/app/OrderH5/SearchPendingOrder")
    Flowable<AjaxResult<OrderList>> queryOrderPaysList(@Body RequestBody body);

    @POST("api/services/app/OrderH5/Detail")
    Flowable<AjaxResult<OrderDetails>> queryOrderDetails(@Body RequestBody body);

    @POST("api/services/app/OrderH5/Search")
    Flowable<AjaxResult<OrderList>> queryOrderList(@Body RequestBody body);

    /**
     * The after-sale list reuses OrderList as its result type, like the order and pending-order
     * searches.
     */
    @POST("api/services/app/RefundOrderH5/List")
    Flowable<AjaxResult<OrderList>> queryOrderAfterSaleList(@Body RequestBody body);

    @POST("api/services/app/OrderH5/CloseOrder")
    Flowable<AjaxResult<Object>> orderClose(@Body RequestBody body);

    @POST("api/services/app/OrderH5/Completed")
    Flowable<AjaxResult<Object>> orderComplete(@Body RequestBody body);

    @HTTP(method = "DELETE", path = "api/services/app/OrderH5/Delete", hasBody = true)
    Flowable<AjaxResult<Object>> orderDelete(@Body RequestBody body);

    /**
     * RefundOrderH5/Create is declared twice. The raw-body form returns Object, while the typed
     * RefundRequstBean form parses a Boolean.
     */
    @POST("api/services/app/RefundOrderH5/Create")
    Flowable<AjaxResult<Object>> orderRefundApplication(@Body RequestBody body);

    @POST("api/services/app/RefundOrderH5/Create")
    Flowable<AjaxResult<Boolean>> orderRefund(@Body RefundRequstBean body);

    /**
     * Cancelling a refund and escalating it both parse a Boolean. Submitting logistics returns an
     * untyped result.
     */
    @POST("api/services/app/RefundOrderH5/Cancel")
    Flowable<AjaxResult<Boolean>> orderRefundCancel(@Body RequestBody body);

    @POST("api/services/app/RefundOrderH5/SubmitPlatform")
    Flowable<AjaxResult<Boolean>> orderRefundByPlatform(@Body RequestBody body);

    @POST("api/services/app/RefundOrderH5/SubmitLogistics")
    Flowable<AjaxResult<Object>> orderSubmitExpress(@Body RequestBody body);

    @POST("api/services/app/RefundOrderH5/Detail")
    Flowable<AjaxResult<RefundModel>> queryRefundOrderDetails(@Body RequestBody requestBody);

    /**
     * The default address parses into AddressModel, whereas the full list parses into
     * AddressListBean elements.
     */
    @GET("api/services/app/Customer/GetDefaultAddress")
    Flowable<AjaxResult<AddressModel>> queryDefaultAddress();

    @GET("api/services/app/Customer/GetAddressList")
    Flowable<AjaxResult<List<AddressListBean>>> getAddressList();

    @POST("api/services/app/ProductH5/GetStock")
    Flowable<AjaxResult<List<StockModel>>> queryProductStock(@Body RequestBody requestBody);

    /**
     * The body is a whole List, so the converter writes a top-level array rather than an object.
     * The consumable and non-consumable coupon queries share this shape.
     */
    @POST("api/services/app/CouponH5/CanConsume")
    Flowable<AjaxResult<List<CouponModel>>> queryOrderCoupon(@Body List<OrderCouponRequest> request);

    @POST("api/services/app/CouponH5/CantConsume")
    Flowable<AjaxResult<List<CouponModel>>> queryUnOrderCoupon(@Body List<OrderCouponRequest> request);

    @PUT("api/services/app/Customer/UpdateAddress")
    Flowable<AjaxResult<AddressBean>> modifyAddress(@Body RequestBody requestBody);

    @POST("api/services/app/Search/SearchProduct")
    Flowable<AjaxResult<SearchProductModel>> searchProduct2(@Body RequestBody requestBody);

    /**
     * ProductIds is a single String, so any joining of several ids must happen before this call.
     */
    @GET("api/services/app/PickUpStationH5/GetSelfPickupByProductIds")
    Flowable<AjaxResult<List<PickListBean>>> getPickupList(@Query("ProductIds") String productIds);

    /**
     * A POST with no body parameter. tenantId travels in the query string and Retrofit sends an
     * empty body.
     */
    @POST("api/services/app/ProductH5/TenantRoughInfo")
    Flowable<AjaxResult<TenantRoughModel>> getTenantRoughInfo(@Query("tenantId") int tenantId);
    /**
     * The product comment calls each POST a raw body, covering my comments, creating a comment,
     * listing, replying and listing replies.
     */
    @POST("api/services/app/ProductCommentH5/MyComment")
    Flowable<AjaxResult<MyEvaluationModel>> getMyComment(@Body RequestBody request);
    @POST("api/services/app/ProductCommentH5/CreateComment")
    Flowable<AjaxResult<Object>> createGoodComment(@Body RequestBody request);
    @POST("api/services/app/ProductCommentH5/ProductCommentList")
    Flowable<AjaxResult<CommentModel>> getProductCommentList(@Body RequestBody request);
    @POST("api/services/app/ProductCommentH5/CreateReply")
    Flowable<AjaxResult<Object>> createReply(@Body RequestBody request);
    @POST("api/services/app/ProductCommentH5/ReplyList")
    Flowable<AjaxResult<CommentReplyModel>> getReplyListList(@Body RequestBody request);
    /**
     * 点赞
     */
    @GET("api/services/app/ProductCommentH5/CommentLike")
    Flowable<AjaxResult<Boolean>> addDelCommentLike(@Query("commentId")String commentId);
    /**
     * 点赞
     */
    @GET("api/services/app/ProductCommentH5/ReplyLike")
    Flowable<AjaxResult<Boolean>> addDelCommentReplyLike(@Query("replyId")String replyId);
    /**
     * Returns a list of ProductCommentModel for a single commentId passed as a String query.
     */
    @GET("api/services/app/ProductCommentH5/GetCommentDetail")
    Flowable<AjaxResult<List<ProductCommentModel>>> getCommentDetail(@Query("commentId")String commentId);
    //根据产品ID获取图文详情
    @GET("api/services/app/ProductH5/GetDetail")
    Flowable<AjaxResult<String>> getImageContentDetail(@Query("Id")int id);
    /**
     * The issue search parses into QuestionDetailInfo, the same type the paged getIssuePage
     * returns.
     */
    @POST("api/services/app/Search/SearchIssue")
    Flowable<AjaxResult<QuestionDetailInfo>> SearchIssue(@Body RequestBody request);
    @POST("api/services/app/CouponH5/BuildCoupon")
    Flowable<AjaxResult<Object>> getGoodsCoupon(@Body RequestBody body);
    /**
     * Like getTenantRoughInfo, this POST carries its only argument, code, in the query string and
     * sends an empty body.
     */
    @POST("api/services/app/CouponH5/Exchange")
    Flowable<AjaxResult<Object>> getCouponCode(@Query("code")String code);
    //获取产品优惠券
    @POST("api/services/app/CouponH5/ProductConsume")
    Flowable<AjaxResult<List<GoodsDetailCouponBean>>> getDetailCoupon(@Body List<CouponCallBean> body);
    /**
     * Same endpoint as createPayOrder, but the caller supplies the bytes directly instead of a
     * typed request.
     */
    @POST("api/services/app/OrderH5/CreatePaymentOrder")
    Flowable<AjaxResult<Object>> createPaymentOrder(@Body RequestBody body);
    //创建研究报告订单
    @POST("api/services/app/ResearchReport/CreateResearchReportOrder")
    Flowable<AjaxResult<Object>> createResearchOrder(@Body RequestBody body);
    /**
     * The report id is a String query. The single report parses into the nested
     * DatasReserchInfo.ItemsBean, and the list into DatasReserchInfo.
     */
    @GET("api/services/app/ResearchReport/GetResearchReport")
    Flowable<AjaxResult<DatasReserchInfo.ItemsBean>> getResearchReportDetail(@Query("Id")String id);
    @GET("api/services/app/ResearchReport/GetResearchReports")
    Flowable<AjaxResult<DatasReserchInfo>> getResearchReports(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);
    @DELETE("api/services/app/Favorite/Delete")
    Flowable<AjaxResult<Object>> DeleteCollect(@Query("id") int id);
    /**
     * The two GetFavoriteList overloads are told apart only by the third argument's type: int
     * CommonType or String Sorting. An int literal selects CommonType.
     */
    @GET("api/services/app/Favorite/GetFavoriteList")
    Flowable<AjaxResult<HistoryListBean>> GetFavoriteList(@Query("SkipCount")int SkipCount, @Query("MaxResultCount")int MaxResultCount, @Query("CommonType")int CommonType);
    @GET("api/services/app/Favorite/GetFavoriteList")
    Flowable<AjaxResult<HistoryListBean>> GetFavoriteList(@Query("SkipCount")int SkipCount, @Query("MaxResultCount")int MaxResultCount, @Query("Sorting")String Sorting);
    /**
     * GetFavoriteList1 hits the same path but sends IsFlight as its third query.
     */
    @GET("api/services/app/Favorite/GetFavoriteList")
    Flowable<AjaxResult<HistoryListBean>> GetFavoriteList1(@Query("SkipCount")int SkipCount, @Query("MaxResultCount")int MaxResultCount, @Query("IsFlight")int IsFlight);
    /**
     * Despite its name, GetFavoriteList2 calls a different path, GetFavoriteFlightChannelList,
     * filtered by ChannelId.
     */
    @GET("api/services/app/Favorite/GetFavoriteFlightChannelList")
    Flowable<AjaxResult<HistoryListBean>> GetFavoriteList2(@Query("SkipCount")int SkipCount, @Query("MaxResultCount")int MaxResultCount, @Query("ChannelId")int channelId);
    /**
     * The history calls mirror the favorites: a sorted paged read, a batch delete with a body and
     * a clear with none.
     */
    @GET("api/services/app/History/GetHistoryList")
    Flowable<AjaxResult<HistoryListBean>> GetHistoryList(@Query("SkipCount")int SkipCount, @Query("MaxResultCount")int MaxResultCount, @Query("Sorting")String Sorting);
    @POST("api/services/app/History/BatchDeleteHistory")
    Flowable<AjaxResult<Object>> BatchDeleteHistory(@Body RequestBody body);
    @POST("api/services/app/History/ClearHistory")
    Flowable<AjaxResult<Object>> ClearHistory();
    /**
     * The view-count calls for mini videos and videos POST a body and return an untyped result.
     */
    @POST("api/services/app/MiniVideo/AddMiniVideoCount")
    Flowable<AjaxResult<Object>> AddMiniVideoCount(@Body RequestBody body);
    @POST("api/services/app/Video/AddVideoCount")
    Flowable<AjaxResult<Object>> AddVideoCount(@Body RequestBody body);
    /**
     * UserId is a primitive long, so it is always sent; 0 goes out as UserId=0 rather than being
     * omitted.
     */
    @GET("api/services/app/FlightChannel/GetFlightListByChannel")
    Flowable<AjaxResult<ArrayList<MyPulicAirInfo>>> GetFlightListByChannel(@Query("ChannelId")int channelId, @Query("SkipCount")int SkipCount, @Query("MaxResultCount")int MaxResultCount, @Query("UserId")long UserId);
    @GET("api/services/app/ResearchReport/GetMyResearchReport")
    Flowable<AjaxResult<DatasReserchInfo>> getMyResearchReport(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);
    @POST("api/services/app/UserCertification/PublicCertificate")
    Flowable<AjaxResult<Object>> PublicCertificate(@Body RequestBody body);
    @GET("api/services/app/Course/GetMyCourses")
    Flowable<AjaxResult<CourseListInfo>> getMyCourses(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);
    /**
     * createSubscribe and CreateCourseOrder send identical requests to Course/CreateCourseOrder.
     */
    @POST("api/services/app/Course/CreateCourseOrder")
    Flowable<AjaxResult<Object>> createSubscribe(@Body RequestBody body);
    @POST("api/services/app/Course/CreateCourseOrder")
    Flowable<AjaxResult<Object>> CreateCourseOrder(@Body RequestBody body);
    @GET("api/services/app/Course/GetCourse")
    Flowable<AjaxResult<CourseDetailInfo>> getCourseDetail(@Query("id") int id);
    /**
     * The two getCourseList overloads differ only by the CategoryId filter.
     */
    @GET("api/services/app/Course/GetCourses")
    Flowable<AjaxResult<CourseListInfo>> getCourseList(@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);
    @GET("api/services/app/Course/GetCourses")
    Flowable<AjaxResult<CourseListInfo>> getCourseList(@Query("CategoryId")int CategoryId,@Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);
    @GET("api/services/app/CourseCategory/GetCourseCategories")
    Flowable<AjaxResult<CourseTypeInfo>> getCourseCategory();
    /**
     * The two interest reads take no parameters and both parse into NewInterestBean. AddInterest
     * returns a Boolean.
     */
    @POST("api/services/app/Interest/GainMyInterest")
    Flowable<AjaxResult<NewInterestBean>> GainMyInterest();
    @POST("api/services/app/Interest/GainInterestList")
    Flowable<AjaxResult<NewInterestBean>> GainInterestList();
    @POST("api/services/app/Interest/AddInterest")
    Flowable<AjaxResult<Boolean>> AddInterest(@Body RequestBody body);
    /**
     * The footprint result is read as a list of untyped Objects.
     */
    @POST("api/services/app/Footprint/AddFootprint")
    Flowable<AjaxResult<List<Object>>> addFoot(@Body RequestBody body);
    /**
     * Three File endpoints sit outside the services/app prefix: a full-file hash check, a
     * per-range hash check and the range upload. Nothing here orders them, so sequencing lives in
     * the callers.
     */
    @POST("api/File/UploadExistFullMd5")
    Flowable<AjaxResult<String>> uploadExistFullMd5(@Body RequestBody body);
    @POST("api/File/UploadRangeMd5")
    Flowable<AjaxResult<ArrayList<String>>> uploadRangeMd5(@Body RequestBody body);
    @Multipart
    @POST("api/File/UploadRange")
    Flowable<AjaxResult<String>> uploadRange(@Part MultipartBody.Part file,
                                             @PartMap Map<String, RequestBody> map);
    /**
     * GetCurrentUserProfileForEdit is overloaded. With no argument it GETs the profile as
     * UserBean; with a body it PUTs to the same path.
     */
    @GET("api/services/app/Profile/GetCurrentUserProfileForEdit")
    Flowable<AjaxResult<UserBean>> GetCurrentUserProfileForEdit();
    @PUT("api/services/app/Profile/GetCurrentUserProfileForEdit")
    Flowable<AjaxResult<Object>> GetCurrentUserProfileForEdit(@Body RequestBody body);
    @PUT("api/services/app/Profile/UpdateCurrentUserProfile")
    Flowable<AjaxResult<Object>> UpdateCurrentUserProfile(@Body RequestBody body);
    @PUT("api/services/app/Profile/UpdatePersonalData")
    Flowable<AjaxResult<Object>> UpdatePersonalData(@Body RequestBody body);
    /**
     * Changing the phone number goes through the User service, not Profile, and returns an untyped
     * result.
     */
    @POST("api/services/app/User/ModifyPhoneNumber")
    Flowable<AjaxResult<Object>> modifyPhoneNumber(@Body RequestBody body);
    /**
     * The pickup confirmation is a GET keyed by an orderId String and parses into CheckOrder.
     */
    @GET("api/services/app/PickUpStationH5/PickUp")
    Flowable<AjaxResult<CheckOrder>> pickUp(@Query("orderId") String orderId);
    @PUT("api/services/app/PilotsLicense/UpdateUserPilotsLicense")
    Flowable<AjaxResult<Object>> updateUserPilotsLicense(@Body RequestBody body);
    /**
     * Despite the create in its name, this method sends PUT to an Update path, like the pilot
     * licence call above.
     */
    @PUT("api/services/app/PrivateAircraft/UpdateUserPrivateAircraft")
    Flowable<AjaxResult<Object>> createPrivateAircraft(@Body RequestBody body);
    /**
     * The licence and aircraft reads both parse into ArrayList<MyPlaneInfo>.
     */
    @GET("api/services/app/PilotsLicense/GetUserPilotsLicense")
    Flowable<AjaxResult<ArrayList<MyPlaneInfo>>> getUserPilotsLicense();
    @GET("api/services/app/PrivateAircraft/GetUserPrivateAircraft")
    Flowable<AjaxResult<ArrayList<MyPlaneInfo>>> getUserPrivateAircraft();
    @GET("api/services/app/ProductH5/GetPictures")
    Flowable<AjaxResult<List<String>>> getProductPicsById(@Query("Id")String id);
    /**
     * These String-id product reads parallel the int-id ones above. getProductById parses into
     * ProductDetails, whereas getProductDetail uses GoodsDetailInfo.
     */
    @GET("api/services/app/ProductH5/Get")
    Flowable<AjaxResult<ProductDetails>> getProductById(@Query("Id")String id);
    @GET("api/services/app/ProductH5/GetDetail")
    Flowable<AjaxResult<String>> getProductPicTextById(@Query("Id")String id);

    /**
     * The integral detail search takes a body. The task and rules reads below send none, and the
     * rules reply is a bare String.
     */
    @POST("api/services/app/IntegralH5/SearchMyIntegralDtl")
    Flowable<AjaxResult<IntegraListAllInfo>> searchMyIntegralDtl(@Body RequestBody body);

    @POST("api/services/app/IntegralH5/SearchMyIntegralTask")
    Flowable<AjaxResult<IntegralTaskAllInfo>> searchMyIntegralTask();

    @POST("api/services/app/IntegralH5/SearchIntegralRules")
    Flowable<AjaxResult<String>> searchIntegralRules();

    /**
     * Posts under Integral rather than IntegralH5 and parses into IntegralCashModel.
     */
    @POST("api/services/app/Integral/SearchIntegralArriveCash")
    Flowable<AjaxResult<IntegralCashModel>> searchIntegralArriveCash(@Body RequestBody body);


    @POST("api/services/app/WalletH5/CheckWalletPassword")
    Flowable<AjaxResult<WalletInfo>> checkWalletPassword(@Body RequestBody body);

    @GET("api/services/app/UserCertification/GetMyCertification")
    Flowable<AjaxResult<CertInfo>> getMyCertification();

    /**
     * An absolute URL: Retrofit uses it as is and ignores the configured base URL. Changing the
     * base URL does not move this call.
     */
    @POST("https://auth.example/api/TokenAuth/AuthenticateCmcc")
    Flowable<AjaxResult<CmccBean>> AuthenticateCmcc(@Body RequestBody body);
    @POST("api/services/app/UserCertification/ModifyTalentInfo")
    Flowable<AjaxResult<Object>> modifyTalentInfo(@Body RequestBody body);

    /**
     * The three ChengXin calls each return a bare String. Only gainChengXinUrl sends a body.
     */
    @POST("api/services/app/ChengXin/GainChengXinToken")
    Flowable<AjaxResult<String>> gainChengXinToken();

    @POST("api/services/app/ChengXin/GainChengXinUrl")
    Flowable<AjaxResult<String>> gainChengXinUrl(@Body RequestBody body);

    @POST("api/services/app/ChengXin/GainChengXinUrlSuffix")
    Flowable<AjaxResult<String>> gainChengXinUrlSuffix();

    /**
     * UserId is a primitive long here and is always sent. The GetUserTrends overloads below take a
     * boxed Long, which null leaves out of the URL.
     */
    @GET("api/services/app/UserTrends/GetUserStaticstis")
    Flowable<AjaxResult<UserStaticstisAsyncBean>> GetUserStaticstisAsync(@Query("UserId") long UserId);

    @GET("api/services/app/UserTrends/GetUserTrends")
    Flowable<AjaxResult<UserTrendsAsyncBean>> GetUserTrendsAsync(@Query("UserId") Long UserId, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * This overload adds ItemType before paging; the other GetUserTrends form sends only UserId
     * and paging.
     */
    @GET("api/services/app/UserTrends/GetUserTrends")
    Flowable<AjaxResult<UserTrendsAsyncBean>> GetUserTrendsAsync(@Query("UserId") Long UserId, @Query("ItemType") int ItemType, @Query("SkipCount") int SkipCount, @Query("MaxResultCount") int MaxResultCount);

    /**
     * Deleting a trend and pinning it to the top both POST a raw body and return an untyped
     * result.
     */
    @POST("api/services/app/UserTrends/Delete")
    Flowable<AjaxResult<Object>> DeleteAsync(@Body RequestBody body);

    @POST("api/services/app/UserTrends/UserTrendTop")
    Flowable<AjaxResult<Object>> UserTrendTop(@Body RequestBody body);
}
