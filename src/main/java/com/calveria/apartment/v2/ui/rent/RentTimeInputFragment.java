/*
 * Shows an input row for a rent term only while the soft keyboard is up, and hands the typed text
 * to the host activity. initViews finds the views and registers this fragment with a
 * KeyboardVisibilityHelper on the activity's decor view, whose shown and hidden callbacks switch
 * inputRoot on and off. Confirm hides the keyboard, passes the text to a host that implements
 * RentTermListener and empties the field. Hiding the keyboard while text remains triggers confirm,
 * so dismissing the keyboard also submits, and cancel empties the field first to stop that.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.common.util.StringUtils;

public class RentTimeInputFragment extends BaseFragment implements KeyboardVisibilityHelper.OnKeyboardVisibilityListener {

    private EditText mEditText;
    private TextView cancelView;
    private TextView confirmView;
    private LinearLayout inputRoot;

    @Override
    protected int getLayoutId() {
        return R.layout.view_input_renttime;
    }

    @Override
    protected void initViews(View v) {
        inputRoot = (LinearLayout) v.findViewById(R.id.input_root);
        mEditText = (EditText) v.findViewById(R.id.et_info);
        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
        confirmView = (TextView) v.findViewById(R.id.tv_ok);
        // Keyboard callbacks start only after this registration, and by then every view field is
        // set.
        KeyboardVisibilityHelper helper = new KeyboardVisibilityHelper(activity.getWindow().getDecorView());
        helper.addListener(this);
    }

    /***
     * 设置监听
     */
    @Override
    protected void initListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                // The text is handed over and cleared only when the host implements
                // RentTermListener; otherwise it stays in the field.
                if (activity instanceof RentTermListener){
                    ((RentTermListener) activity).setRentTerm(mEditText.getText().toString());
                    // Cleared after handing over, so a later onKeyboardHidden sees an empty field
                    // and does not submit the same term again.
                    mEditText.getText().clear();
                }

            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before hiding the keyboard, so a later onKeyboardHidden finds the field
                // empty and skips performClick.
                mEditText.getText().clear();
                hideSoftKeyboard();
            }
        });
    }

    @Override
    public void onKeyboardShown(int height) {
        if (inputRoot != null)
            inputRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden() {
        if (inputRoot != null)
            inputRoot.setVisibility(View.GONE);
        // Text left in the field when the keyboard closes counts as confirmed; for example, typing
        // "12" and dismissing the keyboard calls setRentTerm("12").
        if(!StringUtils.isEmpty(mEditText.getText().toString())){
            confirmView.performClick();
        }
    }

    /**
     * 判断输入布局是否显示
     */
    public boolean isInputShowing() {
        // Reads inputRoot directly, so it must only be called after initViews has run.
        return inputRoot.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏输入布局
     */
    public void hideInput() {
        // Hides the row at once instead of waiting for the keyboard-hidden callback, which hides
        // it again harmlessly.
        this.inputRoot.setVisibility(View.GONE);
        hideSoftKeyboard();
    }
    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyboard() {
        // Focus is requested first so the keyboard opens for this field; SHOW_FORCED keeps it open
        // until it is hidden explicitly.
        mEditText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }
    public EditText getEditText() {
        return mEditText;
    }
}
