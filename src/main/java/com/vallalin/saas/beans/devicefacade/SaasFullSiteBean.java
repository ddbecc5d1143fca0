/*
 * Site node extending SaasEntityBean that holds the top-level SaasFullAreaBean trees.
 */
package com.vallalin.saas.beans.devicefacade;

import com.vallalin.saas.beans.doorlock.SaasEntityBean;

import java.util.ArrayList;
import java.util.List;

public class SaasFullSiteBean extends SaasEntityBean{
	/**
	 * Package-private and pre-filled with an empty list, so a site with no areas reads as empty
	 * rather than null.
	 */
	List<SaasFullAreaBean> areas = new ArrayList<SaasFullAreaBean>();

	public SaasFullSiteBean() {
		super();
	}

	public List<SaasFullAreaBean> getAreas() {
		return areas;
	}

	public void setAreas(List<SaasFullAreaBean> areas) {
		this.areas = areas;
	}

}
