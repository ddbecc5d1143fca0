/*
 * Dialog with a title label and one text field, bound in the constructor; callers set the label
 * text and read back what was typed.
 */
package com.calveria.apartment.v2.vendor.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.common.dialog.CommonDialog;

public class InputServerDialog extends CommonDialog {

    @BindView(R.id.edit)
    EditText mEdit;
    @BindView(R.id.title)
    TextView mText;

    public InputServerDialog(Context context) {
        super(context, R.style.dialog_common);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_input_server, null);
        ButterKnife.bind(this, view);
        setContentWithPadding(view, 0);
    }

    public String getInputText() {
        return mEdit.getText().toString();
    }

    /**
     * Overloads Dialog's setTitle for String arguments, so a call with a String changes this
     * layout's label rather than the window title.
     */
    public void setTitle(String title) {
        mText.setText(title);
    }
}
