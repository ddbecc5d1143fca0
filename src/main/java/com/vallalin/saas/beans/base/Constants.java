/*
 * Shared paging defaults and a date pattern: pages start at 1, and MAX_PAGE_SIZE equals
 * Integer.MAX_VALUE.
 */
package com.vallalin.saas.beans.base;

public final class Constants {
    
    private Constants() {
    }
    
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int MAX_PAGE_SIZE = Integer.MAX_VALUE;
    public static final int DEFAULT_PAGE = 1;

    public static final String DEFULT_DATE_FORMATTER = "yyyy-MM-dd HH:mm:ss";

}
