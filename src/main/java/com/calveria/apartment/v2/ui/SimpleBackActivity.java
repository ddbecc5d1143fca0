/*
 * Hosts a single fragment picked from FragmentPage by an integer page value, and sets the title
 * bar from that page. The static start helpers put the page value, and optionally an argument
 * bundle, into the intent. initData reads the value back, and showPage creates the page's class by
 * reflection and places it in the container under a fixed tag. That tag lets a recreated activity
 * tell whether the fragment manager already restored the fragment, in which case only the title is
 * set again.
 */
package com.calveria.apartment.v2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;

public class SimpleBackActivity extends BaseActivity {

    /**
     * Intent extra keys: the page key holds an int, and the args key holds a Bundle that is handed
     * to the fragment.
     */
    private static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    private static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";
    /**
     * Fragment tag used both when adding the page and when checking for a restored one.
     */
    private static final String SIMPLE_FRAGMENT_CONTAINER = "SIMPLE_FRAGMENT_CONTAINER";

    /**
     * -1 means no page chosen yet; any other value set before initData is kept, and the intent
     * extra is then ignored.
     */
    protected int pageValue = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_back;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (pageValue == -1) {
            // A missing extra falls back to page value 0.
            pageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        // On recreation the fragment manager re-adds the tagged fragment itself, so creating one
        // here would add a second copy; only the title is set again.
        if (savedInstanceState != null
                && getSupportFragmentManager().findFragmentByTag(SIMPLE_FRAGMENT_CONTAINER) != null) {
            FragmentPage info = FragmentPage.getPageByValue(pageValue);
            if (info != null) {
                setTitleById(info.getTitle());
            }
        } else {
            showPage(pageValue, getIntent());
        }
        super.initData(savedInstanceState);
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    /**
     * Throws if the intent is null or the value matches no page. Any failure while creating or
     * adding the fragment is rethrown as IllegalArgumentException after its stack trace is
     * printed.
     */
    protected void showPage(int pageValue, Intent intent) {
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        FragmentPage info = FragmentPage.getPageByValue(pageValue);
        if (info == null) {
            throw new IllegalArgumentException("can not find page by value:" + pageValue);
        }
        setTitleById(info.getTitle());

        try {
            // newInstance needs an accessible no-argument constructor on the page class; otherwise
            // it throws and lands in the catch below.
            Fragment fragment = (Fragment) info.getClazz().newInstance();
            Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            if (args != null) {
                fragment.setArguments(args);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever is in sb_container, so calling showPage again swaps the
            // page rather than stacking a second one.
            transaction.replace(R.id.sb_container, fragment, SIMPLE_FRAGMENT_CONTAINER);
            // Commits even after the activity state was saved, at the cost that this change may be
            // lost if the activity is later restored from that state.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            throw new IllegalArgumentException("generate fragment error. by value:" + pageValue);
        }

    }

    /**
     * Returns the same bundle the fragment received as arguments, or null when the activity was
     * started without one.
     */
    public Bundle getPageArgs() {
        return getIntent().getBundleExtra(BUNDLE_KEY_ARGS);
    }

    /**
     * The result comes back to the given fragment's onActivityResult with requestCode.
     */
    public static void startForResultWithArgs(Fragment fragment, int requestCode, FragmentPage page, Bundle args) {
        Intent intent = new Intent(fragment.getActivity(), SimpleBackActivity.class);
        intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(BUNDLE_KEY_ARGS, args);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, int requestCode, FragmentPage page) {
        Intent intent = new Intent(fragment.getActivity(), SimpleBackActivity.class);
        intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到当前activity
     */
    public static void start(Context context, FragmentPage page) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
        context.startActivity(intent);
    }

    /**
     * 跳转时携带数据且打开当前activity
     * @param page 页面
     * @param args 携带的数据
     */
    public static void startWithArgs(Context context, FragmentPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(BUNDLE_KEY_ARGS, args);
        intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
        context.startActivity(intent);
    }


    /**
     * 跳转时携带数据且打开当前activity
     * @param page 页面
     * @param args 携带的数据
     */
    public static void startNewTask(Context context, FragmentPage page, Bundle args) {
        Intent intent = new Intent(context, SimpleBackActivity.class);
        intent.putExtra(BUNDLE_KEY_ARGS, args);
        intent.putExtra(BUNDLE_KEY_PAGE, page.getValue());
        // Needed when the context is not an activity, such as an application context or a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
