package cn.gardario.common.update;

/**
 * Stands in for the update SDK's listener: code 0 with the new version's download url.
 */
public interface IUpdateListener {
	void onUpdateResult(int code, String url);
}
