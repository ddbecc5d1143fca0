/*
 * setFoldViews replaces the folded rows, appends the toggle after them when more than FOLD_COUNT
 * rows are given, then calls applyFold. The toggle's click flips expanded and reapplies the fold.
 * The rows list and the expanded flag are the state both paths share. The toggle view is created
 * once and reused by later calls.
 */
package com.calveria.apartment.v2.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向布局：setFoldViews 传入的行只显示前 FOLD_COUNT 行，其余收起，点 "展开/收起" 切换。
 * 直接 addView 的行不参与折叠
 */
public class FoldLinearLayout extends LinearLayout {

    private static final int FOLD_COUNT = 3;

    private final List<View> foldViews = new ArrayList<>();
    private TextView toggle;
    private boolean expanded;

    public FoldLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Removing the old rows and toggle first keeps repeated calls from stacking duplicates; rows
     * added elsewhere with addView stay in place.
     */
    public void setFoldViews(List<View> views) {
        for (View view : foldViews) {
            removeView(view);
        }
        if (toggle != null) {
            removeView(toggle);
        }
        foldViews.clear();
        foldViews.addAll(views);
        // Each new list starts collapsed.
        expanded = false;
        for (View view : foldViews) {
            addView(view);
        }
        // With exactly three rows nothing is hidden, so no toggle is added; five rows show three
        // plus the toggle.
        if (foldViews.size() > FOLD_COUNT) {
            if (toggle == null) {
                toggle = new TextView(getContext());
                toggle.setGravity(Gravity.CENTER);
                toggle.setTextSize(14);
                toggle.setTextColor(ContextCompat.getColor(getContext(), R.color.main_grey));
                toggle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expanded = !expanded;
                        applyFold();
                    }
                });
            }
            addView(toggle);
        }
        applyFold();
    }

    /**
     * Recomputes every row's visibility from its index and the flag. GONE rows take no space. The
     * toggle text reads collapse when expanded and expand otherwise.
     */
    private void applyFold() {
        for (int i = 0; i < foldViews.size(); i++) {
            foldViews.get(i).setVisibility(expanded || i < FOLD_COUNT ? VISIBLE : GONE);
        }
        if (toggle != null) {
            toggle.setText(expanded ? R.string.fold_collapse : R.string.fold_expand);
        }
    }
}
