/*
 * Carries the top menu: two logo paths, a code and an untyped item list. Items are stored by
 * setMenuList and read by getItems; BrowseHeadersFragment uses only the 720 logo and the items.
 */
package com.brivelia.sport.browse.bean;

import java.util.List;

public class MenuBean   {
	
	private String logo720;
	private String logo1080;
	private List items;
	private String code;
	public String getLogo720() {
		return logo720;
	}
	public void setLogo720(String logo720) {
		this.logo720 = logo720;
	}
	public void setMenuList(List items) {
		this.items = items;
	}
	public List getItems() {
		return items;
	}
	public void setLogo1080(String logo1080) {
		this.logo1080 = logo1080;
	}
	public void setCode(String code) {
		this.code = code;
	}
	@Override
	public String toString() {
		return "MenuBean [logo720=" + logo720 + ", logo1080=" + logo1080
				+ ", items=" + items + ", code=" + code + "]";
	}
	
	
}
