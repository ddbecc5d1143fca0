/*
 * First of a two-step introduction. It shows the introduce_me1 image in a non-cancelable dialog,
 * and a tap opens IntroduceMeTwoDialog and closes this one. Unlike the other introduction dialogs,
 * it writes no preference; the flag is recorded when the second step is dismissed.
 */
package com.calveria.apartment.v2.ui.introduce;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calveria.apartment.v2.R;

public class IntroduceMeOneDialog extends Dialog {

    public static IntroduceMeOneDialog create(Context context) {
        return new IntroduceMeOneDialog(context);
    }

    public IntroduceMeOneDialog(Context context) {
        this(context, R.style.dialog_introcude);
    }

    public IntroduceMeOneDialog(final Context context, int theme) {
        super(context, theme);
        // The context is cast to Activity, so this dialog must be created from an Activity.
        setOwnerActivity((Activity) context);
        ImageView inflate = (ImageView) getLayoutInflater().inflate(
                R.layout.view_introduce, null);
        inflate.setBackgroundResource(R.mipmap.introduce_me1);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second dialog is built from the same context and shown before this one is
                // dismissed.
                IntroduceMeTwoDialog.create(context).show();
                dismiss();
            }
        });
        setContentView(inflate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored, so only the tap moves on to the second step.
        setCancelable(false);
    }

}
