/*
 * Builds and shows the app's modal dialogs: notices, confirmations, button pairs reporting to a
 * two-method callback, a call-a-staff card and list-dialog builders. Each show method first
 * returns silently when the context is a BaseActivity marked as finishing, then configures a
 * CommonDialog or AlertDialog and calls show() as its last step. Buttons that wrap a caller
 * callback dismiss the dialog before invoking it, and a null callback only closes the dialog.
 * Several variants can install a key listener that consumes the back key, so that back does not
 * close the dialog.
 */
package com.calveria.apartment.v2.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.StaffBean;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.ImageUtil;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

public class DialogUtil {

    /**
     * 通知
     *
     * @param message
     */
    public static void showNotice(Context context, String message, boolean... nonDismiss) {
        // Nothing is shown when the activity is already marked as finishing; a Context that is not
        // a BaseActivity is not checked at all.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), null);
        // nonDismiss is optional: calling with no extra argument, or with false, keeps the default
        // back-key behavior, and only the first element is ever read.
        if (nonDismiss.length > 0 && nonDismiss[0]) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consumes the back key (key code 4, KEYCODE_BACK) whenever its repeat count
                    // is zero, so a plain back press does not close the notice; other keys return
                    // false and are handled normally.
                    return keyCode == 4 && event.getRepeatCount() == 0;
                }
            });
        }
        dialog.show();
    }

    /**
     * Same single-button dialog as showNotice, but with a caller-supplied title and no back-key
     * option; the sure button has a null listener.
     */
    public static void showMessage(Context context, String title, String message) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), null);
        dialog.show();
    }

    /**
     * The confirm callback is handed to CommonDialog unchanged, so whether the dialog closes on
     * click is left to CommonDialog and the callback, not to a wrapper here.
     */
    public static void showMessageWithConfirm(Context context, String title, String message, DialogInterface.OnClickListener confirmCallback) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), confirmCallback);
        dialog.show();
    }

    /**
     * 通知，由用户选择【取消】或【确定】
     *
     * @param message
     */
    public static void showNoticeTwoButtons(Context context,
                                            String message) {
        // Both buttons get null listeners, so the user's choice reaches no caller code; only the
        // dialog's own button handling applies.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), null);
        dialog.show();
    }

    public static void showConfirmDialog(Context context,
                                         String message,
                                         final DialogInterface.OnClickListener callback) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        // The wrapper dismisses first and then forwards the original DialogInterface and button
        // index, so the callback runs after dismissal has been requested; with a null callback the
        // button just closes the dialog, and the cancel button carries no listener.
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onClick(dialoginterface, i);
                }
            }
        });
        dialog.show();
    }

    /**
     * Titled form of showConfirmDialog with the same dismiss-then-callback flow and a
     * listener-less cancel button.
     */
    public static void showMessageConfirmDialog(Context context,
                                                String title,
                                                String message,
                                                final DialogInterface.OnClickListener callback) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), null);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onClick(dialoginterface, i);
                }
            }
        });
        dialog.show();
    }

    /**
     * Both buttons get caller-supplied labels; each one dismisses the dialog and then calls a
     * single method of the DialogCallback, and a null callback only closes the dialog.
     */
    public static void showCustomButtons(Context context,
                                         String message,
                                         String negative,
                                         String positive,
                                         DialogCallback callback) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        dialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same wiring as showCustomButtons, but with the fixed cancel and sure labels instead of
     * caller text.
     */
    public static void showCallbackDialog(Context context,
                                          String message,
                                          DialogCallback callback) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        dialog.show();
    }

    /**
     * Single-button confirmation: the sure button dismisses and then forwards to the callback, and
     * passing true as the first extra argument also consumes the back key so that back does not
     * close it.
     */
    public static void showConfirmOptional(Context context,
                                           String message,
                                           final DialogInterface.OnClickListener callback,
                                           boolean... nonDismiss) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onClick(dialoginterface, i);
                }
            }
        });
        // As in showNotice, only nonDismiss[0] is read, and the listener is added only when it is
        // true.
        if (nonDismiss.length > 0 && nonDismiss[0]) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == 4 && event.getRepeatCount() == 0;
                }
            });
        }
        dialog.show();
    }

    /**
     * Two-method callback used by the custom-button dialogs; each button click calls exactly one
     * of these methods, after the dialog has been dismissed.
     */
    public interface DialogCallback {
        void onPositive();

        void onNegative();
    }

    /**
     * Combines the caller-labelled buttons of showCustomButtons with the optional back-key lock of
     * showNotice.
     */
    public static void showCustomButtonsOptional(Context context,
                                                 String message,
                                                 String negative,
                                                 String positive,
                                                 DialogCallback callback,
                                                 boolean... nonDismiss) {
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        dialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        if (nonDismiss.length > 0 && nonDismiss[0]) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == 4 && event.getRepeatCount() == 0;
                }
            });
        }
        dialog.show();
    }

    /**
     * The key listener that swallows the back key is installed only when cancelable is false.
     */
    public static void showCustomButtonsCancelable(Context context,
                                                   String message,
                                                   String negative,
                                                   String positive,
                                                   DialogCallback callback,
                                                   boolean cancelable) {
        // Boolean form of showCustomButtonsOptional: a required cancelable flag replaces the
        // varargs, and the button and callback wiring is the same.
        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;
        final CommonDialog dialog = new CommonDialog(context, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.info_notice));
        dialog.setMessage(message);
        dialog.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onPositive();
                }
            }
        });
        dialog.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialoginterface, int i) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onNegative();
                }
            }
        });
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == 4 && event.getRepeatCount() == 0;
                }
            });
        }
        dialog.show();
    }

    /**
     * The dialog is shown right after inflation and filled in afterward; the views are taken from
     * the same inflated tree, so setting them after show() updates the visible dialog. staff must
     * be non-null, because its getters are called directly.
     */
    public static void showCallStaff(final Context context, final StaffBean staff) {

        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        View dview = LayoutInflater.from(context).inflate(R.layout.dialog_call_the_staff, null);

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(dview).show();

        // An empty staff name falls back to the unknown-name string, so the title format always
        // receives some name.
        String name = StringUtils.toString(staff.getStaffName());
        name = StringUtils.isEmpty(name) ? UiUtils.getString(R.string.unknow_str) : name;
        // Only an on-duty value whose string form is exactly "1" shows the at-work label; any
        // other value shows the off-work label.
        String strStatus = "1".equals(StringUtils.toString(staff.getOnDuty()))
                ? UiUtils.getString(R.string.staff_atwork) : UiUtils.getString(R.string.staff_offwork);

        // Passes ImageUtil.defaultAvatar as the fallback image for the head picture URL.
        ImageUtil.loadImage((ImageView) dview.findViewById(R.id.img),
                StringUtils.toString(staff.getHeadPicUrl()), ImageUtil.defaultAvatar);
        TextView txtInfo = (TextView) dview.findViewById(R.id.info);
        txtInfo.setText(strStatus);
        TextView title = (TextView) dview.findViewById(R.id.title);
        title.setText(String.format(UiUtils.getString(R.string.format_guanjia), name));

        dview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismisses first, then dials the staff mobile through SystemUtils.callPhone, or shows the
        // no-contact toast when the mobile is empty.
        dview.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!StringUtils.isEmpty(staff.getMobile())) {
                    SystemUtils.callPhone(context, staff.getMobile());
                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.no_staff_s_contact));
                }
            }
        });
    }

    /**
     * Reuses the staff card layout for a housekeeper known only by name and mobile: the
     * duty-status view is hidden, and the title holds the confirm-call text.
     */
    public static void showCallHousekeeper(final Context context,
                                           final String housekeeperName,
                                           final String mobile) {

        if (context instanceof BaseActivity && ((BaseActivity) context).isFinishMarked()) return;

        View dview = LayoutInflater.from(context).inflate(R.layout.dialog_call_the_staff, null);

        final AlertDialog dialog = new AlertDialog.Builder(context).setView(dview).show();

        View info = dview.findViewById(R.id.info);
        info.setVisibility(View.GONE);

        TextView title = (TextView) dview.findViewById(R.id.title);
        String housekeeperInfo = String.format(UiUtils.getString(R.string.confirm_call_housekeeper), housekeeperName);
        title.setText(housekeeperInfo);

        dview.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dview.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dismiss-then-dial order as showCallStaff, using the mobile passed in and
                // the same no-contact toast when it is empty.
                dialog.dismiss();
                if (!StringUtils.isEmpty(mobile)) {
                    SystemUtils.callPhone(context, mobile);
                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.no_staff_s_contact));
                }
            }
        });
    }

    /**
     * Passes an empty title, which buildTitledListDialog's isEmpty check turns into a list with no
     * title.
     */
    public static AlertDialog.Builder buildListDialog(Context ctx, String[] arrays, DialogInterface.OnClickListener listener) {
        return buildTitledListDialog(ctx, "", arrays, listener);
    }

    public static AlertDialog.Builder buildTitledListDialog(Context ctx, String title, String[] arrays, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = DialogUtils.newAlertDialogBuilder(ctx);
        builder.setItems(arrays, listener);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // The cancel label goes into the positive button slot with a null listener, so tapping it
        // only closes the dialog. The builder is returned without being shown, so the caller must
        // call show() or create().
        builder.setPositiveButton(UiUtils.getString(R.string.do_cancel), null);
        return builder;
    }
}
