/*
 * Holds a menu entry's title and value. setKey and setValue write the same field, so whichever
 * runs last wins, and toString prints both fields.
 */
package com.brivelia.sport.browse.bean;

public class MenuBaseBean implements TabBean {
	private String title;
	private String value;
	
	public String getTitle() {
		return title;
	}
	public String getValue() {
		return value;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setValue(String value) {
		this.value = value;
	}
	/** The second menus call the value their key. */
	public void setKey(String key) {
		this.value = key;
	}
	@Override
	public String toString() {
		return "MenuBaseBean [title=" + title + ", value=" + value + "]";
	}
	
	

}
