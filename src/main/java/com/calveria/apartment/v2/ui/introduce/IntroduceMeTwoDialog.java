/*
 * Second step of the introduction started by IntroduceMeOneDialog. It shows the introduce_me2
 * image in a non-cancelable dialog that a tap dismisses. On dismissal it records false through
 * AppPrefs.setIntroduceMe, which marks the whole two-step sequence.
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

public class IntroduceMeTwoDialog extends Dialog {

    /**
     * Builds the dialog with the default style. The caller still has to call show().
     */
    public static IntroduceMeTwoDialog create(Context context) {
        return new IntroduceMeTwoDialog(context);
    }

    public IntroduceMeTwoDialog(Context context) {
        this(context, R.style.dialog_introcude);
    }

    public IntroduceMeTwoDialog(Context context, int theme) {
        super(context, theme);
        ImageView inflate = (ImageView) getLayoutInflater().inflate(
                R.layout.view_introduce, null);
        inflate.setBackgroundResource(R.mipmap.introduce_me2);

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
                AppPrefs.setIntroduceMe(false);
            }
        };
        setOnDismissListener(ondismiss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate, so back and outside touches are ignored from the first show.
        setCancelable(false);
    }

}
