/*
 * A category tag attached to a LiveChannel, identified by its group name in from and its category
 * name.
 */
package com.brivelia.live;

import java.io.Serializable;

public class LiveType implements Serializable {
	public String from = null;
	public int id = -1;
	public String name = null;
	public boolean selected = false;
	public LiveType(String from, String name) {
		super();
		this.from = from;
		this.name = name;
	}
	@Override
	public boolean equals(Object o) {
		if(o instanceof LiveType) {
			LiveType liveAdvType = (LiveType) o;
			// id and selected are not part of equality, so two tags with the same from and name
			// match regardless of selection.
			return liveAdvType.from.equals(from) && liveAdvType.name.equals(name);
		} else {
			return super.equals(o);
		}
	}
	@Override
	public int hashCode() {
		// Uses the same two fields as equals, with null counted as 0.
		return 31 * (from != null ? from.hashCode() : 0) + (name != null ? name.hashCode() : 0);
	}
	@Override
	public String toString() {
		return "LiveType [from=" + from + ",id=" + id + ", name=" + name + "]";
	}
}
