/*
 * Holds only a room number string in a public field.
 */
package com.calveria.apartment.v2.bean;

public class FacilityRoomInfo {

    public String roomNo;

}
