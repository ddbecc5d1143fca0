/*
 * Adapts a list for a wheel. Items are read by index straight from the list, which is stored, not
 * copied.
 */
package com.calveria.apartment.v2.widget.pickerview.adapter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 列表数据；有 getPickerViewText() 方法的元素显示其返回值，其余显示 toString()
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public String getItemText(int index) {
        T item = items.get(index);
        try {
            // Looked up by reflection on the runtime class, so any public no-argument method with
            // this name works without a shared interface. A failed lookup or call falls back to
            // String.valueOf.
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
