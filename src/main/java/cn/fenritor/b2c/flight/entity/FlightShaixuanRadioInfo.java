/*
 * Pairs a group view, a child view and an expanded flag.
 */
package cn.fenritor.b2c.flight.entity;

import android.view.View;

public class FlightShaixuanRadioInfo {
	private View groupview;
	private View childview;
	/**
	 * Leaves both views null until their setters run.
	 */
	public FlightShaixuanRadioInfo(){
		
	}
	public FlightShaixuanRadioInfo(View groupview,View childview){
		this.groupview = groupview;
		this.childview = childview;
	}
	/**
	 * False until setIsexpand(true); neither constructor sets it.
	 */
	private boolean isexpand;
	public View getChildview() {
		return childview;
	}

	public void setChildview(View childview) {
		this.childview = childview;
	}

	public boolean isIsexpand() {
		return isexpand;
	}

	public void setIsexpand(boolean isexpand) {
		this.isexpand = isexpand;
	}

	public View getGroupview() {
		return groupview;
	}
	
	public void setGroupview(View groupview) {
		this.groupview = groupview;
	}
	
	
}
