/*
 * Overlay that shows one state over content: a centred column of a progress bar, an icon and a
 * message, whose parts setErrorType shows, hides and fills per state. The no-data and loading
 * texts are kept in fields so they can be changed before or after their state is shown. Taps go to
 * the owner's click listener except while loading.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calveria.common.R;

/**
 * 覆盖在内容上的状态布局。
 * 0：隐藏，1：加载出错，2：加载中，3：无数据，4：未登录；1、3、4时可点击
 */
public class EmptyLayout extends FrameLayout implements View.OnClickListener {

    public static final int HIDE_LAYOUT = 0;
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int NO_LOGIN = 4;

    private final ProgressBar progressBar;
    private final ImageView iconView;
    private final TextView infoText;
    private OnClickListener layoutClickListener;
    /**
     * Starts in the loading state, which the constructor also applies to the child views.
     */
    private int errorType = NETWORK_LOADING;
    private String noDataContent;
    private String loadingMsg;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        iconView = new ImageView(context);
        infoText = new TextView(context);
        infoText.setGravity(Gravity.CENTER);
        infoText.setPadding(0, (int) (12 * getResources().getDisplayMetrics().density), 0, 0);
        content.addView(progressBar);
        content.addView(iconView);
        content.addView(infoText);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        noDataContent = context.getString(R.string.empty_layout_no_data);
        loadingMsg = context.getString(R.string.loading);
        // Being clickable, the overlay consumes taps, so they do not reach the content beneath it.
        setClickable(true);
        setOnClickListener(this);
        // 布局里写了 android:visibility 的，保持它（如 gone：到有人设置状态时才显示）
        int visibility = getVisibility();
        // setErrorType always makes the layout VISIBLE for this state, so the earlier visibility
        // has to be read first and reapplied afterwards.
        setErrorType(NETWORK_LOADING);
        setVisibility(visibility);
    }

    public void setErrorType(int type) {
        errorType = type;
        // HIDE_LAYOUT removes the overlay with GONE; every other value, including unknown ones,
        // makes it visible.
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        // NO_LOGIN shows text only; an unknown type shows neither progress nor icon and leaves the
        // previous text in place.
        iconView.setVisibility(type == NETWORK_ERROR || type == NODATA ? View.VISIBLE : View.GONE);
        switch (type) {
            case NETWORK_ERROR:
                iconView.setImageResource(R.mipmap.default_error);
                infoText.setText(R.string.empty_layout_error);
                break;
            case NETWORK_LOADING:
                infoText.setText(loadingMsg);
                break;
            case NODATA:
                iconView.setImageResource(R.mipmap.ic_no_image);
                infoText.setText(noDataContent);
                break;
            case NO_LOGIN:
                infoText.setText(R.string.empty_layout_no_login);
                break;
        }
    }

    public int getErrorType() {
        return errorType;
    }

    /**
     * 无数据时显示的文字
     */
    public void setErrorMessage(String msg) {
        // Stored even while another state is showing, so the next NODATA switch uses it.
        noDataContent = msg;
        if (errorType == NODATA) {
            infoText.setText(msg);
        }
    }

    public void setNoDataContent(String content) {
        setErrorMessage(content);
    }

    public void setLoadingMsg(int resId) {
        // Same pattern for the loading text: it is kept for later and applied now only if the
        // loading state is showing.
        loadingMsg = getContext().getString(resId);
        if (errorType == NETWORK_LOADING) {
            infoText.setText(loadingMsg);
        }
    }

    public TextView getInfoText() {
        return infoText;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // 加载中不响应点击
        if (errorType != NETWORK_LOADING && layoutClickListener != null) {
            layoutClickListener.onClick(v);
        }
    }
}
