/*
 * Keeps analytics records in a local SQLite table and sends them to a stats server as one
 * gzip-compressed JSON POST. Callers store each record through save or saveRecord, which stamp it
 * with the server-provided time. upload then reads all valid rows and wraps them in a header
 * object of device, app and region fields before posting. Only when the server reply contains "ok"
 * are the sent rows deleted, using the timestamp loadRecords stored in the static lastSystemTime,
 * so loadRecords must run before deleteExpired. Every database method opens the writable database
 * and closes it in finally.
 */
package com.brivelia.dev.common.analytics;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brivelia.dev.common.cache.CacheStore;
import com.brivelia.dev.common.time.ServerTimeProvider;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.DeviceInfo2;
import com.brivelia.dev.common.logging.RegionUtil;
import com.brivelia.dev.common.logging.ScreenFit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.videolan.libvlc.HardInfo;

/**
 * 用户行为分析数据库
 */
public class AnalyticsDatabase extends SQLiteOpenHelper {

    /**
     * Application context, taken in the constructor so the long-lived singleton does not hold on
     * to an activity.
     */
    private Context context;

    private AnalyticsDatabase(Context context) {
        // Database file analytics.db at schema version 1; onUpgrade is empty, so raising this
        // number would leave the existing table as it is.
        super(context, "analytics.db", null, 1);
        this.context = context.getApplicationContext();
    }

    private static volatile AnalyticsDatabase instance = null;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock lets only one instance be created. The context passed on later
     * calls is ignored.
     */
    public static AnalyticsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsDatabase.class) {
                if (instance == null) {
                    instance = new AnalyticsDatabase(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // data_object holds a record's JSON text, end_time its end time and system_time the server
        // time it was saved at, which is declared as the primary key.
        String sql = "CREATE TABLE analytic( " +
                "data_object text NOT NULL, " +
                "end_time  long default 0 , " +
                "system_time  long default 0  " + "PRIMARY KEY " + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Server time read at the start of the last loadRecords; upload passes it to deleteExpired so
     * that only rows stamped up to that moment are removed. Being static, it is shared by every
     * caller of the class.
     */
    private static long lastSystemTime = 0;

    /**
     * Deletes rows saved at or before expire that also pass the same end_time > 100 filter
     * loadRecords uses, so the deleted set matches the rows read. Example: with expire 5000, a row
     * with system_time 4999 and end_time 4999 goes, while one with end_time 50 stays. Returns true
     * unless an exception is thrown, including when no row matched.
     */
    private synchronized boolean deleteExpired(long expire) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDatabase();
            StringBuilder sb = new StringBuilder("system_time <= ? and end_time > 100 ");
            String[] param = {"" + expire};
            long result = sqLiteDatabase.delete("analytic", sb.toString(), param);
            return result != -1;
        } catch (Throwable t) {
            t.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null)
                sqLiteDatabase.close();
        }
    }

    /**
     * Gzips the string's bytes in the platform default charset and returns the buffer holding
     * them, or null for null or empty input. Closing the gzip stream writes its trailer, so the
     * buffer holds a complete gzip stream.
     */
    public static ByteArrayOutputStream compress(String s) throws IOException {
        if (s == null || s.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(s.getBytes());
        gzip.close();
        return out;
    }

    /**
     * Reads every row with end_time above 100 as a JSON object, newest system_time first. Returns
     * null when no row matches or when the read throws. A row that fails to parse is skipped.
     */
    private synchronized JSONArray loadRecords() {
        Cursor cursor = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDatabase();
            // Taken before the query, so rows stamped later than this are not deleted after the
            // upload and are sent next time.
            lastSystemTime = ServerTimeProvider.getTime(context);
            //过滤掉错误数据(正常返回值大于100)
            cursor = sqLiteDatabase.query("analytic", null, "end_time > 100 ", null, null, null, "system_time desc ");
            if (cursor != null && cursor.getCount() > 0) {
                JSONArray array = new JSONArray();
                String row_data = null;
                while (cursor.moveToNext()) {
                    row_data = cursor.getString(cursor.getColumnIndex("data_object"));
                    try {
                        // A row that is not valid JSON is logged and left out of the array, but
                        // deleteExpired still removes it after a successful upload, since its
                        // filter does not look at data_object.
                        array.put(new JSONObject(row_data));
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                return array;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return null;
    }

    /**
     * Builds the device and app part of the upload header once and caches its JSON text in
     * CacheStore under analytic_head_json; later calls return the cached text without querying the
     * device again. If building throws, nothing is cached and whatever CacheStore returned,
     * possibly null or empty, is returned, so the next call tries again.
     */
    private String buildHeadJson() {
        String head = CacheStore.get("analytic_head_json");

        if (TextUtils.isEmpty(head)) {
            try {
                JSONObject jsonObject = new JSONObject();

                final ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // getMemoryClass is the per-app heap limit in megabytes; getLargeMemoryClass is
                // the limit for apps that request a large heap.
                int limitMem = activityManager.getMemoryClass();
                int largeMem = activityManager.getLargeMemoryClass();

                jsonObject.put("device_id", DeviceInfo2.getDeviceId2(context));
                jsonObject.put("android_id", DeviceInfo2.getAndroidId(context));
                jsonObject.put("serial_number", DeviceInfo2.getSerial());
                jsonObject.put("wlan0_mac", DeviceInfo2.getWlanMac());
                jsonObject.put("eth0_mac", DeviceInfo2.getEthMac());
                jsonObject.put("anylst_ver", "1");
                jsonObject.put("build_model", Build.MODEL);
                jsonObject.put("build_CPU_ABI", Build.CPU_ABI);
                jsonObject.put("build_board", Build.BOARD);
                jsonObject.put("vercode", AppUtils.getVersionCode(context));
                jsonObject.put("vername", AppUtils.getVersion(context));
                jsonObject.put("packageName", context.getPackageName());
                jsonObject.put("limitMem", limitMem);
                jsonObject.put("largeMem", largeMem);
                jsonObject.put("screenWidth", ScreenFit.getScreenWidth(context));
                jsonObject.put("screenHeight", ScreenFit.getScreenHeight(context));
                jsonObject.put("dpi", ScreenFit.getDensityDpi(context));
                jsonObject.put("cpuName", HardInfo.getCpuName());
                jsonObject.put("cpuCount", HardInfo.getCpuCores());
                jsonObject.put("umengChannel", AppUtils.getChannel(context));
                // The model name is also sent URL-encoded in UTF-8, so spaces become plus signs: a
                // model of "AB 12" becomes "AB+12".
                jsonObject.put("device_name", URLEncoder.encode(Build.MODEL.trim(), "UTF-8"));

                head = jsonObject.toString();
                CacheStore.put("analytic_head_json", head);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return head;
    }

    /**
     * 打包上传记录
     */
    public boolean upload() {
        // When there are no valid rows nothing is sent and the method returns false.
        JSONArray array = loadRecords();
        if (array != null && array.length() > 0) {
            HttpURLConnection connection = null;
            OutputStream stream = null;
            ByteArrayOutputStream gbio = null;
            BufferedReader listener = null;
            try {
                // The cached header text is parsed into a new object, so the per-upload fields
                // added below, such as region data, custom_uuid and the data array, never end up
                // in the cached text.
                JSONObject jsonObject = new JSONObject(buildHeadJson());
                jsonObject.put("touchMode", PageAnalytics.enabled);
                jsonObject.put("country", RegionUtil.getCountry(context));
                jsonObject.put("area", RegionUtil.getArea(context));
                jsonObject.put("region", RegionUtil.getRegion(context));
                jsonObject.put("city", RegionUtil.getCity(context));
                jsonObject.put("isp", RegionUtil.getIsp(context));
                jsonObject.put("ip", RegionUtil.getIp(context));
                jsonObject.put("custom_uuid", PageAnalytics.getCustomUuid());
                jsonObject.put("data", array);
                // The test channel posts to the test server; any other channel posts to the main
                // one.
                URL url = AppUtils.getChannel(context).equals("test") ? new URL("http://test.stat.example/userdata/total.do") : new URL("http://stat.example/userdata/total.do");
                connection = (HttpURLConnection) url.openConnection();
                // Waits up to 3 s to connect and 5 s for each read; a timeout throws, is caught
                // below, and upload returns false with the rows kept.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                stream = connection.getOutputStream();
                // The whole JSON text is gzipped and written as the raw request body.
                gbio = compress(jsonObject.toString());
                stream.write(gbio.toByteArray());
                StringBuffer builder = new StringBuffer();
                // Only a 200 reply is read; any other code keeps the rows and returns false.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String lines;
                    StringBuffer responseBucan = new StringBuffer();
                    listener = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    while ((lines = listener.readLine()) != null) {
                        responseBucan.append(lines);
                    }

                    // The reply only needs to contain "ok" somewhere in its text; then the rows
                    // read by loadRecords are deleted and the result of that delete becomes the
                    // return value.
                    if (responseBucan.toString().contains("ok")) {
                        return deleteExpired(lastSystemTime); //删除已上传的记录
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Log.d("Analytics", "error");
            } finally {
                // Runs on every path, including the return after the delete, so the connection and
                // streams are released either way.
                if (connection != null) {
                    connection.disconnect();
                }
                AppUtils.closeQuietly(stream);
                AppUtils.closeQuietly(gbio);
                AppUtils.closeQuietly(listener);
            }
        }
        return false;
    }

    /**
     * 保存操作记录
     */
    public synchronized boolean saveRecord(long endTime, String content) {
        // Empty or null content stores nothing and returns false; otherwise returns true only when
        // insert yields a row id.
        SQLiteDatabase sqLiteDatabase = null;
        boolean flag = false;
        try {
            if (!TextUtils.isEmpty(content)) {
                sqLiteDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                long currentTime = ServerTimeProvider.getTime(context);
                // Example: at server time 5000, saveRecord(-1, c) stores end_time 5000, while
                // saveRecord(80, c) stores end_time 80, a row that loadRecords and deleteExpired
                // both skip because it is not above 100.
                if (endTime != -1) {
                    contentValues.put("system_time", currentTime);
                    contentValues.put("end_time", endTime);
                } else {
                    contentValues.put("system_time", currentTime);
                    contentValues.put("end_time", currentTime);
                }
                contentValues.put("data_object", content);
                // Because system_time is the primary key, a second record saved at the same server
                // time fails to insert, insert returns -1 and flag stays false.
                long insert_row = sqLiteDatabase.insert("analytic", null, contentValues);
                if (insert_row != -1) {
                    flag = true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            flag = false;
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
        }
        return flag;
    }

    /**
     * Stores content with end_time equal to its save time, so it passes the end_time > 100 filter
     * as long as the server time is above 100.
     */
    public boolean save(String content) {
        return saveRecord(-1, content);
    }
}
