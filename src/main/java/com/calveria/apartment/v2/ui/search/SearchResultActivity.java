package com.calveria.apartment.v2.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.search.region.BottomRegionView;
import com.calveria.apartment.v2.ui.search.region.RegionSelectListener;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房源搜索结果列表（地图找房的列表版）：当前城市下按关键字、整租/合租（isAllRent / isJoinRent）列出房源，
 * 底部栏按区域或地铁、租金筛选。筛选条件与地图找房共用 UnoContext.getExtraParams()。
 */
public class SearchResultActivity extends BaseActivity implements SearchFilterListener {

    /** 整租、合租在后台的租住方式 rentType */
    private static final String RENT_ALL = "1";
    private static final String RENT_JOIN = "2";

    LinearLayout bottomContainer;
    FrameLayout popupMenuViews;
    View maskView;
    BottomRegionView bottomRegionView;

    private String keyword;
    private boolean allRentOnly;
    private boolean joinRentOnly;
    private TextView searchTextView;
    private SearchHouseListFragment listFragment;
    /** 展开的筛选页签下标，-1 表示都收起 */
    private int selectedTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void loadData() {
        keyword = getIntent().getStringExtra("keyword");
        allRentOnly = getIntent().getBooleanExtra("isAllRent", false);
        joinRentOnly = getIntent().getBooleanExtra("isJoinRent", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnoContext.getExtraParams().clear();
        initTitleBar();
        String[] tabs = getResources().getStringArray(R.array.search_bottom);
        for (int i = 0; i < tabs.length; i++) {
            addBottomTab(tabs[i], i);
        }
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupMenu();
            }
        });
        bottomRegionView.setRegionViewOnSelectListener(new RegionSelectListener() {
            @Override
            public void onRegionSelected(int type, String firstId, String secondId) {
                // 区域与地铁互斥；"-999" 表示该级不限
                HashMap<String, String> params = UnoContext.getExtraParams();
                params.keySet().removeAll(Arrays.asList("countyId", "districtId", "subwayCode", "siteCode"));
                if (type != 0) {
                    putUnlessAll(params, type == 1 ? "countyId" : "subwayCode", firstId);
                    putUnlessAll(params, type == 1 ? "districtId" : "siteCode", secondId);
                }
                applyFilter(0, params);
            }
        });
        listFragment = new SearchHouseListFragment();
        listFragment.applyFilters(query());
        getSupportFragmentManager().beginTransaction().add(R.id.listContent, listFragment).commitAllowingStateLoss();
    }

    private static void putUnlessAll(HashMap<String, String> params, String key, String id) {
        if (!"-999".equals(id)) {
            params.put(key, id);
        }
    }

    /**
     * 列表的查询条件：当前城市、关键字、租住方式，加上区域/地铁和租金筛选
     */
    private HashMap<String, String> query() {
        HashMap<String, String> params = new HashMap<>(UnoContext.getExtraParams());
        params.put("cityId", AppPrefs.getLastCityId());
        if (!StringUtils.isEmpty(keyword)) {
            params.put("keyWords", keyword);
        }
        if (allRentOnly) {
            params.put("rentType", RENT_ALL);
        } else if (joinRentOnly) {
            params.put("rentType", RENT_JOIN);
        }
        return params;
    }

    @Override
    public void applyFilter(int catalog, HashMap<String, String> args) {
        hidePopupMenu();
        listFragment.applyFilters(query());
    }

    @Override
    public void resetFilter() {
        applyFilter(1, UnoContext.getExtraParams());
    }

    private void initTitleBar() {
        getToolbar().removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.view_search_map_title, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        searchTextView = (TextView) view.findViewById(R.id.et_search);
        showTitle();
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchResultActivity.this, SearchActivity.class);
                intent.putExtra("keyword", keyword);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchResultActivity.this, Map2SearchActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("isAllRent", allRentOnly);
                intent.putExtra("isJoinRent", joinRentOnly);
                startActivity(intent);
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        getToolbar().addView(view);
        getToolbar().setVisibility(View.VISIBLE);
    }

    private void showTitle() {
        if (!StringUtils.isEmpty(keyword)) {
            searchTextView.setText(keyword);
        } else if (allRentOnly) {
            searchTextView.setText(R.string.rent_all);
        } else if (joinRentOnly) {
            searchTextView.setText(R.string.rent_join);
        } else {
            searchTextView.setText("");
        }
    }

    private void addBottomTab(String name, final int index) {
        TextView tab = new TextView(this);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setText(name);
        tab.setTextColor(UiUtils.getColor(R.color.main_text));
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.drop_down_unselected_icon, 0);
        tab.setPadding(0, UiUtils.dpToPx(12), 0, UiUtils.dpToPx(12));
        tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab == index) {
                    hidePopupMenu();
                } else {
                    showPopupMenu(index);
                }
            }
        });
        bottomContainer.addView(tab);
    }

    /**
     * 页签 i 对应 popupMenuViews 的第 i 个子视图
     */
    private void showPopupMenu(int index) {
        if (selectedTab == -1) {
            popupMenuViews.setVisibility(View.VISIBLE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_menu_in));
            maskView.setVisibility(View.VISIBLE);
            maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_in));
        }
        for (int i = 0; i < bottomContainer.getChildCount(); i++) {
            boolean selected = i == index;
            TextView tab = (TextView) bottomContainer.getChildAt(i);
            tab.setTextColor(UiUtils.getColor(selected ? R.color.main_blue : R.color.main_text));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.mipmap.drop_down_selected_icon : R.mipmap.drop_down_unselected_icon, 0);
            popupMenuViews.getChildAt(i).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        selectedTab = index;
    }

    private void hidePopupMenu() {
        if (selectedTab != -1) {
            TextView tab = (TextView) bottomContainer.getChildAt(selectedTab);
            tab.setTextColor(UiUtils.getColor(R.color.main_text));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.drop_down_unselected_icon, 0);
            popupMenuViews.setVisibility(View.GONE);
            popupMenuViews.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_menu_out));
            maskView.setVisibility(View.GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dropdown_mask_out));
            selectedTab = -1;
        }
    }

    @Override
    public boolean handleBack() {
        if (selectedTab != -1) {
            hidePopupMenu();
            return true;
        }
        return super.handleBack();
    }

    // 在搜索页换了关键字
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchHouse(Event.ChangeSearchHouseByKeywordEvent event) {
        keyword = event.getKeyword();
        showTitle();
        listFragment.applyFilters(query());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHouseList(Event.RefreshHouseListEvent event) {
        listFragment.applyFilters(query());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnoContext.getExtraParams().clear();
    }
}
