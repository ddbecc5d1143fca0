/*
 * Pairs a HomeShortcuts type code with its display name; two items are equal when their type codes
 * match, whatever their names.
 */
package com.calveria.apartment.v2.ui.main.tab;

public class ShortcutItem {

    private Integer type;
    private String name;

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public ShortcutItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (o==null) {
            return false;
        }
        if (this == o) return true;
        if (getClass() != o.getClass()) return false;

        ShortcutItem that = (ShortcutItem) o;

        // Integer.equals compares values, so codes above the small-integer cache still match.
        return type.equals(that.type);

    }
}
