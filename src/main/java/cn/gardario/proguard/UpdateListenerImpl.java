package cn.gardario.proguard;

import cn.gardario.common.update.IUpdateListener;
import cn.gardario.common.util.LogUtil;

/**
 * An update found: its url goes to the download center.
 */
final class UpdateListenerImpl implements IUpdateListener {
	final RecognizerTalk recognizer;

	UpdateListenerImpl(RecognizerTalk talk) {
		this.recognizer = talk;
	}

	@Override
	public void onUpdateResult(int code, String url) {
		LogUtil.d("RecognizerTalk", "onUpdateResult:" + code + ";" + url);
		if (code == 0 && recognizer.downloadCenter != null)
			recognizer.downloadCenter.setUrl(url);
	}
}
