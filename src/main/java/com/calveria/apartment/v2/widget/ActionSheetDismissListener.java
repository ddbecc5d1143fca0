/*
 * Callback that ActionSheet invokes on its context after the sheet is dismissed, if the context
 * implements it.
 */
package com.calveria.apartment.v2.widget;

/**
 * 关闭Actionsheet以后，activity回调事件
 */
public interface ActionSheetDismissListener {
    /**
     * Called on every dismissal, including those caused by an item tap.
     */
    void onDismissed();
}
