/*
 * Pairs a CEntityWrapper with a list of DoorlockPrivilegeBean entries that addLock grows one at a
 * time.
 */
package com.vallalin.saas.beans.doorlock;

import com.calveria.apartment.v2.bean.DoorlockPrivilegeBean;
import com.vallalin.saas.beans.base.CEntityWrapper;

import java.util.ArrayList;
import java.util.List;

public class TAvailableLocksBean {
    private CEntityWrapper person;
    /**
     * Starts empty so addLock works without setLocks; setLocks replaces the list, and a null one
     * makes addLock throw.
     */
    private List<DoorlockPrivilegeBean> locks = new ArrayList<DoorlockPrivilegeBean>();
	public CEntityWrapper getPerson() {
		return person;
	}
	public void setPerson(CEntityWrapper person) {
		this.person = person;
	}
	public List<DoorlockPrivilegeBean> getLocks() {
		return locks;
	}
	public void setLocks(List<DoorlockPrivilegeBean> locks) {
		this.locks = locks;
	}
	public void addLock(DoorlockPrivilegeBean lock) {
		locks.add(lock);
	}
    
}
