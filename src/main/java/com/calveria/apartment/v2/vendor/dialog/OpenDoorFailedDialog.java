/*
 * Failure prompt with cancel and report buttons: both close the dialog, and report first calls the
 * listener if one is set. The one-argument constructor and create use the common dialog theme.
 * onCreate makes the dialog non-cancelable, so the back key and outside taps do not close it and
 * only the buttons do.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.common.dialog.CommonDialog;

public class OpenDoorFailedDialog extends CommonDialog {
    private OpenDoorFailedDialog.ReportListener reporterListener;

    public OpenDoorFailedDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public OpenDoorFailedDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = this.getLayoutInflater().inflate(R.layout.dialog_open_door_failied, null);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenDoorFailedDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.btn_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setOnReporterListener can be called any
                // time before the tap; with none set, report just dismisses.
                if (OpenDoorFailedDialog.this.reporterListener != null) {
                    OpenDoorFailedDialog.this.reporterListener.onReport();
                }

                OpenDoorFailedDialog.this.dismiss();
            }
        });
        this.setContentWithPadding(view, 0);
    }

    public static OpenDoorFailedDialog create(Context context) {
        return new OpenDoorFailedDialog(context);
    }

    public void setOnReporterListener(OpenDoorFailedDialog.ReportListener listener) {
        this.reporterListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(false);
    }

    public interface ReportListener {
        void onReport();
    }
}
