/*
 * Static helpers that open screens and apps by intent action, package name or vod type, each
 * catching its own failures so a missing target never crashes the caller. showSportDownloadDialog
 * builds a progress dialog, starts an ApkDownloadTask on TaskExecutor and then shows the dialog;
 * the task updates and finally dismisses it. isDownloading is written by that task.
 * launchAppOrFallback consults a VkeyInfo's app map and falls back to the application list screen
 * when no usable entry exists.
 */
package com.brivelia.common.module;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivelia.player.StringIds;
import com.brivelia.dev.common.logging.TaskExecutor;

import java.io.File;

public class AppLauncher {
	public static String homeActivityName = "com.brivelia.c2dx.health.activity.HomeActivity";
	public static String childrenActivityName = "com.brivelia.children.activitys.MainActivity";

	/**
	 * Set true by ApkDownloadTask while bytes are being written and reset in its finally block.
	 */
	public static boolean isDownloading = false;

	@SuppressLint("InlinedApi")
	public static void showSportDownloadDialog(final Context context) {
		try {
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setTitle(context.getResources().getString(StringIds.find_nothing));
			progressDialog.setMessage(context.getResources().getString(StringIds.download_retry));
			progressDialog.setIndeterminate(false);
			// The positive button and cancel only close the dialog; the download task keeps
			// running and later dismisses it again.
			progressDialog.setCancelable(true);
			File apkFile = new File(context.getCacheDir(), "sport.apk");
			{// 下载并安装APP
				// The task is submitted before show, so it may already be writing progress while
				// the dialog appears.
				final Runnable downloadAPKTask = new ApkDownloadTask(context, apkFile,
						progressDialog);
				TaskExecutor.execute(downloadAPKTask);
			}
			progressDialog.setButton(ProgressDialog.BUTTON_POSITIVE,
					context.getResources().getString(StringIds.download_behind),
					new DismissClickListener(progressDialog));
			progressDialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The type is passed as a string extra; setPackage keeps the implicit action inside this app,
	 * and CLEAR_TOP reuses an existing instance.
	 */
	public static void startVodType(Context context, int vodtype) {
		try {
			Intent intent = new Intent("myvst.intent.action.VodTypeActivity");
			intent.setPackage(context.getPackageName());
			intent.putExtra("vodtype", "" + vodtype).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	public static void startActivityByAction(Context context, String actionName) {
		try {
			Intent intent = new Intent(actionName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Only the launcher action also clears the activities above an existing instance.
			if ("myvst.intent.action.LancherActivity".equals(actionName)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.setPackage(context.getPackageName());
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * info must be non-null because its apps map is read directly. A matching entry needs both a
	 * name and a package; getLaunchIntentForPackage returns null for an uninstalled package, the
	 * start then throws, and a toast naming the app is shown.
	 */
	public static void launchAppOrFallback(Context context, String actionName, VkeyInfo info) {
		if (info.apps != null && info.apps.containsKey(actionName)) {
			VkeyApp app = info.apps.get(actionName);
			if (app != null && !TextUtils.isEmpty(app.appName) && !TextUtils.isEmpty(app.packageName)) {
				try {
					Intent intent = context.getPackageManager().getLaunchIntentForPackage(app.packageName);
					context.startActivity(intent);
				} catch (Throwable e) {
					Toast.makeText(context, context.getString(StringIds.not_find_for, app.appName), Toast.LENGTH_LONG).show();
				}
			} else {
				startActivityByAction(context, "myvst.intent.action.ApplicationActivity");
			}
		} else {
			startActivityByAction(context, "myvst.intent.action.ApplicationActivity");
		}
	}

}
