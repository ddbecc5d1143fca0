package com.calveria.apartment.v2.ui.search.region;

/**
 * BottomRegionView passes "-999" for either code when "all" is chosen.
 */
public interface RegionSelectListener {
    /**
     * 区域被选中的回调
     * @param catalogType 目录的类型
     * @param sectionCode 目录的code
     * @param detailCode  对应的详细区域的code
     */
    void onRegionSelected(int catalogType, String sectionCode, String detailCode);
}
