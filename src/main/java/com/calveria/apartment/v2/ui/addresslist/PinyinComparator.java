/*
 * Orders contacts by their sort letter only, so contacts sharing an initial compare as equal.
 * Collections.sort is stable, so they keep their relative order. "@" sorts before everything and
 * "#" after everything, and other letters compare alphabetically.
 */
package com.calveria.apartment.v2.ui.addresslist;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        Contact contact1 = (Contact) obj1;
        Contact contact2 = (Contact) obj2;
        return compareContacts(contact1, contact2);
    }

    /**
     * 按联系人姓名的首拼字母排序
     */
    public int compareContacts(Contact contact1, Contact contact2) {
        if (contact1.getSortletter().equals(contact2.getSortletter())) {
            return 0;
        } else if (contact1.getSortletter().equals("@") || contact2.getSortletter().equals("#")) {
            return -1;
        } else if (contact1.getSortletter().equals("#") || contact2.getSortletter().equals("@")) {
            return 1;
        } else {
            return contact1.getSortletter().compareTo(contact2.getSortletter());
        }
    }
}
