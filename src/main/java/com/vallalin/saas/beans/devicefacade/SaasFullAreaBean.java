/*
 * Recursive area node extending SaasEntityBean: an area type string plus child areas of the same
 * class, forming a tree of any depth.
 */
package com.vallalin.saas.beans.devicefacade;

import com.vallalin.saas.beans.doorlock.SaasEntityBean;

import java.util.ArrayList;
import java.util.List;

public class SaasFullAreaBean extends SaasEntityBean {

	/* 当前区域类型 */
	private String areaType;

	/**
	 * Starts as an empty list, so getSubAreas on a leaf returns an empty list rather than null;
	 * setSubAreas(null) would undo that.
	 */
	private List<SaasFullAreaBean> subAreas = new ArrayList<SaasFullAreaBean>();

	public SaasFullAreaBean() {
		super();
	}

	public String getAreaType() {
		return areaType;
	}

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public List<SaasFullAreaBean> getSubAreas() {
		return subAreas;
	}

	public void setSubAreas(List<SaasFullAreaBean> subAreas) {
		this.subAreas = subAreas;
	}

}
