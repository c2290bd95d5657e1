/*
 * Receives a raw List of results together with an ErrorUtil in one call.
 */
package cn.gardario.vui.service;

import cn.gardario.common.util.ErrorUtil;

import java.util.List;

public interface ListListener {
	void onResults(List results, ErrorUtil e);
}
