/*
 * Builds the home screen's shortcut entries, maps each type code to an icon, and runs the action
 * for a tapped entry. performAction is the single entry point for taps: it stops at a login prompt
 * when no one is logged in, and most actions also require a stored room id through runIfCheckedIn.
 * The checkout entry calls terminateContract and shows the per-lock results in a DoorListDialog.
 * That dialog lives in one static field shared by every call, so showDoorlockDialog, its retry
 * callback and dismissDoorlockDialog must agree on when it is replaced or cleared.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.vallalin.saas.beans.doorlock.DoorlockOperatorResultBean;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;
import com.calveria.apartment.v2.vendor.dialog.DoorListDialog;
import com.calveria.apartment.v2.vendor.dialog.OpenDoorFailedDialog;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeShortcuts {

    /**
     * Codes are not in display order.
     */
    public static final int TYPE_OPENDOOR = 0;
    public static final int TYPE_CHECKOUT = 1;
    public static final int TYPE_SMARTCONTROL = 2;
    public static final int TYPE_AUTOLOCK = 5;
    public static final int TYPE_REPAIR = 3;
    public static final int TYPE_CLEAN = 4;
    public static final int TYPE_FACILITY = 6;
    public static final int TYPE_TEMPAUTHEN = 7;
    public static final int TYPE_CONTACTMANAGER = 8;
    public static final int TYPE_FEEDBACK = 9;
    public static final int TYPE_MANAGER = 10;

    /**
     * At most one door-lock result dialog is tracked at a time. showDoorlockDialog sets it, and
     * dismissDoorlockDialog sets it back to null, which makes the next show build a new dialog.
     */
    private static DoorListDialog loadingDialog;

    /**
     * Fixed order. The manager entry is added only when logged in and a room id is stored, so the
     * list has 10 or 11 items.
     */
    public static List<ShortcutItem> getShortcuts() {
        List<ShortcutItem> items = new ArrayList<>();
        items.add(new ShortcutItem(TYPE_OPENDOOR, UiUtils.getString(R.string.home_opendoor)));
        items.add(new ShortcutItem(TYPE_CHECKOUT, UiUtils.getString(R.string.home_checkout)));
        items.add(new ShortcutItem(TYPE_SMARTCONTROL, UiUtils.getString(R.string.home_smartcontrol)));
        items.add(new ShortcutItem(TYPE_AUTOLOCK, UiUtils.getString(R.string.title_fragment_autolock)));
        items.add(new ShortcutItem(TYPE_REPAIR, UiUtils.getString(R.string.home_repaire)));
        items.add(new ShortcutItem(TYPE_CLEAN, UiUtils.getString(R.string.home_clean)));
        items.add(new ShortcutItem(TYPE_FACILITY, UiUtils.getString(R.string.home_facility)));
        items.add(new ShortcutItem(TYPE_TEMPAUTHEN, UiUtils.getString(R.string.home_tempauthen)));
        items.add(new ShortcutItem(TYPE_CONTACTMANAGER, UiUtils.getString(R.string.home_contactManager)));
        items.add(new ShortcutItem(TYPE_FEEDBACK, UiUtils.getString(R.string.home_feedback)));
        // TextUtils.isEmpty treats both null and the empty string as no room.
        if (AppPrefs.isLoggedIn() && !TextUtils.isEmpty(AppPrefs.getRoomId())) {
            items.add(new ShortcutItem(TYPE_MANAGER, UiUtils.getString(R.string.home_manager)));
        }
        return items;
    }

    /**
     * Each of these helpers builds a fresh item that equals the matching entry from getShortcuts,
     * because ShortcutItem.equals compares only the type code.
     */
    public static ShortcutItem getManagerShortcut() {
        return new ShortcutItem(TYPE_MANAGER, UiUtils.getString(R.string.home_manager));
    }

    public static ShortcutItem getCleanShortcut() {
        return new ShortcutItem(TYPE_CLEAN, UiUtils.getString(R.string.home_clean));
    }

    public static ShortcutItem getRepairShortcut() {
        return new ShortcutItem(TYPE_REPAIR, UiUtils.getString(R.string.home_repaire));
    }

    public static ShortcutItem getOpenDoorShortcut() {
        return new ShortcutItem(TYPE_OPENDOOR, UiUtils.getString(R.string.home_opendoor));
    }

    /**
     * All eleven type constants have a case. Any other code falls through and returns -1, which is
     * not a valid resource id, so callers must check for it.
     */
    public static int getIconRes(int type) {
        int iconRes = -1;
        switch (type) {
            case TYPE_FEEDBACK:
                iconRes = R.mipmap.ic_myhome_advice;
                break;
            case TYPE_CHECKOUT:
                iconRes = R.mipmap.ic_myhome_quicklock;
                break;
            case TYPE_SMARTCONTROL:
                iconRes = R.mipmap.ic_myhome_facility;
                break;
            case TYPE_TEMPAUTHEN:
                iconRes = R.mipmap.ic_myhome_keymaker;
                break;
            case TYPE_AUTOLOCK:
                iconRes = R.mipmap.ic_myhome_autolock;
                break;
            case TYPE_OPENDOOR:
                iconRes = R.mipmap.ic_myhome_keychain;
                break;
            case TYPE_REPAIR:
                iconRes = R.mipmap.ic_myhome_repair;
                break;
            case TYPE_CLEAN:
                iconRes = R.mipmap.ic_myhome_clean;
                break;
            case TYPE_FACILITY:
                iconRes = R.mipmap.ic_facility;
                break;
            case TYPE_CONTACTMANAGER:
                iconRes = R.mipmap.ic_myhome_steward;
                break;
            case TYPE_MANAGER:
                iconRes = R.mipmap.ic_myhome_manager;
                break;
        }
        return iconRes;
    }

    public static void performOpenDoor(Fragment fragment) {
        performAction(fragment, TYPE_OPENDOOR);
    }

    /**
     * The fragment must be attached, because the activity it returns is used for every dialog and
     * page opened below.
     */
    public static void performAction(Fragment fragment, int shortcutType) {
        final Activity activity = fragment.getActivity();
        // When no one is logged in, a confirm dialog is shown and the login page opens only if the
        // user confirms. No shortcut action runs in either case.
        if (!AppPrefs.isLoggedIn()) {
            DialogUtil.showConfirmOptional(activity, activity.getString(R.string.login_first), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PageNavigator.openLogin(activity);
                }
            });
            return;
        }
        // An unknown shortcutType does nothing. Open door and temporary authorisation skip the
        // room check; every other type goes through runIfCheckedIn.
        switch (shortcutType) {
            case TYPE_OPENDOOR:
                // The lock list is keyed by the person id alone, so it is shown even without a
                // stored room.
                DoorLockController.getInstance().showLockList(activity, AppPrefs.getPersonId());
                break;
            case TYPE_AUTOLOCK:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openAutoLock(activity);
                    }
                });

                break;
            case TYPE_SMARTCONTROL:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openDevice(activity);
                    }
                });
                break;
            case TYPE_CHECKOUT:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        // Checkout starts the terminateContract request and shows its door-lock
                        // results.
                        requestDoorlocks(activity);
                    }
                });
                break;
            case TYPE_REPAIR:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openRepair(activity);
                    }
                });
                break;
            case TYPE_CLEAN:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openClean(activity);
                    }
                });
                break;
            case TYPE_TEMPAUTHEN:
                navigateRoomEntry(activity);
                break;
            case TYPE_CONTACTMANAGER:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openStaffList(activity, AppPrefs.getRoomId());
                    }
                });
                break;

            case TYPE_MANAGER:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openRnTenantManager(activity, AppPrefs.getRoomId());
                    }
                });
                break;
            case TYPE_FEEDBACK:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openAdvice(activity, "");
                    }
                });
                break;
            case TYPE_FACILITY:
                runIfCheckedIn(activity, new ClickAction() {
                    @Override
                    public void onClick() {
                        PageNavigator.openFacility(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId());
                    }
                });
                break;
        }
    }

    /**
     * With no stored room id, the authorisation list opens; with a room id, the authorisation
     * pager opens instead.
     */
    private static void navigateRoomEntry(final Context activity) {
        if (StringUtils.isEmpty(AppPrefs.getRoomId())) {
            PageNavigator.openDoorLockAuthList(activity);
        } else {
            PageNavigator.openDoorLockAuthPager(activity);
        }
    }

    /**
     * A null or empty room id counts as not checked in and shows a notice instead of running the
     * action. A null action is skipped without any message.
     */
    private static void runIfCheckedIn(Context context, ClickAction clickAction) {
        if (StringUtils.isEmpty(AppPrefs.getRoomId())) {
            DialogUtil.showNotice(context, context.getString(R.string.u_have_not_check_in));
        } else if (clickAction != null) {
            clickAction.onClick();
        }
    }

    private interface ClickAction {
        void onClick();
    }

    /**
     * The loading indicator shown here is dismissed on both the success and the error path, before
     * any result or error dialog appears.
     */
    private static void requestDoorlocks(final Activity activity) {
        PageNavigator.showLoading(activity);
        ApartmentApi.terminateContract(activity, AppPrefs.getPersonId(), AppPrefs.getRoomId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object rspObj) {
                // This cast is unchecked and relies on the callback delivering an ApiResult whose
                // data is a list of DoorlockOperatorResultBean.
                ApiResult<List<DoorlockOperatorResultBean>> response = (ApiResult<List<DoorlockOperatorResultBean>>) rspObj;
                handleResult(response);
            }

            protected void handleResult(final ApiResult<List<DoorlockOperatorResultBean>> response) {
                PageNavigator.dismissLoading();
                if (response.isSuccess()) {
                    // A success with null or no data shows a notice instead of an empty dialog.
                    // This also means showDoorlockDialog always receives at least one bean.
                    if (response.getData() == null || response.getData().size() == 0) {
                        DialogUtil.showNotice(activity, activity.getString(R.string.no_avalable_doorlocks));
                        return;
                    }
                    showDoorlockDialog(activity, response.getData());


                } else {
                    // On a failed response, the failure dialog's report action opens the advice
                    // page with a prefilled message.
                    OpenDoorFailedDialog errorDialog = OpenDoorFailedDialog.create(activity);
                    errorDialog.setOnReporterListener(new OpenDoorFailedDialog.ReportListener() {
                        @Override
                        public void onReport() {
                            // The arguments must follow the placeholder order of
                            // error_leave_home_format: room id, then room name, then the server's
                            // message.
                            String msg = String.format(
                                    activity.getString(R.string.error_leave_home_format),
                                    AppPrefs.getRoomId(),
                                    AppPrefs.getRoomName(),
                                    response.getMessage());
                            PageNavigator.openAdvice(activity, msg);
                        }
                    });
                    errorDialog.show();
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });

    }

    /**
     * A dialog still showing is reused as it is; one closed by the user is replaced, so the beans
     * and activity passed here reach the new one.
     */
    private static void showDoorlockDialog(final Activity activity,
                                           final List<DoorlockOperatorResultBean> beans) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new DoorListDialog(activity, beans, new DoorListDialog.RetryListener() {
                @Override
                public void onRetry() {
                    // Dismissing first clears the static field, so the repeated request builds a
                    // new dialog with the fresh results instead of reusing this one.
                    dismissDoorlockDialog();
                    requestDoorlocks(activity);
                }
            });
        }
        loadingDialog.show();
        // A single failed lock keeps the dialog open. For example, with three beans where the
        // second failed, the loop stops at the second and no auto-close is scheduled.
        boolean hasFailed = false;
        for(DoorlockOperatorResultBean bean:beans) {
            if (!bean.isSuccess()) {
                hasFailed = true;
                break;
            }
        }
        // Close the dialog automatically when every lock succeeded
        if (!hasFailed) {
            // hideBottom is called before the close timer is scheduled.
            loadingDialog.hideBottom();
            // The Timer runs the task once after 2000 ms on its own thread. Cancelling it inside
            // the task ends that thread after the single run.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    dismissDoorlockDialog();
                    timer.cancel();

                }
            }, 2000);
        }


    }

    /**
     * On success, the field is cleared after dismiss so the next show creates a new dialog. If
     * dismiss throws, the exception is printed and the field keeps its old dialog.
     */
    private static void dismissDoorlockDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
