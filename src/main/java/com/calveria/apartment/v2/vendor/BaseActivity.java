/*
 * Base for the app's activities: onCreate sets up the content view, view binding, EventBus
 * registration and the optional toolbar, then calls the subclass hooks initData, initViews,
 * loadData and initListeners in that order. When useCustomTitleBar returns true, the layout is
 * wrapped in a ToolbarContainer, and its Toolbar and TitleBar become the action bar. Attached
 * BaseFragments register in a map of weak references. Back presses, toolbar double taps, refresh
 * and scroll-to-top requests are offered to those fragments before the activity acts itself.
 * onDestroy unregisters from EventBus and asks VolleyManager to cancel this activity's requests.
 */
package com.calveria.apartment.v2.vendor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import butterknife.ButterKnife;

import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.base.umeng.UmengActivity;
import com.calveria.common.bean.Event;
import com.calveria.common.util.FileUtils;
import com.calveria.common.util.StringUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity extends UmengActivity implements DoubleClickToolbar.DoubleClickListener {

    protected Context mContext = null;
    public Activity activity;
    private Toolbar toolbar;
    private TitleBar titleBar;
    private ToolbarContainer toolbarLayout;
    /**
     * Keyed by the tag each fragment passes to registerFragment. Weak references let a fragment be
     * collected even if it never unregisters, so every lookup checks get() for null.
     */
    private Map<String, WeakReference<BaseFragment>> fragments;
    private boolean useTitleBar;
    /**
     * Set by finish and onDestroy, and read through isFinishMarked.
     */
    private boolean finishing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, because fragments restored there may attach and call
        // registerFragment straight away.
        fragments = new HashMap<>();
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        // Must be read before setContentView, which branches on it; while it is still false the
        // layout would be set without the toolbar wrapper.
        useTitleBar = useCustomTitleBar();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The check keeps EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (useTitleBar) {
            setupToolbar();
        }
        // The hooks run after the views and toolbar exist, so subclasses can look up views and set
        // the title in any of them.
        initData(savedInstanceState);
        initViews();
        loadData();
        initListeners();
    }

    //region setContentView
    @Override
    public void setContentView(int layoutResID) {
        if (useTitleBar) {
            // ToolbarContainer combines layoutResID with the toolbar, and its container view, not
            // the bare layout, becomes the content view.
            toolbarLayout = new ToolbarContainer(this, layoutResID, useTitleBar);
            toolbar = toolbarLayout.getToolbar();
            titleBar = toolbarLayout.getTitleBar();
            super.setContentView(toolbarLayout.getContainer());
        } else {
            super.setContentView(layoutResID);
        }
    }
    //endregion

    //region TitleBar
    protected boolean useCustomTitleBar() {
        return true;
    }

    protected abstract int getLayoutId();

    private void setupToolbar() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Forcing the platform's cached permanent-menu-key flag to false makes the overflow
            // menu appear in the toolbar even on devices with a hardware menu key. If the field is
            // missing or not accessible, the exception is swallowed and toolbar setup continues.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ignored) {
        }
        if (useTitleBar) {
            setSupportActionBar(toolbar);
            configureToolbar(toolbar);
            setupTitleBar(titleBar);
        }
    }

    private void setupTitleBar(TitleBar titleBar) {
        // A hidden left button is INVISIBLE rather than GONE, so it keeps its space in the layout.
        // The right button always starts hidden, and subclasses can change either one in
        // onSetupTitleBar, which runs last.
        titleBar.getLeftCtv().setVisibility(showLeftButton() ? View.VISIBLE : View.INVISIBLE);
        titleBar.getRightCtv().setVisibility(View.INVISIBLE);
        titleBar.getTitleCtv().setVisibility(View.VISIBLE);
        onSetupTitleBar(titleBar);
    }

    protected void onSetupTitleBar(TitleBar titleBar) {
    }

    protected boolean showLeftButton() {
        return false;
    }

    public void setTitleById(int resId) {
        // A resource id of 0 means no title and leaves the current text unchanged.
        if (resId != 0) {
            setTitleText(getString(resId));
        }
    }

    public void setTitleText(String title) {
        // Titles that StringUtils treats as empty are ignored and the previous text stays. The
        // title bar exists only when useCustomTitleBar returns true.
        if (!StringUtils.isEmpty(title)) {
            getTitleBar().setTitleText(title);
        }
    }

    protected void configureToolbar(Toolbar toolbar) {
        //set padding horizontal to 0.
        toolbar.setContentInsetsRelative(0, 0);
    }

    //endregion

    @Override
    protected void onPause() {
        super.onPause();
        FileUtils.hideKeyboardForActivity(this);
    }

    @Override
    public void finish() {
        // Marks the activity before the platform finish, so isFinishMarked reports true from this
        // point on.
        setFinishing(true);
        super.finish();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    protected void initListeners() {
    }

    public void registerFragment(String tag, BaseFragment fragment) {
        // Registering again with the same tag replaces the earlier entry.
        fragments.put(tag, new WeakReference<>(fragment));
    }

    public void unregisterFragment(String tag) {
        fragments.remove(tag);
    }

    //region DoubleClickListener
    @Override
    public boolean onDoubleClick() {
        boolean handled = false;

        // Fragments are tried in HashMap iteration order, which is unspecified. Fragments that are
        // not DoubleClickListeners are skipped, and the first one returning true stops the loop,
        // so later fragments are not asked.
        Set<String> tags = fragments.keySet();
        for (String tag : tags) {
            WeakReference<BaseFragment> reference = fragments.get(tag);
            BaseFragment fragment = reference.get();
            if (fragment != null) {
                if (fragment instanceof DoubleClickToolbar.DoubleClickListener) {
                    DoubleClickToolbar.DoubleClickListener listener = (DoubleClickToolbar.DoubleClickListener) fragment;
                    if (listener.onDoubleClick()) {
                        handled = true;
                        break;
                    }
                }
            }
        }
        return handled;
    }
    //endregion

    //region Back Button
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press is handled; repeats from a held key get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (handleBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // If handleBack returns false, which only an override can do, control falls through
            // into default and the platform handles the home item.
            case android.R.id.home:
                if (handleBack()) {
                    handled = true;
                    break;
                }
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * @return true 已消费事件，false，未消费。
     */
    public boolean handleBack() {
        // Any live fragment whose handleBack returns true consumes the press. Otherwise the
        // activity finishes, so this base version always returns true.
        Set<String> tags = fragments.keySet();
        for (String tag : tags) {
            WeakReference<BaseFragment> reference = fragments.get(tag);
            BaseFragment fragment = reference.get();
            if (fragment != null) {
                if (fragment.handleBack()) {
                    return true;
                }
            }
        }
        finish();
        return true;
    }
    //endregion

    //region Handle Refresh and Home
    public boolean handleRefresh() {
        // Stops at the first fragment that handles the refresh, but returns true whether or not
        // any fragment did; handleScrollTop follows the same pattern.
        Set<String> tags = fragments.keySet();
        for (String tag : tags) {
            WeakReference<BaseFragment> reference = fragments.get(tag);
            BaseFragment fragment = reference.get();
            if (fragment != null) {
                if (fragment.handleRefresh()) {
                    break;
                }
            }
        }
        return true;
    }

    public boolean handleScrollTop() {
        Set<String> tags = fragments.keySet();
        for (String tag : tags) {
            WeakReference<BaseFragment> reference = fragments.get(tag);
            BaseFragment fragment = reference.get();
            if (fragment != null) {
                if (fragment.handleScrollTop()) {
                    break;
                }
            }
        }
        return true;
    }
    //endregion

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /**
     * Any Event.ShutDownBitch posted to the default EventBus finishes every registered
     * BaseActivity, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutdown(Event.ShutDownBitch shutDownBitch) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        finishing = true;
        // Exceptions from unregistering or cancelling are swallowed, so super.onDestroy is still
        // reached.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            VolleyManager.getInstance().cancelRequests(this);

        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public boolean isFinishMarked() {
        return finishing;
    }

    public void setFinishing(boolean finishing) {
        this.finishing = finishing;
    }
}
