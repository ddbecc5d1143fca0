/*
 * Lists the unreleased and released states with their string codes and turns a code back into its
 * constant.
 */
package com.vallalin.saas.basic.constants;

/**
 * <p>Title: ReleaseStatus</p>
 */
public enum ReleaseStatus {

    /**
     * 未发布
     */
    UN_RELEASE("1007001"),

    /**
     * 已发布
     */
    RELEASED("1007002");
    
    private final String code;


    public String getCode() {
        return this.code;
    }

    private ReleaseStatus(String code) {
        this.code = code;
    }

    /**
     * Compares each code with equals, so a null or unknown code such as 1007003 returns null
     * rather than throwing.
     */
    public static ReleaseStatus getByCode(String code){

        for (ReleaseStatus status : ReleaseStatus.values()) {

            if (status.getCode().equals(code)) {
                return status;
            }
        }

        return null;
    }
}
