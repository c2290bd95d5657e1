/*
 * Adds action and menu strings to the title and value of MenuBaseBean; action can only be set, and
 * toString appends the base fields.
 */
package com.brivelia.sport.browse.bean;

public class LeftMenuBean extends MenuBaseBean implements HeaderBean {

	private String action;
	private String menu;

	public String getMenu() {
		return menu;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	@Override
	public String toString() {
		return "LeftMenuBean [action=" + action + ", menu=" + menu + "]"
				+ super.toString();
	}

}
