/*
 * Plain holder for one home-page block, filled by MainBiz.loadMainData with title, action, value
 * and bg from each entry of the blocks array; toString prints all four fields.
 */
package com.brivelia.sport.main;

public class BlockBean {
	private String action;
	private String bg;
	private String title;
	private String value;
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getBg() {
		return bg;
	}
	public void setBg(String bg) {
		this.bg = bg;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public String toString() {
		return "BlockBean [action=" + action + ", bg=" + bg + ", title="
				+ title + ", value=" + value + "]";
	}
	
	
	
	
}
