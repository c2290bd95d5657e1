// Stand-in for Tencent XG push's text message: the content the push carried.
package com.tencent.android.tpush;

public class XGPushTextMessage {
	private final String content;

	public XGPushTextMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "XGPushTextMessage[" + content + "]";
	}
}
