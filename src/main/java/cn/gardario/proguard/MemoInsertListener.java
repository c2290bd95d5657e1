/*
 * Inserts a memo through the owning model's writable helper, opening and closing it around the
 * write, and always returns 1.
 */
package cn.gardario.proguard;

import cn.gardario.vui.modes.MemoInfo;
import cn.gardario.vui.service.MemoIdProvider;

final class MemoInsertListener implements MemoIdProvider {

	@Override
	public long insert(MemoInfo memo) {
		owner.database.ensureOpen();
		owner.database.addMemo(memo);
		owner.database.close();
		return 1;
	}
	final MemoDataModel owner;
	MemoInsertListener(MemoDataModel param) {
		owner = param;
	}
}
