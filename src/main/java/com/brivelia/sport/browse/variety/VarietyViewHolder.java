/*
 * Keeps one item view and its adapter so getView can reuse a recycled view through its tag.
 */
package com.brivelia.sport.browse.variety;

class VarietyViewHolder {
	VarietyItemView itemView;
	final VarietyAdapter adapter;

	VarietyViewHolder(VarietyAdapter adapter) {
		this.adapter = adapter;
	}
}
