/*
 * Describes a target device within an apartment. It extends CEntityBean with power,
 * public-resource, exclusive, locked and free flags, a use status, a used time and a type value.
 * Its compareTo override ranks two devices of this type by these flags before falling back to the
 * parent ordering.
 */
package com.vallalin.saas.beans.apartment;

import com.calveria.apartment.v2.bean.CEntityBean;

public class AptTargetDeviceBean extends CEntityBean {
	
	//..exposure device属性
	private Boolean powerOn;
	private Boolean publicRes;
	//..live device 属性
	private Boolean exclusive;
	private Boolean locked;
	private Boolean free;

	//..live device 其它属性
	private AptTargetDeviceUseStatusBean useStatus;
	private Integer usedTime;
	
	private String tpTypeValue;

	public String getTpTypeValue() {
		return tpTypeValue;
	}

	public void setTpTypeValue(String tpTypeValue) {
		this.tpTypeValue = tpTypeValue;
	}

	public Boolean getPowerOn() {
		return powerOn;
	}

	public void setPowerOn(Boolean powerOn) {
		this.powerOn = powerOn;
	}

	public Boolean getPublicRes() {
		return publicRes;
	}

	public void setPublicRes(Boolean publicRes) {
		this.publicRes = publicRes;
	}

	public Boolean getExclusive() {
		return exclusive;
	}

	public void setExclusive(Boolean exclusive) {
		this.exclusive = exclusive;
	}

	public Boolean getLocked() {
		return locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public Boolean getFree() {
		return free;
	}

	public void setFree(Boolean free) {
		this.free = free;
	}

	public AptTargetDeviceUseStatusBean getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(AptTargetDeviceUseStatusBean useStatus) {
		this.useStatus = useStatus;
	}

	public Integer getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(Integer usedTime) {
		this.usedTime = usedTime;
	}
	
	/**
	 * Ranks non-public before public devices. For two exclusive devices it then puts the lower
	 * useStatus ordinal first and free before not free. Next come unlocked before locked, and last
	 * CEntityBean's own ordering. A null flag on either side skips that step. Example: if A is
	 * public and B is not, A.compareTo(B) returns 1, so B sorts first.
	 */
	@Override
	public int compareTo(CEntityBean eBean){
		// A null argument makes this device sort before it.
		if(eBean == null){
			return -1;
		}
		// Against any other CEntityBean subtype, only the parent comparison decides.
		if(!(eBean instanceof AptTargetDeviceBean)){
			return super.compareTo(eBean);
		}
		AptTargetDeviceBean deviceBean = (AptTargetDeviceBean) eBean;
		
		if(this.publicRes != null && deviceBean.getPublicRes() != null && !this.publicRes.equals(deviceBean.getPublicRes())){
			return this.publicRes ? 1 : -1; 
		}
		
		// Use status and the free flag only count when both devices are exclusive; otherwise these
		// two checks are skipped entirely.
		if(this.exclusive != null && deviceBean.exclusive != null && this.exclusive && deviceBean.exclusive){
			
			if(this.useStatus != null && deviceBean.getUseStatus() != null && !useStatus.equals(deviceBean.getUseStatus())){
				return this.useStatus.ordinal() - deviceBean.getUseStatus().ordinal();
			}
			
			// free devices sort first
			if(this.free != null && deviceBean.getFree() != null && !this.free.equals(deviceBean.getFree())){
				return this.free ? -1 : 1;
			}
			
		}
		
		// Example: this locked and the other unlocked returns 1, so unlocked devices come first
		// when no earlier step decided.
		if(this.locked != null && deviceBean.getLocked() != null && !this.locked.equals(deviceBean.getLocked())){
			return this.locked ? 1 : -1; 
		}
		
		return super.compareTo(deviceBean);
	}
	
}
