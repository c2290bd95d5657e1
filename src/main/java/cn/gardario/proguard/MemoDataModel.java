/*
 * Memo storage service built on two helpers: reads go through a ReadableDatabaseHelper created in
 * initialize, and writes go through the shared WritableDatabaseHelper. Each write is wrapped in
 * ensureOpen and close. Inserts are done by the MemoInsertListener that getSession returns.
 * initialize must run before any other call; the write methods do not check for a missing helper.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.database.Cursor;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.database.ReadableDatabaseHelper;
import cn.gardario.vui.database.WritableDatabaseHelper;
import cn.gardario.vui.modes.MemoInfo;
import cn.gardario.vui.service.MemoIdProvider;
import cn.gardario.vui.service.MemoService;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.util.MathUtil;

public class MemoDataModel implements MemoService{

	@Override
	public int findMemoIndex(long time) {
	    int countIndex = 0;
	    if (memoHelper != null) {
	      String temp = "due_time>"+time+" AND status=1";
	      	Cursor cursor = memoHelper.queryMemo(temp, null);
	    	countIndex = cursor.getCount();
	    	cursor.close();
	    }
	    
		return countIndex;
	}
	@Override
	public Cursor queryMemos(String selection, String sortOrder) {
		return memoHelper != null ? memoHelper.queryMemo(selection, sortOrder):null;
	}
	@Override
	public MemoInfo getMemo(int id) {
		return memoHelper != null ? memoHelper.loadMemo(id):null;
	}
	@Override
	public void start() {
		LogUtil.d("MemoDataModel", "memo startTime:" + MathUtil.getNowTime());
		if (modelListener != null) {
			modelListener.activate();
		}
		if (modelListener != null) {
			modelListener.deactivate();
		}
		LogUtil.d("MemoDataModel", "memo endTime:" + MathUtil.getNowTime());
		
	}
	@Override
	public void initialize(Context ctx, DatabaseOperateCenter callback) {
		context = ctx;
		dataCallback = callback;
		memoHelper = new ReadableDatabaseHelper(context);
		database = WritableDatabaseHelper.getInstance(context);
	}
	@Override
	public void setCallback(StateListener callback) {
		modelListener = callback;
	}
	
	@Override
	public boolean saveMemo(MemoInfo memo) {
		database.ensureOpen();
		database.updateMemo(memo);
		database.close();
		return true;
	}
	@Override
	public void stop() {
		
	}
	private Context context = null;
	private DatabaseOperateCenter dataCallback = null;
	private ReadableDatabaseHelper memoHelper = null;
	private StateListener modelListener = null;
	
	WritableDatabaseHelper database = null;
	@Override
	public boolean hasMemo(int bindId) {
		database.ensureOpen();
		database.completeMemo(bindId);
		database.close();
		return true;
	}
	private MemoIdProvider insertListener = new MemoInsertListener(this);

	@Override
	public ServiceHandle getSession() {
		return insertListener;
	}

	@Override
	public boolean removeMemo(int bindId) {
		database.ensureOpen();
		database.deleteMemo(bindId);
		database.close();
		return true;
	}
	@Override
	public void release() {
		
	}
	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	
	
		
}
