package com.brivelia.player.parse;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.logging.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the play-list text behind a link, keeping a copy in the app's cache directory.
 */
public class CacheUtils {

    /**
     * A cached copy younger than this is used without asking the server again.
     */
    private static final long CACHE_TIME = 10 * 60 * 1000;

    /**
     * Returns the cached text when it is fresh, otherwise fetches the link and caches the answer.
     * When the fetch fails an older copy is returned; with none, null.
     */
    public static String readCache(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return null;
        }
        File file = new File(new File(context.getCacheDir(), "playlinks"),
                Integer.toHexString(link.hashCode()) + "_" + link.length());
        if (file.exists() && System.currentTimeMillis() - file.lastModified() < CACHE_TIME) {
            String text = readFile(file);
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        String text = fetch(link);
        if (!TextUtils.isEmpty(text)) {
            writeFile(file, text);
            return text;
        }
        return file.exists() ? readFile(file) : null;
    }

    static String fetch(String link) {
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(link).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtil2.error("play list " + conn.getResponseCode() + ": " + link);
                return null;
            }
            return new String(readAll(conn.getInputStream()), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String readFile(File file) {
        try {
            return new String(readAll(new FileInputStream(file)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void writeFile(File file, String text) {
        OutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }
}
