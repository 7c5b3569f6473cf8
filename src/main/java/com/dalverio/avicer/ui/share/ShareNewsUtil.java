/*
 * Loads share data for one content item from the server, then either shows a bottom grid of share
 * channels or shares straight to one channel through ShareSDK. The grid's report entry opens a
 * report sheet, and the chosen reasons or free text are posted back as feedback. setShareChannel
 * fills the parallel titles and icons lists that the grid adapter and its click handler read.
 * shareInfo must succeed before any share method runs, because it builds shareParams and stores
 * the commonId and type that createFeedback later sends. mContext must be a BaseNoMvpActivity,
 * since both network calls cast it to one.
 */
package com.dalverio.avicer.ui.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.dalverio.avicer.model.ShareInfo;
import com.dalverio.avicer.model.news.NewsReportInfo;
import com.dalverio.avicer.ui.login.LoginActivity;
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

/**
 * The share grid dialog is built once per instance, so its column count is fixed by the channel
 * list as it stands when the dialog is first shown.
 */
public class ShareNewsUtil {
    private BottomSheetDialog reportDialog;
    /**
     * Null until the first successful shareInfo response; every share method reads it without a
     * check, so they must follow that response.
     */
    private Platform.ShareParams shareParams;
    /**
     * deleteTempFile removes the file at this path after every share outcome: complete, error or
     * cancel.
     */
    private String tempPath;
    private boolean isFromH5;
    /**
     * Stored by shareInfo and sent by createFeedback as resourceType, so a report always refers to
     * the item most recently passed to show.
     */
    private int type;
    /**
     * Stored by shareInfo and sent by createFeedback as resourceId.
     */
    private String commonId;
    /**
     * Each instance holds its own callback. The last setShareSuccess call on this instance wins.
     */
    private ShareSuccessCall mCall;
    private Context mContext;
    private GridView mGirdView;
    private Dialog shareDialog;
    private boolean isShowHaibao;
    private Dialog mLoadingDialog;
    private BottomSheetDialog reportEditDialog;
    /**
     * Rebuilt each time the report sheet opens, and handed back to the adapter after a successful
     * report.
     */
    private ArrayList newsReportInfos;
    private ReportNewsAdapter mReportNewsAdapter;
    private BaseNoMvpActivity mBaseNoMvpActivity;


    /**
     * Starts with the default channels from initValues.
     */
    public ShareNewsUtil(Context context, ShareSuccessCall callback) {
        mContext = context;
        mCall = callback;
        initValues();
    }

    public ShareNewsUtil(Context context) {
        mContext = context;
        initValues();
    }

    /**
     * Offers WeChat, Moments, QQ and QZone, plus report only when isReport is true, and does not
     * go through initValues.
     */
    public ShareNewsUtil(Context context, boolean isReport) {
        mContext = context;
        setShareChannel(true, true, true, true, isReport, false, false, false);
    }


    /**
     * Walks the whole installed-package list, read with flags 0, looking for an exact package-name
     * match. It returns false when the list is null or has no match, and the scan runs again on
     * every grid tap.
     */
    public static boolean isWxInstall(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    public static boolean isQQInstall(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as the two checks above with a different package name; the click handler in this
     * class does not call it.
     */
    public static boolean isWBInstall(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                String pn = packageInfoList.get(i).packageName;
                if (pn.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<String> titles = null;
    private List<Integer> icons = null;

    /**
     * Default channels, in order: WeChat, Moments, report.
     */
    private void initValues() {
        //默认显示
        setShareChannel(true, true, false, false, true, false, false, false);
    }

    /**
     * The dialog is created on the first call and reused afterwards. The cast assumes the layout's
     * gif_loading view holds a GifDrawable, and that drawable's loop count is set only once, at
     * creation.
     */
    public void loadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mContext, R.style.style_load_dialog);
            mLoadingDialog.setCancelable(true);
            View view = View.inflate(mContext, R.layout.dialog_loading, null);
            mLoadingDialog.setContentView(view);
            GifImageView foreImg = view.findViewById(R.id.gif_loading);
            GifDrawable gifFromDrawable = (GifDrawable) foreImg.getDrawable();
            gifFromDrawable.setLoopCount(0xFFFF);
        }
        mLoadingDialog.show();
    }

    public void hideDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    /**
     * Replaces both lists. Entries are appended in a fixed order (WeChat, Moments, QQ, QZone,
     * report), so titles and icons stay index-aligned, which ShareAdapter depends on. For example,
     * (true, false, true, false, true, …) gives [WeChat, QQ, report]. The method returns this so
     * calls can be chained.
     */
    public ShareNewsUtil setShareChannel(boolean isWechat, boolean isFriends, boolean isQQ, boolean isQZone, boolean isReport, boolean isQrcode, boolean isAds, boolean isSave) {
        titles = new ArrayList<>();
        icons = new ArrayList<>();
        if (isWechat) {
            titles.add(mContext.getString(R.string.share_wechat));
            icons.add(R.mipmap.common_share_wechat);
        }
        if (isFriends) {
            titles.add(mContext.getString(R.string.share_wechat_moments));
            icons.add(R.mipmap.common_share_friends);
        }
        if (isQQ) {
            titles.add(mContext.getString(R.string.share_qq));
            icons.add(R.mipmap.common_share_qq);
        }
        if (isQZone) {
            titles.add(mContext.getString(R.string.share_qqzone));
            icons.add(R.mipmap.common_share_qzone);
        }
        if (isReport) {
            titles.add(mContext.getString(R.string.share_report));
            icons.add(R.mipmap.common_share_report);
        }
        return this;
    }

    /**
     * Removes by value. Integer.valueOf forces List.remove(Object) rather than remove(int index),
     * so both lists drop the same entry and stay aligned. If report is not in the lists, nothing
     * changes.
     */
    public void removeReport() {
        titles.remove(mContext.getString(R.string.share_report));
        icons.remove(Integer.valueOf(R.mipmap.common_share_report));
    }

    /**
     * 弹起举报框
     */
    private void showReportDialog() {
        // Each opening starts with a fresh list of the eight fixed reasons, so selections from an
        // earlier sheet do not carry over.
        newsReportInfos = new ArrayList<>();
        newsReportInfos.add(new NewsReportInfo("内容不实"));
        newsReportInfos.add(new NewsReportInfo("标题夸张"));
        newsReportInfos.add(new NewsReportInfo("广告软文"));
        newsReportInfos.add(new NewsReportInfo("错别字多"));
        newsReportInfos.add(new NewsReportInfo("低俗色情"));
        newsReportInfos.add(new NewsReportInfo("涉嫌违法犯罪"));
        newsReportInfos.add(new NewsReportInfo("涉嫌恶意抹黑"));
        newsReportInfos.add(new NewsReportInfo("我要吐槽"));
        View reportView = View.inflate(mContext, R.layout.dialog_news_report, null);
        RecyclerView rvReport = reportView.findViewById(R.id.rv_report);
        TextView tvFinish = reportView.findViewById(R.id.tv_finish);
        rvReport.setLayoutManager(new LinearLayoutManager(mContext));
        mReportNewsAdapter = new ReportNewsAdapter();
        mReportNewsAdapter.bindToRecyclerView(rvReport);
        mReportNewsAdapter.setNewData(newsReportInfos);
        // The adapter's edit callback opens the free-text input sheet.
        mReportNewsAdapter.setOnReportEdit(() -> {
            showReportEditDialog();
        });
        tvFinish.setOnClickListener(view -> {
            // Number of selected reasons; with zero selected a toast is shown and nothing is sent.
            int position = mReportNewsAdapter.mSelectNewsReportInfos.size();
            if (position == 0) {
                ToastUtils.toast("请至少选择一项举报");
                return;
            }
            // Each selected reason is followed by a comma, so picking A then B sends "A,B,".
            String content = "";
            for (int i = 0; i < position; i++) {
                content += mReportNewsAdapter.mSelectNewsReportInfos.get(i).getContent() + ",";
            }
            createFeedback(content);
        });
        // A new sheet is created on every call, unlike the edit sheet below.
        reportDialog = new BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme);
        reportDialog.setContentView(reportView);
        reportDialog.show();
    }

    /**
     * 展示吐槽输入框
     */
    private void showReportEditDialog() {
        // The edit sheet and its listeners are built once and then simply shown again, so later
        // calls reuse the same EditText.
        if (reportEditDialog == null) {
            View commentReplayView = View.inflate(mContext, R.layout.dialog_news_report_edit, null);
            EditText editText = commentReplayView.findViewById(R.id.et_content);
            TextView tvSend = commentReplayView.findViewById(R.id.tv_send);
            tvSend.setOnClickListener(view -> {
                String content = editText.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.toast("吐槽的内容不能为空！");
                    return;
                }
                // The field is cleared before the request goes out, so the typed text is gone even
                // if the request fails.
                editText.setText("");
                createFeedback(content);
            });
            reportEditDialog = new CommentReplyDialog(mContext, R.style.AppBottomSheetDialogTheme);
            reportEditDialog.setContentView(commentReplayView);
            reportEditDialog.show();
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            commentReplayView.findViewById(R.id.iv_back).setOnClickListener(view -> {
                reportEditDialog.dismiss();
            });

        } else {
            reportEditDialog.show();
        }
    }

    /***
     * 创建举报信息
     */
    private void createFeedback(String content) {
        // The context must be a BaseNoMvpActivity. A userId of 0 sends the user to LoginActivity
        // instead of posting anything.
        mBaseNoMvpActivity = (BaseNoMvpActivity) mContext;
        if (mBaseNoMvpActivity.userId == 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        } else {
            JsonObject object = new JsonObject();
            // reportType is always 1, while resourceId and resourceType come from the last
            // shareInfo call.
            object.addProperty("reportType", 1);
            object.addProperty("resourceId", commonId);
            object.addProperty("resourceType", type);
            object.addProperty("content", content);
            mBaseNoMvpActivity.execute(mBaseNoMvpActivity.getApi().createFeedback(mBaseNoMvpActivity.createParams(object)),
                    new Callback<Object>(mBaseNoMvpActivity) {
                        @Override
                        protected void onSuccess(Object s) {
                            // Resets the adapter to the reason list and empties the selection, so
                            // an open sheet shows nothing chosen.
                            mReportNewsAdapter.setNewData(newsReportInfos);
                            mReportNewsAdapter.mSelectNewsReportInfos.clear();
                            ToastUtils.toast("举报成功！");

                        }

                        @Override
                        public void onComplete() {
                            // Closes whichever report sheets exist before the base callback's own
                            // completion handling runs.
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

    /**
     * 分享内容
     */
    private void shareInfo(final int type, final String commonId, int sharevalue) {
        // Saved before the request so a later report can refer to this item even if the share data
        // fails to load.
        this.commonId = commonId;
        this.type = type;
        final BaseNoMvpActivity baseActivity = (BaseNoMvpActivity) mContext;
        JsonObject object = new JsonObject();
        object.addProperty("infoType", this.type);
        object.addProperty("infoId", commonId);
        baseActivity.execute(baseActivity.getApi().gainShareInfo(baseActivity.createParams(object)),
                new Callback<ShareInfo>(baseActivity) {
                    @Override
                    protected void onSuccess(ShareInfo s) {
                        // Share parameters are built before branching, because every branch reads
                        // shareParams.
                        initShareParams(s);
                        // 0 opens the channel grid; 1 to 4 share straight to WeChat, Moments, QQ
                        // and QZone, skipping the install checks the grid performs. Any other
                        // value only stores the parameters.
                        if (sharevalue == 0) {
                            // The grid is built on the first show only and then reused.
                            if (shareDialog == null) {
                                initDialog();
                            }
                            if (!shareDialog.isShowing()) {
                                shareDialog.show();
                            }
                        } else if (sharevalue == 1) {
                            wechatShare();
                        } else if (sharevalue == 2) {
                            wechatMomentsShare();
                        } else if (sharevalue == 3) {
                            qqShare();
                        } else if (sharevalue == 4) {
                            qqZoneShare();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Shows the grid only when isShowShare is true; otherwise nothing is fetched.
     */
    public void show(int type, final String commonId, boolean isShowShare) {
        if (!isShowShare) {
            return;
        }
        shareInfo(type, commonId, 0);
    }

    /**
     * Converts the long id to its decimal string, for example 42 becomes "42".
     */
    public void show(int type, final long commonId, boolean isShowShare) {
        if (!isShowShare) {
            return;
        }
        shareInfo(type, commonId + "", 0);
    }

    /**
     * Lets callers pick the grid (0) or a single channel (1 to 4) directly, with no isShowShare
     * guard.
     */
    public void show(int type, final long commonId, int sharevalue) {
        shareInfo(type, commonId + "", sharevalue);
    }

    /**
     * Inflates a new item view for every position without reusing convertView. Each position pairs
     * icons[i] with titles[i].
     */
    private class ShareAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View arg1, ViewGroup arg2) {
            View view = View.inflate(mContext, R.layout.share_item, null);
            ImageView iv_share_icon = (ImageView) view.findViewById(R.id.iv_share_icon);
            TextView tv_share_name = (TextView) view.findViewById(R.id.tv_share_name);

            iv_share_icon.setImageResource(icons.get(position));
            tv_share_name.setText(titles.get(position));
            return view;
        }

    }

    private void initDialog() {
        shareDialog = new Dialog(mContext, R.style.share_dialog);
        View view = View.inflate(mContext, R.layout.share_dialog, null);

        mGirdView = (GridView) view.findViewById(R.id.gv_share);
        TextView btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // One column per channel, so all entries sit in a single row.
        mGirdView.setNumColumns(titles.size());
        mGirdView.setAdapter(new ShareAdapter());

        shareDialog.setContentView(view);

        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_dialogstyle);

        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        DisplayMetrics displayMetrics = mContext.getResources()
                .getDisplayMetrics();
        params.width = displayMetrics.widthPixels;
        // measure(0, 0) asks for the view's natural size with both dimensions unspecified. When
        // there are more than five channels, the window height is set to twice that measured
        // height.
        view.measure(0, 0);
        if (titles.size() > 5) {
            params.height = view.getMeasuredHeight() * 2;
        } else {
            params.height = view.getMeasuredHeight();
        }

        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        mGirdView.setOnItemClickListener((parent, arg1, position, arg3) -> {
            // Any item other than save closes the grid first. Items are identified by their
            // displayed title, so channel labels must stay distinct.
            if (!titles.get(position).equals(mContext.getString(R.string.share_save))) {
                shareDialog.dismiss();
            }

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
           } else if (titles.get(position).equals(mContext.getString(R.string.share_report))) {  //举报
                showReportDialog();
                if (mCall != null) {
                    mCall.onReport();
                }
            }
            isFromH5 = false;
        });

    }

    /**
     * Share type 4 is passed to ShareSDK as is. Each field is set only when the server value is
     * non-null; otherwise the ShareParams default is left in place.
     */
    private void initShareParams(ShareInfo values) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        if (values.getImgUrl() != null) {
            sp.setImageUrl(values.getImgUrl());
        }
        if (values.getTitle() != null) {
            sp.setTitle(values.getTitle());

        }
        if (values.getDesc() != null) {
            sp.setText(values.getDesc());

        }
        if (values.getLink() != null) {
            sp.setUrl(values.getLink());
        }

        shareParams = sp;
    }

    /**
     * Copies the current shareParams into a new object shaped for QQ: the link becomes both
     * titleUrl and siteUrl, and the title is reused as the site name. A non-null imagePath
     * overrides the copied one.
     */
    private Platform.ShareParams getQQShareParams(String imagePath) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageUrl(shareParams.getImageUrl());
        sp.setImageData(shareParams.getImageData());
        sp.setImagePath(shareParams.getImagePath());
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl());
        sp.setText(shareParams.getText());
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());
        if (imagePath != null) {
            sp.setImagePath(imagePath);
        }
        return sp;
    }

    /**
     * 微信分享
     */
    public void wechatShare() {
        // The loading dialog closes after a fixed 500 ms whatever the share is doing; the result
        // arrives separately through platformActionListener.
        loadingDialog();
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
        new Handler().postDelayed(() -> hideDialog(), 500);
    }

    /**
     * 朋友圈分享
     */
    public void wechatMomentsShare() {
        loadingDialog();
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(platformActionListener);
        platform.share(shareParams);
        new Handler().postDelayed(() -> hideDialog(), 500);
    }

    public void qqShare() {
        loadingDialog();
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        // A share is issued only when shareParams carries no image data.
        if (shareParams.getImageData() == null) {
            platform.share(getQQShareParams(null));
        }
        platform.setPlatformActionListener(platformActionListener);
        new Handler().postDelayed(() -> hideDialog(), 500);
    }

    public void qqZoneShare() {
        loadingDialog();
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(platformActionListener);
        // Same image-data check as qqShare, here after the listener is attached.
        if (shareParams.getImageData() == null) {
            platform.share(getQQShareParams(null));
        }
        new Handler().postDelayed(() -> hideDialog(), 500);
    }

    private void smsShare() {
    }

    /**
     * 分享回调
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> platformMap) {
            //分享成功
            String tips = "";
            // Compared by platform name; QQ and QZone get their own success text, and every other
            // platform gets the generic one.
            if (platform.getName().equals(QQ.NAME)) {
                tips = mContext.getString(R.string.share_tips_qq_success);
            } else if (platform.getName().equals(QZone.NAME)) {
                tips = mContext.getString(R.string.share_tips_qq_zone_success);
            } else {
                tips = mContext.getString(R.string.share_tips_success);
            }
            Toast.makeText(mContext, tips, Toast.LENGTH_LONG).show();

            if (mCall != null) {
                mCall.onCallBack(true);

            }

            deleteTempFile();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            //失败
            Toast.makeText(mContext, mContext.getString(R.string.share_tips_fail), Toast.LENGTH_LONG).show();
            deleteTempFile();
            if (mCall != null) {
                mCall.onCallBack(false);

            }

        }

        @Override
        public void onCancel(Platform platform, int i) {
            //取消
            Toast.makeText(mContext, mContext.getString(R.string.share_tips_cancel), Toast.LENGTH_LONG).show();
            deleteTempFile();
            if (mCall != null) {
                mCall.onCallBack(false);

            }

        }
    };

    /**
     * Does nothing for a null or empty path, and deletes only an existing regular file. The result
     * of delete is not checked.
     */
    private void deleteTempFile() {
        if (!TextUtils.isEmpty(tempPath)) {
            File file = new File(tempPath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * onCallBack receives true only from a completed share, and false on error or cancel. onReport
     * fires when the grid's report entry is tapped.
     */
    public interface ShareSuccessCall {
        void onCallBack(boolean isSuccess);

        void onReport();
    }

    /**
     * Replaces any callback passed to the constructor.
     */
    public void setShareSuccess(ShareSuccessCall successCall) {
        mCall = successCall;
    }

}
