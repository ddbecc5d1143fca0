/*
 * Holds event-name strings as public static fields, used without creating an instance.
 */
package com.calveria.apartment.v2.bean;

/**
 * 友盟统计用户行为
 * 
 *
 */

public class UmengEvent {

    public static String USER = "user";
    public static String SEARCH = "user";
    public static String ROOM = "user";
    public static String PAY = "user";
    
   
}
