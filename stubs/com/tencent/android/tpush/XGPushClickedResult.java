// Stand-in for Tencent XG push's notification-clicked result.
package com.tencent.android.tpush;

public class XGPushClickedResult {
	private final String content;

	public XGPushClickedResult(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
