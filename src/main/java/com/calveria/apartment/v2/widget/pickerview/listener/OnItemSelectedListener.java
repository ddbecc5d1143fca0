/*
 * Callback interface with a single method that receives the position of a selected item.
 */
package com.calveria.apartment.v2.widget.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
