/*
 * Dialog with a single text field, inflated and bound with ButterKnife in the constructor, so
 * getInputText can read the typed text any time after construction.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.common.dialog.CommonDialog;

public class CheckIdentityDialog extends CommonDialog {

    @BindView(R.id.edit)
    EditText mEdit;

    public CheckIdentityDialog(Context context) {
        super(context, R.style.dialog_common);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_check_identify, null);
        // Binding fills mEdit from the inflated view and must happen before any use of it.
        ButterKnife.bind(this, view);
        setContentWithPadding(view, 0);

        setupViews();
    }

    private void setupViews() {

    }

    public String getInputText() {
        return mEdit.getText().toString();
    }
}
