/*
 * Central place for the app's server addresses, network timeouts and the few values pages share
 * while running. SERVER is computed once when the class loads, and BASE and every URL_* constant
 * are built from it by plain string concatenation, so each constant holds a complete address that
 * nothing here rebuilds later. The public static non-final fields are plain shared variables with
 * no locking or change notification: one page writes a value and any other page reads whatever was
 * last written. userId, IS_GRAY, OPEN_RULE, CALL_TEL and IS_FR_BACK hold Java defaults (0, false,
 * null) until something sets them.
 */
package com.dalverio.avicer.base;

/**
 * 全局配置：服务器地址、超时和运行中的全局状态
 * <p>
 * Both backends hang off one server address, read once from the Java system property
 * {@code avicer.server} (scheme, host and port, e.g. {@code http://127.0.0.1:8080}), defaulting to
 * {@code https://appapi.example}. {@code http.HttpConfigHelper.createApi} puts the Retrofit API
 * under {@code SERVER + "/avic-prod/avic-aviation/"}; the {@code URL_*} addresses of the second
 * backend ({@code http.OkUtil}, envelope {@code model.BaseInfo}) are formed from their names under
 * {@link #BASE}, e.g. {@code URL_LIVE_LIST} is {@code BASE + "live/list"}.
 */
public class AppConfig {

    /**
     * 服务器地址（协议+主机+端口，不以 "/" 结尾），取自系统属性 avicer.server
     */
    public static final String SERVER = server();

    /**
     * 第二套接口（OkUtil）的根地址
     */
    public static final String BASE = SERVER + "/app/";

    /**
     * Retrofit 连接、读、写超时（秒）
     */
    public static final long CONNECT_TIME_OUT_DEFAULT = 30;
    /**
     * Seconds, like the connect timeout; each phase has its own constant, so changing one leaves
     * the others at 30.
     */
    public static final long READ_TIME_OUT_DEFAULT = 30;
    public static final long WRITE_TIME_OUT_DEFAULT = 30;

    /**
     * 当前登录用户id，0 表示未登录（BaseNoMvpActivity 创建时从 SPUtil 取，登录成功时更新）
     */
    public static long userId;

    /**
     * 全站置灰（MainActivity 从 GetConfig 的 backgroundGray 设置）
     */
    public static boolean IS_GRAY;

    /**
     * 开放规则（SplashActivity 从 GetConfig 设置，0 为关闭）
     */
    public static int OPEN_RULE;

    /**
     * 最近一次打开的飞机详情的询价电话
     */
    public static String CALL_TEL;

    /**
     * 为 true 时 MainActivity 的返回键交给 FraBackBus 的订阅者，而不是退出
     */
    public static boolean IS_FR_BACK;

    /**
     * Each URL_* is a finished absolute address fixed at class load, so setting avicer.server
     * after AppConfig is first used changes none of them. The path after BASE must match the
     * server's route exactly, letter for letter, because nothing here normalises it.
     */
    public static final String URL_AD = BASE + "ad";
    public static final String URL_AIRSHOW_AREA_INFO = BASE + "airshow/area/info";
    public static final String URL_AIRSHOW_AREA_LIST = BASE + "airshow/area/list";
    public static final String URL_AIRSHOW_LIVE_LIST = BASE + "airshow/live/list";
    public static final String URL_AIRSHOW_NOTICE_LIST = BASE + "airshow/notice/list";
    public static final String URL_AIRSHOW_TICKET_INFO = BASE + "airshow/ticket/info";
    public static final String URL_AIRSHOW_TICKET_LIST = BASE + "airshow/ticket/list";
    /**
     * This one uses "air/show" while the URL_AIRSHOW_* group uses "airshow"; these are different
     * paths, so copying one prefix onto the other changes the route.
     */
    public static final String URL_AIR_SHOW_ALL_TYPE = BASE + "air/show/all/type";
    /**
     * Forum endpoints; pairs such as like/clike, collcet/ccollcet and follow1/cfollow1 are
     * different strings and so different routes, and each must stay exactly as written.
     */
    public static final String URL_BBS_ARTICLE_ADD = BASE + "bbs/article/add";
    public static final String URL_BBS_ARTICLE_CCOLLCET = BASE + "bbs/article/ccollcet";
    public static final String URL_BBS_ARTICLE_CLIKE = BASE + "bbs/article/clike";
    public static final String URL_BBS_ARTICLE_COLLCET = BASE + "bbs/article/collcet";
    public static final String URL_BBS_ARTICLE_COMMENT_ADD = BASE + "bbs/article/comment/add";
    public static final String URL_BBS_ARTICLE_DELETE = BASE + "bbs/article/delete";
    public static final String URL_BBS_ARTICLE_INFO = BASE + "bbs/article/info";
    public static final String URL_BBS_ARTICLE_LIKE = BASE + "bbs/article/like";
    public static final String URL_BBS_ARTICLE_LIST = BASE + "bbs/article/list";
    public static final String URL_BBS_ARTICLE_MY_COLLECT_LIST = BASE + "bbs/article/my/collect/list";
    public static final String URL_BBS_FORUM_CFOLLOW1 = BASE + "bbs/forum/cfollow1";
    public static final String URL_BBS_FORUM_FOLLOW1 = BASE + "bbs/forum/follow1";
    public static final String URL_BBS_FORUM_LIST = BASE + "bbs/forum/list";
    public static final String URL_BBS_FORUM_MY_CREATED_LIST = BASE + "bbs/forum/my/created/list";
    public static final String URL_BBS_FORUM_MY_LIST = BASE + "bbs/forum/my/list";
    public static final String URL_BBS_IMAGETXT_ADD = BASE + "bbs/imagetxt/add";
    public static final String URL_BBS_IMAGETXT_COMMENT_ADD = BASE + "bbs/imagetxt/comment/add";
    public static final String URL_BBS_IMAGETXT_HOME_LIST = BASE + "bbs/imagetxt/home/list";
    public static final String URL_BBS_IMAGETXT_INFO = BASE + "bbs/imagetxt/info";
    public static final String URL_BBS_IMAGETXT_LIKE = BASE + "bbs/imagetxt/like";
    public static final String URL_BBS_IMAGETXT_LIST = BASE + "bbs/imagetxt/list";
    public static final String URL_BBS_IMAGETXT_UNLIKE = BASE + "bbs/imagetxt/unlike";
    public static final String URL_BBS_TOPIC_CFOLLOW = BASE + "bbs/topic/cfollow";
    public static final String URL_BBS_TOPIC_DETAIL = BASE + "bbs/topic/detail";
    public static final String URL_BBS_TOPIC_FOLLOW = BASE + "bbs/topic/follow";
    public static final String URL_BBS_TOP_LIST = BASE + "bbs/top/list";
    public static final String URL_CIRCLE_ADD = BASE + "circle/add";
    public static final String URL_CIRCLE_INFO = BASE + "circle/info";
    public static final String URL_CIRCLE_INTEREST_LIST = BASE + "circle/interest/list";
    public static final String URL_CIRCLE_RECENT_LIST = BASE + "circle/recent/list";
    public static final String URL_CIRCLE_RECOMMEND_LIST = BASE + "circle/recommend/list";
    /**
     * Unlike its neighbours, this path ends in '/', so text appended to it becomes the next path
     * segment; text appended to a URL_* without the slash would run into its last segment instead.
     */
    public static final String URL_DATA_COMPANY_DETAIL = BASE + "data/company/detail/";
    public static final String URL_DATA_COMPANY_LIST = BASE + "data/company/list";
    public static final String URL_DATA_COMPANY_LIST_PLANE = BASE + "data/company/list/plane";
    public static final String URL_DATA_COMPANY_TYPE_LIST = BASE + "data/company/type/list";
    public static final String URL_DATA_HOME_LIST = BASE + "data/home/list";
    public static final String URL_DATA_LAW_LIST = BASE + "data/law/list";
    /**
     * Ends in '/' like URL_DATA_COMPANY_DETAIL, so an appended value becomes its own path segment.
     */
    public static final String URL_DATA_REPORT_DETAIL = BASE + "data/report/detail/";
    public static final String URL_DATA_REPORT_LIST = BASE + "data/report/list";
    public static final String URL_DATA_REPORT_TYPE_LIST = BASE + "data/report/type/list";
    /**
     * Live endpoints; INFO and INFO1, and TYPE_LIST and TYPE_LIST1, are separate routes whose
     * strings differ only by the trailing 1.
     */
    public static final String URL_LIVE_BANNED_DELETE = BASE + "live/banned/delete";
    public static final String URL_LIVE_BANNED_LIST = BASE + "live/banned/list";
    public static final String URL_LIVE_BANNED_SAVE = BASE + "live/banned/save";
    public static final String URL_LIVE_BANNER = BASE + "live/banner";
    public static final String URL_LIVE_BLACK_DELETE = BASE + "live/black/delete";
    public static final String URL_LIVE_BLACK_LIST = BASE + "live/black/list";
    public static final String URL_LIVE_BLACK_SAVE = BASE + "live/black/save";
    public static final String URL_LIVE_CANCEL = BASE + "live/cancel";
    public static final String URL_LIVE_CHECK = BASE + "live/check";
    public static final String URL_LIVE_CHECK_STATUS = BASE + "live/check/status";
    public static final String URL_LIVE_CHECK_USER = BASE + "live/check/user";
    public static final String URL_LIVE_END = BASE + "live/end";
    public static final String URL_LIVE_FORBIDDEN_WORDS = BASE + "live/forbidden/words";
    public static final String URL_LIVE_INFO = BASE + "live/info";
    public static final String URL_LIVE_INFO1 = BASE + "live/info1";
    public static final String URL_LIVE_LIST = BASE + "live/list";
    public static final String URL_LIVE_MY_LIST = BASE + "live/my/list";
    public static final String URL_LIVE_MY_PUBLISH_LIST = BASE + "live/my/publish/list";
    public static final String URL_LIVE_NOTICE = BASE + "live/notice";
    public static final String URL_LIVE_NOTICE_ADD = BASE + "live/notice/add";
    public static final String URL_LIVE_NOTICE_CANCEL = BASE + "live/notice/cancel";
    public static final String URL_LIVE_SAVE = BASE + "live/save";
    public static final String URL_LIVE_SEARCH = BASE + "live/search";
    public static final String URL_LIVE_START = BASE + "live/start";
    public static final String URL_LIVE_TYPE_LIST = BASE + "live/type/list";
    public static final String URL_LIVE_TYPE_LIST1 = BASE + "live/type/list1";
    public static final String URL_LIVE_WORDS_DELETE = BASE + "live/words/delete";
    public static final String URL_LIVE_WORDS_LIST = BASE + "live/words/list";
    public static final String URL_LIVE_WORDS_SAVE = BASE + "live/words/save";
    public static final String URL_PLANE_BAND_LIST = BASE + "plane/band/list";
    public static final String URL_PLANE_BANNER_LIST = BASE + "plane/banner/list";
    public static final String URL_PLANE_DETAIL_INTRODUCE = BASE + "plane/detail/introduce";
    public static final String URL_PLANE_DETAIL_OPERATORS = BASE + "plane/detail/operators";
    public static final String URL_PLANE_DETAIL_PARAMETER = BASE + "plane/detail/parameter";
    public static final String URL_PLANE_GETCON = BASE + "plane/getcon";
    public static final String URL_PLANE_IMAGE_LIST = BASE + "plane/image/list";
    public static final String URL_PLANE_INFO = BASE + "plane/info";
    public static final String URL_PLANE_LIST = BASE + "plane/list";
    public static final String URL_PLANE_SCORE_CHECK = BASE + "plane/score/check";
    public static final String URL_PLANE_SCORE_SAVE = BASE + "plane/score/save";
    public static final String URL_PLANE_TYPE_IMAGE_LIST = BASE + "plane/type/image/list";
    public static final String URL_PLANE_TYPE_ROOTSUB_LIST = BASE + "plane/type/rootsub/list";
    public static final String URL_PLANE_TYPE_ROOT_LIST = BASE + "plane/type/root/list";
    public static final String URL_RECOMMEND_CIRCLE = BASE + "recommend/circle";
    public static final String URL_TRIP_APPOINTMENT_ADD = BASE + "trip/appointment/add";
    public static final String URL_TRIP_COMPANY_PLANE_LIST = BASE + "trip/company/plane/list";
    public static final String URL_TRIP_INFO = BASE + "trip/info";
    public static final String URL_TRIP_PACKAGE_LIST = BASE + "trip/package/list";
    public static final String URL_TRIP_PACKET_INFO = BASE + "trip/packet/info";
    public static final String URL_TRIP_PLANE_LIST = BASE + "trip/plane/list";
    public static final String URL_TRIP_ROUT_LINE = BASE + "trip/rout/line";

    /**
     * Called from SERVER's initializer. Static fields initialise in textual order, so SERVER is
     * ready before BASE and every URL_* concatenate it; moving any of those fields above SERVER
     * would bake the text "null" into its address.
     */
    private static String server() {
        // The default applies only when the property is absent, and the value is read only once,
        // so the property has to be set on the JVM before anything touches AppConfig.
        String server = System.getProperty("avicer.server", "https://appapi.example");
        // Strips every trailing '/', not just one: a value ending in two slashes loses both, so
        // BASE always has exactly one '/' before "app/".
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // Never null, because getProperty returns the default when the property is unset.
        return server;
    }
}
