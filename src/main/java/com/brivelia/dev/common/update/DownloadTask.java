/*
 * Downloads one APK URL into a file and reports to the dialog through the dialog's handler. With
 * showProgress set, it posts message 1 before the request. It posts message 2 after every buffer,
 * with the bytes so far and the content length, and message 3 with the file at the end. A non-200
 * status or any throwable advances the dialog's urlIndex and posts -1, so UpdateHandler can try
 * the next URL.
 */
package com.brivelia.dev.common.update;

import android.util.Log;

import com.brivelia.dev.common.logging.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

class DownloadTask implements Runnable {
    final UpgradeDialog dialog;
    final String url;
    final boolean showProgress;
    final File file;


    DownloadTask(UpgradeDialog updateDialog, String url, boolean showProgress, File file) {
        dialog = updateDialog;
        this.url = url;
        this.showProgress = showProgress;
        this.file = file;
    }

    @Override
    public void run() {
        OutputStream fos = null;
        InputStream is = null;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Ten-second connection timeout. The default retry handler decides whether a failed
        // request is retried before execute throws.
        httpClient.getParams().setParameter("http.connection.timeout", 10 * 1000);
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler());
        HttpGet request = new HttpGet(url);
        try {
            if (showProgress) {
                dialog.handler.sendEmptyMessage(1);
            }
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
                HttpEntity entity = response.getEntity();
                // The length is -1 when the server sends none. UpgradeDialog.updateProgress then
                // shows nothing, because it needs a positive total.
                final long max = entity.getContentLength();
                is = entity.getContent();
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[10240];
                int total = 0;
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    if (showProgress) {
                        dialog.handler.sendMessage(dialog.handler.obtainMessage(2, total, (int) max));
                    }
                }
                if (showProgress) {
                    dialog.handler.sendMessage(dialog.handler.obtainMessage(3, file));
                }
            } else {
                Log.i("url", "url=" + url);
                // urlIndex is advanced before -1 is posted, so the handler already sees the next
                // index when it runs.
                dialog.urlIndex++;
                dialog.handler.sendEmptyMessage(-1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i("url", "url=" + url);
            dialog.urlIndex++;
            dialog.handler.sendEmptyMessage(-1);
        } finally {
            AppUtils.closeQuietly(fos);
            AppUtils.closeQuietly(is);
            // Aborting the request and shutting the connection manager releases the connection on
            // every path, including failures before any stream is opened.
            request.abort();
            httpClient.getConnectionManager().shutdown();
        }
    }
}
