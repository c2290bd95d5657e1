package cn.gardario.vui.assistant.util;

import android.content.Context;

import cn.gardario.common.JsonTool;
import cn.gardario.common.net.Network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the session list (assets session.mg) and tells whether the voice service can be reached.
 */
public class AssistantHelper {

	/**
	 * The session entries of session.mg, each a JSONObject with service, code, online, offline.
	 */
	public static List loadSessions(Context context) {
		ArrayList sessions = new ArrayList();
		try {
			InputStream in = context.getAssets().open("session.mg");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			JSONArray array = JsonTool.parseToJSONOArray(out.toString("utf-8"));
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject session = JsonTool.getJSONObject(array, i);
				if (session != null)
					sessions.add(session);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sessions;
	}

	/**
	 * True when the network is up, or when every session also works offline.
	 */
	public static boolean checkNetwork(Context context, List sessions) {
		if (Network.checkNetworkConnected(context))
			return true;
		for (int i = 0; sessions != null && i < sessions.size(); i++) {
			JSONObject session = (JSONObject) sessions.get(i);
			if (JsonTool.getJsonValue(session, "offline", 0) != 1)
				return false;
		}
		return true;
	}
}
