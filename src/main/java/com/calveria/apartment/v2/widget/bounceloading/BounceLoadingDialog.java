/*
 * Builds its content in code: a row of three circular dots, each paired with an animator that
 * moves it up and back forever. The animators are created once in the constructor and shared by
 * onStart, which starts them, and onStop, which cancels them, so each showing restarts the bounce.
 */
package com.calveria.apartment.v2.widget.bounceloading;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.calveria.apartment.v2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载中对话框：三个依次跳动的圆点，显示时开始动画，关闭时停止
 */
public class BounceLoadingDialog extends Dialog {

    private final List<ObjectAnimator> animators = new ArrayList<>();

    public BounceLoadingDialog(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Base unit of 10dp: dots are this size, spaced half of it on each side, and rise 1.5
        // times it.
        int size = (int) (10 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(size * 2, size * 3, size * 2, size);
        for (int i = 0; i < 3; i++) {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ContextCompat.getColor(context, R.color.main_blue));
            dot.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            layout.addView(dot, lp);
            ObjectAnimator animator = ObjectAnimator.ofFloat(dot, "translationY", 0, -size * 1.5f);
            animator.setDuration(300);
            // Delays of 0, 120 and 240 ms offset the dots so they bounce in sequence rather than
            // together.
            animator.setStartDelay(i * 120);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animators.add(animator);
        }
        setContentView(layout);
        // A transparent window background leaves only the dots visible instead of the default
        // dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touching outside does not close it; cancelability by other means is left at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ObjectAnimator animator : animators) {
            animator.start();
        }
    }

    @Override
    protected void onStop() {
        // Cancelling here keeps the infinite animators from running while the dialog is hidden.
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        super.onStop();
    }
}
