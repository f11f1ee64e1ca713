/*
 * Full-screen screen that shows the pending upgrade from Bugly's upgrade info and downloads it.
 * onCreate binds the views and then calls updateView. updateView decides from the upgrade type
 * whether a close button appears, fills in the title, size and feature text, and wires up the
 * update button. Pressing that button swaps it for a progress bar and starts the download.
 * Progress callbacks move the bar, completion finishes the activity, and failure brings the button
 * back.
 */
package com.callenia.common_base.hotfix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callenia.common_base.R;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.dialog.HorizontalProgressBar;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

/**
 * 这是apk的更新界面
 */
public class UpdateActivity extends Activity {

    //标题
    private TextView tvBetaTitle;
    //版本大小
    private TextView tvBetaInfo;
    //版本信息
    private TextView tvUpgradeFeature;
    //升级按钮
    private TextView tvUpdate;
    //下载进度条
    private HorizontalProgressBar progressBar;
    //退出
    private TextView tvClose;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling it later
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_update);

        tvBetaTitle = findViewById(R.id.tv_beta_title);
        tvBetaInfo = findViewById(R.id.tv_beta_info);
        tvUpgradeFeature = findViewById(R.id.tv_upgrade_feature);
        tvUpdate = findViewById(R.id.tv_update);

        progressBar = findViewById(R.id.progressBar);
        tvClose = findViewById(R.id.tv_close);

        updateView();
    }

    private void updateView() {

        // Each value comes from a fresh Beta.getUpgradeInfo() call with no null check, so the
        // screen depends on upgrade info existing when it opens.
        switch (Beta.getUpgradeInfo().upgradeType) {
            // 1代表建议更新
            case 1:
            // 3代表手工更新
            case 3:
                // Optional upgrades can be dismissed, and closing also cancels a download that is
                // running.
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Beta.cancelDownload();
                        finish();
                    }
                });
                break;
            // 2代表强制更新
            case 2:
                // Forced updates hide the close button; any other type leaves the button's
                // visibility as the layout sets it.
                tvClose.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        tvBetaTitle.setText(Beta.getUpgradeInfo().title);
        tvBetaInfo.setText("新版本大小："+ StringUtils.getFileSize(Beta.getUpgradeInfo().fileSize));
        tvUpgradeFeature.setText(Beta.getUpgradeInfo().newFeature);

        // These lines set the starting state: the button is shown and the bar is hidden until a
        // download begins.
        tvUpdate.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("start", "开始下载");
                // The button is hidden once pressed, so it cannot start a second download while
                // one runs.
                tvUpdate.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                Beta.startDownload().addListener(new DownloadListener() {
                    @Override
                    public void onReceive(DownloadTask task) {
                        // Saved bytes divided by the total size, times 100, gives a percentage;
                        // for example, 2,500,000 of 10,000,000 bytes gives 25.0. The 1.0 factor
                        // forces floating-point division, so partial progress is not truncated to
                        // 0.
                        float percent=(float)(task.getSavedLength()*1.0/Beta.getUpgradeInfo().fileSize*100.0);
                        progressBar.setCurrentProgress(percent);
                    }

                    @Override
                    public void onCompleted(DownloadTask task) {
                        // The screen closes once the download completes; no install step is
                        // started from here.
                        finish();
                    }

                    @Override
                    public void onFailed(DownloadTask task, int code, String extMsg) {
                        // The button comes back so the user can try again.
                        AppToastMgr.Toast(UpdateActivity.this, "下载失败，请重试");
                        progressBar.setVisibility(View.GONE);
                        tvUpdate.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
