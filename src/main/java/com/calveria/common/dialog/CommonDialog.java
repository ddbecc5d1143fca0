/*
 * Provides a dialog with a fixed layout: a title, a content frame, and positive and negative
 * buttons with dividers. The layout is inflated and installed in the constructor through init.
 * Callers then fill the frame with setContent or setMessage, because the standard setContentView
 * overloads are redirected or throw. onCreate sizes the window width, and the two button setters
 * keep the dividers consistent with which buttons are visible.
 */
package com.calveria.common.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calveria.common.R;
import com.calveria.common.base.BaseApplication;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

/**
 * Description:通用样式的对话框
 */
public class CommonDialog extends Dialog {

    private Context mContext;

    protected TextView titleView;
    protected Button positiveButton;
    protected Button negativeButton;
    protected FrameLayout contentContainer;
    protected View buttonBarDivider;
    protected View buttonDivider;

    protected View dialogView;

    /**
     * Read once from a dimension resource. It is the default padding for setContent and the side
     * and top padding of message text.
     */
    private final int contentPadding;

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        contentPadding = (int) getContext().getResources().getDimension(R.dimen.global_dialog_padding);
        init(context);
    }


    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void init(Context context) {
        // With cancelable set to false, the framework's back handling does nothing; onBackPressed
        // below calls dismiss itself so that back still closes the dialog.
        setCancelable(false);
        // Window features must be requested before any content is set, which is why this comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflate dialog view
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        titleView = (TextView) dialogView.findViewById(R.id.txt_title);
        contentContainer = (FrameLayout) dialogView.findViewById(R.id.content_container);
        buttonBarDivider = dialogView.findViewById(R.id.button_bar_divider);

        buttonDivider = dialogView.findViewById(R.id.button_divder);
        positiveButton = (Button) dialogView.findViewById(R.id.positive_bt);
        negativeButton = (Button) dialogView.findViewById(R.id.negative_bt);

        // Calls super directly because this class's own setContentView overloads do not install a
        // view.
        super.setContentView(dialogView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On large screens the width is fixed at 360dp only if that fits the screen; otherwise the
        // layout's width is kept. Other screens get 85% of the screen width, for example 918px on
        // a 1080px screen.
        if (SystemUtils.isLargeScreen()) {
            int width = UiUtils.dpToPx(360);
            if (width < SystemUtils.getScreenWidth()) {
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.width = width;
                getWindow().setAttributes(wl);
            }
        } else {
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.width = (int) (BaseApplication.screenWidthPx * 0.85);
            getWindow().setAttributes(wl);
        }
    }

    /**
     * Used by both buttons when no listener is given, so a button then just closes the dialog.
     */
    protected DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }


    public void setContent(View view) {
        setContentWithPadding(view, contentPadding);
    }

    /**
     * Replaces any earlier content, so the frame holds one view at a time, stretched to fill it.
     */
    public void setContentWithPadding(View view, int padding) {
        contentContainer.removeAllViews();
        contentContainer.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.addView(view, params);
    }

    @Override
    public void setContentView(int i) {
        setContent(null);
    }

    @Override
    public void setContentView(View view) {
        setContentView(null, null);
    }

    /**
     * setContentView(View) ends here, so content can only be set through setContent.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new Error("Dialog created error: Use setContent (View view) instead!");
    }

    public void setSpannedMessage(Spanned spannedMsg, int... gravities) {
        // Uses no container padding; the spacing comes from the text view's own padding on the
        // sides and top.
        TextView messageView = new TextView(new ContextThemeWrapper(getContext(), R.style.dialog_pinterest_text));
        messageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setPadding(contentPadding, contentPadding, contentPadding, 0);
        messageView.setText(spannedMsg);
        messageView.setTextColor(getContext().getResources().getColor(R.color.black));
        // Only the first gravity is used, and it defaults to centered when none is passed.
        int gravity = gravities.length == 0 ? Gravity.CENTER : gravities[0];
        messageView.setGravity(gravity);
        setContentWithPadding(messageView, 0);
    }

    public void setMessage(String message) {
        // The text is parsed as HTML, so markup is applied and a literal "<" may be read as a tag.
        setSpannedMessage(Html.fromHtml(message));
    }

    public void setMessageWithGravity(String message, int gravity) {
        setSpannedMessage(Html.fromHtml(message), gravity);
    }


    /**
     * Empty or null text hides the button. Both buttons pass 0 as "which", so a listener shared by
     * both cannot tell them apart.
     */
    public void setNegativeButton(final String txt, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(txt)) {
            negativeButton.setText(txt);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    } else {
                        dismissListener.onClick(CommonDialog.this, 0);
                    }
                }
            });
            negativeButton.setVisibility(View.VISIBLE);
            // The middle divider appears only when both buttons are shown, whichever setter is
            // called last.
            if (positiveButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            negativeButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }
        // The divider above the button bar shows whenever at least one button is visible.
        if (positiveButton.getVisibility() == View.VISIBLE || negativeButton.getVisibility() == View.VISIBLE) {
            buttonBarDivider.setVisibility(View.VISIBLE);
        } else {
            buttonBarDivider.setVisibility(View.GONE);
        }
    }

    public void setPositiveButton(final String txt, final DialogInterface.OnClickListener listener) {
        if (!TextUtils.isEmpty(txt)) {
            positiveButton.setText(txt);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(CommonDialog.this, 0);
                    } else {
                        dismissListener.onClick(CommonDialog.this, 0);
                    }
                }
            });
            positiveButton.setVisibility(View.VISIBLE);
            if (negativeButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
        } else {
            positiveButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        }

        if (positiveButton.getVisibility() == View.VISIBLE || negativeButton.getVisibility() == View.VISIBLE) {
            buttonBarDivider.setVisibility(View.VISIBLE);
        } else {
            buttonBarDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getResources().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title hides the title view completely instead of leaving a blank row.
        if (title == null || title.length() <= 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }


}
