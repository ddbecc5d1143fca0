/*
 * Pairs a list of FacalityInfo items with an int type; the list reference is kept exactly as
 * passed.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class FacilityWrapInfo {
    public List<FacalityInfo> customFacalityInfos;//自定义待配置的设施类型
    public int type;

    public FacilityWrapInfo(List<FacalityInfo> customFacalityInfos, int type) {
        this.customFacalityInfos = customFacalityInfos;
        this.type = type;
    }
}
