/*
 * Shows the user's balance and routes taps on its four panels to other pages. onRefresh fetches
 * the balance for the stored person id and writes the returned string into balanceText, turning
 * the refresh indicator off on success, failure or error. A successful PayEvent, delivered on the
 * main thread, triggers the same refresh. onStart puts a question icon on the right of the title
 * bar, and handleRefresh opens help.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BalanceFragment extends BaseRefreshFragment implements View.OnClickListener {

    /**
     * Set in createContentView; onRefresh writes into it, so the content view must be created
     * before any refresh completes.
     */
    private TextView balanceText;

    @Override
    public void onStart() {
        super.onStart();
        activity.getTitleBar().setRightDrawable(UiUtils.getDrawable(R.mipmap.ic_question));
    }

    @Override
    public boolean handleRefresh() {
        PageNavigator.openHelp(activity);
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAccount(Event.PayEvent event) {
        // Only successful payments reload the balance; failed ones are ignored.
        if (event.isPaySuccess()) {
            onRefresh();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account:
                PageNavigator.openAccountDetail(activity);
                break;
            case R.id.ly_recharge:
                PageNavigator.openCharge(activity);
                break;
            case R.id.ly_pickup:
                // Runs only after AccountIconUtils reports that authentication passed. Then a user
                // without a pay password is asked to set one instead of opening pickup.
                AccountIconUtils.runIfAuthenticated(activity, new AccountIconUtils.OnAuthPassedListener() {
                    @Override
                    public void onAuthPassed() {
                        if (AppPrefs.hasPayPwd()) {
                            PageNavigator.openPickup(activity);
                        } else {
                            showPayPasswordDialog();
                        }
                    }
                });
                break;
            case R.id.ly_pickupaccount:
                PageNavigator.openAccountCards(activity, -1);
                break;
            default:
                break;
        }
    }

    private void showPayPasswordDialog() {
        // Only the supplied listener's choice opens the set-pay-password page.
        DialogUtil.showConfirmOptional(activity, UiUtils.getString(R.string.need_set_paypwd), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PageNavigator.openSetPayPwd(activity);
            }
        });
    }


    @Override
    protected void onRefresh() {
        ApartmentApi.fetchDetailById(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object data) {
                // Unchecked cast: the callback is relied on to deliver an ApiResult whose data is
                // the balance string.
                handleResponse((ApiResult<String>) data);
            }


            protected void handleResponse(ApiResult<String> data) {
                // Stops the spinner before checking the result, so it clears on both outcomes.
                setRefreshing(false);
                if (!data.isSuccess()) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_banlance_falied));
                } else {
                    // The balance is shown exactly as the server's string, with no formatting.
                    balanceText.setText(data.getData());
                }
            }

            @Override
            protected void onError(VolleyError error) {
                setRefreshing(false);
                // Errors also stop the spinner and are then reported through PageNavigator.
                PageNavigator.showError(error);
            }
        });
    }

    @Override
    protected View createContentView() {
        View view = inflateLayout(R.layout.fragment_balance);
        balanceText = (TextView) view.findViewById(R.id.tv_account);
        // All four panels share onClick, which dispatches on the view id.
        view.findViewById(R.id.ly_recharge).setOnClickListener(this);
        view.findViewById(R.id.ly_pickup).setOnClickListener(this);
        view.findViewById(R.id.ly_pickupaccount).setOnClickListener(this);
        view.findViewById(R.id.rl_account).setOnClickListener(this);
        return view;
    }
}
