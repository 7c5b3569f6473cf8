/*
 * Builds a bottom share sheet of channel buttons, turns a ShareBean into ShareSDK share
 * parameters, and sends them to the WeChat, WeChat Moments, QQ or QZone platforms, or opens a
 * report flow instead. Callers pick channels with setShareChannel (the constructors set defaults),
 * then call a show variant. Each show variant first converts the bean into shareParams, then
 * creates the dialog on first use. Tapping a grid item matches its title text to a channel and
 * runs that channel's share method. Platform results come back through platformActionListener,
 * which shows a toast and notifies the static and per-instance ShareSuccessCall. The report path
 * collects fixed reasons or free text and posts them through the host activity's API.
 */
package com.dalverio.avicer.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.news.NewsReportInfo;
import com.dalverio.avicer.ui.goods.bean.ProductInfo;
import com.dalverio.avicer.ui.news.adapter.ReportNewsAdapter;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShareUtil {
    /**
     * Path of a file that deleteTempFile removes after every share outcome; nothing is removed
     * while it is null or empty.
     */
    private String tempPath;
    private Dialog shareDialog;
    private Dialog mLoadingDialog;
    /**
     * Parameters built by the latest initShareParams call; every platform share method reads this,
     * so a show variant must run before any of them.
     */
    private Platform.ShareParams shareParams;
    private GridView mGirdView;
    /**
     * Set by the H5 show variant before the null check. While true, initShareParams leaves the URL
     * out. It is reset after the next grid tap.
     */
    private boolean isFromH5;
    /**
     * Per-instance callback, notified in addition to the static mCall unless both refer to the
     * same object.
     */
    private ShareSuccessCall mCalls;
    //微信，qq回调通知
    private static ShareSuccessCall mCall;
    /**
     * One-shot flag: initShareParams reads it to switch to an image share and clears it. If
     * showHaibao gets a null bean, the flag stays set until the next conversion.
     */
    private boolean isShowHaibao;
    /**
     * Host activity used for the report request; createFeedback does nothing while this is null.
     */
    private BaseNoMvpActivity mBaseNoMvpActivity;
    /**
     * Works with any Context; the activity reference is kept only when the context is a
     * BaseNoMvpActivity, so reporting is unavailable otherwise.
     */
    public ShareUtil(Context context) {
        this.mContext = context;
        if (context instanceof BaseNoMvpActivity) {
            this.mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        }
        initValues();
    }

    /**
     * Casts the context unconditionally, so any context that is not a BaseNoMvpActivity throws
     * ClassCastException here.
     */
    public ShareUtil(Context context, ShareSuccessCall call) {
        this.mContext = context;
        this.mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        this.mCalls = call;
        initValues();
    }

    //是否显示举报的构造方法
    public ShareUtil(Context context, boolean shareReport) {
        this.mContext = context;
        this.mBaseNoMvpActivity = (BaseNoMvpActivity) context;
        setShareChannel(true, true, true, true, shareReport, false, false, false);
    }

    /**
     * 判断是否安装微信
     *
     * @param context
     * @return true 已安装  false 未安装
     */
    public static boolean isWxInstall(Context context) {
        // Walks every installed package and returns true on the first exact package-name match; a
        // null list yields false.
        boolean isInstall = false;
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;

    }

    /**
     * 判断是否安装qq
     *
     * @param context
     * @return true 已安装  false 未安装
     */
    public static boolean isQQInstall(Context context) {
        // Same linear scan as isWxInstall, against a different package name.
        boolean isInstall = false;
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;

    }

    /**
     * 判断是否安装新浪微博
     *
     * @param context
     * @return true 已安装  false 未安装
     */
    public static boolean isWBInstall(Context context) {
        // Same linear scan as isWxInstall, against a different package name.
        boolean isInstall = false;
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }

    private void initValues() {
        //默认的显示的通道
        setShareChannel(true, true, false, false, true, false, false, false);
    }

    public void loadingDialog() {
        // The dialog is built once and reused, so repeated calls only show it again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mContext, R.style.style_load_dialog);
            mLoadingDialog.setCancelable(true);
            View view = View.inflate(mContext, R.layout.dialog_loading, null);
            mLoadingDialog.setContentView(view);
            GifImageView gifImageView = view.findViewById(R.id.gif_loading);
            // Assumes the layout's GifImageView holds a GifDrawable; the cast fails otherwise.
            GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
            gifDrawable.setLoopCount(0xFFFF);
        }
        mLoadingDialog.show();

    }

    /**
     * 隐藏加载弹窗
     *
     */
    public void hideDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    private List<String> titles = null;
    private List<Integer> icons = null;
    private Context mContext;

    /**
     * Rebuilds titles and icons as parallel lists in a fixed order: WeChat, Moments, QQ, QZone,
     * Report. Index i of one list always matches index i of the other. The last three flags add no
     * entries. Returns this so calls can be chained.
     */
    public ShareUtil setShareChannel(boolean wechat, boolean wechatmoments, boolean qq, boolean qqZone, boolean report, boolean save, boolean qrcode, boolean ads) {
        titles = new ArrayList<>();
        icons = new ArrayList<>();
        if (wechat) {
            titles.add(mContext.getString(R.string.share_wechat));
            icons.add(R.mipmap.common_share_wechat);
        }
        if (wechatmoments) {
            titles.add(mContext.getString(R.string.share_wechat_moments));
            icons.add(R.mipmap.common_share_friends);
        }
        if (qq) {
            titles.add(mContext.getString(R.string.share_qq));
            icons.add(R.mipmap.common_share_qq);
        }
        if (qqZone) {
            titles.add(mContext.getString(R.string.share_qqzone));
            icons.add(R.mipmap.common_share_qzone);
        }
        if (report) {
            titles.add(mContext.getString(R.string.share_report));
            icons.add(R.mipmap.common_share_report);
        }

        return this;
    }

    /**
     * Both removals go by value, and Integer.valueOf forces remove(Object) rather than remove(int
     * index); only the first matching entry in each list is removed.
     */
    public void removeReport() {
        titles.remove(mContext.getString(R.string.share_report));
        icons.remove(Integer.valueOf(R.mipmap.common_share_report));
    }

    /**
     * 显示分享弹窗
     *
     * @param shareBean  自定义数据类
     * @param isShowView 是否显示分享弹窗
     */
    public void show(ShareBean shareBean, boolean isShowView) {
        // Returns before building parameters, so a null bean leaves the previous shareParams in
        // place.
        if (shareBean == null) {
            return;
        }
        // Parameters are rebuilt on every call, even when isShowView is false, so callers can
        // prepare shareParams and then invoke a share method directly.
        initShareParams(shareBean);
        if (!isShowView) {
            return;
        }
        // The dialog's columns and height are fixed when it is first created from the titles
        // present at that moment.
        if (shareDialog == null) {
            initDialog();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * 显示分享弹窗
     * @param shareBean 自定义数据类
     * @param isShowView 是否显示分享弹窗
     * @param commonId 举报资源id
     * @param type 举报资源类型
     */
    public void show(ShareBean shareBean, boolean isShowView, String commonId,int type) {
        // The report target is stored before the null check, so it changes even when nothing else
        // happens; createFeedback sends these values.
        this.commonId=commonId;
        this.type=type;
        if (shareBean == null) {
            return;
        }
        initShareParams(shareBean);
        if (!isShowView) {
            return;
        }
        if (shareDialog == null) {
            initDialog();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    private ReportNewsAdapter mReportNewsAdapter;
    private ArrayList<NewsReportInfo> newsReportInfos;
    private BottomSheetDialog reportDialog;
    private void showReportDialog() {
        // The reason list and the bottom sheet are rebuilt on every call, so earlier selections do
        // not carry over to a new sheet.
        newsReportInfos = new ArrayList<>();
        newsReportInfos.add(new NewsReportInfo("内容不实"));
        newsReportInfos.add(new NewsReportInfo("标题夸张"));
        newsReportInfos.add(new NewsReportInfo("广告软文"));
        newsReportInfos.add(new NewsReportInfo("错别字多"));
        newsReportInfos.add(new NewsReportInfo("低俗色情"));
        newsReportInfos.add(new NewsReportInfo("涉嫌违法犯罪"));
        newsReportInfos.add(new NewsReportInfo("涉嫌恶意抹黑"));
        newsReportInfos.add(new NewsReportInfo("我要吐槽"));

        View inflate = View.inflate(mContext, R.layout.dialog_news_report, null);
        RecyclerView rvReport = inflate.findViewById(R.id.rv_report);
        TextView tvFinish = inflate.findViewById(R.id.tv_finish);
        rvReport.setLayoutManager(new LinearLayoutManager(mContext));
        mReportNewsAdapter = new ReportNewsAdapter();
        mReportNewsAdapter.bindToRecyclerView(rvReport);
        mReportNewsAdapter.setNewData(newsReportInfos);
        // The adapter's edit action opens the free-text report dialog on top of this sheet.
        mReportNewsAdapter.setOnReportEdit(() -> {
            showReportEditDialog();
        });
        tvFinish.setOnClickListener(v -> {
            // Blocks submission with a toast when nothing is selected.
            int size = mReportNewsAdapter.mSelectNewsReportInfos.size();
            if (size == 0) {
                ToastUtils.toast("请至少选择一项举报");
                return;
            }
            String content = "";
            // Joins the selected reasons, each followed by a comma. For example, selections A and
            // B give "A,B," with a trailing comma.
            for (int i = 0; i < size; i++) {
                content = content + mReportNewsAdapter.mSelectNewsReportInfos.get(i).getContent() + ",";
            }
            createFeedback(content);
        });
        reportDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        reportDialog.setContentView(inflate);
        reportDialog.show();

    }

    /**
     * 显示分享弹窗
     *
     * @param shareBean  自定义数据类
     * @param isShowView 是否显示分享弹窗
     */
    public void show(ShareBean shareBean, boolean isShowView, ProductInfo productInfo, String url) {
        // The productInfo and url arguments are not read; the behaviour is the same as
        // show(shareBean, isShowView).
        if (shareBean == null) {
            return;
        }
        initShareParams(shareBean);
        if (!isShowView) {
            return;
        }
        if (shareDialog == null) {
            initDialog();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
    /**
     * H5返回的分享
     * @param shareBean
     * @param isShowView
     * @param isFromH5
     */
    public void show(ShareBean shareBean, boolean isShowView, boolean isFromH5) {
        // The flag is stored even if the bean is null, so it still affects the next conversion.
        this.isFromH5 = isFromH5;
        if (shareBean == null) {
            return;
        }
        initShareParams(shareBean);
        if (!isShowView) {
            return;
        }
        if (shareDialog == null) {
            initDialog();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * 显示分享弹窗
     *
     * @param shareBean  自定义数据类
     * @param isShowView 是否显示分享弹窗
     */
    public void showHaibao(ShareBean shareBean, boolean isShowView, boolean isShowHaibao) {
        // Stores the flag first so that initShareParams, called below, produces an image share.
        this.isShowHaibao = isShowHaibao;
        if (shareBean == null) {
            return;
        }
        initShareParams(shareBean);
        if (!isShowView) {
            return;
        }
        if (shareDialog == null) {
            initDialog();
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    /**
     * 初始化分享弹出
     */
    private void initDialog() {
        shareDialog = new Dialog(mContext, R.style.share_dialog);
        View localView = View.inflate(mContext, R.layout.share_dialog, null);
        mGirdView = (GridView) localView.findViewById(R.id.gv_share);
        TextView btnCancel = (TextView) localView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // One column per channel. With the default three channels, the grid shows three columns in
        // a single row.
        mGirdView.setNumColumns(titles.size());
        mGirdView.setAdapter(new ShareAdapter());
        shareDialog.setContentView(localView);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.share_dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Measures the sheet with unconstrained height to get its natural height for the window.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        localView.measure(0, spec);
        // Up to five channels use the measured height. Six or more double it; for example, a
        // measured 200 px becomes 400 px.
        if (titles.size() > 5) {
            lp.height = localView.getMeasuredHeight() * 2;
        } else {
            lp.height = localView.getMeasuredHeight();
        }

        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        mGirdView.setOnItemClickListener((parent, view, position, id) -> {
            // Any item except the save entry closes the sheet before its action runs.
            if (!titles.get(position).equals(mContext.getString(R.string.share_save)))
                shareDialog.dismiss();
            // Items are identified by their displayed title string, so titles must be distinct and
            // must equal these resources.
            if (titles.get(position).equals(mContext.getString(R.string.share_wechat))) {
                if (isWxInstall(mContext)) {
                    wechatShare();
                } else {
                    ToastUtils.toast("未安装微信");
                }
            } else if (titles.get(position).equals(mContext.getString(R.string.share_wechat_moments))) {
                if (isWxInstall(mContext)) {
                    wechatMomentsShare();
                } else {
                    ToastUtils.toast("未安装微信");
                }
            } else if (titles.get(position).equals(mContext.getString(R.string.share_qq))) {
                if (isQQInstall(mContext)) {
                    qqShare();
                } else {
                    ToastUtils.toast("未安装QQ");
                }
            } else if (titles.get(position).equals(mContext.getString(R.string.share_qqzone))) {
                if (isQQInstall(mContext)) {
                    qqZoneShare();
                } else {
                    ToastUtils.toast("未安装QQ");
                }
            } else if (titles.get(position).equals(mContext.getString(R.string.share_report))) {
                // Opens the report sheet and also notifies the static callback, if one is set.
                showReportDialog();
                if (mCall != null) {
                    mCall.onReport();
                }
            } else if (titles.get(position).equals(mContext.getString(R.string.share_qrcode))) {
            } else if (titles.get(position).equals(mContext.getString(R.string.share_ads))) {
            } else if (titles.get(position).equals(mContext.getString(R.string.share_save))) {
            }
            // Clears the H5 mode after any tap, so the next conversion includes the URL again.
            if (isFromH5) {
                isFromH5 = false;
            }
        });
    }


    /**
     * 初始化分享内容
     */
    private void initShareParams(ShareBean shareBean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Each setShareType call overwrites the previous one. The result is a webpage share, or an
        // image share when the poster flag is set.
        sp.setShareType(Platform.SHARE_TEXT);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        if (isShowHaibao) {
            sp.setShareType(Platform.SHARE_IMAGE);
            isShowHaibao = false;
        }

        if (shareBean.getImagePath() != null) {
            sp.setImagePath(shareBean.getImagePath());
        }

        // Text comes from getText, but a non-null getContent set further down overwrites it.
        if (shareBean.getText() != null) {
            sp.setText(shareBean.getText());
        }

        if (shareBean.getTitle() != null) {
            sp.setTitle(shareBean.getTitle());
        }


        if (shareBean.getTitle() != null) {
            sp.setTitleUrl(shareBean.getTitle()); // 标题的超链接
        }

        if (shareBean.getContent() != null) {
            sp.setText(shareBean.getContent());
        }

        // The URL is omitted in H5 mode.
        if (shareBean.getUrl() != null && !isFromH5) {
            sp.setUrl(shareBean.getUrl());
        }
        // Image source priority: remote URL, then bitmap, then a positive default icon resource
        // id, then the app's ic_default resource. One of these is always set.
        if (shareBean.getImageUrl() != null) {
            sp.setImageUrl(shareBean.getImageUrl());
        } else if (shareBean.getBitmapLogo() != null) {
            sp.setImageData(shareBean.getBitmapLogo());
        } else if (shareBean.getDefaultIcon() > 0) {
            sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), shareBean.getDefaultIcon()));
        } else {
            sp.setImageData(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_default));
        }
        // Assigned last, so readers only see fully built parameters.
        shareParams = sp;
    }

    /**
     * 获取QQ分享的内容
     */
    private Platform.ShareParams getQQShareParams(String imagePath) {
        // Copies the stored parameters into a fresh object. The link fields (title URL and site
        // URL) come from the share URL, and the site name comes from the title.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setImageData(shareParams.getImageData());
        sp.setImagePath(shareParams.getImagePath());
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl()); // 标题的超链接
        sp.setText(shareParams.getText());
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());

        // A non-null path overrides the image path copied from shareParams.
        if (imagePath != null) {
            sp.setImagePath(imagePath);
        }
        return sp;
    }

    /**
     * 分享回调监听
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {

        /** Tells the shared callback and, when it is another one, this instance's own. */
        private void callBack(boolean shared) {
            // The static callback is told first. The instance callback follows only when it is a
            // different object, which avoids a double notification.
            if (mCall != null) {
                mCall.onCallBack(shared);
            }
            if (mCalls != null && mCalls != mCall) {
                mCalls.onCallBack(shared);
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // On error: failure toast, temp file removal, then a false result to the callbacks.
            Toast.makeText(mContext, mContext.getString(R.string.share_tips_fail), Toast.LENGTH_LONG).show();
            deleteTempFile();
            callBack(false);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            String tips;
            // The success toast text depends on the platform name; QQ and QZone get their own
            // messages.
            if (platform.getName().equals(QQ.NAME)) {
                tips = mContext.getString(R.string.share_tips_qq_success);

            } else if (platform.getName().equals(QZone.NAME)) {
                tips = mContext.getString(R.string.share_tips_qq_zone_success);
            } else {
                tips = mContext.getString(R.string.share_tips_success);
            }
            Toast.makeText(mContext, tips, Toast.LENGTH_LONG).show();
            // On success the callbacks run before the temp file is deleted, the opposite of the
            // error and cancel paths.
            callBack(true);
            deleteTempFile();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancel is reported to callbacks as false, the same as a failure.
            Toast.makeText(mContext, mContext.getString(R.string.share_tips_cancel), Toast.LENGTH_LONG).show();
            deleteTempFile();
            callBack(false);
        }
    };

    /**
     * 短信分享
     */
    private void smsShare() {

    }

    /**
     * 分享到微信
     */
    public void wechatShare() {
        // Shows the loading spinner; it is hidden after a fixed 500 ms delay, whatever the share
        // result.
        loadingDialog();
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);


        // 设置分享事件回调  
        weChat.setPlatformActionListener(platformActionListener);
        // 执行分享
        weChat.share(shareParams);
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(() -> hideDialog(), 500);

    }

    /**
     * 分享到微信朋友圈
     */
    public void wechatMomentsShare() {
        // Same flow as wechatShare, aimed at the Moments platform.
        loadingDialog();
        Platform weChatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatMoments.setPlatformActionListener(platformActionListener); // 设置分享事件回调  
        // 执行分享  
        weChatMoments.share(shareParams);

        new Handler().postDelayed(() -> hideDialog(), 500);

    }

    /**
     * 分享到qq
     */
    public void qqShare() {
        loadingDialog();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // The share call runs only when the stored parameters hold no image data, and it sends the
        // QQ-specific copy built by getQQShareParams.
        if (shareParams.getImageData() == null) {
            qq.share(getQQShareParams(null));
        }
        // 设置分享事件回调  
        qq.setPlatformActionListener(platformActionListener);
        new Handler().postDelayed(() -> hideDialog(), 500);

    }

    /**
     * 分享到qq空间
     */
    public void qqZoneShare() {
        // Same QQ-family flow, aimed at QZone, with the listener attached before sharing.
        loadingDialog();
        Platform qqZone = ShareSDK.getPlatform(QZone.NAME);
        // 设置分享事件回调  
        qqZone.setPlatformActionListener(platformActionListener);
        // 执行分享  
        if (shareParams.getImageData() == null) {
            qqZone.share(getQQShareParams(null));
        }
        new Handler().postDelayed(() -> hideDialog(), 500);
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFile() {
        // Removes only an existing regular file; directories and missing paths are left alone.
        if (!TextUtils.isEmpty(tempPath)) {
            File file = new File(tempPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }


    /**
     * Builds one grid cell per channel by reading the outer titles and icons lists at the same
     * index.
     */
    private class ShareAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads the current titles field, so it reflects whichever list setShareChannel built
            // most recently.
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is not reused.
            View view = View.inflate(mContext, R.layout.share_item, null);
            ImageView item_icon = (ImageView) view.findViewById(R.id.iv_share_icon);
            TextView item_name = (TextView) view.findViewById(R.id.tv_share_name);
            item_icon.setImageResource(icons.get(position));
            item_name.setText(titles.get(position));
            return view;
        }
    }

    /**
     * Callback for share results, which gives true only on onComplete, and for taps on the report
     * channel.
     */
    public interface ShareSuccessCall {
        //用于分享成功之后进行回调
        void onCallBack(boolean isSuccess);
        //举报
        void onReport();
    }

    public void setShareSuccess(ShareSuccessCall call) {
        // Writes the static field, so this replaces the callback for all ShareUtil instances.
        ShareUtil.mCall = call;
    }

    private String commonId;
    private int type;
    private BottomSheetDialog reportEditDialog;

    /**
     * 显示编辑举报内容弹窗
     */
    private void showReportEditDialog() {
        // The edit dialog is built once. Later calls reshow it with any unsent text still in
        // place.
        if (reportEditDialog == null) {
            // 举报内容编辑弹窗
            View inflate = View.inflate(mContext, R.layout.dialog_news_report_edit, null);
            EditText etContent = inflate.findViewById(R.id.et_content);
            TextView tvSend = inflate.findViewById(R.id.tv_send);
            tvSend.setOnClickListener(v -> {
                // Input is trimmed, so whitespace-only text is rejected with a toast.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.toast("吐槽的内容不能为空！");
                    return;
                }
                // The field is cleared before the request is sent, so text typed in a failed
                // request is not kept.
                etContent.setText("");
                createFeedback(content);
            });
            reportEditDialog = new CommentReplyDialog(mContext, R.style.AppBottomSheetDialogTheme);
            reportEditDialog.setContentView(inflate);
            reportEditDialog.show();

            etContent.setFocusableInTouchMode(true);
            // Focus is requested after show so the field is active once the dialog is visible.
            etContent.requestFocus();
            inflate.findViewById(R.id.iv_back).setOnClickListener(v -> reportEditDialog.dismiss());

        } else {
            reportEditDialog.show();
        }
    }

    private void createFeedback(String content) {
        // Silently returns when there is no host activity or when userId is 0.
        if (mBaseNoMvpActivity == null || mBaseNoMvpActivity.userId == 0) return;
        JsonObject jsonObject = new JsonObject();
        // Sends report type 1 with the stored resource id and type, and the reason text.
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", commonId);//资源ID
        jsonObject.addProperty("resourceType", type);//资源类型
        jsonObject.addProperty("content", content);//内容
        mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().createFeedback(mBaseNoMvpActivity.createParams(jsonObject)), new Callback<Object>(mBaseNoMvpActivity) {
            @Override
            protected void onSuccess(Object data) {
                // On success, the adapter gets the reason list again and its selections are
                // cleared, so the sheet starts empty next time.
                mReportNewsAdapter.setNewData(newsReportInfos);
                mReportNewsAdapter.mSelectNewsReportInfos.clear();
                ToastUtils.toast("举报成功！");
            }

            @Override
            public void onComplete() {
                // Both report dialogs are dismissed whether the request succeeds or fails, before
                // the base completion handling runs.
                if (reportDialog != null) {
                    reportDialog.dismiss();
                }
                if (reportEditDialog != null) {
                    reportEditDialog.dismiss();
                }
                super.onComplete();
            }
        });


    }


}
