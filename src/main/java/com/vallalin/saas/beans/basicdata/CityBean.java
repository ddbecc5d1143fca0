/*
 * Groups two city lists for one result: the open cities and the hot cities. Both start null, and
 * the setters store the given list references as they are, without copying.
 */
package com.vallalin.saas.beans.basicdata;

import com.calveria.apartment.v2.bean.CityVo;

import java.util.List;

public class CityBean {

    private List<CityVo> openCitys;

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
