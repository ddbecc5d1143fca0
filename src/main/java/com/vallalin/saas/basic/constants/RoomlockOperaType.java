/*
 * Gives each room lock operation an int value: Unlock is 1, LOCK is 2.
 */
package com.vallalin.saas.basic.constants;

public  enum RoomlockOperaType {


    Unlock(1),LOCK(2);

    private final int value;

  RoomlockOperaType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
