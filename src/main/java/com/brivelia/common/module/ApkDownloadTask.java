/*
 * Background job that downloads an update package into a given file while driving a progress
 * dialog, then opens the package installer on it. It is built and submitted by
 * AppLauncher.showSportDownloadDialog, and raises AppLauncher.isDownloading for the length of the
 * transfer. Nothing happens when the server reports no positive content length. The finally block
 * always clears the flag, closes both streams and dismisses the dialog, whether the download
 * succeeded or failed.
 */
package com.brivelia.common.module;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.serverconfig.model.ServerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ApkDownloadTask implements Runnable {
	final Context context;
	final File apkFile;
	final ProgressDialog progressDialog;

	ApkDownloadTask(Context context, File apkFile,
			ProgressDialog progressDialog) {
		this.context = context;
		this.apkFile = apkFile;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			URL url = new URL(
					ServerConfig.getInstance(context).getServerUpdate()
							+ "/?uuid=APP_UUID_PLACEHOLDER&ver=1&channel=91vst_sport");
			URLConnection connection = url.openConnection();
			connection.connect();
			in = connection.getInputStream();
			// getContentLength returns -1 when the length is unknown, which skips the download
			// since percentages could not be computed.
			int allLength = connection.getContentLength();
			if (in != null && allLength > 0) {
				AppLauncher.isDownloading = true;
				out = new FileOutputStream(apkFile);
				byte[] buffer = new byte[4096];
				int len = 0;
				int length = 0;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					length += len;
					// Float division avoids integer truncation to zero, e.g. 2048 of 8192 bytes
					// gives 0.25 * 100 = 25.
					int percent = (int) (((float) length / allLength) * 100.0);
					progressDialog.setProgress(percent);
				}
				String filePath = apkFile.getAbsolutePath();
				if (filePath != null) {
					// Mode 644 makes the cached file readable by other apps, which the installer
					// started below needs; waitFor makes sure the mode is set before the intent is
					// sent.
					String command = "chmod 644 " + filePath;
					Runtime runtime = Runtime.getRuntime();
					runtime.exec(command).waitFor();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// NEW_TASK is needed because the application context, not an activity, starts
					// the installer.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setDataAndType(Uri.parse("file://" + filePath),
							"application/vnd.android.package-archive");
					context.getApplicationContext().startActivity(intent);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			AppLauncher.isDownloading = false;
			AppUtils.closeQuietly(in);
			AppUtils.closeQuietly(out);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
}
