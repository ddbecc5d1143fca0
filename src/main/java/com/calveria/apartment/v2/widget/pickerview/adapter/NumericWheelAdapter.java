/*
 * Computes items from the range instead of storing them: index i maps to minValue + i.
 */
package com.calveria.apartment.v2.widget.pickerview.adapter;

/**
 * minValue 到 maxValue 的整数，显示为数值加单位
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;
    private final String unit;

    public NumericWheelAdapter(int minValue, int maxValue, String unit) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.unit = unit;
    }

    @Override
    public int getItemsCount() {
        // Both ends are inclusive, so 1..12 gives 12 items; an inverted range gives 0.
        return maxValue < minValue ? 0 : maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return minValue + index;
    }

    @Override
    public String getItemText(int index) {
        // The unit is appended directly, so 5 with unit "min" reads "5min".
        return getItem(index) + unit;
    }
}
