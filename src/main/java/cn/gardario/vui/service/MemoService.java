/*
 * Adds to BaseService initialize and memo storage addressed by int index, with findMemoIndex
 * mapping a long id to that index and queryMemos returning a Cursor.
 */
package cn.gardario.vui.service;

import android.content.Context;
import android.database.Cursor;

import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.modes.MemoInfo;

public interface MemoService extends BaseService{
	void initialize(Context context, DatabaseOperateCenter db);
	boolean saveMemo(MemoInfo memo);
	int findMemoIndex(long id);
	MemoInfo getMemo(int index);
	Cursor queryMemos(String sortBy, String order);
	boolean hasMemo(int index);
	boolean removeMemo(int index);
	
}
