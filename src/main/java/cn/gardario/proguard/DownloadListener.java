/*
 * Passes download lifecycle events to recognizer.appHandler when one is set, and logs each event.
 * On completion it also clears the download center URL and empties talkText, and both happen even
 * when no app handler is set.
 */
package cn.gardario.proguard;

import cn.gardario.common.download.IDownloadListener;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;

final class DownloadListener implements IDownloadListener {

	final RecognizerTalk recognizer;

	DownloadListener(RecognizerTalk talk) {
		this.recognizer = talk;
	}

	@Override
	public void onDownloadComplete(String appName) {
		LogUtil.d("RecognizerTalk", "onDownloadComplete:" + appName);

		if (recognizer.downloadCenter != null) {
			recognizer.downloadCenter.setUrl("");
		}

		if (recognizer.appHandler != null) {
			recognizer.appHandler.onDownloadComplete(appName);
		}

		// talkText is cleared after every completed download.
		recognizer.talkText = "";
	}

	@Override
	public void onDownloadStart() {
		LogUtil.d("RecognizerTalk", "onDownloadStart");

		if (recognizer.appHandler != null) {
			recognizer.appHandler.onDownloadStart();
		}
	}

	@Override
	public void onError(ErrorUtil error) {
		// error is dereferenced for the log before appHandler is checked, so a null error throws
		// here.
		LogUtil.d("RecognizerTalk", "onError:" + error.code + ";" + error.message);

		if (recognizer.appHandler != null) {
			recognizer.appHandler.onError(error);
		}
	}

	@Override
	public void onProgress(long downloadedLength, long fileLength) {
		LogUtil.d("RecognizerTalk", "onProgress:" + downloadedLength + ";" + fileLength);

		if (recognizer.appHandler != null) {
			recognizer.appHandler.onProgress(downloadedLength, fileLength);
		}
	}
}
