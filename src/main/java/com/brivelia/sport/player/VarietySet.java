/*
 * Plain holder for one episode set: its index, name, picture field and a raw urls list, whose
 * entries UrlParseTask reads as PlayUrl objects.
 */
package com.brivelia.sport.player;

import java.util.List;

public class VarietySet {

	private int index;

	private String name;

	private String pic;

	/**
	 * Untyped list; callers cast each entry.
	 */
	private List urls;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrls(List urls) {
		this.urls = urls;
	}

	public String getName() {
		return name;
	}

	public List getUrls() {
		return urls;
	}

	@Override
	public String toString() {
		return "VarietySetBean [index=" + index + ", name=" + name + ", pic="
				+ pic + ", urls=" + urls + "]";
	}

}
