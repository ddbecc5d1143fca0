/*
 * Base fragment for a paged list that loads page by page into one adapter, with a footer row
 * showing loading, no-more or error text. currentPage starts at FIRST_PAGE (1). A pull or full
 * refresh resets it and sets isPullRefresh, while load-more increments it before calling loadPage,
 * whose request must report back to dataCallback. Responses are parsed into
 * ApiResult<PageData<T>>. The first page replaces the adapter contents, later pages append, and a
 * short or empty page ends load-more. A failed request steps the page counter back, so the next
 * load-more asks for the same page again.
 */
package com.calveria.apartment.v2.vendor.refresh;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.ResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.apartment.v2.vendor.refresh.inner.SuperRefreshLayout;
import com.calveria.common.util.json.JsonParser;
import com.calveria.common.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;
import com.calveria.common.widget.EmptyLayout;

/**
 * <p>描述：带分页的加载基类</p>
 */
public abstract class BasePageFragment<T> extends BaseRefreshFragment implements AdapterView.OnItemClickListener, RefreshListAdapter.AdapterHost, SuperRefreshLayout.OnLoadListener {
    protected ListView mListView;
    protected RefreshListAdapter<T> mAdapter;
    private TextView footerText;
    private ProgressBar footerProgress;
    private View footerView;
    /**
     * Page number used for every reset; it is compared with currentPage to choose between
     * replacing and appending, and between showing the empty layout and the footer.
     */
    public int FIRST_PAGE = 1;
    /**
     * Page of the request in flight or the last one loaded; onLoadMore raises it before loading
     * and the error paths lower it again.
     */
    protected int currentPage = FIRST_PAGE;

    protected ResponseCallback<String> dataCallback = new ResponseCallback<String>() {
        @Override
        public void onResponse(String response) {
            parseResponse(response);
        }

        public void parseResponse(String response) {
            try {
                ApiResult<PageData<T>> responseResult = JsonParser.parse(response, getType());
                if (responseResult.isSuccess()) {
                    // A successful result with null data is treated as the end of paging and only
                    // sets the no-more footer.
                    if (responseResult.getData() != null) {
                        onRequestSuccess();
                        onDataLoaded(responseResult);
                    } else {
                        setFooterState(2);
                    }
                } else {
                    // A failed result on the first page shows the network error layout. On a later
                    // page it steps currentPage back, for example from 3 to 2, so the next
                    // load-more requests page 3 again, and it shows the load-error footer.
                    if (currentPage == FIRST_PAGE) {
                        // 加载出错
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    } else {
                        currentPage--;
                        setFooterState(3);
                    }
                }
                // Stops the refresh and hides the loading footer after every parsed response,
                // whatever the branch above did.
                onRequestFinished();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                // Exceptions from parsing or from onDataLoaded go through onErrorResponse, which
                // also steps the page back.
                this.onErrorResponse(new NetworkException(e));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Steps the page back and sets the footer, then stops refreshing, then shows the error
            // message through ErrorMessages.
            onRequestError(error.errorCode);
            onRequestFinished();
            ErrorMessages.showError(error);
        }
    };

    /**
     * True from reloadFirstPage until stopRefreshing; onDataLoaded uses it to replace the adapter
     * contents instead of appending.
     */
    protected boolean isPullRefresh;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Replaces the listener set by the base initViews, so pulls and load-more now reach this
        // fragment's onPullRefresh and onLoadMore.
        refreshLayout.setSuperRefreshLayoutListener(this);
        // Inflated with no parent; only the footer row found inside it is added to the list.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_view_footer, null);
        footerView = container.findViewById(R.id.ly_footer);
        footerText = (TextView) container.findViewById(R.id.tv_footer);
        footerProgress = (ProgressBar) container.findViewById(R.id.pb_footer);
        if (hasFooter()) {
            // Added as a footer that cannot be selected. mListView already exists here, because
            // super.initViews created the content view.
            mListView.addFooterView(footerView, null, false);

        }
        // Hidden until setFooterState shows it; stopRefreshing hides the loading footer after each request.
        footerView.setVisibility(View.GONE);
    }

    protected abstract Type getType();

    protected void onBeforeRefresh() {

    }

    protected void onRequestSuccess() {

    }

    protected void onRequestFinished() {
        stopRefreshing();
    }

    protected void stopRefreshing() {
        refreshLayout.finishLoading();
        isPullRefresh = false;
        // Hides the footer only while its spinner is showing (states 0 and 1), so the no-more and
        // error texts stay visible.
        if (footerProgress.getVisibility() == View.VISIBLE) {
            footerView.setVisibility(View.GONE);
        }
    }

    protected void showEmptyView() {
        // 无数据
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
    }

    protected void onRequestError(int errorCode) {
        // Steps back one page but never below 0, and shows the network-error footer. The error
        // layout appears only when the adapter holds no rows.
        if (currentPage > 0) {
            currentPage--;
        }
        setFooterState(4);
        if (mAdapter.getItems().size() == 0) {
            // 加载出错
            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    protected View createContentView() {
        mListView = (ListView) UiUtils.inflateLayout(R.layout.fragment_refresh_listview);
        // configureListView runs before the adapter is attached; by default it removes the
        // dividers.
        configureListView(mListView);
        mAdapter = createAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        return mListView;
    }

    protected void configureListView(ListView lv) {
        lv.setDividerHeight(0);
    }

    /**
     * 0、1：加载中，2：没有更多，3：加载出错，4：网络错误
     */
    protected void setFooterState(final int state) {
        // Every call makes the footer visible; a value outside 0–4 leaves the text and spinner as
        // they were.
        footerView.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
            case 1:
                footerText.setText(UiUtils.getString(R.string.footer_type_loading));
                footerProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                footerText.setText(UiUtils.getString(R.string.footer_type_not_more));
                footerProgress.setVisibility(View.GONE);
                break;
            case 3:
                footerText.setText(UiUtils.getString(R.string.footer_type_error));
                footerProgress.setVisibility(View.GONE);
                break;
            case 4:
                footerText.setText(UiUtils.getString(R.string.footer_type_net_error));
                footerProgress.setVisibility(View.GONE);
                break;
        }
    }

    protected abstract RefreshListAdapter<T> createAdapter();

    @Override
    protected void onRefresh() {
        onBeforeRefresh();
        reloadFirstPage();
    }

    @Override
    public void onPullRefresh() {
        reloadFirstPage();
    }

    protected void reloadFirstPage() {
        // Turns load-more back on, since an earlier short or empty page may have turned it off,
        // then reloads page one as a pull refresh.
        refreshLayout.setCanLoadMore(true);
        currentPage = FIRST_PAGE;
        isPullRefresh = true;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        // When hasMore returns false, load-more neither changes the page nor loads anything.
        if (hasMore()) {
            currentPage++;
            setFooterState(1);
            loadPage();
        }
    }

    protected abstract void loadPage();

    protected boolean hasFooter() {
        return true;
    }

    protected void onDataLoaded(ApiResult<PageData<T>> responseResult) {
        // dataCallback calls this only after checking that getData() is not null.
        List<T> data = responseResult.getData().getList();
        // An empty first page clears the list and shows the empty view; an empty later page shows
        // the "no more" footer and stops load-more.
        if (data == null || data.isEmpty()) {
            // An empty first page clears the list and shows the empty view. An empty later page
            // shows the no-more footer and stops load-more.
            if (currentPage == FIRST_PAGE) {
                mAdapter.clear();
                showEmptyView();
            } else {
                setFooterState(2);
                refreshLayout.setCanLoadMore(false);
            }
            return;
        }
        try {
            // The first page clears the adapter before new rows are added.
            if (currentPage == FIRST_PAGE) {
                mAdapter.clear();
            }
        } catch (Exception ignore) {

        }

        // A pull refresh hides the footer, clears again and replaces the rows. Otherwise rows are
        // appended, except when hasMore is false, which clears first so the page replaces the
        // list.
        if (isPullRefresh) {
            footerView.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.setItems(data);
            if (hasMore()) {
                refreshLayout.setCanLoadMore(true);
            }
        } else {
            if (!hasMore()) {
                mAdapter.clear();
            }
            mAdapter.setItems(data);
        }

        // A page of fewer than 20 rows is taken as the last one. For example, 12 rows on page 3
        // show the no-more footer and disable load-more, while a short first page only disables
        // load-more.
        if (data.size() < 20) {
            if (data.size() == 0 && currentPage == FIRST_PAGE) {
                showEmptyView();
            } else {
                if (currentPage != FIRST_PAGE) {
                    setFooterState(2);
                }
                refreshLayout.setCanLoadMore(false);
            }
        }

        // Shows the list and hides the error layout when the adapter has any rows; otherwise shows
        // the no-data layout.
        if (mAdapter.getItems().size() > 0) {
            // 隐藏空布局
            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Default true; onLoadMore and onDataLoaded show how false changes paging.
     */
    protected boolean hasMore() {
        return true;
    }

    @Override
    protected void startLoading() {
        // Resets the page before the base startLoading, which calls onRefresh and so reloads page
        // one.
        currentPage = FIRST_PAGE;
        super.startLoading();
    }
}
