/*
 * A ServiceHandle that inserts a MemoInfo and returns a long.
 */
package cn.gardario.vui.service;

import cn.gardario.vui.modes.MemoInfo;

public interface MemoIdProvider extends ServiceHandle{
	public long insert(MemoInfo item);
}
