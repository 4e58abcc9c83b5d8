/*
 * Shows a dialog that starts downloading the file at downUrl as soon as create() runs, shows the
 * progress, and then lets the user install the downloaded package or retry. The OK button's tag
 * carries state from the download callbacks to the click handler. After a successful download the
 * tag is "yes" and a click installs; otherwise it is "no" and a click restarts the download.
 * onSuccess writes filePath and toSetup reads it, and toSetup launches the installer only when the
 * archive's signatures match those of the running app. Cancel dismisses the dialog, and both
 * buttons report to the optional listener.
 */
package com.zenrilix.zenrilix.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrilix.zenrilix.R;
import com.zenrilix.zenrilix.frame.baseview.BaseActivity;
import com.zenrilix.zenrilix.util.Tools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.Arrays;

public class DownLoadDialog extends Dialog {

    public DownLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener listener;
        private View view;
        private String downUrl;

        private String filePath;

        /**
         * Last computed progress as a percentage from 0 to 100; it is reset to 0 on failure.
         */
        private int downloadCount = 0;

        private BaseActivity activity;


        public Builder(Context context, String downUrl) {
            this.context = context;
            this.downUrl = downUrl;
            // The cast requires the context to be a BaseActivity; any other context makes the
            // constructor throw ClassCastException.
            activity=(BaseActivity) context;
        }

        public void setListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }


        public void setUrl(String url) {
            // The click handler reads this field at click time, so a URL set after create() is
            // used by the next retry.
            this.downUrl = url;
        }

        public DownLoadDialog create() {
            final DownLoadDialog dialog = new DownLoadDialog(context, R.style.MyDialog);
            // Neither the back key nor outside touches close this dialog; only the cancel button
            // does, and that button is disabled while a download runs.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.dialog_download, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            final TextView tv_loadsize = (TextView) view.findViewById(R.id.tv_loadsize);
            final ProgressBar progress_horizontal = (ProgressBar) view.findViewById(R.id.progress_horizontal);
            final LinearLayout llay_btn = (LinearLayout) view.findViewById(R.id.llay_btn);
            final Button btnOk = (Button) view.findViewById(R.id.btn_ok);
            final Button btnCancle = (Button) view.findViewById(R.id.btn_cancle);

            // The download is kicked off inside create(), so the caller does not need to start it
            // separately.
            downLoad(downUrl, progress_horizontal, tv_loadsize, llay_btn, btnOk, btnCancle);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tagStr = (String) btnOk.getTag();
                    // Only onSuccess sets "yes"; for "no" or an unset tag the click starts a fresh
                    // download instead.
                    if ("yes".equals(tagStr)) {
                        toSetup();
                    } else {
                        downLoad(downUrl, progress_horizontal, tv_loadsize, llay_btn, btnOk, btnCancle);
                    }
                    // The listener gets which 0 after either action, and unlike cancel the dialog
                    // stays open.
                    if (listener != null) {
                        listener.onClick(dialog, 0);
                    }
                }
            });

            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(dialog, 1);
                    }
                }
            });
            return dialog;
        }

        private void downLoad(String url, final ProgressBar progress_horizontal, final TextView tv_loadsize, final LinearLayout llay_btn, final Button btnOk, final Button btnCancle) {
            HttpUtils http = myDownLaodHttp();
            // The file name is the text after the last slash, e.g. "a/b/app.apk" gives "app.apk";
            // without a slash lastIndexOf returns -1 and the whole string is used.
            int i = url.lastIndexOf("/");
            String fileName = url.substring(i + 1);
            File saveDir = context.getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable, hence the
            // fallback directory.
            if (saveDir == null) {
                saveDir = new File("/sdcard/");
            }
            final String savePath = new File(saveDir, fileName).getPath();
            http.download(url, savePath, false, true, new RequestCallBack<File>() {
                @Override
                public void onStart() {
                    tv_loadsize.setText("");
                    // Both buttons are greyed and made unclickable for the whole transfer, so
                    // neither a second download nor cancel can start mid-way.
                    btnOk.setTag("no");
                    btnCancle.setClickable(false);
                    btnOk.setClickable(false);
                    btnOk.setTextColor(Color.parseColor("#323232"));
                    btnOk.setBackgroundResource(R.drawable.btn_grey);
                    btnCancle.setBackgroundResource(R.drawable.btn_grey);
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    // Long arithmetic before the int cast, e.g. 3,145,728 of 10,485,760 bytes
                    // gives 314572800 / 10485760 = 30.
                    downloadCount = (int) ((current * 100) / total);
                    // Sizes are shown in megabytes, e.g. those byte counts display as "3.0/10.0M".
                    tv_loadsize.setText(getFloatSize(current) + "/" + getFloatSize(total) + "M");
                    progress_horizontal.setProgress(downloadCount);
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    btnOk.setText("安装");
                    // Tag "yes" makes the next OK click install; both buttons become clickable
                    // again.
                    btnOk.setTag("yes");
                    btnCancle.setClickable(true);
                    btnOk.setClickable(true);
                    btnOk.setTextColor(Color.parseColor("#323232"));
                    btnOk.setBackgroundResource(R.drawable.orange_radius_selector);
                    btnCancle.setBackgroundResource(R.drawable.white_radius_border_selector);
                    // toSetup later installs from this path, taken from the result file.
                    filePath = responseInfo.result.getPath();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // The counter resets and the tag stays "no" so OK retries the download; the
                    // progress bar keeps its last value.
                    downloadCount = 0;
                    btnOk.setText("重试");
                    btnOk.setTag("no");
                    btnCancle.setClickable(true);
                    btnOk.setClickable(true);
                    btnOk.setTextColor(Color.parseColor("#323232"));
                    btnOk.setBackgroundResource(R.drawable.orange_radius_selector);
                    btnCancle.setBackgroundResource(R.drawable.white_radius_border_selector);
                }
            });
        }


        private void toSetup() {
            // Installation requires a non-empty path and matching signatures; if either check
            // fails the click does nothing beyond the listener call.
            if (!Tools.isEmpty(filePath) && hasSameSignature(filePath)) {
                Uri uri = Uri.fromFile(new File(filePath));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Login data is cleared through the activity just before the installer starts;
                // this happens only when the checks passed.
                activity.clearLoginDatas(false);
                context.startActivity(install);
            }
        }

        /**
         * Returns true only when the archive parses, has at least one signature, and its signature
         * array equals the installed app's array element by element in the same order; a missing
         * package gives false.
         */
        private boolean hasSameSignature(String path) {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            try {
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * The null check always passes, so every call returns a new HttpUtils configured with
         * timeouts of 60,000 ms.
         */
        private HttpUtils myDownLaodHttp() {
            HttpUtils http = null;
            if (http == null) {
                http = new HttpUtils(60 * 1000);
                http.configSoTimeout(60 * 1000);
                http.configResponseTextCharset("UTF-8");
            }
            return http;
        }

        /**
         * Converts bytes to megabytes rounded to two decimals: 1,572,864 gives 1.5; 1,000,000
         * gives 0.95367, and round(95.367) = 95 gives 0.95.
         */
        private float getFloatSize(long size) {
            float kbSize = size / 1024f;
            float mbSize = kbSize / 1024f;

            return Math.round(mbSize * 100) / 100f;
        }

    }
}
