/*
 * Holds one advertisement's link, picture address and title as public fields, with no logic.
 */
package com.calveria.apartment.v2.bean;

public class ADBean {

    public String link;
    public String picUrl;
    public String title;

}
