/*
 * Shows the account-card list inside this page and offers an add-account button. The list fragment
 * gets the "type" page argument, or -1 when it is missing. Adding an account is allowed only when
 * AccountIconUtils passes its authentication check. Leaving with back posts
 * RefreshAccountCardEvent before the base class handles the press.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public class PickupAccountFragment extends BaseFragment {

    private int mType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_cards;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        Bundle args = ((SimpleBackActivity) activity).getPageArgs();
        if (args != null) {
            try {
                // If reading the type fails, mType stays at its default of -1.
                mType = args.getInt("type");
            } catch (Exception e) {
            }
        }
        view.findViewById(R.id.addaccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountIconUtils.runIfAuthenticatedOrAuthing(activity, new AccountIconUtils.OnAuthPassedListener() {
                            @Override
                            public void onAuthPassed() {
                                PageNavigator.openAddAccountCard(activity);
                            }
                        }
                );
            }
        });
        showAccountList();
    }

    private void showAccountList() {
        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        PickupAccountListFragment listFragment = PickupAccountListFragment.newInstance(mType);
        // The class name serves as the tag. When a list fragment is already present, for example
        // after the activity is re-created, no second one is added. The newly built instance is
        // then simply unused.
        if (getChildFragmentManager().findFragmentByTag(listFragment.getClass().getName()) == null) {
            transaction.add(R.id.detailContaint, listFragment, listFragment.getClass().getName());
        }
        // commitAllowingStateLoss lets the commit go ahead even if the host state has already been
        // saved. In that case the transaction can be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public boolean handleBack() {
        // The event is posted before the base class handles back, whatever that handling then
        // decides.
        EventBus.getDefault().post(new Event.RefreshAccountCardEvent());
        return super.handleBack();
    }
}
