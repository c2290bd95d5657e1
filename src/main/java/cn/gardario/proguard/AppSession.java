package cn.gardario.proguard;

import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.AppInfo;
import cn.gardario.vui.service.SearchProvider;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Single-turn app session: the named app is looked up and the first found is handed to the app
 * under the request's code (APP_LAUNCH, APP_UNINSTALL, APP_EXIT). In exclusive mode the name is
 * passed on unsearched.
 */
public class AppSession extends BaseSession {
	private SearchProvider appManager;

	public void setAppManager(SearchProvider appManager) {
		this.appManager = appManager;
	}

	@Override
	public boolean accepts(SessionRequest request) {
		return "cn.gardario.appmgr".equals(request.domain);
	}

	@Override
	public void handle(SessionRequest request) {
		if (!accepts(request))
			return;
		captureContext(request);
		AppRequest app = (AppRequest) request;
		String name = app.name != null ? app.name : app.keyword;
		BaseOutMode out = new BaseOutMode();
		out.domain = "SESSION_END";
		out.type = request.sessionId;
		out.originType = request.domain;
		out.originCode = request.sessionId;
		JSONObject data = new JSONObject();
		JSONObject result = new JSONObject();
		putIfPresent(result, "app_name", name);
		ArrayList apps = !exclusive && appManager != null && name != null ? appManager.search(name) : null;
		if (apps != null && apps.size() > 0) {
			AppInfo info = (AppInfo) apps.get(0);
			putIfPresent(result, "app_name", info.mAppLabel);
			putIfPresent(result, "package_name", info.mPackageName);
			putIfPresent(result, "class_name", info.mClassName);
			putIfPresent(data, "answer", app.answerText != null ? app.answerText : info.mAppLabel);
		} else if (exclusive) {
			putIfPresent(data, "answer", app.answerText);
		} else {
			out.type = "TALK_SHOW";
			putIfPresent(data, "answer", PreferenceKeys.NO_RESULT_ANSWER);
		}
		putSafe(data, "result", result);
		out.data = data;
		onResponse(out.toString(), request.domain, request.sessionId);
		reset();
	}
}
