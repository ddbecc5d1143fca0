/*
 * Reads the device's contacts on a background thread, keeping each contact's first mobile number,
 * a toneless pinyin form of the name and an upper-case initial or "#". The result is posted to a
 * handler, which replaces allContacts and applies whatever is in the search box. displayedContacts
 * is the one list that ContactAdapter reads, so filterContacts clears and refills it in place and
 * then notifies the adapter. The side bar scrolls the list to the touched letter's group. Picking
 * a contact that has a number asks for confirmation, then returns the number to the activity with
 * result code 9001 and finishes it.
 */
package com.calveria.apartment.v2.ui.addresslist;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.Collections;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class AddressListFragment extends BaseFragment {
    private static final String[] PROJECTION = {ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME
    };
    private ListView listView;
    private PinyinComparator pinyinComparator;
    private SideBar sideBar;
    private TextView sectionTextView;
    private EditText searchEditText;
    /**
     * Full loaded set, replaced as a whole by the handler and never filtered itself.
     */
    private ArrayList<Contact> allContacts = new ArrayList<Contact>();
    /**
     * Shown subset; it is only cleared and refilled, never reassigned, because the adapter holds
     * this same reference.
     */
    private ArrayList<Contact> displayedContacts = new ArrayList<Contact>();
    private EmptyLayout emptyLayout;
    private ContactAdapter adapter;
    /**
     * Created in loadData before the loader thread starts, because toPinyin depends on it.
     */
    private HanyuPinyinOutputFormat pinyinFormat;
    /**
     * Holds the readings from the latest charToPinyin lookup, shared across calls.
     */
    private String[] pinyinArray;
    /**
     * Receives the loader thread's result: 0 means no contacts were found, 1 means msg.obj
     * holds the loaded contacts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    break;
                case 1:
                    // new Handler() binds to the looper of the thread that builds the fragment, so
                    // this swap and the refilter run there and not on the loader thread.
                    allContacts = (ArrayList<Contact>) msg.obj;
                    // Applies the text typed while loading, so the first list shown already
                    // matches the query.
                    filterContacts(searchEditText.getText().toString());
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addresslist;
    }

    @Override
    protected void initViews(View parentView) {
        listView = (ListView) parentView.findViewById(R.id.addresslist_listview);
        searchEditText = (EditText) parentView.findViewById(R.id.addresslist_search_et);

        sectionTextView = (TextView) parentView.findViewById(R.id.addresslist_dialog);
        sideBar = (SideBar) parentView.findViewById(R.id.addresslist_sidebar);
        emptyLayout = (EmptyLayout) parentView.findViewById(R.id.error_layout);

        sideBar.setTextView(sectionTextView);

        initListeners();

    }

    @Override
    protected void loadData() {

        emptyLayout.setLoadingMsg(R.string.load_addresslist);
        // The loading state stays until the handler posts either NODATA or HIDE_LAYOUT.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);

        // The comparator and pinyin format must exist before the thread starts: loadContacts calls
        // toPinyin, and the handler's filterContacts sorts with the comparator.
        pinyinComparator = new PinyinComparator();
        pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                ArrayList<Contact> loadContacts = loadContacts();
                if (loadContacts.size() <= 0) {
                    msg.what = 0;
                } else {
                    // Initials are assigned on the background thread, so the handler receives
                    // contacts ready to sort.
                    msg.obj = assignSortLetters(loadContacts);
                    msg.what = 1;
                }
                handler.sendMessage(msg);
            }
        }).start();
        // The adapter is bound to the same displayedContacts list that the handler fills and that
        // filterContacts refills.
        adapter = new ContactAdapter(activity, displayedContacts);
        listView.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Sections are char codes, so the letter's first char is passed. The result is -1
                // when no shown contact has that initial, and then the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position + 1);
                }

            }
        });


        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every text change, including deletions down to empty, which
                // restores the full list.
                filterContacts(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position indexes displayedContacts because the adapter is backed by that list.
                Contact contact = displayedContacts.get(position);
                // 如果没有电话则不能添加
                final String phoneNum = contact.getPhoneNum();
                // loadContacts stores "" for contacts without a mobile number, so the empty check
                // stops them here.
                if (StringUtils.isEmpty(phoneNum)) {
                    DialogUtil.showMessage(activity, UiUtils.getString(R.string.info_notice), UiUtils.getString(R.string.not_exite_mobile));
                    return;
                }

                DialogUtil.showMessageConfirmDialog(activity, contact.getName(), contact.getPhoneNum(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is read again by position when the dialog is confirmed.
                        String phoneNum = displayedContacts.get(position).getPhoneNum();
                        Intent intent = new Intent();
                        intent.putExtra("key_phone_num", phoneNum);
                        // Hands the number back to the hosting activity under the extra key
                        // "key_phone_num" with result code 9001, then closes it.
                        activity.setResult(9001, intent);
                        activity.finish();
                        UiUtils.showToast(UiUtils.getString(R.string.add_success));
                    }
                });
            }
        });
    }


    /**
     * Works on the list in place rather than replacing it, so the adapter's reference stays valid.
     */
    private void filterContacts(String filterStr) {
        // An empty query restores every contact. Otherwise a contact matches if its lowercased pinyin starts
        // with the lowercased query or its name contains the query as typed. Example: "Zh" matches
        // the pinyin "zhangsan".
        if (filterStr.equals("")) {
            displayedContacts.clear();
            displayedContacts.addAll(allContacts);
            // Sorting by initial keeps each letter's contacts next to each other. ContactAdapter
            // shows a header only on the first row of a letter, so an unsorted list would repeat
            // headers.
            Collections.sort(displayedContacts, pinyinComparator);
            adapter.notifyDataSetChanged();
        } else {
            ArrayList<Contact> filtedContacts = new ArrayList<Contact>();
            for (int i = 0; i < allContacts.size(); i++) {
                // The name test is case-sensitive and runs on the raw name. For example, "Li"
                // matches a contact named "Lily" both by pinyin (non-Chinese characters pass
                // through unchanged, giving "lily") and by name.
                if (allContacts.get(i).getPinyin().toLowerCase().startsWith(filterStr.toLowerCase()) || allContacts.get(i).getName().contains(filterStr)) {
                    filtedContacts.add(allContacts.get(i));
                }
            }
            displayedContacts.clear();
            displayedContacts.addAll(filtedContacts);
            Collections.sort(displayedContacts, pinyinComparator);
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Takes the first character of the pinyin, upper-cased. "zhangsan" gives "Z", and a pinyin
     * starting with a digit such as "5wang" gives "#". The list is changed in place and returned.
     */
    private ArrayList<Contact> assignSortLetters(ArrayList<Contact> contactList) {
        for (int i = 0; i < contactList.size(); i++) {
            String singleLetter = contactList.get(i).getPinyin().substring(0, 1).toUpperCase();
            if (singleLetter.matches("[A-Z]")) {
                contactList.get(i).setSortletter(singleLetter.toUpperCase());
            } else {
                contactList.get(i).setSortletter("#");
            }
        }
        return contactList;
    }


    /**
     * Runs one query over all contacts, then one phone query per contact. A null contacts cursor
     * yields an empty list, which the loader thread reports as "no data".
     */
    private ArrayList<Contact> loadContacts() {
        ArrayList<Contact> contactList = new ArrayList<Contact>();
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                null,
                null,
                null,
                null);
        if (cursor == null) {
            contactList = new ArrayList<Contact>();
        } else {
            try {

                while (cursor.moveToNext()) {
                    Contact contact = new Contact();
                    // 获得通讯录名字
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    // 根据姓名求的相应的拼音
                    contact.setName(displayName);
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    contact.setId(contactId);
                    // The pinyin is derived from the display name at load time and is later used
                    // for initials, search and sorting.
                    contact.setPinyin(toPinyin(displayName));
                    // 获得该联系人下面的电话
                    Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            "contact_id=" + contactId + " and " + ContactsContract.CommonDataKinds.Phone.TYPE + "=" + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                            null,
                            null);
                    try {
                        String phoneNum;
                        // The phone query selects rows for this contact id of type TYPE_MOBILE
                        // only, and the first one is kept. A contact with only other number types,
                        // or a null phone cursor, gets "".
                        if (null != phoneCursor && phoneCursor.moveToFirst()) {
                            phoneNum = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            contact.setPhoneNum(phoneNum);
                        } else {
                            phoneNum = "";
                            contact.setPhoneNum(phoneNum);
                        }
                        contactList.add(contact);
                    } finally {
                        // The per-contact cursor is closed in finally, so an exception while
                        // reading one contact does not leave it open.
                        if (phoneCursor != null) {
                            phoneCursor.close();
                        }
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return contactList;
    }


    /**
     * Converts each character on its own and appends characters with no reading unchanged. For
     * example, "王5" becomes "wang5".
     */
    public String toPinyin(String src) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            String pinYin = charToPinyin(src.charAt(i));
            if (pinYin == null) {
                pinyin.append(src.charAt(i));
            } else {
                pinyin.append(pinYin);
            }
        }
        return pinyin.toString();
    }

    /**
     * Returns the first toneless reading, or null when the library gives no reading for the
     * character, as for Latin letters and digits.
     */
    public String charToPinyin(char hanzi) {
        try {
            pinyinArray = PinyinHelper.toHanyuPinyinStringArray(hanzi, pinyinFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (pinyinArray == null) {
            return null;
        }
        // TODO:现在只是拿第一个读音，如果拿全部，那多音字可以全部搜索出来了
        return pinyinArray[0];
    }
}
