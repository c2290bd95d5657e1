package com.brivelia.sport.browse.bean;

/**
 * A highlight clip of a match: a review with a clip title of its own.
 */
public class WonderfulBean extends ReviewBean {

	private String clipTitle;

	public String getTitle() {
		return clipTitle;
	}

	public void setTitle(String title) {
		this.clipTitle = title;
	}

}
