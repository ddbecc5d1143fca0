/*
 * Mutable holder for one boolean follow flag, false until it is set.
 */
package com.calveria.apartment.v2.bean;

public class FollowStatus {
    private boolean isFollow;

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }
}
