/*
 * Pairs one Authorizee with a list of DoorlockPrivilegeVo entries; the list starts null, not
 * empty, until setPrivileges runs.
 */
package com.vallalin.saas.beans.doorlock;

import java.util.List;

public class UserDoorPrivilegeVo {
	private Authorizee authorizee;
	private List<DoorlockPrivilegeVo> privileges;
	public Authorizee getAuthorizee() {
		return authorizee;
	}
	public void setAuthorizee(Authorizee authorizee) {
		this.authorizee = authorizee;
	}
	public List<DoorlockPrivilegeVo> getPrivileges() {
		return privileges;
	}
	public void setPrivileges(List<DoorlockPrivilegeVo> privileges) {
		this.privileges = privileges;
	}
	
}
