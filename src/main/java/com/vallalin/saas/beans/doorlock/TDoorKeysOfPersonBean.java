/*
 * Keeps two separate lists, majorKeys of DoorlockPrivilegeBean and otherKeys of
 * TDoorKeysOfPersonItemBean, each grown by its own add method.
 */
package com.vallalin.saas.beans.doorlock;

import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.calveria.apartment.v2.bean.TDoorKeysOfPersonItemBean;

import java.util.ArrayList;
import java.util.List;

public class TDoorKeysOfPersonBean {
    /**
     * Both lists start empty, so the add methods work at once. A setter swaps in the caller's
     * list, which later adds then change, and a null list makes them throw.
     */
    private List<DoorlockPrivilegeBean> majorKeys = new ArrayList<DoorlockPrivilegeBean>();
    private List<TDoorKeysOfPersonItemBean> otherKeys = new ArrayList<TDoorKeysOfPersonItemBean>();
    
    

	public List<DoorlockPrivilegeBean> getMajorKeys() {
		return majorKeys;
	}



	public void setMajorKeys(List<DoorlockPrivilegeBean> majorKeys) {
		this.majorKeys = majorKeys;
	}



	public void addMajorKey(DoorlockPrivilegeBean majorKey) {
		this.majorKeys.add(majorKey);
	}



	public List<TDoorKeysOfPersonItemBean> getOtherKeys() {
		return otherKeys;
	}



	public void setOtherKeys(List<TDoorKeysOfPersonItemBean> otherKeys) {
		this.otherKeys = otherKeys;
	}



	public void addOtherKey(TDoorKeysOfPersonItemBean item) {
		this.otherKeys.add(item);
	}
    
}
