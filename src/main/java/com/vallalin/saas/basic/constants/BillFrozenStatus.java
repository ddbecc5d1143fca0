/*
 * Two-state frozen flag for bills, with code 0 for normal and 1 for frozen; get turns a stored
 * integer back into its constant.
 */
package com.vallalin.saas.basic.constants;

public enum BillFrozenStatus {

    Normal(0, "正常"),
    Frozen(1, "被冻结");

    private Integer code;

    private String name;

    BillFrozenStatus(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Matches by code in a linear scan; null or any value other than 0 and 1 throws
     * IllegalArgumentException.
     */
    public static BillFrozenStatus get(Integer code) {
        for (BillFrozenStatus value : BillFrozenStatus.values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        throw new IllegalArgumentException("无效冻结状态码：" + code);
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
