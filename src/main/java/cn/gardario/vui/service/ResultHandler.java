/*
 * Receives a raw List with an ErrorUtil in one handle call.
 */
package cn.gardario.vui.service;

import cn.gardario.common.util.ErrorUtil;

import java.util.List;

public interface ResultHandler {
    void handle(List list, ErrorUtil e);
}
