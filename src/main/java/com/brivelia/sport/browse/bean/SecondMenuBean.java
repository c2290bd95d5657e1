/*
 * Carries the second-level menu: two logo paths and an untyped list of menus. The list is stored
 * by setGroups, read by getSecondMenus and visible to the package; only the 720 logo has a getter.
 */
package com.brivelia.sport.browse.bean;

import java.util.List;

public class SecondMenuBean {
	private String logo720;
	private String logo1080;
	List secondMenus;

	public String getLogo720() {
		return logo720;
	}

	public void setLogo720(String logo720) {
		this.logo720 = logo720;
	}

	public void setGroups(List secondMenus) {
		this.secondMenus = secondMenus;
	}

	public List getSecondMenus() {
		return secondMenus;
	}

	public void setLogo1080(String logo1080) {
		this.logo1080 = logo1080;
	}

	@Override
	public String toString() {
		return "SecondMenuBean [logo720=" + logo720 + ", logo1080=" + logo1080
				+ ", secondMenus=" + secondMenus + "]";
	}

}
