/*
 * Shows the update dialog for the UpdateInfo passed under the "data" extra and acts on the user's
 * choice. An optional update offers postpone, which sends UpdateService command 2, and download,
 * which sends command 3. A forced update has only the download button, which opens
 * UpdateForceActivity instead. The activity finishes after either button.
 */
package com.calveria.apartment.v2.vendor.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.common.dialog.CommonDialog;
import com.calveria.common.util.UiUtils;

public class UpdateTipActivity extends BaseActivity {
    private UpdateChecker.UpdateInfo updateInfo;

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected void loadData() {
        updateInfo = (UpdateChecker.UpdateInfo) getIntent().getSerializableExtra("data");
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        final CommonDialog dialog = new CommonDialog(this, R.style.dialog_common);
        dialog.setTitle(UiUtils.getString(R.string.have_update_version));
        // The message stays empty if reading the notes throws.
        String message = "";
        try {
            message = updateInfo.newMessage;
        } catch (Exception e) {

        }
        dialog.setMessageWithGravity(message, Gravity.LEFT);
        // With no negative button, a forced update can only be accepted.
        if (!updateInfo.isForced)
            dialog.setNegativeButton(UiUtils.getString(R.string.postpone), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismiss();
                    startUpdateService(2);
                    finish();
                }
            });
        dialog.setPositiveButton(UiUtils.getString(R.string.dowload), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialog.dismiss();
                if (!updateInfo.isForced)
                    startUpdateService(3);
                else {
                    Intent intent = new Intent(UpdateTipActivity.this, UpdateForceActivity.class);
                    intent.putExtra("info", updateInfo);
                    startActivity(intent);
                }
                finish();
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back presses with a repeat count of 0 are consumed, so back does not close the
                // dialog. Other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialog.show();
    }

    private void startUpdateService(int data) {
        // The command goes in "data" and the update details in "info", the keys UpdateService
        // reads.
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("data", data);
        intent.putExtra("info", updateInfo);
        startService(intent);
    }
}
