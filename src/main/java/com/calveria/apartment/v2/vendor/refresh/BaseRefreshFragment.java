/*
 * Base fragment that places a content view made by a subclass inside a SuperRefreshLayout, with an
 * EmptyLayout for error, no-data and not-logged-in states. initViews finds both views and adds the
 * content view. It then either shows the not-logged-in state or, when autoRefresh is true, posts
 * startLoading. startLoading hides the empty layout, enables and shows the refresh indicator and
 * calls the subclass's onRefresh; a pull on the layout also calls onRefresh. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, reloads on user-change and logout actions
 * or shows the not-logged-in state.
 */
package com.calveria.apartment.v2.vendor.refresh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.SuperRefreshLayout;
import com.calveria.common.widget.EmptyLayout;

public abstract class BaseRefreshFragment extends BaseFragment {
    protected SuperRefreshLayout refreshLayout;
    protected EmptyLayout mEmptyLayout;

    protected int getRefreshLayoutId() {
        return R.layout.fragment_base_refresh;
    }

    protected abstract View createContentView();

    protected abstract void onRefresh();

    @Override
    protected int getLayoutId() {
        return getRefreshLayoutId();
    }

    @Override
    protected void initViews(View rootView) {
        onPreInit(rootView);
        refreshLayout = (SuperRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.main_blue);
        // A pull forwards to onRefresh and load-more does nothing here; subclasses may replace
        // this listener.
        refreshLayout.setSuperRefreshLayoutListener(new SuperRefreshLayout.OnLoadListener() {
            @Override
            public void onPullRefresh() {
                BaseRefreshFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        refreshLayout.setCanLoadMore(false);
        mEmptyLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap opens login when login is required and the user is not logged in;
                // otherwise it retries with startLoading.
                if (!AppPrefs.isLoggedIn() && needLogin()) {
                    PageNavigator.openLogin(activity);
                } else {
                    startLoading();
                }
            }
        });
        View content = createContentView();
        // createContentView must return a view; null ends in a RuntimeException.
        if (content == null) {
            throw new RuntimeException("initRefreshContentView must be inited");
        }
        refreshLayout.addView(content, 1);
        // Screens that need login stay disabled until onUserChanged sees a logged-in user.
        if (needLogin() && !AppPrefs.isLoggedIn()) {
            refreshLayout.setEnabled(false);
            // 未登录
            mEmptyLayout.setErrorType(EmptyLayout.NO_LOGIN);
        } else {
            if (autoRefresh()) {
                // Posted, so startLoading runs in a later message, after initViews has returned.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        startLoading();
                    }
                });
            }
        }
    }

    protected boolean autoRefresh() {
        return true;
    }

    protected void onPreInit(View rootView) {}

    protected boolean needLogin() {
        return true;
    }

    protected View inflateLayout(@LayoutRes int resource) {
        // Inflates against refreshLayout to get layout params without attaching the view, so
        // refreshLayout must already be set by initViews.
        return LayoutInflater.from(getContext()).inflate(resource, refreshLayout, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver stays registered from onCreate until onDestroy, including times when the
        // views do not exist.
        IntentFilter intentFilter = new IntentFilter("com.calveria.apartment_.USER_CHANGE");
        intentFilter.addAction("com.calveria.apartment_.LOGOUT");
        activity.registerReceiver(receiver, intentFilter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.calveria.apartment_.USER_CHANGE".equals(intent.getAction()) || "com.calveria.apartment_.LOGOUT".equals(intent.getAction())) {
                // Exceptions from onUserChanged are ignored, for example when the views have not
                // been created yet.
                try {
                    onUserChanged();
                } catch (Exception ignore) {

                }
            }
        }
    };

    protected void onUserChanged() {
        // Does nothing on screens that don't need login. Otherwise it reloads for a logged-in
        // user, or disables the layout and shows the not-logged-in state.
        if (needLogin()) {
            if (AppPrefs.isLoggedIn()) {
                startLoading();
            } else {
                refreshLayout.setEnabled(false);
                // 未登录
                mEmptyLayout.setErrorType(EmptyLayout.NO_LOGIN);
            }
        }
    }

    @Override
    public void onDestroy() {
        activity.unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected void startLoading() {
        // 隐藏空布局
        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Enables the layout again, since the not-logged-in state may have disabled it, before
        // showing the indicator and loading.
        refreshLayout.setEnabled(true);
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    protected void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }
}
