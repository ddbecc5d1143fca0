/*
 * Folds flat authority rows, each naming an org and a center, into a customer-level tree of orgs
 * that each hold their distinct centers. The outer add finds or creates the org by id, then passes
 * the same row to that org's add, which finds or creates the center. A repeated org or center id
 * adds nothing, so names from the first row seen for an id are kept. For example, rows (org 1,
 * center 10), (org 1, center 11) and (org 2, center 10) yield org 1 with centers 10 and 11, and
 * org 2 with center 10.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThirdauthorityTreeVo {

	class CenterAuthority {
		private Integer	centerId;
		private String	centerName;
		private String	centerType;

		public Integer getCenterId() {
			return centerId;
		}

		public void setCenterId(Integer centerId) {
			this.centerId = centerId;
		}

		public String getCenterName() {
			return centerName;
		}

		public void setCenterName(String centerName) {
			this.centerName = centerName;
		}

		public String getCenterType() {
			return centerType;
		}

		public void setCenterType(String centerType) {
			this.centerType = centerType;
		}

		/**
		 * Equal only when both center ids are non-null with the same int value; name and type are
		 * ignored.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (obj == null) {
				return false;
			}
			if (this.getClass() != obj.getClass()) {
				return false;
			}
			final CenterAuthority other = (CenterAuthority) obj;
			if (other.getCenterId() != null && this.getCenterId() != null
					&& this.getCenterId().intValue() == other.getCenterId().intValue()) {
				return true;
			}
			return false;
		}
	}

	class OrgAuthority {
		private Integer							orgId;
		private String							orgName;
		private List<CenterAuthority>	centers	= new ArrayList<>(5);

		public Integer getOrgId() {
			return orgId;
		}

		public void setOrgId(Integer orgId) {
			this.orgId = orgId;
		}

		public String getOrgName() {
			return orgName;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}

		public List<CenterAuthority> getCenters() {
			return centers;
		}

		public void setCenters(List<CenterAuthority> centers) {
			this.centers = centers;
		}

		@Override
		public boolean equals(final Object obj) {
			if (obj == null) {
				return false;
			}
			if (this.getClass() != obj.getClass()) {
				return false;
			}
			final OrgAuthority other = (OrgAuthority) obj;
			if (other.getOrgId() != null && this.getOrgId() != null && this.getOrgId().intValue() == other.getOrgId().intValue()) {
				return true;
			}
			return false;
		}

		/**
		 * Returns the first center whose id has the same int value, or null. Null entries and
		 * entries with a null id are skipped. An empty list returns null before centerId is read.
		 */
		public CenterAuthority getCenter(Integer centerId) {
			CenterAuthority type = null;
			if (centers.size() < 1) {
				return type;
			}
			Iterator<CenterAuthority> iterator = centers.iterator();
			while (iterator.hasNext()) {
				CenterAuthority center = iterator.next();
				if (center == null || center.getCenterId() == null) {
					continue;
				}
				if (center.getCenterId().intValue() == centerId.intValue()) {
					type = center;
					break;
				}
			}
			return type;
		}

		/**
		 * Builds a center from the row's id, name and type only when no center with that id
		 * exists; an existing center keeps its first name and type.
		 */
		public void add(ThirdauthorityVo authorityVo) {
			CenterAuthority center = this.getCenter(authorityVo.getCenterId());
			if (center == null) {
				center = new CenterAuthority();
				center.setCenterId(authorityVo.getCenterId());
				center.setCenterName(authorityVo.getCenterName());
				center.setCenterType(authorityVo.getCenterType());
				if (!centers.contains(center)) {
					centers.add(center);
				}
			}
		}

	}

	private Integer					customerId;
	private String					customerName;

	private List<OrgAuthority>	orgs	= new ArrayList<>(5);

	/**
	 * Same linear scan as OrgAuthority.getCenter, over orgs: the first match by int value of the
	 * id, or null when absent.
	 */
	public OrgAuthority getOrg(Integer orgId) {
		OrgAuthority type = null;
		if (orgs.size() < 1) {
			return type;
		}
		Iterator<OrgAuthority> iterator = orgs.iterator();
		while (iterator.hasNext()) {
			OrgAuthority org = iterator.next();
			if (org == null || org.getOrgId() == null) {
				continue;
			}
			if (org.getOrgId().intValue() == orgId.intValue()) {
				type = org;
				break;
			}
		}
		return type;
	}

	/**
	 * The org is found or created before the center step, so a row for a new org always ends with
	 * that org holding the row's center. The contains check uses OrgAuthority.equals, which
	 * compares orgId the same way getOrg does.
	 */
	public void add(ThirdauthorityVo authorityVo) {
		OrgAuthority org = this.getOrg(authorityVo.getOrgId());

		if (org == null) {
			org = new OrgAuthority();
			org.setOrgId(authorityVo.getOrgId());
			org.setOrgName(authorityVo.getOrgName());
			if (!orgs.contains(org)) {
				orgs.add(org);
			}
		}
		org.add(authorityVo);
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	/**
	 * Returns the live list, so a caller's changes affect later lookups and adds.
	 */
	public List<OrgAuthority> getOrgs() {
		return orgs;
	}

	public void setOrgs(List<OrgAuthority> orgs) {
		this.orgs = orgs;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

}
