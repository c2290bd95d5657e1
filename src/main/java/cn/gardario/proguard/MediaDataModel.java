/*
 * Keeps the audio library in memory and in the app's media database, loading it from the system
 * media store or, for the custom source, from queryMedia on a ReadableDatabaseHelper, as
 * DataSourcePreference.mediaType selects. initialize supplies the context and database callback
 * and must run before start. start registers a content observer, signals the listener, then either
 * loads at once or starts a background sync thread. Loaded entries are persisted by queuing this
 * object as a DatabaseTask whose execute2 rewrites the table. Searches come in through getSession,
 * are posted to a Handler and run as MediaSearchTask objects; release unregisters the observer.
 */
package cn.gardario.proguard;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.DataSourcePreference;
import cn.gardario.preference.SearchPreference;
import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.database.DatabaseTask;
import cn.gardario.vui.database.MediaProvider;
import cn.gardario.vui.database.ReadableDatabaseHelper;
import cn.gardario.vui.database.WritableDatabaseHelper;
import cn.gardario.vui.modes.AudioMedia;
import cn.gardario.vui.modes.MediaInfo;
import cn.gardario.vui.service.AudioService;
import cn.gardario.vui.service.ReminderProvider;
import cn.gardario.vui.service.ResultHandler;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.util.MathUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MediaDataModel implements DatabaseTask, AudioService {
	private Context context = null;
	private DatabaseOperateCenter dataCallback = null;
	private StateListener modelListener = null;
	
	/**
	 * Each thread field allows one live worker of its kind; a new thread is started only when the
	 * old one is null or finished.
	 */
	private Thread initThread = null;
	private Thread syncThread = null;
	
	/**
	 * After a load or commit, mediaList is assigned syncedMediaList, so both fields then refer to
	 * one list and clearing either empties both.
	 */
	ArrayList mediaList = new ArrayList();
	ArrayList syncedMediaList = new ArrayList();
	/**
	 * Writable helper shared with MediaSearchTask, which runs its search queries through it.
	 */
	WritableDatabaseHelper database = null;
	/**
	 * Read by MediaContentObserver; a value of 0 makes every change notification trigger a resync.
	 */
	long lastChangeTime = 0;
	private Uri contentUri;
	/**
	 * Built with a null Handler, so onChange is not posted to any particular looper.
	 */
	private ContentObserver contentObserver = new MediaContentObserver(this, null);
		

	/**
	 * Passing true also reports changes on URIs below contentUri; start must set contentUri before
	 * this runs.
	 */
	private void registerContentObserver2() {
		LogUtil.d("MediaDataModel", "registerMediaContentObserver");
		context.getContentResolver().registerContentObserver(contentUri, true, contentObserver);
	}

	private void unregisterContentObserver2() {
		LogUtil.d("MediaDataModel", "unregisterMediaContentObserver");
		context.getContentResolver().unregisterContentObserver(contentObserver);
	}
	
	private void notifyDataDone() {
		LogUtil.d("MediaDataModel", "onDataDone");
		if (modelListener != null) {
			modelListener.deactivate(); // 音乐数据加载完成（数据加载和数据同步）
		}
	}

	/**
	 * First-run path: loads the media store synchronously on the caller's thread, reports done,
	 * then commits on a separate thread. The listener is deactivated here and again when execute2
	 * finishes writing.
	 */
	private void initMediaCache() {
		LogUtil.d("MediaDataModel", "initSycMedias");
		syncedMediaList.clear();
		mediaList.clear();
		loadMediaFromSystem();
		mediaList = syncedMediaList;
		notifyDataDone();
		
		if (initThread == null || !initThread.isAlive()) {
			initThread = new Thread(new CommitMediaRunnable(this));
			initThread.setPriority(Thread.MAX_PRIORITY);
			initThread.setName("MediaDataModel_init");
			initThread.start();
		}
	}

	/**
	 * Picks the runnable from the media type; if a sync thread is still alive the request is
	 * dropped, and an unknown type only logs.
	 */
	private void startSyncMedias() {
		LogUtil.d("MediaDataModel", "SycMedias");
		Runnable target = null;
		if (syncThread == null || !syncThread.isAlive()) {
			if ("SYSTEM".equals(DataSourcePreference.mediaType)) {
				target = new MediaSyncRunnable(this);
			} else if ("CUSTOM".equals(DataSourcePreference.mediaType)) {
				target = new LoadDatabaseRunnable(this);
			} else {
				LogUtil.e("MediaDataModel", "Unsupported contact type!");
				return;
			}
			syncThread = new Thread(target);
			syncThread.setPriority(Thread.MAX_PRIORITY);
			syncThread.setName("MediaDataModel");
			syncThread.start();
		}
	}

	/**
	 * The write happens later in execute2; without a DatabaseOperateCenter from initialize nothing
	 * is persisted.
	 */
	final void commitMediaList() {
		LogUtil.d("MediaDataModel", "SaveDatas");
		mediaList = syncedMediaList;
		if (dataCallback != null) {
			dataCallback.addTask(this);
		}
	}

	/**
	 * Appends to syncedMediaList without clearing it, so callers clear both lists first; a null
	 * cursor leaves the list unchanged.
	 */
	final void loadMediaFromSystem() {
		Cursor mediaCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		
		if (mediaCursor != null) {
			while (mediaCursor.moveToNext()) {
				int titleColumn = mediaCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
				int artistColumn = mediaCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
				int albumColumn = mediaCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
				int durationColumn = mediaCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
				int urlColumn = mediaCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
				
				String title = mediaCursor.getString(titleColumn);
				String artist = mediaCursor.getString(artistColumn);
				String album = mediaCursor.getString(albumColumn);
				String duration = mediaCursor.getString(durationColumn);
				String url = mediaCursor.getString(urlColumn);
				MediaInfo info = new MediaInfo(title, artist, album, duration, url);
				syncedMediaList.add(info);
			}
			mediaCursor.close();
		}
	}

	/**
	 * Reads by fixed column positions 2 to 6 (title, artist, album, duration, url) and never
	 * queues a database write. A null cursor returns before notifyDataDone, so the listener is not
	 * deactivated on that path.
	 */
	final void loadMediaFromDatabase() {
		ReadableDatabaseHelper database = new ReadableDatabaseHelper(context);
		Cursor cursor = database.queryMedia(null, null, null, null);
		
		if (cursor == null) {
			database.close();
			return;
		}
		
		while (cursor.moveToNext()) {

			String title = cursor.getString(2);
			String artist = cursor.getString(3);
			String album = cursor.getString(4);
			String duration = cursor.getString(5);
			String url = cursor.getString(6);
			MediaInfo info = new MediaInfo(title, artist, album, duration, url);
			syncedMediaList.add(info);
		}
		cursor.close();
		database.close();
		mediaList = syncedMediaList;
		
		notifyDataDone();
	}

	/**
	 * The media type is re-read from DataSourcePreference.init on every call; an unsupported type
	 * returns before the observer is registered or the listener activated.
	 */
	@Override
	public void start() {
		DataSourcePreference.init();
		LogUtil.d("MediaDataModel", "app init startTime:" + MathUtil.getNowTime());
		if("SYSTEM".equals(DataSourcePreference.mediaType)){
			contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		}else if("CUSTOM".equals(DataSourcePreference.mediaType)){
			contentUri = MediaProvider.mediaUri;
		}else{
			LogUtil.e("MediaDataModel", "Unsupported media type!");
			return;
		}
		registerContentObserver2();
		if (modelListener != null) {
			modelListener.activate(); // 正在加载音乐数据
		}
		if("SYSTEM".equals(DataSourcePreference.mediaType)){
			ReadableDatabaseHelper database = new ReadableDatabaseHelper(context);
			Cursor cursor = database.queryMedia(null, null, null, null);
			// An absent or empty stored table means first run, which loads synchronously;
			// otherwise stored data exists and a background sync refreshes it.
			if (cursor == null || cursor.getCount() <= 0) {
				initMediaCache();
			} else {
				startSyncMedias();
			}

			if (cursor != null) {
				cursor.close();
			}
			database.close();
			LogUtil.d("MediaDataModel", "app init endTime:" + MathUtil.getNowTime());
		}else{
			startSyncMedias();
		}
	}
	/**
	 * Must precede start, searches and commits, since all of them use context, dataCallback or
	 * database.
	 */
	@Override
	public void initialize(Context ctx, DatabaseOperateCenter callback) {
		context = ctx;
		dataCallback = callback;
		database = WritableDatabaseHelper.getInstance(context);
	}

	@Override
	public void execute2(WritableDatabaseHelper dbHelper) {
		if (dbHelper != null) {
			dbHelper.clearMedia();
			dbHelper.beginTransaction();
			try {
				if (mediaList != null && mediaList.size() > 0) {
					LogUtil.d("MediaDataModel", "update media size:" +mediaList.size());
					synchronized(mediaList){
						for (int i = 0; i < mediaList.size(); i++) {
							MediaInfo info = (MediaInfo) mediaList.get(i);
							dbHelper.addMedia(info);
						}
					}
				}
			} finally {
				dbHelper.endTransaction();
			}
		}
		notifyDataDone();
	}

	@Override
	public void setCallback(StateListener callback) {
		modelListener = callback;
	}

	@Override
	public void stop() {
		LogUtil.d("MediaDataModel", "app update startTime:" + MathUtil.getNowTime());
		startSyncMedias();
		LogUtil.d("MediaDataModel", "app update endTime:" + MathUtil.getNowTime());
	}

	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}
	@Override
	public ServiceHandle getSession() {
		return queryListener;
	}

	@Override
	public AudioMedia getMedia() {
		AudioMedia media = new AudioMedia();
		if (mediaList != null && mediaList.size() > 0) {
			synchronized(mediaList){
				for (int i = 0; i < mediaList.size(); i++) {
					MediaInfo info = (MediaInfo) mediaList.get(i);
					media.addMediaInfo(info);
				}
			}
		} 
		return media;
	}
	
	/**
	 * Blocks the calling thread for up to SearchPreference.searchTimeout ms. Interruption and
	 * execution failures report -102014, and a timeout reports -102005 and cancels the task, so
	 * it reports no more.
	 */
	final void searchMedia(String type, String title, String artist, String album, String keyword, int maxCount, ResultHandler callback){
		// A fresh task is built per search because an AsyncTask instance can be executed only
		// once.
		MediaSearchTask searchTask = new MediaSearchTask(this, context);
		searchTask.setCallback(callback);
		try {
			// The array order must match the indices read in searchInBackground; maxCount goes in
			// as text and is parsed back there.
			searchTask.execute(new String[] { type, title, artist, album, keyword, String.valueOf(maxCount) }).get(SearchPreference.searchTimeout,
					TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.handle(null, LocationError.fromCode(-102014));
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.handle(null, LocationError.fromCode(-102014));
			}
		} catch (TimeoutException e) {
			searchTask.setCallback(null);
			searchTask.cancel(true);
			if (callback != null) {
				callback.handle(null, LocationError.fromCode(-102005));
			}
		}
	}

	@Override
	public void release() {
		unregisterContentObserver2();
		contentObserver = null;
		contentUri = null;
	}
	
	private ReminderProvider queryListener = new SearchCallback(this);
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that builds this
	 * model, so searchMedia blocks that thread; SearchCallback reads this field only when a search
	 * is requested.
	 */
	Handler handler = new SearchHandler2(this);
	
}
