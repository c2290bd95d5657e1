package com.brivelia.player.parse;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns a play link into the address the player opens. A media address is handed on as it is; a
 * site link is asked for its media address: its redirect, or the "url" (or "link") of the JSON it
 * answers, or the first line of its text. Runs on a worker thread.
 */
public class PlayUrlResolver {

    private static final String[] MEDIA_TYPES = { ".mp4", ".m3u8", ".flv", ".ts", ".mkv", ".avi",
            ".mov", ".3gp", ".webm", ".mp3" };

    public static String resolve(Context context, String url) {
        if (TextUtils.isEmpty(url) || isMedia(url)) {
            return url;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // rtsp, rtmp, file and the like go to the player as they are.
            return url;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return url;
            }
            String finalUrl = conn.getURL().toString();
            String type = conn.getContentType();
            if (isMedia(finalUrl) || (type != null && (type.startsWith("video/")
                    || type.startsWith("audio/") || type.contains("mpegurl")))) {
                return finalUrl;
            }
            String text = new String(CacheUtils.readAll(conn.getInputStream()), "UTF-8").trim();
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                String media = json.optString("url", json.optString("link", null));
                return TextUtils.isEmpty(media) ? url : media;
            }
            int end = text.indexOf('\n');
            String first = (end < 0 ? text : text.substring(0, end)).trim();
            return first.contains("://") ? first : url;
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static boolean isMedia(String url) {
        String path = url.toLowerCase();
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        for (String type : MEDIA_TYPES) {
            if (path.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
