/*
 * Callback interface with a single method that receives an arbitrary object on dismissal.
 */
package com.calveria.apartment.v2.widget.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object object);
}
