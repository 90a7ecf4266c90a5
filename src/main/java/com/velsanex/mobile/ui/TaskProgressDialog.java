package com.velsanex.mobile.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import com.cn.melvitix.core.entity.LinkInfo;
import com.velsanex.mobile.util.AdImageLoader;
import com.velsanex.mobile.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Version update: the prompt with the update hint, the download of the new package with a
 * progress bar, and the hand-over of the downloaded file to the package installer.
 */
public class TaskProgressDialog implements DialogInterface.OnClickListener, Runnable {

    public interface ProgressFinishListener {
        void onFinished();
    }

    private final Activity activity;
    ProgressFinishListener finishedListener;
    ProgressBar progressBar;
    int progress;

    private String updateHint;
    private String updateMode;
    private String updateUrl;
    private File apkFile;
    private boolean downloaded;
    private AlertDialog progressDialog;
    private final Handler handler = new ProgressMessageHandler(this);

    public TaskProgressDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * info carries the hint in description, the update mode in url and the download address in
     * imageUrl. The listener is told when the user goes on without updating.
     */
    public void showUpdate(LinkInfo info, ProgressFinishListener listener) {
        finishedListener = listener;
        updateHint = info.getDescription();
        updateMode = info.getUrl();
        updateUrl = info.getImageUrl();
        showMessage(updateHint);
    }

    /**
     * The update prompt. Cancel goes on, or ends the app when the mode is "1" (forced update).
     */
    void showMessage(String message) {
        new AlertDialog.Builder(activity).setTitle("版本更新").setMessage(message)
                .setPositiveButton("立即更新", this)
                .setNegativeButton("以后再说", new DismissAndExitOrNotifyListener(this, updateMode))
                .setOnKeyListener(new BlockBackKeyDialogListener(this))
                .setCancelable(false).show();
    }

    /**
     * "立即更新": shows the progress bar and downloads in a thread.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        progress = 0;
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressDialog = new AlertDialog.Builder(activity).setTitle("正在下载").setView(progressBar)
                .setOnKeyListener(new BlockBackKeyDismissListener(this))
                .setCancelable(false).show();
        new Thread(this).start();
    }

    /**
     * Downloads the package; what 1 reports the progress (in percent), what 2 the end.
     */
    @Override
    public void run() {
        downloaded = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(updateUrl).openConnection();
            conn.setConnectTimeout((int) Constant.timeoutMillis);
            conn.setReadTimeout((int) Constant.timeoutMillis);
            int length = conn.getContentLength();
            File dir = new File(Environment.getExternalStorageDirectory(), AdImageLoader.appDirName);
            dir.mkdirs();
            apkFile = new File(dir, "update.apk");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                long total = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    total += n;
                    if (length > 0 && total * 100 / length != progress) {
                        progress = (int) (total * 100 / length);
                        handler.sendEmptyMessage(1);
                    }
                }
            }
            downloaded = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * Download over: the file goes to the installer; a failed download offers retry (back to the
     * prompt) and, when the update is forced (mode "1"), exit, else going on without it.
     */
    void complete() {
        progressDialog.dismiss();
        if (downloaded) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            boolean forced = "1".equals(updateMode);
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("下载失败，请检查网络！")
                    .setPositiveButton("重试", forced ? new DismissAndRetryListener(this, updateHint)
                            : new DismissAndShowListener(this, updateHint))
                    .setNegativeButton(forced ? "退出" : "以后再说",
                            forced ? new DismissAndExitListener(this) : new DismissAndNotifyListener(this))
                    .setOnKeyListener(forced ? new BlockBackKeyListener(this) : new BlockKeyDismissListener(this))
                    .setCancelable(false).show();
        }
    }
}
