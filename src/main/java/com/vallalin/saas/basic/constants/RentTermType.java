/*
 * Lists rental term kinds, from long term down to per-minute, each keyed by a string code that can
 * be looked up in reverse.
 */
package com.vallalin.saas.basic.constants;

/**
 * <p>Title: RentTermType</p>
 */
public enum RentTermType {

    /**
     * 长租
     */
    LONG_TERM("1065001"),

    /**
     * 短租
     */
    SHORT_TERM("1065002"),

    /**
     * 小时租
     */
    HOUR_TERM("1065003"),

    /**
     * 分钟租
     */
    MIN_TERM("1065004");

    private final String code;


    public String getCode() {
        return this.code;
    }

    private RentTermType(String code){
        this.code = code;
    }


    /**
     * Checks constants in declaration order with equals; a null or unmatched code returns null,
     * unlike PaymentType, which throws.
     */
    public static RentTermType getByCode(String code){

        for(RentTermType rentTermType:RentTermType.values()){

            if(rentTermType.getCode().equals(code)){
                return rentTermType;
            }
        }

        return null;
    }
}
