/*
 * A full-screen dialog that presents an available update and runs its download. setUpdateData
 * fills in the version, description and icon, and switches to mandatory wording when must is set;
 * without it, startDownload does nothing. show starts a 30-second auto-dismiss that focus changes
 * restart. startDownload installs directly when the APK in the download folder already matches the
 * MD5, and otherwise hands the URLs to DownloadTask. Its messages to UpdateHandler then drive the
 * percentage popup, the URL retries and the install.
 */
package com.brivelia.dev.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brivelia.player.DrawableResources;
import com.brivelia.player.ViewResources;
import com.brivelia.player.LayoutIds;
import com.brivelia.dev.common.ResIds;
import com.brivelia.player.StringIds;
import com.brivelia.dev.common.blur.Blur;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.FileUtils;
import com.brivelia.dev.common.logging.ScreenFit;
import com.brivelia.dev.common.logging.TaskExecutor;
import com.brivelia.dev.common.widget.NoticePop;

import java.io.File;

public class UpgradeDialog extends Dialog {

    private TextView versionText, updateMsgText;
    private Button cancelButton, updateButton;
    ImageView iconView;
    /**
     * Upgrade data for the current prompt. It is cleared after an install attempt or a final
     * download failure.
     */
    Bundle extras;
    /**
     * Download candidates, tried in order. urlIndex is the next one, advanced by DownloadTask on
     * each failure.
     */
    String[] urls = null;
    int urlIndex = 0;

    TextView tipText;
    /**
     * Changed only when the data has a must key, so a value from earlier data otherwise carries
     * over.
     */
    boolean mustUpdate = false;

    /**
     * Set once startDownload hands off a download, which enables the back key.
     */
    boolean downloadStarted = false;
    Runnable dismissRunnable = new DismissTask(this);
    Handler handler = new UpdateHandler(this);

    private NoticePop noticePop;

    public UpgradeDialog(Context context) {
        this(context, ResIds.upgradDialog_common);
    }

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    private View contentView;

    private void initView() {
        contentView = View.inflate(getContext(), LayoutIds.ly_common_update, null);
        iconView = (ImageView) contentView.findViewById(ViewResources.img_version);
        tipText = (TextView) contentView.findViewById(ViewResources.txt_tip);
        versionText = (TextView) contentView.findViewById(ViewResources.txt_version);
        updateMsgText = (TextView) contentView.findViewById(ViewResources.txt_update_msg);

        ButtonClickListener clickListener = new ButtonClickListener(this);
        FocusChangeListener focusChangeListener = new FocusChangeListener(this);

        cancelButton = (Button) contentView.findViewById(ViewResources.btn_cancle);
        updateButton = (Button) contentView.findViewById(ViewResources.btn_update);
        cancelButton.setOnFocusChangeListener(focusChangeListener);
        updateButton.setOnFocusChangeListener(focusChangeListener);
        cancelButton.setOnClickListener(clickListener);
        updateButton.setOnClickListener(clickListener);

        // Fills the window; show also sets the window itself to match parent.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Long arithmetic keeps completed × 100 from overflowing. For example, 5,120 of 20,480 bytes
     * gives 512,000 / 20,480 = 25, shown as "25%". A total of -1 or 0 shows nothing.
     */
    final void updateProgress(long completed, long total) {
        if (completed > 0 && total > 0) {
            int progress = (int) ((completed * 100) / total);
            showNotice(progress + "%");
        }
    }

    final void downloadFile(File targetFile, String url, boolean showToast) {
        // The flag reaches DownloadTask as showProgress.
        TaskExecutor.execute(new DownloadTask(this, url, showToast, targetFile));

    }

    private void loadIcon(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("http://")) {
            ImageLoader.getInstance().loadImage(url, new ImageLoadListener(this));
        } else {
            iconView.setBackgroundResource(DrawableResources.ic_gengxin_huojian);
        }
    }

    /**
     * 开始下载
     */
    final void startDownload() {
        // Without upgrade data there is nothing to download.
        if (extras == null) return;
        File targetFile = new File(AppUtils.getDownloadDir(getContext()), "vst.apk");
        String md5 = extras.getString("md5");
        urls = extras.getStringArray("url");

        try {
            // An empty URL list also posts message 3, which leaves the handler's MD5 check to
            // decide on whatever file is at the path. If computing the MD5 throws, the catch falls
            // through to a fresh download.
            if (urls == null || urls.length <= 0 || (targetFile.exists() && FileUtils.getMd5(targetFile).equalsIgnoreCase(md5))) {
                handler.sendMessage(handler.obtainMessage(3, targetFile));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        downloadFile(targetFile, urls[0], true);
        // Not set on the early install path above, so there back stays ignored.
        downloadStarted = true;
    }

    private void showNotice(String msg) {
        try {
            if (noticePop == null) {
                // Created once and reused, anchored to the current activity. Any failure here is
                // printed and ignored.
                noticePop = new NoticePop(Blur.sCurrentActivity);
                noticePop.setNoticeFlag(4);
                noticePop.setDismissAnimation(false);
            }
            noticePop.setNoticeMessage(msg);
            if (!noticePop.isShowing()) {
                // Bottom-left of the current activity's window, with offsets of 30 scaled for the
                // screen.
                noticePop.showAtLocation(Blur.sCurrentActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT
                        , ScreenFit.scaleIntAuto(getContext(), 30), ScreenFit.scaleIntAuto(getContext(), 30));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    final void dismissNotice() {
        try {
            if (noticePop != null && noticePop.isShowing()) {
                noticePop.dismissPop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置升级数据
     */
    public void setUpdateData(Bundle extras) {
        // Null or empty data leaves the previous state unchanged.
        if (extras == null || extras.isEmpty()) {
            return;
        }
        this.extras = extras;
        urls = extras.getStringArray("url");
        final String desc = this.extras.getString("desc", "");

        final String icon = this.extras.getString("icon");
        loadIcon(icon);

        if (this.extras.containsKey("must")) {
            mustUpdate = this.extras.getBoolean("must");
        }
        versionText.setText(this.extras.getString("vername"));
        updateMsgText.setText("更新内容:\n" + desc);

        // Mandatory data turns the cancel button into a second update button and swaps in the
        // mandatory tip.
        if (mustUpdate) {
            cancelButton.setText(StringIds.update_too);
            tipText.setText(StringIds.update_tip);
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    // Back only closes the dialog once a download has been started from it
    @Override
    public void onBackPressed() {
        if (downloadStarted) {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        contentView.setBackgroundResource(DrawableResources.bg_gengxin_mohu);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Announces the dialog to other receivers before it appears.
        getContext().sendBroadcast(new Intent("myvst.intent.action.BROADCAST_DIALOG_SHOW"));
        handler.removeCallbacks(dismissRunnable);
        // Restarts the 30-second auto-dismiss on every show.
        handler.postDelayed(dismissRunnable, 30 * 1000);
        super.show();
    }

}
