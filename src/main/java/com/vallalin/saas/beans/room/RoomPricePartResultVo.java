/*
 * Groups a list of price results under one minimum and one maximum rent term. Nothing checks that
 * the minimum is below the maximum or that each result's own term bounds agree with them.
 */
package com.vallalin.saas.beans.room;

import java.util.List;

public class RoomPricePartResultVo {
	private Integer minRentTerm;
	private Integer maxRentTerm;
	private List<RoomPriceResultVo> data;

	public Integer getMinRentTerm() {
		return minRentTerm;
	}

	public void setMinRentTerm(Integer minRentTerm) {
		this.minRentTerm = minRentTerm;
	}

	public Integer getMaxRentTerm() {
		return maxRentTerm;
	}

	public void setMaxRentTerm(Integer maxRentTerm) {
		this.maxRentTerm = maxRentTerm;
	}

	public List<RoomPriceResultVo> getData() {
		return data;
	}

	public void setData(List<RoomPriceResultVo> data) {
		this.data = data;
	}

}
