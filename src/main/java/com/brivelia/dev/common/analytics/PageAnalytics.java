/*
 * Records page sessions and user events for analytics and sends them to a server. A session id
 * lives in the "extra" preferences and is reused while its last activity is under 30 seconds old,
 * measured on the elapsed-realtime clock. startSession fills the static currentSession, and
 * endSession completes it, validates it and appends it as JSON to the private file "analytics",
 * which uploadEvents posts and deletes on success. The track methods instead build JSON records
 * tagged with page, previous page and session id, store them through AnalyticsDatabase, and share
 * the static prevPage and pageStartTimes state.
 */
package com.brivelia.dev.common.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.DeviceInfo2;
import com.brivelia.dev.common.time.TimeProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PageAnalytics {

	/**
	 * Session opened by startSession and closed by endSession; it is null when none is open, so
	 * the two must be called in that order for a record to be written.
	 */
	private static SessionInfo currentSession = null;

	/**
	 * Last page finished by trackPageEnd, or the first page seen by any track method; it is
	 * written as prevName on each record.
	 */
	private static String prevPage = null;

	/**
	 * Maps a page name to the start time set by recordPageStart; trackPageEnd reads it, and a
	 * later start of the same page overwrites the entry.
	 */
	private static Map pageStartTimes = new HashMap<String, Long>();

	public static boolean enabled = false;

	/**
	 * Returns the id kept in CacheStore under "custom_uuid", creating and storing a random UUID
	 * when the stored value is empty.
	 */
	public static String getCustomUuid() {
		String uuid = CacheStore.get("custom_uuid");
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			CacheStore.put("custom_uuid", uuid);
		}

		return uuid;
	}

	/**
	 * Reuses the stored id only if one exists and was touched under 30 seconds ago, refreshing its
	 * timestamp so each call extends the window; otherwise a new id is made. Example: last touch
	 * at 100000 ms and a call at 125000 ms give a gap of 25000, under 30000, so the id is kept.
	 */
	public static String getSessionId(Context context) {
		SharedPreferences sp = AppUtils.getPreferences(context, "extra");
		String sessionId = sp.getString("sessionId", null);
		
		if(sessionId != null && isSessionActive(context, 30*1000)) {
			saveLastActiveTime(context);
		} else{
			sessionId = createSessionId(context);
		}
		
		return sessionId;
	}

	private static String createSessionId(Context context) {
		String sessionId = UUID.randomUUID().toString();

		// commit writes synchronously, so the id is stored before it is returned.
		AppUtils.getPreferences(context, "extra").edit().putString("sessionId", sessionId).commit();

		saveLastActiveTime(context);

		return sessionId;
	}

	// a session stays active while it was touched less than the interval ago
	private static boolean isSessionActive(Context context, long interval) {
		// With no stored time the default -1 makes the gap the full uptime plus one, so a session
		// counts as active only within the interval after boot.
		long lastTime = AppUtils.getPreferences(context, "extra").getLong("sessionLastTime", -1);
		return SystemClock.elapsedRealtime() - lastTime < interval;
	}

	/**
	 * Reads the whole file into one string and parses it as a JSON array; a missing file, a read
	 * error or a parse error all yield an empty array.
	 */
	private static JSONArray readEvents(File data) {
		JSONArray events = new JSONArray();
		if (!data.exists()) {
			return events;
		}

		StringBuffer buffer = new StringBuffer();
		BufferedReader read = null;
		try {
			read = new BufferedReader(new FileReader(data));
			String line = null;
			while ((line = read.readLine()) != null) {
				buffer.append(line);
			}

			events = new JSONArray(new JSONTokener(buffer.toString()));

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return events;

	}

	/**
	 * Rewrites the file with every stored session plus the new one; because unreadable contents
	 * come back as an empty array, they are replaced by the new session alone.
	 */
	static void writeSessionFile(Context context, SessionInfo session) {
		File data = context.getFileStreamPath("analytics");
		JSONArray sessions = readEvents(data);

		JSONObject sessionObj = buildSessionJson(session);
		if (sessionObj != null) {
			sessions.put(sessionObj);
		}

		String text = sessions.toString();

		BufferedWriter write = null;
		try {
			write = new BufferedWriter(new FileWriter(data));
			write.write(text);
			write.flush();
			write.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static JSONObject buildSessionJson(SessionInfo session) {
		// Field values go in fixed order into a map that becomes the JSON object; option entries
		// are copied key by key into a nested object, and an empty option is stored as null.
		Map top = new LinkedHashMap<String, Object>();
		top.put("vuid", session.vuid);
		top.put("sessionId", session.sessionId);
		top.put("pageName", session.pageName);
		top.put("verCode", session.verCode);
		top.put("verName", session.verName);
		top.put("startTime", session.startTime);
		top.put("endTime", session.endTime);

		if (!session.option.isEmpty()) {
			Map pel = new LinkedHashMap<String, Object>();
			Set<String> keys = session.option.keySet();
			for (String k : keys) {
				pel.put(k, session.option.get(k));
			}

			top.put("option", new JSONObject(pel));

		} else {
			top.put("option", null);
		}

		return new JSONObject(top);
	}

	public static void startSession(Context context, String pageName, Bundle options) {

		// A new call replaces any open session without writing it.
		currentSession = new SessionInfo();
		currentSession.vuid = DeviceInfo2.getVuid(context);
		// Calling getSessionId also refreshes the last active time.
		currentSession.sessionId = getSessionId(context);
		currentSession.pageName = pageName;
		currentSession.verName = AppUtils.getVersion(context);
		currentSession.verCode = AppUtils.getVersionCode(context);
		currentSession.startTime = TimeProvider.currentTime(context);

		if (options != null) {
			currentSession.option.putAll(options);
		}
	}

	public static void endSession(Context context, String pageName, Bundle options) {

		if (currentSession != null) {
			// The end time comes from TimeProvider like the start time, so isSessionValid compares
			// two values from the same clock.
			currentSession.vuid = DeviceInfo2.getVuid(context);
			currentSession.endTime = TimeProvider.currentTime(context);

			if (options != null) {
				currentSession.option.putAll(options);
			}
		}

		// Runs even when no session is open, which keeps the session id alive.
		saveLastActiveTime(context);

		// The session is detached before validation, so an invalid one is dropped rather than kept
		// for a later end call.
		SessionInfo tmp = currentSession;
		currentSession = null;

		if (isSessionValid(tmp)) {
			persistSession(context, tmp);
		}

	}

	static void persistSession(Context context, SessionInfo session) {
		writeSessionFile(context, session);
	}

	static void saveLastActiveTime(Context context) {
		SharedPreferences sp = AppUtils.getPreferences(context,"extra");
		sp.edit().putLong("sessionLastTime", SystemClock.elapsedRealtime()).commit();
	}


	static boolean isSessionValid(SessionInfo session) {

		// Needs a non-negative version code, a non-empty version name, session id and page name,
		// and positive times with end strictly after start; start 1000 with end 1000 fails.
		return session != null && session.verCode >= 0
				&& !(TextUtils.isEmpty(session.verName))
				&& !(TextUtils.isEmpty(session.sessionId))
				&& !(TextUtils.isEmpty(session.pageName))
				&& session.startTime > 0
				&& session.endTime > 0
				&& session.endTime > session.startTime
				;
	}

	/**
	 * Stores the current time for the current page so trackPageEnd can report it; the return value
	 * is always false.
	 */
	public static boolean recordPageStart(Context context) {
		String pn = AppUtils.getPageName(context);
		long time = TimeProvider.currentTime(context);
		pageStartTimes.put(pn, time);
		return false;
	}

	public static boolean trackPageEnd(Context context) {
		boolean temp = false;
		try {
			AnalyticsDatabase db = AnalyticsDatabase.getInstance(context);
			JSONObject json = new JSONObject();
			JSONObject ev = new JSONObject();
			String pn = AppUtils.getPageName(context);
			long time = TimeProvider.currentTime(context);
			ev.put("endTime", time);
			ev.put("pageName", pn);
			// The first page ever tracked uses itself as its previous page.
			if (TextUtils.isEmpty(prevPage)) {
				prevPage = pn;
			}
			ev.put("prevName", prevPage);
			ev.put("sessionId", getSessionId(context));
			long page_start_time = 0;
			// A page without a recorded start reports a start time of 0.
			if (pageStartTimes.containsKey(pn)) {
				page_start_time = (long) pageStartTimes.get(pn);
			}
			// startTime is stored as a string while endTime stays a number.
			ev.put("startTime", "" + page_start_time);
			json.put("page", ev);
			// Updated after the record is built, so the next record names this page as the
			// previous one.
			prevPage = pn;
			temp = db.saveRecord(time, json.toString());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return temp;
	}

	public static boolean trackEventName(Context context, String eventName) {
		boolean temp = false;
		// This check sits outside the try, so a non-Activity context throws to the caller instead
		// of returning false.
		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("context is not acticity's context");
		}
		try {
			// An empty event name stores nothing and returns false.
			if (!TextUtils.isEmpty(eventName)) {
				AnalyticsDatabase db = AnalyticsDatabase.getInstance(context);
				JSONObject json = new JSONObject();
				JSONObject ev = new JSONObject();
				String pn = AppUtils.getPageName(context);
				if (TextUtils.isEmpty(prevPage)) {
					prevPage = pn;
				}
				ev.put("pageName", pn);
				ev.put("time", TimeProvider.currentTime(context) + "");
				ev.put("prevName", prevPage);
				ev.put("sessionId", getSessionId(context));
				// The event name becomes the single top-level key wrapping the event details.
				json.put(eventName, ev);
				temp = db.save(json.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return temp;
	}

	public static boolean trackEventValue(Context context, String eventName, String paras) {
		boolean temp = false;
		if (!(context instanceof Activity)) {
			throw new IllegalArgumentException("context is not acticity's context");
		}
		try {
			if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(paras)) {
				AnalyticsDatabase db = AnalyticsDatabase.getInstance(context);
				JSONObject json = new JSONObject();
				JSONObject ev = new JSONObject();
				String pn = AppUtils.getPageName(context);
				if (TextUtils.isEmpty(prevPage)) {
					prevPage = pn;
				}
				ev.put("pageName", pn);
				ev.put("time", TimeProvider.currentTime(context) + "");
				// The value is stored under the event name inside the event object as well,
				// alongside page, time, previous page and session id.
				ev.put(eventName, paras);
				ev.put("prevName", prevPage);
				ev.put("sessionId", getSessionId(context));
				json.put(eventName, ev);
				temp = db.save(json.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return temp;
	}

	public static boolean trackEventData(Context context, String eventName, JSONObject data) {
		boolean temp = false;
		try {
			// Unlike trackEventName and trackEventValue, this check sits inside the try, so the
			// exception is caught below and the method returns false.
			if (!(context instanceof Activity)) {
				throw new IllegalArgumentException("context is not acticity's context");
			}
			if (!TextUtils.isEmpty(eventName) && data != null) {
				AnalyticsDatabase db = AnalyticsDatabase.getInstance(context);
				String pn = AppUtils.getPageName(context);
				// These keys are added to the caller's own object and overwrite any keys of the
				// same name it already holds.
				data.put("time", TimeProvider.currentTime(context) + "");
				if (TextUtils.isEmpty(prevPage)) {
					prevPage = pn;
				}
				data.put("pageName", pn);
				data.put("prevName", prevPage);
				data.put("sessionId", getSessionId(context));
				JSONObject json = new JSONObject();
				json.put(eventName, data);
				temp = db.save(json.toString());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		return temp;
	}

	/**
	 * Sends the analytics session file as one multipart upload and deletes it only when the reply
	 * contains "success", so a failed upload leaves the data for the next call.
	 */
	public static void uploadEvents(Context context) {
		System.out.println("syncPost");
		File file = context.getFileStreamPath("analytics");
		if (file.getTotalSpace() > 0) {
			// A new random boundary is made for each call.
			String BOUNDARY = "-----" + UUID.randomUUID().toString() + "-----"; //数据分隔线
			String uriStr = "http://upload.example:8989/mylove/commonCount?op=receiveFile";
			HttpURLConnection conn = null;
			OutputStream out = null;
			FileInputStream in = null;
			try {
				URL uri = new URL(uriStr);//创建url对象
				conn = (HttpURLConnection) uri.openConnection();//创建连接对象
				conn.setDoOutput(true);//允许向服务器写
				conn.setConnectTimeout(3000);//设置连接服务器的超时时间

				conn.setReadTimeout(5000);//读取响应的超时时间
				conn.setRequestMethod("POST");//设置请求方式
				conn.setRequestProperty("Connection", "Keep-Alive");//设置通道状态
				conn.setRequestProperty("Charset", "UTF-8");//设置通道编码
				conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);//设置数据类型
				out = conn.getOutputStream();//获取向服务器写出数据的流

				/**
				 * 下面将请求参数以字节流的形式写入到服务器，这里的参数包含字符串和二进制文件
				 */
				StringBuffer buffer = new StringBuffer();
				// The part header names the form field myfile with filename type.sql, and the
				// blank line after it ends the headers before the raw file bytes.
				buffer.append("--").append(BOUNDARY).append("\r\n");
				buffer.append("Content-Disposition: form-data; name=\"myfile\"; filename=\"").append("type.sql").append("\"\r\n");
				buffer.append("\r\n");
				out.write(buffer.toString().getBytes());
				//读取本地文件，并输入流的形式写出到服务器
				in = new FileInputStream(file);
				byte buf[] = new byte[2048];
				int len = 0;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				// The closing boundary ends with two extra dashes, which marks the end of the
				// multipart body.
				out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes());

				//服务器返回一个标志字符串
				if (conn.getResponseCode() == 200) {
					// Only a 200 response is read; any other status leaves the file in place.
					StringBuffer sb = new StringBuffer();
					String line;
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					System.out.println(sb.toString());
					if (sb.toString().contains("success")) {
						file.delete();
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Streams and connection are released on every path, including after exceptions.
				AppUtils.closeQuietly(in);
				AppUtils.closeQuietly(out);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

}
