/*
 * Receives either a single LocationInfo or a raw List, each paired with an ErrorUtil.
 */
package cn.gardario.vui.service;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.vui.modes.LocationInfo;

import java.util.List;

public interface LocationListener2 {
    void onLocation(LocationInfo info, ErrorUtil e);
    void onList(List list, ErrorUtil e);
}
