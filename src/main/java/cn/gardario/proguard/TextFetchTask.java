/*
 * Fetches the URL given as the first parameter with a 30 second GET in the background, and passes
 * the body to the callback on the main thread. A failed fetch or a missing parameter gives the
 * empty string. deliverResult reports a null or empty body with error code -102000 instead of 0.
 * Nothing is reported once the task is cancelled.
 */
package cn.gardario.proguard;

import android.os.AsyncTask;

import cn.gardario.common.net.DefaultHttpRequest;
import cn.gardario.vui.service.TextCallback;

public class TextFetchTask extends AsyncTask{

	private TextCallback callback;

	
	protected String fetchText(String... params){
		if(params != null && params.length > 0){
			String result;
			String urlStr = params[0];
			try{
				result = DefaultHttpRequest
						.getHttpResponse(urlStr, "GET", 30 * 1000);
				return result;
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return "";
		
	}
	
	public void setCallback(TextCallback callback) {
		this.callback = callback;
	}
	
	protected void deliverResult(String result){
		super.onPostExecute(result);
		
		if(callback != null){
			if(!this.isCancelled()){
				if(result != null && result.length() > 0){
					callback.onText(result, LocationError.fromCode(0));
					
				}else{
					callback.onText(result, LocationError.fromCode(-102000));
					
				}
			}

		}
	}

	
	@Override
	protected Object doInBackground(Object[] params) {
		
		return fetchText((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		
		deliverResult((String)result);
	}
	
}
