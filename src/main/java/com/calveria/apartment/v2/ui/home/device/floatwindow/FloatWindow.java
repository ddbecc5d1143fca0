/*
 * Manages one overlay window that shows either a small collapsed view or a full-screen expanded
 * view. The collapsed view can be dragged, and snaps to the nearer side edge when released. A
 * short tap on it notifies the registered tab listener and then expands. A back press, a tap on
 * the expanded view or a touch outside collapses it again and restores the saved position. Both
 * states share one WindowManager.LayoutParams, whose flags, size and x/y are edited and then
 * applied by re-adding or updating the content view. Nothing appears until show is called.
 */
package com.calveria.apartment.v2.ui.home.device.floatwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FloatWindow {
    private Context mContext;
    private DisplayMetrics mDisplayMetrics;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View mContentView;
    private View expandedView;
    private View collapsedView;
    /**
     * showing records whether mContentView is attached to the window manager; isOpen records
     * whether the expanded view is the current content.
     */
    private boolean showing;
    private boolean isOpen;
    /**
     * Offsets that turn a raw touch point into the window's top-left so the content's center sits
     * under the finger. halfHeight also includes the status bar height.
     */
    private float halfWidth;
    private float halfHeight;
    private float savedX, savedY;
    private float downRawX, downRawY;
    private long downTime;
    /**
     * Maximum movement in pixels on each axis for a press to still count as a tap.
     */
    private final float clickSlop = 15f;

    public FloatWindow(Context context) {
        this(context, null, null);
    }

    /**
     * initDisplay must run before initLayoutParams, which reads mDisplayMetrics directly.
     * initLayoutParams also resets halfWidth and halfHeight, so the content, which sets them, comes
     * after it.
     */
    public FloatWindow(Context context, View expandedContent, View collapsedContent) {
        mContext = context;
        initDisplay();
        initLayoutParams();
        setCollapsedView(collapsedContent);
        setExpandedView(expandedContent);
    }

    /**
     * Wraps the view, centered, in a CollapseLayout so that back presses and taps on it collapse
     * the window. It becomes content only when expand runs, so replacing it while open does not
     * change what is shown.
     */
    public void setExpandedView(View view) {
        if (view != null) {
            CollapseLayout collapseLayout = new CollapseLayout(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setLayoutParams(params);
            collapseLayout.addView(view);
            expandedView = collapseLayout;
        }
    }

    /**
     * Becomes the content at once; if the window is already showing, setContentView swaps it in.
     */
    public void setCollapsedView(View view) {
        if (view != null) {
            collapsedView = view;
            setContentView(view);
        }
    }

    private void setContentView(View view) {
        if (view != null) {
            // The old view is removed and the new one is added with the current params. It is then
            // placed centered on the screen using the half sizes just computed for the new view.
            if (isShowing()) {
                getWindowManager().removeView(mContentView);
                initContentView(view);
                getWindowManager().addView(mContentView, getLayoutParams());
                updatePosition((getDisplayMetrics().widthPixels / 2), (getDisplayMetrics().heightPixels / 2), true);
            } else {
                initContentView(view);
            }
        }
    }

    private void initContentView(View view) {
        this.mContentView = view;
        mContentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // measure(0, 0) passes unspecified specs, so the view reports its wrap-content size before
        // any layout pass.
        mContentView.measure(0, 0);
        // Example: a 60 px status bar and a view measuring 120 by 80 give halfHeight 100 and
        // halfWidth 60.
        halfHeight = (getStatusBarHeight(getContext()) + (mContentView.getMeasuredHeight() / 2));
        halfWidth = ((mContentView.getMeasuredWidth() / 2));
        // Every content view gets this listener, both the collapsed icon and the CollapseLayout,
        // so its behaviour depends on isOpen.
        mContentView.setOnTouchListener(new ContentTouchListener());
    }

    public Context getContext() {
        return mContext;
    }

    public WindowManager getWindowManager() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        // mLayoutParams is assigned before initLayoutParams runs, so that method's own
        // getLayoutParams calls return it instead of recursing. When the constructor triggers this
        // path, the setup runs twice and ends with the same values.
        if (mLayoutParams == null) {
            mLayoutParams = new WindowManager.LayoutParams();
            initLayoutParams();
        }
        return mLayoutParams;
    }

    public DisplayMetrics getDisplayMetrics() {
        if (mDisplayMetrics == null) {
            mDisplayMetrics = getContext().getResources().getDisplayMetrics();
        }
        return mDisplayMetrics;
    }

    public View getContentView() {
        return mContentView;
    }

    private void initDisplay() {
        mWindowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mDisplayMetrics = new DisplayMetrics();
        // Fills the metrics with the real display size; after this, getDisplayMetrics never takes
        // its lazy branch.
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
    }

    private void initLayoutParams() {
        // NOT_FOCUSABLE keeps the collapsed bubble from taking key input from the app below, and
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
        // WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE, which both touch handlers use to collapse.
        getLayoutParams().flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getLayoutParams().dimAmount = 0.2f;
        // TYPE_SYSTEM_ALERT windows need the SYSTEM_ALERT_WINDOW permission; from Android 8 overlays
        // of other apps take TYPE_APPLICATION_OVERLAY instead.
        getLayoutParams().type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        getLayoutParams().height = getLayoutParams().WRAP_CONTENT;
        getLayoutParams().width = getLayoutParams().WRAP_CONTENT;
        getLayoutParams().gravity = Gravity.LEFT | Gravity.TOP;
        getLayoutParams().format = PixelFormat.RGBA_8888;
        halfWidth = 0f;
        halfHeight = (getStatusBarHeight(getContext()));
        // Example: on a 1080 by 1920 display with a 60 px status bar, the window starts at x 1080
        // and y 420, a quarter of the height minus the status bar.
        getLayoutParams().x = (int) (mDisplayMetrics.widthPixels - halfWidth);
        getLayoutParams().y = (int) ((mDisplayMetrics.heightPixels) * 1 / 4 - halfHeight);
    }

    /**
     * Looks up the platform dimen status_bar_height by name and returns 0 when that resource is
     * not found.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * With dismissHalfWH true, (x, y) is where the content's center should go and the half sizes
     * are subtracted. With false, it is used as the window's top-left as stored in the params. Any
     * exception from updateViewLayout, such as for a view not attached, is ignored.
     */
    private void updatePosition(float x, float y, boolean dismissHalfWH) {
        try {
            if (getContentView() != null) {
                if (dismissHalfWH) {
                    getLayoutParams().x = (int) (x - halfWidth);
                    getLayoutParams().y = (int) (y - halfHeight);
                } else {
                    getLayoutParams().x = (int) x;
                    getLayoutParams().y = (int) y;
                }
                getWindowManager().updateViewLayout(mContentView, getLayoutParams());
            }
        } catch (Exception e) {
        }
    }

    public void show() {
        // The showing flag stops the same view from being added to the window manager twice.
        if (getContentView() != null && !isShowing()) {
            getWindowManager().addView(getContentView(), getLayoutParams());
            showing = true;
        }
    }

    public void dismiss() {
        if (getContentView() != null && isShowing()) {
            getWindowManager().removeView(getContentView());
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * While collapsed, press, move and release drive tapping and dragging. While open, only an
     * outside touch collapses the window, and that touch is consumed. Otherwise it returns false
     * so the view's own touch handling still runs.
     */
    private class ContentTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isOpen) {
                        onTouchDown(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!isOpen) {
                        onTouchUp(event);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isOpen) {
                        onTouchMove(event);
                    }
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    if (isOpen) {
                        collapse();
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    }


    private ValueAnimator createEdgeSnapAnimator(float x, float y) {
        ValueAnimator valueAnimator;
        // Example: on a 1080 px wide display, a release at x 700 snaps to 1080 and one at 540
        // snaps to 0. Both ends are passed as centers, so the window's x ends at width minus
        // halfWidth or at minus halfWidth.
        if (x <= getDisplayMetrics().widthPixels / 2) {
            valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) x, (int) y),
                    new Point(0, (int) y));
        } else {
            valueAnimator = ValueAnimator.ofObject(new PointEvaluator(), new Point((int) x, (int) y),
                    new Point(getDisplayMetrics().widthPixels, (int) y));
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                updatePosition(point.x, point.y, true);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // The snap takes 160 ms, and the window is moved on each animation frame.
        valueAnimator.setDuration(160);
        return valueAnimator;
    }

    public void expand() {
        if (isOpen) {
            return;
        }
        // Clearing NOT_FOCUSABLE lets the full-screen view receive key events, which
        // CollapseLayout needs to handle the back key.
        getLayoutParams().flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The collapsed top-left is saved before the swap, because setContentView recenters the
        // window and overwrites x and y.
        savedX = getLayoutParams().x;
        savedY = getLayoutParams().y;
        setContentView(expandedView);
        isOpen = true;
    }

    public void collapse() {
        if (!isOpen) {
            return;
        }
        isOpen = false;
        // Clearing and then setting the flag leaves NOT_FOCUSABLE set again, as it was while
        // collapsed.
        getLayoutParams().flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getLayoutParams().flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setContentView(collapsedView);
        getLayoutParams().alpha = 1.0f;
        // Restores the top-left saved by expand. false is passed so the half sizes are not
        // subtracted a second time after setContentView centered the window.
        updatePosition(savedX, savedY, false);
    }

    private void onTouchDown(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        downTime = System.currentTimeMillis();
        getWindowManager().updateViewLayout(getContentView(), getLayoutParams());
    }

    private void onTouchMove(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        // The window follows the finger with its center under the raw touch point.
        updatePosition(x, y, true);
    }

    private void onTouchUp(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        // Example: a press at (200, 300) released at (210, 290) stays within 15 px on both axes
        // and is a tap. A release at (220, 300) is a drag, and the window snaps to an edge.
        boolean withinSlop = x >= (downRawX - clickSlop) &&
                x <= (downRawX + clickSlop) &&
                y >= (downRawY - clickSlop) &&
                y <= (downRawY + clickSlop);
        if (withinSlop) {
            // a press held in place longer than this is neither a click nor a drag
            if (System.currentTimeMillis() - downTime <= 1200L) {
                if (clickListener != null) {
                    // The listener runs before expand, so DeviceFloatService shows its spinner and
                    // starts a fetch while the expanded view is being put up.
                    clickListener.onFloatTabClick();
                }
                expand();
            }
        } else {
            ValueAnimator animator = createEdgeSnapAnimator(x, y);
            animator.start();
        }
    }

    /**
     * Root of the expanded view. It collapses the window on a completed back press, on an outside
     * touch, and on any tap that ends on it without being consumed by a child.
     */
    private class CollapseLayout extends RelativeLayout {
        public CollapseLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            boolean res;
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Uses the usual key-tracking pattern: back down starts tracking, and only the up
                // of a tracked, uncancelled press collapses the window. Without dispatcher state,
                // the event is handled normally.
                if (getKeyDispatcherState() == null) {
                    res = super.dispatchKeyEvent(event);
                } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                    res = true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null && state.isTracking(event) && !event.isCanceled()) {
                        collapse();
                        res = true;
                    } else {
                        res = super.dispatchKeyEvent(event);
                    }
                } else {
                    res = super.dispatchKeyEvent(event);
                }
            } else {
                res = super.dispatchKeyEvent(event);
            }
            return res;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean res;
            switch (event.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                    collapse();
                    res = true;
                    break;
                // An ACTION_UP that reaches this layout is a tap on the expanded screen that no
                // child consumed, and it also collapses the window.
                case MotionEvent.ACTION_UP:
                    collapse();
                    res = true;
                    break;
                default:
                    res = super.onTouchEvent(event);
                    break;
            }
            return res;
        }
    }

    /**
     * Linear interpolation between two points: fraction 0.5 from (700, 400) to (1080, 400) gives
     * (890, 400), truncated to whole pixels.
     */
    public class PointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point startPoint = (Point) startValue;
            Point endPoint = (Point) endValue;
            float x = startPoint.x + fraction * (endPoint.x - startPoint.x);
            float y = startPoint.y + fraction * (endPoint.y - startPoint.y);
            Point point = new Point((int) x, (int) y);
            return point;
        }
    }


    /**
     * Called on each short tap of the collapsed view; null means taps only expand the window.
     */
    private OnClickFloatTabListener clickListener;

    public interface OnClickFloatTabListener {
        void onFloatTabClick();
    }

    public void setOnClickFloatTabListener(OnClickFloatTabListener listener) {
        clickListener = listener;
    }
}
