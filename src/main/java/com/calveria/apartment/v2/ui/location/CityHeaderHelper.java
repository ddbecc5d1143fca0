/*
 * Builds the header view of the city-choice screen and keeps it in step with device location. The
 * constructor inflates the layout and creates a LocationHelper, then setup() wires three parts
 * into that one view: a located-city slot, a grid of recent cities read from CityCache, and a grid
 * of hot cities that setHotCities fills later. Every pick from a grid or from the located slot
 * goes through onCityPicked to the hosting activity. locateState is shared by the click handler
 * and the location callback, and it decides what a tap on the located slot does.
 */
package com.calveria.apartment.v2.ui.location;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.storage.CityCache;
import com.calveria.common.core.location.LocationHelper;
import com.calveria.common.core.location.LocationInfo;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

public class CityHeaderHelper {

    private HeaderCityAdapter cityAdapter;
    private View view = null;
    private LocationHelper locator;
    private Activity activity;
    /**
     * Holds the helper from the last create() call; setup() returns this field rather than the
     * receiver, and stopLocate() clears it.
     */
    private static CityHeaderHelper instance = null;
    /**
     * The value is 1 while a location request runs, 2 once a city is found and 3 after a failed
     * attempt; taps in state 1 do nothing.
     */
    private int locateState = 1;

    public CityHeaderHelper(Activity activity) {
        view = activity.getLayoutInflater().inflate(R.layout.city_choose_head, null);
        locator = new LocationHelper(UiUtils.getContext());
        this.activity = activity;
    }

    public static CityHeaderHelper create(Activity activity) {
        instance = new CityHeaderHelper(activity);
        return instance;
    }

    public CityHeaderHelper setup() {
        setupLocate();
        setupRecentCities();
        setupHotCities();
        return instance;
    }

    /**
     * Call only after setup(), because cityAdapter is created in setupHotCities and is null before
     * that.
     */
    public void setHotCities(List<String> cities) {
        cityAdapter.setData(cities);
    }

    private void setupHotCities() {
        GridView hotCity = (GridView) view.findViewById(R.id.hot_city);
        cityAdapter = new HeaderCityAdapter(activity);
        hotCity.setAdapter(cityAdapter);
        hotCity.setOnItemClickListener((parent, view, position, id) -> {
            final String city = cityAdapter.getItem(position);
            onCityPicked(city);
        });
    }

    private void setupRecentCities() {
        GridView recentCity = (GridView) view.findViewById(R.id.recent_city);
        // The list is read once here, and the click handler indexes this same list, so a position
        // always matches what the grid shows.
        List<String> recentCities = CityCache.getInstance(activity).getCities();
        recentCity.setAdapter(new HeaderCityAdapter(activity, recentCities));
        recentCity.setOnItemClickListener((parent, view, position, id) -> {
            final String city = recentCities.get(position);
            onCityPicked(city);
        });
    }

    private void setupLocate() {
        final TextView hintView = (TextView) view.findViewById(R.id.locateHint);
        final TextView cityView = (TextView) view.findViewById(R.id.lng_city);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pbLocate);
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locateState == 2) { // 已定位成功
                    onCityPicked(cityView.getText().toString());
                } else if (locateState == 3) { // 重新定位
                    // After the reset to 1, taps are ignored until the next callback; stopping
                    // first ends any running request before a new one starts.
                    locateState = 1;
                    locator.stopLocation();
                    locator.startLocation();
                }
            }
        });
        locator.setOnLocationGetListener(new LocationHelper.OnLocationGetListener() {
            @Override
            public void onLocationGet(LocationInfo info) {
                // An empty city counts as a failure, so the slot offers a retry instead of showing
                // an empty name.
                if (!StringUtils.isEmpty(info.getCity())) {
                    locateState = 2;
                    hintView.setText(R.string.located_city);
                    cityView.setVisibility(View.VISIBLE);
                    cityView.setText(info.getCity());
                    AppPrefs.setLocatedCity(info.getCity());
                    // Both branches stop updates after the first result and hide the progress bar.
                    locator.stopLocation();
                    progressBar.setVisibility(View.GONE);
                } else {
                    locateState = 3;// 定位失败
                    hintView.setText(R.string.located_city_failed_retry);
                    cityView.setVisibility(View.VISIBLE);
                    cityView.setText(R.string.retry);
                    locator.stopLocation();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // 开始定位
        hintView.setText(R.string.locating);
        // The listener above is registered before the request starts, and the city slot stays
        // hidden until a callback shows it.
        cityView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        locator.startLocation();
    }

    public View getView() {
        return this.view;
    }

    public void stopLocate() {
        locator.stopLocation();
        instance = null;
    }

    private void onCityPicked(String city) {
        // Activities that do not implement CitySelectListener get no callback; district is always
        // passed as null from here.
        if (activity instanceof CitySelectListener) {
            ((CitySelectListener) activity).onCitySelected(city, null);
        }
    }
}
