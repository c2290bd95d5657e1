/*
 * Background thread that repeatedly saves a fresh LogRecord to LogStorage and POSTs it to
 * serviceUrl. It deletes the stored copy once the server answers 2xx. The loop stops on the first
 * failed save or post. failureCount counts consecutive failed posts, is set to 3 when a save
 * fails, and is cleared after each success. A loop that ends without a failed post hands off to
 * LogFlusher.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import com.brivelia.dev.common.logging.DeviceInfo2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LogDataPost extends Thread {

    /**
     * Timeouts in milliseconds, shared by every instance and read on each postLog call.
     */
    public static int readTimeout = 30000;
    public static int connectTimeout = 10000;

    public static String serviceUrl = "http://ubi.logservice.example/ubi/Service";

    /**
     * Static, so it is shared by every instance and thread; it is reset to 0 after each successful
     * post.
     */
    public static int failureCount = 0;

    /**
     * Returns false on any exception, including a connect or read timeout. Returns true only once
     * a success (2xx) response code has been read.
     */
    public boolean postLog(LogRecord logData) {
        HttpURLConnection connection = null;
        try {
            RequestHeaders headers = new RequestHeaders(logData);
            
            URL url = new URL(serviceUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("appKey", logData.appKey);
            connection.setRequestProperty("ct", headers.contentType);
            connection.setRequestProperty("sn", headers.serialNumber);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            
            connection.setDoOutput(true);
            connection.setDoInput(true);

            // Writing the body requires setDoOutput(true) to have been called first.
            OutputStream out = connection.getOutputStream();
            out.write(logData.toBytes());

            out.flush();
            out.close();

            // Force to send
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                return false;
            }

        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return true;
    }

    @Override
    public void run() {
        super.run();
        LogStorage storage = LogStorage.getInstance();
        if (storage != null) {
            boolean postStatus = true;

            while (true) {
                LogRecord logData = new LogRecord();
                logData.deviceId = "" + DeviceInfo2.getDeviceId2(storage.context);
                // A non-positive result is treated as a failed save. The record is not posted, and
                // postStatus keeps its previous value (true from the start or from the last
                // success), so the flush below still runs.
                if (storage.save(logData) <= 0) {
                    failureCount = 3;
                    break;
                }

                postStatus = postLog(logData);
                if (!postStatus) {
                    failureCount++;
                    break;
                }

                // The record is removed from storage only after the server accepted it, so a
                // failed post leaves it stored.
                storage.delete(logData.id);
                failureCount = 0;
            }

            if (postStatus) {
                LogFlusher.getInstance().flush();
            }
        } else {
            LogUtil.d("LogDataPost", "LogDataPost.run logData == null");
        }
    }
}
