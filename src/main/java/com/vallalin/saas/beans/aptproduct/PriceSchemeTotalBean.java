/*
 * Bundles one PriceSchemeBean with a list of ResourcePriceBean entries so that both travel as one
 * object; each stays null until it is set.
 */
package com.vallalin.saas.beans.aptproduct;

import java.util.List;

public class PriceSchemeTotalBean {
	private PriceSchemeBean scheme;
	private List<ResourcePriceBean> prices;
	
	public PriceSchemeBean getScheme() {
		return scheme;
	}
	public void setScheme(PriceSchemeBean scheme) {
		this.scheme = scheme;
	}
	public List<ResourcePriceBean> getPrices() {
		return prices;
	}
	public void setPrices(List<ResourcePriceBean> prices) {
		this.prices = prices;
	}
}
