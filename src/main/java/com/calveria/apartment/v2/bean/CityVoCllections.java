/*
 * Serializable holder for two city lists, opened and hot. Java serialization of an instance
 * succeeds only if the list objects and their CityVo elements are themselves serializable.
 */
package com.calveria.apartment.v2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 数据的对象
 *
 */
public class CityVoCllections implements Serializable {
	/**
	 * 开通的城市
	 */
	private List<CityVo> openCitys;
	/**
	 * 热门的城市
	 */
	private List<CityVo> hotCitys;
	
	public List<CityVo> getOpenCitys() {
		return openCitys;
	}
	public void setOpenCitys(List<CityVo> openCitys) {
		this.openCitys = openCitys;
	}
	public List<CityVo> getHotCitys() {
		return hotCitys;
	}
	public void setHotCitys(List<CityVo> hotCitys) {
		this.hotCitys = hotCitys;
	}
	
}
