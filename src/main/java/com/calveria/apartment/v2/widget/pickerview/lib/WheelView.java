/*
 * Draws a vertical picker wheel whose rows come from a WheelAdapter. Its position is one pixel
 * offset, scrollOffset, which dragging, flinging, tapping and drawing all share. Gestures either
 * move the offset directly or start the Scroller. The step runnable advances the Scroller once per
 * frame and calls settle when it stops. settle first animates to the nearest row boundary; on the
 * next pass it wraps the offset into range, stores the selected position and notifies the
 * listener. In cyclic mode the offset may leave the item range, and rows repeat by modulo.
 */
package com.calveria.apartment.v2.widget.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.calveria.apartment.v2.widget.pickerview.adapter.WheelAdapter;
import com.calveria.apartment.v2.widget.pickerview.listener.OnItemSelectedListener;

/**
 * 竖直滚轮：拖动、惯性滑动、点选，停下时对齐到居中的一项。
 * 当前项是整数（NumericWheelAdapter）时 getCurrentItem() 和选中回调给出该数值，否则给出位置。
 */
public class WheelView extends View {

    /** 可见行数，居中一行为选中项 */
    private static final int VISIBLE_ITEMS = 7;
    /**
     * Duration in milliseconds of the snap and tap scroll animations.
     */
    private static final int SNAP_DURATION = 200;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * When true, the rows repeat end to end and clamp leaves the offset untouched.
     */
    private boolean cyclic = true;
    /**
     * Position in the adapter, kept in [0, count - 1], or 0 when the adapter is empty.
     */
    private int selectedItem;
    /** 滚动量（像素），等于 selectedItem * itemHeight 时选中项居中 */
    private int scrollOffset;
    /**
     * Row height in pixels: twice the text size and at least 1, so the divisions by it never
     * divide by zero.
     */
    private int itemHeight;
    /** 用户手势引起的滚动尚未停下 */
    private boolean moving;

    /**
     * Text paints: paintCenter for the row between the divider lines, paintOuter for every other
     * row.
     */
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    /**
     * Runs flings, tap scrolls and snaps; only the step runnable copies its position into
     * scrollOffset.
     */
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(0xFFD5D5D5);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap and ends the step loop, so the
                // finger takes over from the exact current offset.
                scroller.forceFinished(true);
                moving = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y. Moving the finger up therefore
                // increases the offset and brings later rows toward the centre. clamp keeps a
                // non-cyclic wheel between the first and last row.
                scrollOffset = clamp(scrollOffset + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int count = getCount();
                // Cyclic flings are bounded only by half the int range. Non-cyclic flings stop
                // between the first and last row, the same range clamp uses.
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, count - 1) * itemHeight;
                // The velocity is negated because a downward fling (positive velocityY) must
                // decrease the offset, the same direction rule onScroll follows.
                scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, min, max);
                startMoving();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // 点中上下的行时滚到该行
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                int target = clamp(Math.round((float) scrollOffset / itemHeight + rows) * itemHeight);
                scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SNAP_DURATION);
                startMoving();
                return true;
            }
        });
        // Sets itemHeight before anything can measure, draw or divide by it.
        setTextSize(16);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Re-applies the current position so it is clamped to the new adapter's range, and the
        // offset and any running scroll are reset.
        setCurrentItem(selectedItem);
    }

    /**
     * @param index 位置，超出范围时取最近的一端
     */
    public void setCurrentItem(int index) {
        int count = getCount();
        // Example with 5 items: index 9 becomes 4 and index -1 becomes 0. An empty or missing
        // adapter gives 0.
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        // The offset is set directly, so the wheel jumps without animation and the listener is not
        // called.
        scrollOffset = selectedItem * itemHeight;
        // Stopping the Scroller and clearing moving ends a running step loop, so the loop cannot
        // overwrite this offset.
        scroller.forceFinished(true);
        moving = false;
        invalidate();
    }

    public int getCurrentItem() {
        if (getCount() == 0) {
            return 0;
        }
        Object item = adapter.getItem(selectedItem);
        // Integer items return their own value; for example, items 2000 to 2030 at position 3
        // return 2003. Other item types return the position.
        return item instanceof Integer ? (Integer) item : selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Resets the offset to the selected row and stops any scroll. This way an offset reached
        // while cyclic does not stay outside the range clamp would enforce.
        setCurrentItem(selectedItem);
    }

    /**
     * @param size 字号，单位 sp
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        // Example: where 1 sp is 2 px, 16 sp gives 32 px text and 64 px rows.
        itemHeight = Math.max(1, (int) (px * 2));
        // Keeps the selected row centred under the new row height. requestLayout follows because
        // onMeasure's height depends on itemHeight.
        scrollOffset = selectedItem * itemHeight;
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * A modulo that is never negative: mod(-1, 5) = ((-1 % 5) + 5) % 5 = 4, so scrolling above row
     * 0 of a cyclic wheel shows the last item. count must not be 0; both callers check for that
     * first.
     */
    private static int mod(int value, int count) {
        return ((value % count) + count) % count;
    }

    private int clamp(int offset) {
        // The non-cyclic range is 0 to (count - 1) * itemHeight; with 0 or 1 items it is only 0.
        return cyclic ? offset : Math.max(0, Math.min(offset, Math.max(0, getCount() - 1) * itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view does not consume touches, so they reach the views behind it.
        if (getCount() == 0) {
            return false;
        }
        // Keeps scrolling parents from taking over the drag once it has started.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The detector runs first, so on ACTION_UP a fling or tap has already started the
        // Scroller. A plain drag leaves the Scroller finished, and then the wheel snaps at once.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return true;
    }

    /**
     * 每帧推进一次滚动，停下后对齐
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // onDown, setCurrentItem and settle clear moving, which ends the loop without posting
            // again.
            if (!moving) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                scrollOffset = clamp(scroller.getCurrY());
                invalidate();
            }
            if (scroller.isFinished()) {
                settle();
            } else {
                // Posted again for the next animation frame until the Scroller finishes.
                postOnAnimation(this);
            }
        }
    };

    private void startMoving() {
        moving = true;
        // Removing any pending step first keeps only one loop running.
        removeCallbacks(step);
        postOnAnimation(step);
    }

    /**
     * 未对齐时滚到最近的一项；已对齐时记下选中项，位置变了才回调
     */
    private void settle() {
        int count = getCount();
        if (count == 0) {
            moving = false;
            return;
        }
        // Rounds to the nearest row boundary. Example: with itemHeight 64 and offset 100, 100 / 64
        // = 1.56 rounds to 2, so the target is 128; the wheel animates 28 px and returns here.
        int target = clamp(Math.round((float) scrollOffset / itemHeight) * itemHeight);
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SNAP_DURATION);
            startMoving();
            return;
        }
        moving = false;
        // Once aligned, the row index is wrapped into range. Example: offset -64 with 5 items is
        // row -1, position 4, and the offset is rewritten to 256, which draws the same rows.
        int position = mod(target / itemHeight, count);
        scrollOffset = position * itemHeight;
        // The listener fires only when the position changes. It receives getCurrentItem, so for an
        // Integer item it gets the item's value, not the position.
        if (position != selectedItem) {
            selectedItem = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(getCurrentItem());
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for seven rows, for example 448 px at 64 px
        // rows, limited by the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two lines mark the centre row, one row high around the vertical middle.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paintDivider);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // Floor division that also works for negative cyclic offsets: offset -10 with itemHeight
        // 64 gives -((63 + 10) / 64) = -1, the row just above row 0.
        int first = scrollOffset >= 0 ? scrollOffset / itemHeight : -((itemHeight - 1 - scrollOffset) / itemHeight);
        // Drawing half = 4 rows on each side of first, nine rows in all, covers the seven visible
        // rows plus the partly scrolled rows at both edges.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = first - half; i <= first + half; i++) {
            if (!cyclic && (i < 0 || i >= count)) {
                continue;
            }
            // Row i's centre sits at the view middle plus its distance from the scrolled position.
            float y = centerY + i * itemHeight - scrollOffset;
            // The row whose centre lies within half a row of the middle uses the dark centre
            // paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? paintCenter : paintOuter;
            // ascent is negative and descent positive, so subtracting their average puts the
            // text's vertical middle on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            // mod maps a cyclic index such as -1 or count onto a real item.
            canvas.drawText(adapter.getItemText(mod(i, count)), getWidth() / 2f, baseline, paint);
        }
    }
}
