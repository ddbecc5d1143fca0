/*
 * Implements a bottom navigation bar of three buttons that swap tab fragments inside a container
 * of a fragment manager supplied by the host. The host must call setup with a context, that
 * manager, the container id and a listener before any tab is selected, because setup stores them
 * and removes every other fragment the manager holds. initViews gives each button its icon, title
 * and fragment class, and both clicks and selectTab go through selectButton. selectButton updates
 * the selection state and lets switchFragment detach the old tab's fragment and add or reattach
 * the new one. Each button caches its fragment, so a tab's fragment is created once and afterwards
 * only reattached.
 */
package com.calveria.apartment.v2.ui.main.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.main.tab.HomeFragment;
import com.calveria.apartment.v2.ui.main.tab.HousingFragment;
import com.calveria.apartment.v2.ui.main.tab.MineFragment;
import com.calveria.apartment.v2.vendor.BaseFragment;

import java.util.List;

public class NavFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.nav_item_search)
    NavigationButton mNavSearch;
    @BindView(R.id.nav_item_home)
    NavigationButton mNavHome;
    @BindView(R.id.nav_item_mine)
    NavigationButton mNavMine;

    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;

    /**
     * Button currently shown as selected; null until the first selection, and compared by identity
     * to detect a repeated tap.
     */
    private NavigationButton selectedButton;
    private NavigationListener navListener;

    public void setup(Context context, FragmentManager fragmentManager, int containerId, NavigationListener listener) {
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        mContainerId = containerId;
        navListener = listener;

        // Must follow the assignments above, since removal uses mFragmentManager.
        removeOtherFragments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mNavSearch.setup(R.drawable.tab_icon_search, R.string.main_tab_search, HousingFragment.class);
        mNavHome.setup(R.drawable.tab_icon_home, R.string.main_tab_home, HomeFragment.class);
        mNavMine.setup(R.drawable.tab_icon_me, R.string.main_tab_me, MineFragment.class);
    }

    @OnClick({R.id.nav_item_search, R.id.nav_item_home, R.id.nav_item_mine})
    @Override
    public void onClick(View v) {
        if (v instanceof NavigationButton) {
            selectButton((NavigationButton) v);
        }
    }

    public void selectTab(int index) {
        NavigationButton selectedButton = null;
        // Index 0 is search, 1 home, 2 mine; any other index selects nothing and is ignored.
        switch (index) {
            case 1:
                selectedButton = mNavHome;
                break;
            case 0:
                selectedButton = mNavSearch;
                break;
            case 2:
                selectedButton = mNavMine;
                break;
            default:
                break;
        }
        if (selectedButton != null) {
            selectButton(selectedButton);
        }
    }

    // Removes every fragment other than this one from the manager
    private void removeOtherFragments() {

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragmentTransaction == null || fragments == null || fragments.size() == 0) {
            return;
        }
        boolean hasRemoved = false;
        for (Fragment fragment : fragments) {
            if (fragment != this) {
                fragmentTransaction.remove(fragment);
                hasRemoved = true;
            }
        }
        if (hasRemoved) {
            // commitNow applies the removals immediately, so a tab added right after does not
            // share the container with old fragments.
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    private void selectButton(NavigationButton newButton) {
        NavigationButton oldButton = null;
        if (selectedButton != null) {
            oldButton = selectedButton;
            // A tap on the already selected tab only notifies the listener and leaves fragments
            // alone; a switch to another tab does not notify it.
            if (oldButton == newButton) {
                notifyListener(oldButton);
                return;
            } else {
                oldButton.setSelected(false);
            }
        }

        newButton.setSelected(true);

        switchFragment(oldButton, newButton);

        // Stored only after the switch; for example selectTab(1) while search is selected
        // deselects search, detaches its fragment, then shows home.
        selectedButton = newButton;
    }

    private void switchFragment(NavigationButton oldButton, NavigationButton newButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldButton != null && oldButton.getFragment() != null) {
            // Detach keeps the fragment and its state in the manager while its view is torn down,
            // so attach can bring it back.
            ft.detach(oldButton.getFragment());
        }

        if (newButton != null) {
            if (newButton.getFragment() == null) {
                // Created once per button from the class given in setup, with no arguments, and
                // tagged with that class name.
                Fragment fragment = Fragment.instantiate(mContext, newButton.getClx().getName(), null);
                ft.add(mContainerId, fragment, newButton.getTag());
                newButton.setFragment(fragment);
            } else {
                ft.attach(newButton.getFragment());
            }
        }

        // This commit is asynchronous; the fragment change lands after this call returns.
        ft.commitAllowingStateLoss();
    }

    private void notifyListener(NavigationButton newButton) {
        if (navListener != null) {
            navListener.onNavSelected(newButton);
        }
    }

    public interface NavigationListener {
        void onNavSelected(NavigationButton newButton);
    }

}
