/*
 * Shows the introduce_searchhouse image as a dialog with the dialog_introcude style. A tap on the
 * image dismisses it. setCancelable(false) in onCreate means back and outside touches do not. On
 * dismissal it records false through AppPrefs.setIntroduceSearchHouse.
 */
package com.calveria.apartment.v2.ui.introduce;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;

/**
 * IntroduceSearchHouseDialog
 *
 */
public class IntroduceSearchHouseDialog extends Dialog {

    /**
     * Builds the dialog with the default style. The caller still has to call show().
     */
    public static IntroduceSearchHouseDialog create(Context context) {
        return new IntroduceSearchHouseDialog(context);
    }

    public IntroduceSearchHouseDialog(Context context) {
        this(context, R.style.dialog_introcude);
    }

    public IntroduceSearchHouseDialog(Context context, int theme) {
        super(context, theme);
        ImageView inflate = (ImageView) getLayoutInflater().inflate(
                R.layout.view_introduce, null);
        inflate.setBackgroundResource(R.mipmap.introduce_searchhouse);

        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(inflate);
        // The listener covers any dismissal, but the tap on the image is the only way shown that
        // closes this dialog.
        OnDismissListener ondismiss = new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AppPrefs.setIntroduceSearchHouse(false);
            }
        };
        setOnDismissListener(ondismiss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, so it takes effect when the dialog is first shown.
        setCancelable(false);
    }

}
