package com.brivelia.dev.common.logging;

/** 设备注册 回调 接口 **/
public interface RegisterCallback {

	void onSuccess(String vuid);

	void onFailure();

}
