package cn.gardario.common.download;

import cn.gardario.common.util.ErrorUtil;

/**
 * Stands in for the download SDK's listener.
 */
public interface IDownloadListener {
	void onDownloadStart();

	void onProgress(long downloadedLength, long fileLength);

	void onDownloadComplete(String appName);

	void onError(ErrorUtil error);
}
