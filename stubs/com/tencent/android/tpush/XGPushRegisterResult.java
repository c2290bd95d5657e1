// Stand-in for Tencent XG push's register result: the device token given on registering.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
	private final String token;

	public XGPushRegisterResult(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult[token=" + token + "]";
	}
}
