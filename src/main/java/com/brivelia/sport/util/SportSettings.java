/*
 * Keeps one lazily created instance over the private preferences file sport_set, holding a
 * start-image path and a hide-score flag. Writes commit synchronously, and only the hide-score
 * setter notifies observers.
 */
package com.brivelia.sport.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Observable;

public class SportSettings extends Observable {
	private static SportSettings instance = null;
	private SharedPreferences prefs;
	private SportSettings(Context context){
		prefs = context.getSharedPreferences("sport_set", 0);
	}
	
	/**
	 * The first caller's context creates the instance; later contexts are ignored.
	 */
	public static SportSettings getInstance(Context context){
		if(instance == null){
			instance = new SportSettings(context);
		}
		return instance;
	}
	
	public void setLocalStartImage(String path){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("local_start_img", path);
		editor.commit();
	}
	
	public void setHideScore(boolean hide){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("hide_score", hide);
		editor.commit();
		
		// setChanged must come before notifyObservers, or Observable skips the notification.
		setChanged();
		notifyObservers();
	}
	
	public boolean isHideScore(){
		boolean hide = prefs.getBoolean("hide_score", false);
		return hide;
	}
	
	public String getLocalStartImage(){
		String path = prefs.getString("local_start_img", null);
		return path;
	}
}
