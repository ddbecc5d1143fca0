/*
 * Base fragment for a refreshable list that is not paged. Subclasses supply the JSON result type,
 * the adapter and the request in loadList, and that request must report back to dataCallback. A
 * refresh runs onBeforeRefresh and then loadList. The response is parsed into an ApiResult holding
 * a list, and onDataLoaded puts it into the adapter and shows either the rows or the no-data
 * layout. Parse failures go to the error path, which clears the adapter and shows the network
 * error layout. Both paths end by stopping the refresh indicator, and load-more stays off.
 */
package com.calveria.apartment.v2.vendor.refresh;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.json.JsonParser;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;
import com.calveria.common.widget.EmptyLayout;

public abstract class BaseListFragment<T> extends BaseRefreshFragment implements AdapterView.OnItemClickListener, RefreshListAdapter.AdapterHost {
    protected ListView mListView;
    protected RefreshListAdapter<T> mAdapter;

    /**
     * Any exception while parsing or handling a success, including one thrown from onDataLoaded,
     * is wrapped in a NetworkException and sent through onErrorResponse.
     */
    protected ResponseCallback<String> dataCallback = new ResponseCallback<String>() {
        @Override
        public void onResponse(String response) {
            parseResponse(response);
        }

        public void parseResponse(String response) {
            try {
                ApiResult<List<T>> responseResult = JsonParser.parse(response, getType());
                // A result that is not successful skips onDataLoaded, so the adapter keeps its old
                // items and only the refresh indicator stops.
                if (responseResult.isSuccess()) {
                    onRequestSuccess();
                    onDataLoaded(responseResult);
                }
                onRequestFinished();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                this.onErrorResponse(new NetworkException(e));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            onRequestError(error.errorCode);
            onRequestFinished();
        }
    };

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Runs after the base setup and turns load-more off, because one request replaces the
        // whole list.
        refreshLayout.setCanLoadMore(false);
    }

    /**
     * Passed to JsonParser; it must describe ApiResult<List<T>>, because parseResponse assigns the
     * result to that type.
     */
    protected abstract Type getType();

    protected void showEmptyView() {
        // 无数据
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
    }

    @Override
    protected View createContentView() {
        return initListView();
    }

    protected abstract RefreshListAdapter<T> createAdapter();


    protected abstract void loadList();

    protected void onRequestError(int errorCode) {
        // Drops every current row before the network error layout is shown.
        mAdapter.clear();
        // 加载出错
        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    protected void onRequestFinished() {
        stopRefreshing();
    }

    protected void onBeforeRefresh() {

    }

    protected void onRequestSuccess() {

    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    protected ListView initListView() {

        mListView = (ListView) UiUtils.inflateLayout(R.layout.fragment_refresh_listview);
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        // createAdapter must not return null; a null adapter ends in a RuntimeException.
        if (mAdapter == null) {
            throw new RuntimeException("getListAdapter() must not be null!");
        }
        configureListView(mListView);
        mListView.setOnItemClickListener(this);
        return mListView;
    }

    protected void configureListView(ListView lv) {

    }

    @Override
    public void onRefresh() {
        onBeforeRefresh();
        loadList();
    }

    /**
     * Replaces rather than appends: clear runs first, so setItems, which appends, leaves only the
     * new data. A null list and an empty list both show the no-data layout.
     */
    protected void onDataLoaded(ApiResult<List<T>> responseResult) {
        mAdapter.clear();
        if (responseResult.getData() == null) {
            showEmptyView();
            return;
        }
        mAdapter.setItems(responseResult.getData());
        if (!mAdapter.getItems().isEmpty()) {
            // 隐藏空布局
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
