/*
 * Holds one topic's data: background image, QR code, title, paging counts and its list of items.
 * Only background and items have getters. The other fields are set and read back only through
 * toString, which TopicDetailHandler sends to analytics.
 */
package com.brivelia.sport.browse.topic;

import java.util.List;

public class TopicBean {

	private String background,qrCode,title;
	private int pageIndex,totalPages,totalVideos;
	/**
	 * items stays null until setItems is called, and callers such as TopicDetailHandler check it
	 * for null and empty.
	 */
	private List<TopicItemBean> items;
	
	public String getBackground() {
		return background;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setBackground(String background) {
		this.background = background;
	}
	public void setItems(List<TopicItemBean> items) {
		// Stores the caller's list itself, so later changes to that list show through getItems.
		this.items = items;
	}
	public List<TopicItemBean> getItems() {
		return items;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
	public void setTotalVideos(int totalVideos) {
		this.totalVideos = totalVideos;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public String toString() {
		// Builds a JSON-like text of every field except items. Strings are quoted but not escaped,
		// so a null field prints as null inside quotes.
		StringBuilder builder = new StringBuilder();
		builder.append("TopicBean {");
		builder.append("backgroud:\"").append(background).append("\", ");
		builder.append("qrCode:\"").append(qrCode).append("\", ");
		builder.append("title:\"").append(title).append("\", ");
		builder.append("pageIndex:").append(pageIndex).append(", ");
		builder.append("totalPages:").append(totalPages).append(", ");
		builder.append("totalVideos:").append(totalVideos).append("}");
		return builder.toString();
	}
}
