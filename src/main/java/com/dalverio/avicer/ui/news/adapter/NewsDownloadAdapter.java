/*
 * Lists attachments with their name, their size and a button labelled by whether a file of that
 * name already sits in the external Download folder. Tapping the button asks for write-storage
 * permission. Once it is granted, an existing local file is opened through OpenFileUtil; otherwise
 * download fetches the URL with OkHttp and streams it into that folder. downloadFile is the shared
 * name-to-path resolver for both the label check and the write target, and each download outcome
 * is reported with a toast on the UI thread.
 */
package com.dalverio.avicer.ui.news.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalverio.avicer.R;
import com.dalverio.avicer.model.news.Enclosure;
import com.dalverio.avicer.utils.OpenFileUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class NewsDownloadAdapter extends BaseQuickAdapter<Enclosure, BaseViewHolder> {


    public NewsDownloadAdapter() {
        super(R.layout.item_news_download);
    }

    @Override
    protected void convert(BaseViewHolder holder, Enclosure item) {
        holder.setText(R.id.tv_name,item.getName());
        holder.setText(R.id.tv_size,item.getSize()/1000+"kb");
        // The label is worked out on every bind, so after a download finishes it switches to
        // "open" only when the list is bound again.
        File localFile = downloadFile(item.getName());
        if (localFile != null && localFile.exists()){
            holder.setText(R.id.tv_download,"打开文件");
        }else {
            holder.setText(R.id.tv_download,"下载附件");
        }
        holder.setOnClickListener(R.id.tv_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext must be a FragmentActivity for RxPermissions; if the permission is
                // denied, the tap does nothing.
                RxPermissions rxPermission = new RxPermissions(((FragmentActivity) mContext));

                rxPermission
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) { // Always true pre-M
                                File file = downloadFile(item.getName());
                                if (file != null && file.exists()){//如果本地存在，则直接打开文件
                                    Intent intent = OpenFileUtil.openFile(file.getAbsolutePath());
                                    mContext.startActivity(intent);
                                }else {
                                    ToastUtils.toast("开始下载");
                                    // The extra thread only starts the request, because download
                                    // enqueues the call and the network work runs on OkHttp's own
                                    // threads.
                                    new Thread(){
                                        @Override
                                        public void run() {
                                            download(item.getUrl(),item.getName());
                                        }
                                    }.start();
                                }

                            }
                        });




            }
        });
    }


    /**
     * Resolves a name to a file inside the external Download folder. It returns null for a null
     * name, for a path that cannot be made canonical, or for a name whose canonical path lands
     * outside that folder; for example, ../report.pdf resolves to the parent of Download and
     * yields null.
     */
    private static File downloadFile(String fileName) {
        if (fileName == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
        File file = new File(dir, fileName);
        try {
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public void download(final String url, final String fileName) {

        // A new client is built for every download.
        OkHttpClient client = new OkHttpClient();//创建okhttp
        Request request = new Request.Builder().url(url).build();//请求
        //发起请求，传入callback进行回调
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (mContext != null) {
                    ((Activity) mContext).runOnUiThread(() -> ToastUtils.toast("下载失败"));
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                BufferedSink sink = null; //okio.BufferedSink读写
                File partial = null;
                try {
                    //储存下载文件的目录，建一个文件夹Download文件夹里面
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
                    File destdir = new File(filePath);
                    //创建目录
                    if (!destdir.exists()) {
                        // The folder is created before the target is resolved and opened, so
                        // Okio.sink has a directory to write into.
                        destdir.mkdirs();
                    }
                    File target = downloadFile(fileName);
                    if (target == null) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    // Non-2xx responses are rejected before anything is written, so no empty file
                    // is created for them.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    sink = Okio.buffer(Okio.sink(target));
                    // partial marks a file that exists but may be incomplete. It is set only once
                    // the sink is open and cleared right after a successful close, so the catch
                    // block deletes only a half-written file.
                    partial = target;
                    sink.writeAll(response.body().source());
                    //关闭
                    sink.close();
                    partial = null;
                    //下载完成使用runOnUiThread方法显示Toast
                    if (mContext != null) {
                        ((Activity) mContext).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The toast shows the folder path, not the full file path.
                                ToastUtils.toast("下载完成,文件路径"+destdir.getAbsolutePath());

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (partial != null) {
                        partial.delete();
                    }
                    if (mContext != null) {
                        ((Activity) mContext).runOnUiThread(() -> ToastUtils.toast("下载失败"));
                    }
                } finally {
                    // This close covers the failure paths where the sink was opened but an
                    // exception skipped the close above.
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

}
