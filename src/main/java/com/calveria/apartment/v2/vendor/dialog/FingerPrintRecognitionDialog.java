/*
 * Dialog with one icon and one caption, inflated and bound in the constructor; callers change what
 * it shows through setTitleRes and setIconRes, passing resource IDs.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.common.dialog.CommonDialog;

public class FingerPrintRecognitionDialog extends CommonDialog {

    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.txt)
    TextView mTxt;

    public FingerPrintRecognitionDialog(Context context) {
        super(context, R.style.dialog_common);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_recognition, null);
        ButterKnife.bind(this, view);
        setContentWithPadding(view, 0);

        setupViews();
    }

    private void setupViews() {

    }

    /**
     * Takes a string resource ID, not text; an int that is not a string resource fails when the
     * text is resolved.
     */
    public void setTitleRes(@StringRes int resId) {
        mTxt.setText(resId);
    }

    /**
     * Sets the image view's background, not its source drawable.
     */
    public void setIconRes(@DrawableRes int resId) {
        mImg.setBackgroundResource(resId);
    }
}
