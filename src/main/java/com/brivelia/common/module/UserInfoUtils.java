package com.brivelia.common.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.serverconfig.model.ServerConfig;
import com.brivelia.serverconfig.model.ServerEndpoint;

import org.json.JSONObject;

/**
 * The logged-in user, kept in the preferences file "user_info" (userId, userLevel, cookie), and
 * requests to the user server on the user's behalf.
 */
class UserInfoUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	static boolean isLoggedIn(Context context) {
		return !TextUtils.isEmpty(getUserId(context));
	}

	static String getUserId(Context context) {
		return prefs(context).getString("userId", null);
	}

	static String getUserLevel(Context context) {
		return prefs(context).getString("userLevel", "0");
	}

	static String getLoginCookie(Context context) {
		return prefs(context).getString("cookie", null);
	}

	static void clearLoginInfo(Context context) {
		prefs(context).edit().clear().commit();
	}

	/**
	 * Calls the user server's op (e.g. "login" to refresh the login) with the login cookie and
	 * the time in seconds, and returns its answer; post sends the request as a form.
	 */
	static String requestSync(Context context, String op, boolean post, int time, String cookie) {
		try {
			JSONObject endpoint = new JSONObject();
			endpoint.put("url", ServerConfig.getInstance(context).getServerMy() + "/user/" + op + ".action");
			endpoint.put("cookie", cookie == null ? "" : cookie);
			endpoint.put("requestMethod", post ? "post" : "get");
			return HttpClient2.request(new ServerEndpoint(endpoint), null,
					endpoint.getString("url") + "?userId=" + getUserId(context) + "&time=" + time);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
