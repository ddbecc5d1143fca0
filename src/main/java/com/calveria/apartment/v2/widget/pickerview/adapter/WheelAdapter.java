/*
 * Supplies a wheel with its items by position: how many there are, each value, and the text to
 * draw.
 */
package com.calveria.apartment.v2.widget.pickerview.adapter;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    /**
     * 滚轮上显示的文字
     */
    String getItemText(int index);
}
