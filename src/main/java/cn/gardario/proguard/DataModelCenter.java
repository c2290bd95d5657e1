/*
 * Builds and owns the data modules behind the voice interface, keyed in modules by the tags
 * CONTACT, APP, MEMO, LOCATION, POI, MUSIC, STOCK and WEATHER. Every lifecycle call is fanned out
 * to each module under the map's lock. Preferences and the location and POI sources should be set
 * before initComponents, because it reads FeatureSwitch and passes those sources when it builds
 * the modules. start then needs the context that initComponents stores. Two eight-bit masks record
 * which tags have finished updating and initializing, and the listener is activated or deactivated
 * when all eight bits are set.
 */
package cn.gardario.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.gardario.common.NumberAttribution;
import cn.gardario.common.PinyinConverter;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.FeatureSwitch;
import cn.gardario.vui.callback.LocationCallback;
import cn.gardario.vui.callback.PoiGpsSearchCallback;
import cn.gardario.vui.callback.PoiKeySearchCallback;
import cn.gardario.vui.callback.SearchByKeyCallback;
import cn.gardario.vui.database.DatabaseOperateCenter;
import cn.gardario.vui.service.AudioService;
import cn.gardario.vui.service.BaseService;
import cn.gardario.vui.service.BindingService;
import cn.gardario.vui.service.DialogService;
import cn.gardario.vui.service.ExtendedService;
import cn.gardario.vui.service.IdleService;
import cn.gardario.vui.service.MediaService;
import cn.gardario.vui.service.MemoService;
import cn.gardario.vui.service.ServiceHandle;
import cn.gardario.vui.service.SessionService;
import cn.gardario.vui.service.StateListener;
import cn.gardario.vui.service.WidgetService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataModelCenter implements ExtendedService {
	// 更新线程是否正在运行
	static boolean updating = false;
	/**
	 * Bit n marks tag n as done, in the order markUpdateDone checks them: CONTACT is 0x01, APP
	 * 0x02, and so on up to WEATHER 0x80, so all eight give 0xFF.
	 */
	private long updateMask = 0x0L;
	/**
	 * Uses the same bit layout as updateMask and is filled by markInitDone.
	 */
	private long initMask = 0x0L;

	/**
	 * Raw map from tag string to BaseService; the lifecycle loops lock on it, but getModule and
	 * getModuleInfo do not.
	 */
	HashMap modules = new HashMap();

	public DataModelCenter() {
	}

	private DatabaseOperateCenter database = null;
	private Context context = null;
	private StateListener listener = null;
	private LocationCallback locationSource = null;
	private SearchByKeyCallback locationHelper = null;
	private PoiGpsSearchCallback poiSource = null;
	private PoiKeySearchCallback poiHelper = null;

	/**
	 * Sets the tag's bit; an unknown tag changes nothing, and repeating a tag is harmless because
	 * OR is idempotent. The listener is activated whenever the mask reads 0xFF after the call, so
	 * every call after completion activates it again.
	 */
	final void markUpdateDone(String tag) {
		if ("CONTACT".equals(tag)) {
			updateMask |= (0x1 << 0);
		} else if ("APP".equals(tag)) {
			updateMask |= (0x1 << 1);
		} else if ("MEMO".equals(tag)) {
			updateMask |= (0x1 << 2);
		} else if ("LOCATION".equals(tag)) {
			updateMask |= (0x1 << 3);
		} else if ("POI".equals(tag)) {
			updateMask |= (0x1 << 4);
		} else if ("MUSIC".equals(tag)) {
			updateMask |= (0x1 << 5);
		} else if ("STOCK".equals(tag)) {
			updateMask |= (0x1 << 6);
		} else if ("WEATHER".equals(tag)) {
			updateMask |= (0x1 << 7);
		}

		if (updateMask == 0xFFL && listener != null) {
			listener.activate();
		}
	}

	/**
	 * Init counterpart of markUpdateDone: it sets the tag's bit in initMask and deactivates the
	 * listener once the mask reads 0xFF, again on every later call.
	 */
	final void markInitDone(String tag) {
		LogUtil.d("DataModelCenter", "initDataDone tag:" + tag + "; status:"
				+ initMask + "," + 0xFFL);
		if ("CONTACT".equals(tag)) {
			initMask |= (0x1 << 0);
		} else if ("APP".equals(tag)) {
			initMask |= (0x1 << 1);
		} else if ("MEMO".equals(tag)) {
			initMask |= (0x1 << 2);
		} else if ("LOCATION".equals(tag)) {
			initMask |= (0x1 << 3);
		} else if ("POI".equals(tag)) {
			initMask |= (0x1 << 4);
		} else if ("MUSIC".equals(tag)) {
			initMask |= (0x1 << 5);
		} else if ("STOCK".equals(tag)) {
			initMask |= (0x1 << 6);
		} else if ("WEATHER".equals(tag)) {
			initMask |= (0x1 << 7);
		}

		if (initMask == 0xFFL && listener != null) {
			LogUtil.d("DataModelCenter", "INIT_DATA_READY");
			listener.deactivate();
		}
	}

	/**
	 * The package data scheme lets the filter match the added and removed broadcasts, whose data
	 * is a package URI.
	 */
	private void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		context.registerReceiver(packageReceiver, filter);
	}

	private void unregisterPackageReceiver() {
		// Failures are logged and swallowed so that release still reaches the modules. One example
		// is the IllegalArgumentException Android raises for a receiver that was never registered,
		// as when start returned early without a context.
		try {
			LogUtil.i("DataModelCenter", "SyncBroadcastReceiver--unregistReceiver");
			context.unregisterReceiver(packageReceiver);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
	}

	/**
	 * Built with this center so the receiver can reach it; it is registered in start and
	 * unregistered in release.
	 */
	public BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	/**
	 * Returns null for a tag that was never put, such as the tag of a disabled feature.
	 */
	public BaseService getModule(String k) {
		if (modules.containsKey(k))
			return (BaseService) modules.get(k);
		else
			return null;
	}

	@Override
	public void start() {
		LogUtil.i("DataModelCenter", "init");
		// initComponents must run first; without its context, no receiver, table or module is
		// started.
		if (context == null) {
			LogUtil.i("DataModelCenter", "mContext is null");
			return;
		}

		// 注册应用安装状态的广播
		registerPackageReceiver();

		// 初始化拼音码
		try {
			// A failure to open or load an asset is printed, and start continues with the next
			// step.
			InputStream in = context.getAssets().open("un2py.mg");
			PinyinConverter.init(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			InputStream inputStream = context.getAssets().open("attribution.mg");
			NumberAttribution.init(inputStream);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (modules != null) {
			synchronized (modules) {
				// HashMap iteration has no fixed order, so modules start in no guaranteed
				// sequence; the same holds for stop, release, pause and resume.
				for (Iterator it = modules.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					BaseService module = (BaseService) entry.getValue();
					if (module != null) {
						module.start();
					}
				}
			}
		}
	}

	public void initComponents(Context context) {
		LogUtil.i("DataModelCenter", "initComonent");
		this.context = context;

		// 数据库
		database = new DatabaseOperateCenter(context);

		// 通讯录
		LogUtil.i("DataModelCenter", "initComonent Contact");
		// A disabled feature never gets a module, so both of its bits are set at once and the
		// masks can still reach 0xFF without a callback for that tag.
		if (FeatureSwitch.SUPPORTED == FeatureSwitch.contact) {
			LogUtil.i("DataModelCenter", "SUPPORTED_CONTACT");
			MediaService contact = new ContactDataModel();
			contact.initialize(context, database);
			contact.setCallback(new ContactCallback(this));
			modules.put("CONTACT", contact);
		} else {
			markUpdateDone("CONTACT");
			markInitDone("CONTACT");
		}

		// 应用
		LogUtil.i("DataModelCenter", "initComonent App");
		if (FeatureSwitch.SUPPORTED == FeatureSwitch.application) {
			LogUtil.i("DataModelCenter", "SUPPORTED_APP");
			DialogService app = new AppDataModel();
			app.initialize(context, database);
			app.setCallback(new AppCallback(this));
			modules.put("APP", app);
		} else {
			markUpdateDone("APP");
			markInitDone("APP");
		}

		// 备忘录
		LogUtil.i("DataModelCenter", "initComonent Memo");
		if (FeatureSwitch.SUPPORTED == FeatureSwitch.memo) {
			MemoService memo = new MemoDataModel();
			memo.initialize(context, database);
			memo.setCallback(new MemoCallback(this));
			modules.put("MEMO", memo);
		} else {
			markUpdateDone("MEMO");
			markInitDone("MEMO");
		}

		// 位置
		LogUtil.i("DataModelCenter", "initComonent Location");
		if (FeatureSwitch.SUPPORTED == FeatureSwitch.location) {
			BindingService location = new LocationDataModel();
			// Uses whatever location source and helper were set before this call; setting them
			// later does not reach this module.
			location.bind(context, locationSource, locationHelper);
			location.setCallback(new LocationCallback2(this));
			modules.put("LOCATION", location);
		} else {
			markUpdateDone("LOCATION");
			markInitDone("LOCATION");
		}

		// POI
		LogUtil.i("DataModelCenter", "initComonent Poi");
		// The POI, music, stock and weather modules are created whatever FeatureSwitch says.
		WidgetService poi = new PoiDataModel(context);
		poi.attach(context, poiSource, poiHelper);
		poi.setCallback(new PoiCallback(this));
		modules.put("POI", poi);

		// 音频
		LogUtil.i("DataModelCenter", "initComonent Music");
		AudioService music = new MediaDataModel();
		music.initialize(context, database);
		music.setCallback(new MusicCallback(this));
		modules.put("MUSIC", music);

		// 股票
		LogUtil.i("DataModelCenter", "initComonent Stock");
		// The stock and weather modules get no context or database here, only a callback.
		SessionService stock = new StockDataModel();
		stock.setCallback(new StockCallback(this));
		modules.put("STOCK", stock);

		// 天气
		LogUtil.i("DataModelCenter", "initComonent Weather");
		IdleService weather = new WeatherDataModel();
		weather.setCallback(new WeatherCallback(this));
		modules.put("WEATHER", weather);
	}

	public void setLocationSource(LocationCallback source) {
		locationSource = source;
	}

	public void setLocationHelper(SearchByKeyCallback helper) {
		locationHelper = helper;
	}

	public void setPoiSource(PoiGpsSearchCallback source) {
		poiSource = source;
	}

	public void setPoiHelper(PoiKeySearchCallback helper) {
		poiHelper = helper;
	}

	@Override
	public void setCallback(StateListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the keys application, contact, location and memo are read, each value cast to Integer;
	 * any other key is ignored. The switches are static, so they take effect at the next
	 * initComponents.
	 */
	public void applyPreferences(HashMap set) {
		if (set != null && set.size() > 0) {
			synchronized (set) {
				for (Iterator it = set.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					if (((String) entry.getKey()).equals("application")) {
						FeatureSwitch.application = ((Integer) entry.getValue()).intValue();
					} else if (((String) entry.getKey()).equals("contact")) {
						FeatureSwitch.contact = ((Integer) entry.getValue()).intValue();
					} else if (((String) entry.getKey()).equals("location")) {
						FeatureSwitch.location = ((Integer) entry.getValue()).intValue();
					} else if (((String) entry.getKey()).equals("memo")) {
						FeatureSwitch.memo = ((Integer) entry.getValue()).intValue();
					}
				}
			}
		}
	}

	public ServiceHandle getModuleInfo(String k) {
		if (modules.containsKey(k)) {
			BaseService module = (BaseService) modules.get(k);
			// Returns the module's own session handle, or null for an unknown tag.
			return module.getSession();
		} else {
			return null;
		}
	}

	@Override
	public ServiceHandle getSession() {
		// The center itself has no session; callers use getModuleInfo to get a module's handle.
		return null;
	}

	@Override
	public void stop() {
		if (modules != null) {
			synchronized (modules) {
				for (Iterator it = modules.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					BaseService module = (BaseService) entry.getValue();
					if (module != null) {
						module.stop();
					}
				}
			}
		}
	}

	@Override
	public void release() {

		// The receiver is unregistered first. Modules are released afterwards even if that step
		// fails, because the failure is caught.
		unregisterPackageReceiver();

		if (modules != null) {
			synchronized (modules) {
				for (Iterator it = modules.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					BaseService module = (BaseService) entry.getValue();
					if (module != null) {
						module.release();
					}
				}
			}
		}
	}

	@Override
	public void pause() {
		if (modules != null) {
			synchronized (modules) {
				for (Iterator it = modules.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					BaseService module = (BaseService) entry.getValue();
					if (module != null) {
						module.pause();
					}
				}
			}
		}
	}

	@Override
	public void resume() {
		if (modules != null) {
			synchronized (modules) {
				for (Iterator it = modules.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					BaseService module = (BaseService) entry.getValue();
					if (module != null) {
						module.resume();
					}
				}
			}
		}
	}
}
