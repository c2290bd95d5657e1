/*
 * Requests a URL through HttpRequester and returns the UTF-8 body only for status 200, otherwise
 * null.
 */
package com.brivelia.sport.util;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;

public class HttpStringUtil {
	public static String requestText(String url, NameValuePair[] pairs){
		HttpResult response = HttpRequester.request(url, pairs);
		String text = null;

		if(response != null  && response.getStatusCode2() == HttpStatus.SC_OK){
			text = response.getText();
		}
		return text;
	}
}
