/*
 * Pairs AMap MarkerOptions with an arbitrary attached object and a zoom level; the options are
 * fixed at construction, while the object and zoom level can be replaced later.
 */
package com.calveria.apartment.v2.bean;

import com.amap.api.maps.model.MarkerOptions;

/**
 * 扩展MarkerOptions
 */
public class MarkerOptionsExtend {
	private MarkerOptions option;
	private int zoomLevel;
	/**
	 * Typed Object, so readers must cast it to whatever type the creator stored.
	 */
	private Object obj;

	public MarkerOptionsExtend(MarkerOptions option, Object obj, int zoomLevel) {
		this.option = option;
		this.obj = obj;
		this.zoomLevel = zoomLevel;
	}

	public MarkerOptions getOption() {
		return option;
	}

	public Object getObject() {
		return obj;
	}

	public void setObject(Object obj) {
		this.obj = obj;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(int zoomLevel) {
		this.zoomLevel = zoomLevel;
	}
}
