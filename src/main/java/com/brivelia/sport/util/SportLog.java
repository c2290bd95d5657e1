/*
 * Forwards messages to android.util.Log at four levels while the static enabled flag is set,
 * building every tag from one shared prefix.
 */
package com.brivelia.sport.util;

import android.util.Log;

public class SportLog {

	private static boolean enabled = true;

	/**
	 * The module name is appended to the prefix, except that a name equal to the prefix text
	 * before the arrow yields the bare prefix; a null name throws.
	 */
	private static String buildTag(String moduleName){
		String tag = null;
		if(moduleName.equals("VstSport")){
			tag = "VstSport==>";
		}else{
			tag = "VstSport==>"+moduleName;
		}
		return tag;
	}

	
	public static void debug(String moduleName, String msg){
		if(enabled){
			Log.d(buildTag(moduleName), msg);
		}
	}
	public static void info(String moduleName, String msg){
		if(enabled){
			Log.i(buildTag(moduleName), msg);
		}
	}
	
	public static void error(String moduleName, String msg){
		if(enabled){
			Log.e(buildTag(moduleName), msg);
		}
	}
	
	public static void warn(String moduleName, String msg){
		if(enabled){
			Log.w(buildTag(moduleName), msg);
		}
	}
}
