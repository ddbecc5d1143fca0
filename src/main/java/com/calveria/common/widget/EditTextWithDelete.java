/*
 * Edit field that shows a clear icon as its right compound drawable only while it has focus and
 * contains text. Text changes and focus changes both call updateDeleteIcon, and a tap released
 * over the icon's area empties the text.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calveria.common.util.SimpleTextWatcher;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标，点击清空
 */
public class EditTextWithDelete extends AppCompatEditText {

    private Drawable deleteDrawable;

    public EditTextWithDelete(Context context) {
        super(context);
        init(context);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        deleteDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // Square 20dp bounds are required because setCompoundDrawables uses the drawable's own
        // bounds, not its intrinsic size.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        deleteDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        // Returns early while deleteDrawable is still unset, before init has loaded it.
        if (deleteDrawable == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // Only the right slot changes; any left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], show ? deleteDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The identity check limits this to when the icon is showing; getTotalPaddingRight spans
        // the icon plus padding, so the hit area is that right strip.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == deleteDrawable
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
