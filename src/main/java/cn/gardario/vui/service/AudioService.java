/*
 * Adds to BaseService an initialize step taking a Context and DatabaseOperateCenter, and an
 * AudioMedia getter.
 */
package cn.gardario.vui.service;

import android.content.Context;

import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.modes.AudioMedia;

public interface AudioService extends BaseService{
	void initialize(Context context, DatabaseOperateCenter dbManager);
	AudioMedia getMedia();
}
