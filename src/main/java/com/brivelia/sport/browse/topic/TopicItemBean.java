/*
 * Holds one topic item as plain fields and lets it be passed between components as a Parcelable.
 * TopicDetailActivity reads it for the poster, background and title and puts it in the player
 * intent. Setters fill it, a few getters expose what the screens read, and writeToParcel flattens
 * it for CREATOR to rebuild.
 */
package com.brivelia.sport.browse.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicItemBean implements Parcelable {

	/**
	 * Android finds this static field by name to rebuild items from a parcel; it must read the
	 * fields in the order writeToParcel writes them.
	 */
	public static final Parcelable.Creator CREATOR = new TopicItemBeanCreator();

	String act;
	String area;
	String bg;
	String cat;
	int cation;
	int cid;
	String quality;
	String desc;
	int hits;
	String honour;
	int love;
	String mark;
	String pic;
	String tickets;
	String title;
	String subTitle;
	String uuid;
	int year;
	private String summary;

	public String getSubTitle() {
		return subTitle;
	}

	public void setCation(int cation) {
		this.cation = cation;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getBg() {
		return bg;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public String getSummary() {
		return summary;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setHits(int hits) {
		this.hits = hits;
	}

	public String getQuality() {
		return quality;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public String getMark() {
		return mark;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getPic() {
		return pic;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setQuality(String quality) {
		this.quality = quality;
	}

	public String getUuid() {
		return uuid;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setHonour(String honour) {
		this.honour = honour;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public String toString() {
		return "TopicItemBean [act=" + act + ", area=" + area + ", bg=" + bg + ", cat=" + cat
				+ ", cation=" + cation + ", cid=" + cid + ", quality=" + quality + ", desc=" + desc
				+ ", hits=" + hits + ", honour=" + honour + ", love=" + love + ", mark=" + mark
				+ ", pic=" + pic + ", tickets=" + tickets + ", title=" + title + ", subTitle="
				+ subTitle + ", uuid=" + uuid + ", year=" + year + "]";
	}

	/**
	 * Writes 18 fields in a fixed order, with strings and ints interleaved; summary is not
	 * written. Any change here needs the same change in the reader.
	 */
	@Override
	public void writeToParcel(Parcel p, int flag) {

		p.writeString(act);
		p.writeString(area);
		p.writeString(bg);
		p.writeString(cat);
		p.writeInt(cation);
		p.writeInt(cid);
		p.writeString(quality);
		p.writeString(desc);
		p.writeInt(hits);
		p.writeString(honour);
		p.writeInt(love);
		p.writeString(mark);
		p.writeString(pic);
		p.writeString(tickets);
		p.writeString(title);
		p.writeString(subTitle);
		p.writeString(uuid);
		p.writeInt(year);

	}

}
