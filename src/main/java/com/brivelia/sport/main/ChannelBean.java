/*
 * Plain holder for one entry of the items array, filled by MainBiz.loadMainData with title,
 * action, value and label; action is set and shown by toString.
 */
package com.brivelia.sport.main;

public class ChannelBean {
	
	private String action;
	private String label;
	private String title;
	private String value;
	
	public String getLabel() {
		return label;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getTitle() {
		return title;
	}
	public void setLabel(String label) {
		this.label = label;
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
	@Override
	public String toString() {
		return "ChannelBean [action=" + action + ", label=" + label
				+ ", title=" + title + ", value=" + value + "]";
	}
}
