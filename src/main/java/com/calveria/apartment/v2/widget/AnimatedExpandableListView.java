/*
 * ExpandableListView subclass that adds nothing beyond its two constructors, plus an adapter base
 * class that renames the child callbacks. The adapter's final getChildView and getChildrenCount
 * forward straight to the abstract createChildView and getChildCount. Subclasses therefore
 * implement those two methods and cannot override the framework ones.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 可展开列表；适配器子类用 createChildView / getChildCount 提供子项
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static abstract class AnimatedExpandableAdapter extends BaseExpandableListAdapter {

        public abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getChildCount(int groupPosition);

        /**
         * Final, so every child view the list asks for comes from createChildView with the same
         * arguments.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getChildCount(groupPosition);
        }
    }
}
