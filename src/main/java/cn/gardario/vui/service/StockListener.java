/*
 * Receives a StockInfo together with an ErrorUtil in one call.
 */
package cn.gardario.vui.service;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.vui.modes.StockInfo;

public interface StockListener {
    void onStock(StockInfo info, ErrorUtil e);
}
