/*
 * Checks the address list page against a fake contacts provider that holds four fixed contacts.
 * The test registers the provider, opens the page through SimpleBackActivity and waits for the
 * list to fill. It then checks the display order, filters the list by typing into the search box,
 * and taps rows. A contact without a mobile gets an error dialog. A contact with one gets a
 * confirm dialog, and confirming it finishes the activity with the number as its result.
 */
package com.calveria.apartment.v2.ui.addresslist;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.FragmentPage;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.ui.userinfo.ProfileTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.await;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.host;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.openStarted;
import static com.calveria.apartment.v2.ui.userinfo.ProfileTesting.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address list: the phone's contacts sorted by pinyin initial, searched by pinyin or name, and
 * a contact's mobile handed back (result 9001).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    /** the phone's contacts app, which is outside the app: id, name, mobile ("" = none) */
    public static class PhoneContacts extends ProfileTesting.QueryOnlyProvider {
        /**
         * Each row is id, display name and mobile. 李四 has an empty mobile, so the phone query
         * returns no number for it. 9号楼管家 starts with a digit, and the test expects it to sort
         * after the lettered names.
         */
        static final String[][] CONTACTS = {{"1", "张三", "13900000001"}, {"2", "李四", ""}, {"3", "Bob", "13900000003"},
                {"4", "9号楼管家", "13900000004"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone-number lookups are told apart from the contact listing by URI prefix alone.
            // Every other URI gets the full contact table.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                for (String[] c : CONTACTS) {
                    // The trailing space keeps id 1 from also matching a selection for id 10 or
                    // higher. A contact with an empty mobile adds no row, so the app gets an empty
                    // cursor back.
                    if (selection.startsWith("contact_id=" + c[0] + " ") && !c[2].isEmpty()) {
                        phones.addRow(new Object[]{c[2]});
                    }
                }
                return phones;
            }
            // Only id and display name are returned, in table order, so any ordering seen on
            // screen is done by the app.
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (String[] c : CONTACTS) {
                contacts.addRow(new Object[]{c[0], c[1]});
            }
            return contacts;
        }
    }

    @Test
    public void contactsAreSortedByInitialSearchedAndTheChosenMobileIsHandedBack() throws Exception {
        // Registering under the contacts authority makes the app's ContentResolver queries reach
        // PhoneContacts instead of a real contacts store.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        SimpleBackActivity.start(host(), FragmentPage.ADDRESS_LIST);
        final SimpleBackActivity activity = openStarted();
        final ListView list = (ListView) activity.findViewById(R.id.addresslist_listview);
        // The contacts load after the page opens, so the test polls until all four rows are in the
        // adapter before checking the order.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 4;
            }
        });
        // Lettered names are expected sorted by initial (B, L, Z), and the digit-led name is
        // expected last.
        String[] order = {"Bob", "李四", "张三", "9号楼管家"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((Contact) list.getAdapter().getItem(i)).getName());
        }

        ((EditText) activity.findViewById(R.id.addresslist_search_et)).setText("zh");
        assertEquals(1, list.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.addresslist_search_et)).setText("李");
        assertEquals(1, list.getAdapter().getCount());
        // After the "李" search, position 0 is 李四, the contact without a mobile. The click brings
        // up the not_exite_mobile dialog, and nothing is handed back.
        list.performItemClick(null, 0, 0);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.not_exite_mobile)));

        ((EditText) activity.findViewById(R.id.addresslist_search_et)).setText("");
        // Clearing the search restores the full sorted list, so position 2 is 张三 again.
        list.performItemClick(null, 2, 2);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13900000001"));
        assertFalse(activity.isFinishing());
        // The activity stays open while the dialog shows. Only the positive button finishes it,
        // with result 9001 and the number under key_phone_num.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_bt).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(9001, shadowOf(activity).getResultCode());
        assertEquals("13900000001", shadowOf(activity).getResultIntent().getStringExtra("key_phone_num"));
    }
}
