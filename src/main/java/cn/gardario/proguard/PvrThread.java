/*
 * Background thread that builds a signed request URL with UrlBuilder, fetches it with an HTTP GET
 * and hands the body text to a ResultCallback. httpRequest is a static helper that also accepts
 * POST and DELETE, applies one timeout to both connect and read, and joins the response lines. The
 * stopped and aborted flags from StoppableThread skip the request, and stopped (set by cancel)
 * also suppresses the final result. With no callback set through setResultCallback, results and
 * errors are dropped.
 */
package cn.gardario.proguard;

import android.text.TextUtils;
import android.util.Log;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.InputStreamReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PvrThread extends StoppableThread
{
    private String method;
    private String appKey;
    private String appSecret;
    private String udid;
    private String version;
    private String channel;
    private String text;
    private String latitude;
    private String longitude;
    private ResultCallback listener = null;
    /**
     * Passed to httpRequest as both connection and socket timeout, in milliseconds as
     * HttpConnectionParams reads them.
     */
    private int timeout = 500000;
    
    public PvrThread(String method, String appKey, String appSecret, String udid,
            String version, String channel, String text, String latitude,
            String longitude)
    {
        this.method = method;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.udid = udid;
        this.version = version;
        this.channel = channel;
        this.text = text;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static String httpRequest(String httpRequestURL, String requestMethod, int timeout) throws IOException
    {
        HttpClient client = null;
        HttpUriRequest request = null;
        HttpResponse response = null;
        InputStream is = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        
        Log.d("OnlinePVRThread","getHttpResponse:"+"method "+requestMethod+",url "+httpRequestURL
                + ",timeout "+timeout);
        // Any other method string throws RuntimeException before a client is created.
        if("GET".equals(requestMethod)) {
            request = new HttpGet(httpRequestURL);
        } else if ("POST".equals(requestMethod)) {
            request = new HttpPost(httpRequestURL);
        } else if ("DELETE".equals(requestMethod)) {
            request = new HttpDelete(httpRequestURL);
        } else {
            throw new RuntimeException("Method illegal!");
        }
        
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, timeout);
        client = new DefaultHttpClient(httpParameters);
        
        try {
        	response = client.execute(request);
            // Responses other than 200 are not read, so the method returns "" for them.
            if (response.getStatusLine().getStatusCode() == 200) {
                is = response.getEntity().getContent();
				// This InputStreamReader is the one from cn.gardario.common.util, not java.io.
				reader = new BufferedReader(new InputStreamReader(is, 3));
				
				String line = null;
			    // readLine strips line breaks, so the result is the lines concatenated without
			    // separators.
			    while((line = reader.readLine()) != null) {
			    	stringBuilder.append(line);
			    }
            }
        } finally {
            // A new client is built on every call, so its streams are closed and its connection
            // manager shut down here, even when execute throws.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            
            if (reader != null) {
                try {
					reader.close();
				} catch (IOException e) {
                    e.printStackTrace();
				}
            }
            
            client.getConnectionManager().shutdown();
        }
        
        return stringBuilder.toString();
    }
    
    public void setResultCallback(ResultCallback listener)
    {
        this.listener = listener;
    }
    
    @Override
    public void run()
    {
        String httpClientJson = null;
        String url = null;
        UrlBuilder requestBuilder = new UrlBuilder(appKey, udid, appSecret);
        // Latitude and longitude are joined as "lat,lng", e.g. "31.2" and "121.5" give
        // "31.2,121.5"; the API version is fixed at "1.0".
        url = requestBuilder.buildUrl(method, "1.0", text, latitude +"," + longitude, version, channel);
        
        // An empty URL, or a thread already aborted or stopped, yields "NO_RESULT" without a
        // request; that string still reaches onResult unless stopped is set.
        if (TextUtils.isEmpty(url) || this.aborted || this.stopped) {
            httpClientJson = "NO_RESULT";
        } else {
            try {
                httpClientJson = httpRequest(url, "GET", timeout);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure reports error type 1 with code -100002 and returns without calling
                // onResult.
                if (listener != null) {
                    listener.onError(1, new ErrorUtil(-100002, "语义服务器访问异常"));
                }
                return;
            }
        }
        
        // A cancel that arrives during the request drops its result.
        if (!stopped) {
        	if (listener != null) {
        		listener.onResult(httpClientJson);
        	}
        }
    }

}
