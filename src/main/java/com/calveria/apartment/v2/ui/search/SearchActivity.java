package com.calveria.apartment.v2.ui.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.SearchCache;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 关键字找房，带搜索历史。从找房首页进入时打开搜索结果；从结果页或地图找房进入（带 keyword）时把新关键字发回那个页面。
 */
public class SearchActivity extends BaseActivity {

    private EditText keywordEdit;
    private SearchHistoryAdapter historyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void initViews() {
        setTitleById(R.string.search_title);
        keywordEdit = (EditText) findViewById(R.id.et_keyword);
        keywordEdit.setText(getIntent().getStringExtra("keyword"));
        ListView historyList = (ListView) findViewById(R.id.lv_history);
        historyAdapter = new SearchHistoryAdapter(this, SearchCache.getInstance(this).getSearches(), null);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search((String) historyAdapter.getItem(position));
            }
        });
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(keywordEdit.getText().toString().trim());
            }
        });
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(keywordEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCache.getInstance(SearchActivity.this).clearCache();
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void search(String keyword) {
        if (keyword.isEmpty()) {
            UiUtils.showToastRes(R.string.search_keyword_empty);
            return;
        }
        SearchCache.getInstance(this).add(keyword);
        if (getIntent().hasExtra("keyword")) {
            EventBus.getDefault().post(new Event.ChangeSearchHouseByKeywordEvent(keyword));
        } else {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
        finish();
    }
}
