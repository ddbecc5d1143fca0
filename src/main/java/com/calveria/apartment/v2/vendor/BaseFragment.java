/*
 * Base for the app's fragments: onAttach registers the fragment with its BaseActivity so that
 * back, refresh, scroll-to-top and double-tap events reach it, and onDetach removes it again. The
 * root view is inflated, bound and registered with EventBus once, then reused on later
 * onCreateView calls. Each time the view is created, onLazyLoad runs once, as soon as the fragment
 * is both resumed and visible to the user.
 */
package com.calveria.apartment.v2.vendor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.base.umeng.UmengFragment;
import com.calveria.common.bean.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends UmengFragment {

    public BaseActivity activity;
    private ViewGroup rootView;
    private boolean pendingLazyLoad;
    private RequestManager requestManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).registerFragment(this.toString(), this);
            activity = (BaseActivity) context;
            // When the activity does not use a title bar, getTitleBar returns null, and that null
            // is what initTitleBar receives.
            initTitleBar(activity.getTitleBar());
        }
    }

    protected abstract int getLayoutId();//返回Fragment Layout ID

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, EventBus registration and the setup hooks run only on the first
        // call. Later calls reuse the same view, for example when a ViewPager recreates the page's
        // view.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            EventBus.getDefault().register(this);
            initViews(rootView);
            loadData();
            initListeners();
        }

        final ViewGroup parent = (ViewGroup) rootView.getParent();
        // A view can have only one parent, so the cached root is detached from its previous
        // container before it is returned.
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Re-armed on every view creation, so the next visible resume triggers onLazyLoad again.
        pendingLazyLoad = true;
        return rootView;
    }

    protected void initViews(View root) {
    }

    protected void loadData() {
    }

    protected void initListeners() {
    }

    protected void initTitleBar(TitleBar titleBar) {
    }

    private void tryLazyLoad() {
        if (pendingLazyLoad) {
            pendingLazyLoad = false;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: an offscreen ViewPager page resumes with the hint false and waits; when the
        // user swipes to it, setUserVisibleHint(true) runs onLazyLoad once.
        if (getUserVisibleHint())
            tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            tryLazyLoad();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).unregisterFragment(this.toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutdown(Event.ShutDownBitch shutDownBitch) {

    }

    public boolean handleBack() {
        return false;
    }

    public boolean handleRefresh() {
        return false;
    }

    public boolean handleScrollTop() {
        return false;
    }

    /**
     * Created on first use and cached, so all image loads share one Glide manager tied to this
     * fragment's lifecycle.
     */
    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }
}
