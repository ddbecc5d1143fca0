/*
 * Three facility kinds with int codes 1 to 3. Each label is read through UiUtils.getString once,
 * when the enum class initializes, and the stored label does not change after that.
 */
package com.calveria.apartment.v2.bean;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.UiUtils;

public enum FacilityType {
    ELECTTRIC(1, UiUtils.getString(R.string.facility_electic)),
    FURNITURE(2, UiUtils.getString(R.string.facility_facility)),
    OTHER(3,  UiUtils.getString(R.string.facility_other));

    private int code;
    private String desc;

    FacilityType(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getValue() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
