/*
 * Shows a centered update prompt for an AppVersionBean and downloads the new package, with
 * progress shown in the dialog. A changeSign of 1 selects the incremental fields throughout:
 * changeForced decides whether cancel is hidden, changeAndroidUrl is the download source, and a
 * fixed notice replaces the release note. Any other value uses isForced, loadUrl and releaseNote
 * instead. Tapping the version button starts DownloadManager and attaches a listener that drives
 * the progress bar and the button's enabled state.
 */
package com.talvotia.trip.base.dialog;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.azhon.appupdate.dialog.NumberProgressBar;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.lxj.xpopup.core.CenterPopupView;
import com.talvotia.trip.R;
import com.talvotia.trip.entity.AppVersionBean;

import java.io.File;

public class VersionDialog extends CenterPopupView {
    private TextView mVersionBtn;
    private AppVersionBean data;

    public VersionDialog(@NonNull Context context, AppVersionBean data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        NumberProgressBar bar = (NumberProgressBar) findViewById(R.id.number_progressbar);
        mVersionBtn = (TextView) findViewById(R.id.version_btn);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView tvContent0 = (TextView) findViewById(R.id.tvContent0);
        TextView tvContent1 = (TextView) findViewById(R.id.tvContent1);
        TextView tvContent2 = (TextView) findViewById(R.id.tvContent2);

        if (data.getChangeSign() == 1) {
            // A forced update hides cancel, leaving no button that closes the dialog.
            cancel.setVisibility(data.getChangeForced() == 1 ? GONE : VISIBLE); // 增量强制更新
        } else {
            cancel.setVisibility(data.getIsForced() == 1 ? GONE : VISIBLE); // 全量强制更新
        }
        String content0 = "检测到新版本" + data.getVersionName();
        String content1 = "新版本大小: " + data.getPackageSize() + "M";
        String content2 = "更新内容:" + data.getReleaseNote();
        tvContent0.setText(content0);
        tvContent1.setText(content1);
        tvContent2.setText(data.getChangeSign() == 1 ? "骑幻出行用户端，新版上线！" : content2);
        // A max of 100 matches the percentage computed in downloading.
        bar.setMax(100); // 0 ~ 100
        setVersionBtnEnabled(true);
        cancel.setOnClickListener(v -> dismiss());
        mVersionBtn.setOnClickListener(v -> {
            DownloadManager manager = DownloadManager.getInstance(getContext());
            manager.setApkName("app-guanfang-release.apk")
                    .setApkUrl(data.getChangeSign() == 1 ? data.getChangeAndroidUrl() : data.getLoadUrl())
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .download();
            manager.getConfiguration().setOnDownloadListener(new OnDownloadListener() {
                @Override
                public void start() {
                    bar.setProgress(0);
                    // Disabling the button here stops a second tap from starting another download
                    // while this one runs.
                    setVersionBtnEnabled(false);
                }

                @Override
                public void downloading(int max, int progress) {
                    // Dividing as double keeps the fraction. For example, progress 450 of max 1800
                    // gives 0.25, times 100 is 25, whereas integer division would give 0 until the
                    // download finished.
                    bar.setProgress((int) ((progress / (double) max) * 100));
                    setVersionBtnEnabled(false);
                }

                @Override
                public void done(File apk) {
                    // Set to 100 so the bar reads full even if the last downloading call stopped
                    // short of it.
                    bar.setProgress(100);
                    Toast.makeText(getContext(), "当前下载已完成,已跳转至安装界面", Toast.LENGTH_SHORT).show();
                    setVersionBtnEnabled(true);
                }

                @Override
                public void cancel() {
                    Toast.makeText(getContext(), "当前下载被取消,请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void error(Exception e) {
                    Toast.makeText(getContext(), "当前下载停止,请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
        });

    }

    /**
     * Keeps the enabled state and background in step: blue when tappable, grey while a download
     * runs.
     */
    final void setVersionBtnEnabled(boolean enabled) {
        mVersionBtn.setEnabled(enabled);
        mVersionBtn.setBackgroundResource(enabled ? R.drawable.blue2_big_bg : R.drawable.grey_big_bg);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_version_layout;
    }
}
