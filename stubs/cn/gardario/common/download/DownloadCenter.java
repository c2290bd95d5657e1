package cn.gardario.common.download;

/**
 * Stands in for the update download client. Nothing asks it to download here (the update check
 * finds nothing), so it only keeps what it is given.
 */
public class DownloadCenter {
	private IDownloadListener listener;
	private String filePath;
	private String url;

	public void setListener(IDownloadListener listener) {
		this.listener = listener;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
