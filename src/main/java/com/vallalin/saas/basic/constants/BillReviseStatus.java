/*
 * Marks whether a bill has been revised, with code 0 for normal and 1 for revised; get converts a
 * stored integer back into its constant.
 */
package com.vallalin.saas.basic.constants;

public enum BillReviseStatus {

    Normal(0, "正常"),
    Revised(1, "修正");

    private Integer code;
    private String  name;

    BillReviseStatus(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Any code other than 0 or 1, including null, leaves the loop unmatched and throws
     * IllegalArgumentException.
     */
    public static BillReviseStatus get(Integer code) {
        for (BillReviseStatus value : BillReviseStatus.values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        throw new IllegalArgumentException("无效账单类型码：" + code);
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

}
