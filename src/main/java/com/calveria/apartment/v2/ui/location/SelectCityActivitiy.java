/*
 * Lets the user pick a city from a list of open cities fetched through ApartmentApi, with a
 * hot-city header, a letter index and a search box. loadData installs the adapters and starts the
 * request. CityListCallback turns each open city into a CityItem with pinyin spellings built on a
 * background AsyncTask, sorts the items and hands them to showCities. searchCities matches the
 * typed key against city names, full pinyin or pinyin initials and fills searchResults for the
 * search list. Choosing a city from either list goes through onCitySelected, which stores it in
 * AppPrefs, posts CityHasChangeEvent and closes the screen.
 */
package com.calveria.apartment.v2.ui.location;

import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CityVo;
import com.calveria.apartment.v2.bean.CityVoCllections;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.dao.region.CityDao;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EmptyLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCityActivitiy extends BaseActivity implements CitySelectListener {

    @BindView(R.id.lv_list)
    ListView mListView;
    @BindView(R.id.error_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.search_list)
    ListView mSearchListView;
    @BindView(R.id.search)
    EditText mSearchEditText;
    @BindView(R.id.float_text)
    TextView mFloatTextView;
    @BindView(R.id.indexview)
    LetterIndexView mIndexView;
    @BindView(R.id.search_result_text)
    View mSearchResultText;
    @BindView(R.id.search_layout)
    View mSearchLayout;

    /**
     * Sorted city items in the main list; searchCities scans it, and showCities replaces it only
     * when it is empty or search mode is off.
     */
    private List<CityItem> allCities = new ArrayList<CityItem>();
    private CityHeaderHelper hotCityHeader;
    private SelectCityAdapter citySelectAdapter;
    private CityListCallback callback = new CityListCallback(this);
    private SearchCityAdapter searchAdapter;
    /**
     * Matches for the current search text, rebuilt on each text change and read by position when a
     * search row is tapped.
     */
    private List<SearchResult> searchResults = new ArrayList<SelectCityActivitiy.SearchResult>();
    /**
     * Set by a touch-down on the search box and cleared once the search list starts scrolling.
     */
    private boolean searchMode = false;
    private int lineColor;
    /**
     * Hot city names taken from the response and passed to the header in showCities when not
     * empty.
     */
    private List<String> hotCitys = new ArrayList<String>();
    /**
     * Returned by showLeftButton and taken from the cancancel extra.
     */
    private boolean cancelable = true;
    /**
     * Theme primary color handed to every SearchResult.
     */
    private int colorPrimary;

    /**
     * Any scroll state other than idle leaves search mode, which hides the keyboard and the
     * cursor.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState != SCROLL_STATE_IDLE) {
                if (searchMode) {
                    setSearchMode(false);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    @Override
    protected boolean showLeftButton() {
        return cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no extras cancelable stays true; if there are extras but no cancancel key,
        // getBoolean gives false. It is read before super.onCreate, so the value is ready for any
        // base-class setup that calls showLeftButton.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cancelable = bundle.getBoolean("cancancel");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_citys;
    }

    /**
     * Closes the screen when a city change is posted on the event bus; the event is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(Event.CityHasChangeEvent eventBean) {
        this.finish();
    }

    @Override
    protected void initViews() {
        getTitleBar().setTitleText(R.string.city_choose);

        // Reads the theme's line and primary colors and falls back to fixed defaults when an
        // attribute is unset; the array is recycled once read.
        TypedArray a = obtainStyledAttributes(new int[] { R.attr.lineColor, R.attr.colorPrimary });
        lineColor = a.getColor(0, 0xFFDADADA);
        colorPrimary = a.getColor(1, 0xFF40AA53);
        a.recycle();
    }

    @Override
    protected void loadData() {
        // The hot-city header is added as a non-selectable header before setAdapter, which older
        // ListView versions require. Because of it, list clicks must subtract the header count.
        hotCityHeader = CityHeaderHelper.create(SelectCityActivitiy.this).setup();
        View headerView = hotCityHeader.getView();
        headerView.setPadding(10, 5, 10, 5);
        mListView.addHeaderView(headerView, null, false);

        citySelectAdapter = new SelectCityAdapter(this);

        mListView.setAdapter(citySelectAdapter);

        searchAdapter = new SearchCityAdapter(searchResults);
        mSearchListView.setAdapter(searchAdapter);

        loadCities();
    }

    @Override
    protected void onDestroy() {
        // Stops the header's location lookup before the activity is torn down.
        hotCityHeader.stopLocate();
        super.onDestroy();
    }

    @Override
    protected void initListeners() {

        // Tapping the empty or error layout retries the same request.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadCities();
            }
        });

        mSearchListView.setOnScrollListener(scrollListener);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions include the header row, so a tap on the header maps to a negative
                // index and is ignored.
                position = position - mListView.getHeaderViewsCount();
                if (position >= 0) {
                    CityItem item = citySelectAdapter.getCityAt(position);
                    if (item != null) {
                        onCitySelected(item.getCity().getName(),item.getCity().getId());
                    }
                }
            }
        });

        mSearchListView.setOnScrollListener(scrollListener);

        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                position = position - mSearchListView.getHeaderViewsCount();
                if (position >= 0) {
                    // The result is read before the list is cleared. Clearing the text then hides
                    // the search layout through the text watcher.
                    SearchResult result = searchResults.get(position);
                    clearSearchResults();
                    mSearchEditText.setText("");
                    searchAdapter.notifyDataSetChanged();
                    onCitySelected(result.getCityItem().getCity().getName(),
                                              result.getCityItem().getCity().getId());
                }
            }
        });

        mIndexView.setOnIndexTouchListener(new LetterIndexView.OnLetterTouchListener() {
            @Override
            public void onLetterSelected(char letter) {
                if (mFloatTextView.getVisibility() != View.VISIBLE) {
                    mFloatTextView.setVisibility(View.VISIBLE);
                }
                mFloatTextView.setText(String.valueOf(letter));

                // the star entry jumps to the top of the list
                int pos = 0;
                if (letter != '☆') {
                    // getLetterPosition gives an index into the adapter data. A result of -1
                    // leaves the list where it is; otherwise the header count is added to reach
                    // the list row.
                    pos = citySelectAdapter.getLetterPosition(letter);
                }

                if (pos != -1) {
                    mListView.setSelection(letter == '☆' ? 0 : pos + mListView.getHeaderViewsCount());
                }

            }

            @Override
            public void onLetterReleased() {
                mFloatTextView.setVisibility(View.GONE);
            }
        });

        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event enters search mode. Returning false lets the EditText still
                // handle the touch for focus and cursor placement.
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN){
                    setSearchMode(true);
                }
                return false;
            }
        });

        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the search layout without searching; any other text reruns
                // the search on the whole string.
                if (mSearchEditText.length() == 0){
                    mSearchLayout.setVisibility(View.GONE);
                }else {
                    mSearchLayout.setVisibility(View.VISIBLE);
                    searchCities(mSearchEditText.getText().toString());
                }
            }
        });
    }

    /**
     * Leaving search mode hides the keyboard and the cursor; entering it only shows the cursor.
     */
    private void setSearchMode(boolean searchMode) {
        if(!searchMode){
            SystemUtils.hideKeyboard(mSearchEditText);
            mSearchEditText.setCursorVisible(false);
        } else {
            mSearchEditText.setCursorVisible(true);
        }
        this.searchMode = searchMode;
    }

    private void loadCities() {
        // Shows the loading state and then requests the list; the result arrives in callback.
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        ApartmentApi.fetchCurrentUser(this, callback);
    }

    @Override
    public void onCitySelected(String city,String cityId ) {
        // The city is looked up by name in the local CityDao. If there is no match, nothing is
        // stored or posted and the screen just closes. A match is saved as the last city with its
        // coordinates and broadcast, which also reaches changeCity.
        CityVo cityV2 = new CityDao(this).findByName(city);
        if (cityV2 != null) {
            AppPrefs.setLastCity(cityV2);
            AppPrefs.setLastLongitude(StringUtils.toString(cityV2.getLongitude()));
            AppPrefs.setLastLatitude(StringUtils.toString(cityV2.getLatitude()));
            EventBus.getDefault().post(new Event.CityHasChangeEvent(cityV2));
        }
        finish();
    }

    /**
     * Receives the city list response and holds the activity only through a weak reference, so the
     * activity can be collected while the request or the pinyin work is still pending.
     */
    class CityListCallback extends JsonResponseCallback{
        private final WeakReference<SelectCityActivitiy> activityRef;

        @Override
        protected void onSuccess(Object o) {
            handleResult((ApiResult<CityVoCllections>) o);
        }

        private CityListCallback(SelectCityActivitiy activity) {
            this.activityRef = new WeakReference<SelectCityActivitiy>(activity);
        }

        protected void handleResult(ApiResult<CityVoCllections> result) {
            // A nonzero error code, null data or an empty open-city list is handled like a network
            // error.
            if (result.getErrorCode()==0) {
                if (result.getData() == null ) {
                    onError(new ApiError(""));
                    return;
                }
                // Hot city names are appended before the open-city check, so they are kept even
                // when the response is then treated as an error.
                if (result.getData().getHotCitys() != null && !result.getData().getHotCitys().isEmpty()) {
                    for (CityVo city: result.getData().getHotCitys()){
                        hotCitys.add(city.getName());
                    }
                }
                if (result.getData().getOpenCitys() == null || result.getData().getOpenCitys().isEmpty()) {
                    onError(new ApiError(""));
                    return;
                }
                // Pinyin conversion runs on a background thread, and the sorted list comes back to
                // applyResult on the main thread.
                new AsyncTask<Void, Object, List<CityItem>>() {

                    @Override
                    protected List<CityItem> doInBackground(Void... params) {

                        try {
                            HanyuPinyinOutputFormat pinYinFormat = new HanyuPinyinOutputFormat();
                            pinYinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
                            pinYinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                            pinYinFormat.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);

                            List<CityItem> cityItems = new ArrayList<SelectCityActivitiy.CityItem>();

                            // The three builders are reused for every city and emptied at the
                            // start of each pass of the loop.
                            StringBuilder pinYinBuilder = new StringBuilder("");
                            StringBuilder pinYinFirstBuilder = new StringBuilder("");
                            StringBuilder pinYinSpaceBuilder = new StringBuilder("");

                            for (CityVo cityV2 : result.getData().getOpenCitys()) {
                                pinYinBuilder.replace(0, pinYinBuilder.length(), "");
                                pinYinFirstBuilder.replace(0, pinYinFirstBuilder.length(), "");
                                pinYinSpaceBuilder.replace(0, pinYinSpaceBuilder.length(), "");
                                // Names are lowercased. A null or empty name gives an item with
                                // empty pinyin and a one-element pinyin array that holds an empty
                                // string.
                                String cityName = TextUtils.isEmpty(cityV2.getName()) ? "" : cityV2.getName().toLowerCase();
                                if (!TextUtils.isEmpty(cityName)) {
                                    // isFirst stays true only through the leading run of Han
                                    // characters, and the first other character turns it off. From
                                    // then on the spaced pinyin and the initials stop growing,
                                    // while the full pinyin keeps every character. For a
                                    // two-character Han name read bei and jing, the builders end
                                    // as beijing, "bei jing " and bj.
                                    boolean isFirst = true;
                                    char[] chars = cityName.trim().toCharArray();
                                    for (char c : chars) {
                                        String cs = Character.toString(c);
                                        if (cs.matches("[\u4e00-\u9fa5]+")) {//只处理汉字
                                            try {
                                                String[] pys = PinyinHelper.toHanyuPinyinStringArray(c, pinYinFormat);
                                                // When a character has several readings, only the
                                                // first is used.
                                                String py = pys[0];
                                                if (!TextUtils.isEmpty(py)) {
                                                    pinYinBuilder.append(py);
                                                    if (isFirst) {
                                                        pinYinSpaceBuilder.append(py + " ");
                                                        pinYinFirstBuilder.append(py.charAt(0));
                                                    }
                                                }

                                            } catch (Exception e) {
                                                // characters without a pinyin reading are skipped
                                            }
                                        } else {
                                            isFirst = false;
                                            pinYinBuilder.append(cs);
                                        }
                                    }
                                }

                                // split drops the trailing empty piece, so "bei jing " gives the
                                // array [bei, jing]. Removing the spaces gives the pinyin beijing
                                // used for prefix search.
                                String spaceStr = pinYinSpaceBuilder.toString();
                                String[] pyArray = spaceStr.split(" ");
                                cityItems.add(new CityItem(cityV2, cityName, pinYinBuilder.toString(), pyArray, spaceStr.replace(" ", ""), pinYinFirstBuilder.toString()));
                            }

                            // Items sort by their index string, the full pinyin, which puts the
                            // list in alphabetical order for the letter index.
                            Collections.sort(cityItems);
                            return cityItems;
                        } catch (Exception ex) {
                            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                        }
                        // Any failure during conversion returns null, which applyResult reports as
                        // an error.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(List<CityItem> o) {
                        applyResult(o);
                    }

                    protected void applyResult(List<CityItem> o) {

                        // Results are dropped if the activity is gone or finishing, so the views
                        // of a closing screen are not touched.
                        SelectCityActivitiy activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }

                        if (activity.isFinishing()) {
                            return;
                        }

                        if (o == null) {
                            onError(new ApiError(""));
                        } else {
                            activity.showCities(o);
                        }
                    }
                }.execute();
            } else {
                onError(new ApiError(""));
            }
        }

        @Override
        protected void onError(VolleyError error) {
            // Switches to the empty state only when nothing has been loaded yet, so an earlier
            // list stays visible after a failed reload.
            SelectCityActivitiy activity = activityRef.get();
            if (activity != null) {
                activity.showEmptyIfNoCities();
            }
        }
    }

    /**
     * An empty result keeps any existing list. A non-empty one replaces allCities and the adapter
     * data, except in search mode when a list is already loaded.
     */
    private void showCities(List<CityItem> cities) {
        if (cities.isEmpty()) {
            if (allCities.isEmpty()) {
                mEmptyLayout.setNoDataContent(UiUtils.getString(R.string.select_citys_empty));
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        } else {
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            if (allCities.isEmpty() || !searchMode) {
                allCities.clear();
                allCities.addAll(cities);
                citySelectAdapter.setData(allCities);
            }

        }
        if (!hotCitys.isEmpty()) {
            hotCityHeader.setHotCities(hotCitys);
        }
    }

    private void showEmptyIfNoCities() {
        if (allCities.isEmpty()) {
            mEmptyLayout.setNoDataContent(UiUtils.getString(R.string.select_citys_empty));
            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        }
    }

    private void clearSearchResults() {
        searchResults.clear();
    }

    /**
     * Each city is tested in turn: first for a substring of its lowercased name, then, for keys
     * made only of Latin letters, against its full pinyin and then its initials, each in both
     * prefix directions. The first test that passes adds one SearchResult. For a name hit,
     * position is the match index and keyLength the key's character count; for example, a
     * one-character key found at index 1 gives 1 and 1.
     */
    private void searchCities(String text) {
        clearSearchResults();
        if (!TextUtils.isEmpty(text)) {
            String key = text.toLowerCase();
            int length = key.length();
            for (CityItem item : allCities) {
                String name = item.name;
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                int posName = name.indexOf(key);
                int position = -1;
                boolean add = false;
                int keyLength=key.length();
                if (posName != -1){
                    add = true;
                    position = posName;
                } else {
                    if (key.matches("[a-zA-Z]+")) {
                        if (!TextUtils.isEmpty(item.pinYin)) {
                            // When the full pinyin starts with the key, keyLength becomes a
                            // syllable count. With syllables bei and jing, key bei gives 1 and key
                            // beij gives 2. If the key runs past the leading syllables, keyLength
                            // stays the key length.
                            if (item.pinYin.startsWith(key)) {
                                add = true;
                                position = 0;
                                // count the syllables the key reaches into
                                keyLength = length;
                                int covered = 0;
                                for (int i = 0; i < item.pinYinArray.length; i++) {
                                    covered += item.pinYinArray[i].length();
                                    if (length <= covered) {
                                        keyLength = i + 1;
                                        break;
                                    }
                                }
                            } else if (key.startsWith(item.pinYin)) {
                                // A key that is longer than the pinyin but starts with it still
                                // matches, with position left at -1 and keyLength set to 0.
                                add = true;
                                keyLength = 0;
                            }
                        }

                        // Initials are tried only when the full pinyin did not match. Key b
                        // against initials bj gives position 0 and keyLength 1, counted in key
                        // letters.
                        if (!add && !TextUtils.isEmpty(item.firstPinYin)) {
                            if (item.firstPinYin.startsWith(key)) {
                                add = true;
                                position = 0;
                                keyLength = length;
                            } else if (key.startsWith(item.firstPinYin)) {
                                add = true;
                                keyLength = 0;
                            }
                        }


                    }
                }

                if (add) {
                    searchResults.add(new SearchResult(item, position, keyLength, colorPrimary));
                }
            }
        }
        // The no-result text shows whenever the list is empty, including for an empty key.
        if (searchResults.isEmpty()) {
            mSearchResultText.setVisibility(View.VISIBLE);
        } else {
            mSearchResultText.setVisibility(View.GONE);
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * One search hit: the matched item, the match start, the match size and the color passed in by
     * searchCities, all fixed at construction.
     */
    public static class SearchResult {
        private int position = -1;
        private int keyLength = 0;
        private CityItem cityItem;
        private int color;

        public SearchResult(CityItem cityItem, int position, int keyLength, int color) {
            this.cityItem = cityItem;
            this.position = position;
            this.keyLength = keyLength;
            this.color = color;
        }

        public int getPosition() {
            return position;
        }

        public int getKeyLength() {
            return keyLength;
        }

        public int getColor() {
            return color;
        }

        public CityItem getCityItem() {
            return cityItem;
        }
    }

    /**
     * A city with its lowercased name and pinyin forms. indexStr is the full pinyin with non-Han
     * characters kept; pinYin is the spaceless pinyin of the leading Han run, pinYinArray its
     * syllables and firstPinYin their initials.
     */
    public static class CityItem implements Serializable, Comparable<CityItem> {
        private CityVo city;
        private String indexStr;
        private char firstLetter;
        private String name;
        private String[] pinYinArray;
        private String pinYin;
        private String firstPinYin;
        private transient boolean isSelected;

        public CityItem(CityVo city, String name, String indexStr,String[] pinYinArray, String pinYin,String firstPinYin) {
            this.city = city;
            this.name = name;
            this.indexStr = indexStr;
            this.pinYinArray = pinYinArray;
            this.pinYin = pinYin;
            this.firstPinYin =firstPinYin;
            // firstLetter stays the zero char when indexStr is null or empty.
            if (indexStr != null && indexStr.length() > 0) {
                firstLetter = indexStr.charAt(0);
            }
        }

        public boolean isSelected() {
            return isSelected;
        }

        public CityVo getCity() {
            return city;
        }

        public String getIndexStr() {
            return indexStr;
        }

        public char getFirstLetter() {
            return firstLetter;
        }

        /**
         * A null index string on either side, or a null other item, compares as empty, so such
         * items sort first.
         */
        @Override
        public int compareTo(CityItem another) {
            return (indexStr == null ? "" : indexStr).compareTo(another != null && another.indexStr != null ? another.indexStr : "");
        }
    }
}
