/*
 * Adds to BaseService initialize with a Context and DatabaseOperateCenter, and a raw ArrayList of
 * items.
 */
package cn.gardario.vui.service;

import android.content.Context;

import cn.gardario.vui.database.DatabaseOperateCenter;

import java.util.ArrayList;

public interface DialogService extends BaseService{
	void initialize(Context context, DatabaseOperateCenter db);
	ArrayList getItems();
}
