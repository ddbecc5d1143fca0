/*
 * A slider that snaps to marks, with a row of text labels under it, one label per mark. Either
 * public constructor fills the settings, from a config object or from XML attributes, and then
 * calls init. init inflates the SeekBar, builds the label row through buildMarkViews and adds both
 * as children. A drag rounds the progress to the nearest mark. When the touch ends, the labels are
 * recoloured and the listener gets the chosen index and label. On the first layout the bar is
 * narrowed by one label width, so its mark positions sit under the label centres.
 */
package com.calveria.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calveria.common.R;
import com.calveria.common.util.DensityUtils;

public class SeekBarWithMark extends LinearLayout{
    private static final String TAG = SeekBarWithMark.class.getSimpleName();

    private SeekBar seekBar;
    private LinearLayout markContainer;
    /**
     * Default labels for the default nine marks. init throws if there are fewer labels than marks.
     */
    private String[] markDescs = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
    private int markItemNum = 9;
    private int nowMarkItem;
    private int maxProgress = 80;
    /**
     * Progress units between neighbouring marks: 80 / 8 = 10 with the defaults. Every path that
     * changes markItemNum recomputes this as ((n - 1) * 10) / (n - 1), so it stays 10 whenever
     * there are at least two marks.
     */
    private int progressPerMark = maxProgress / (markItemNum - 1);
    private OnSelectItemListener selectListener;
    /**
     * Stays true until the first onLayout has resized the bar, so the resize does not run again on
     * later layouts.
     */
    private boolean layoutPending = true;
    private boolean showPoint = true;
    private Drawable progressDrawable;
    private Drawable mThumbDrawable;
    private float markTextSize = 13;

    /**
     * Only the config constructor uses this, and it sets the fields itself before calling init.
     */
    private SeekBarWithMark(Context context) {
        super(context);
    }

    public SeekBarWithMark(Context context, SeekBarWithMarkConfig config) {
        this(context);

        markItemNum = config.markItemNum;
        // The maximum grows with the mark count: 5 marks give 40 units at 10 per mark. With a
        // single mark the next line divides by zero and throws ArithmeticException.
        maxProgress = (markItemNum - 1) * 10;
        progressPerMark = maxProgress / (markItemNum - 1);
        markDescs = config.markDescs;
        showPoint = config.showPoint;
        progressDrawable = config.progressDrawable;
        mThumbDrawable = config.mThumbDrawable;
        markTextSize = config.markTextSize;

        // Layout params are optional here. Without them, the parent generates default ones when
        // the view is added.
        if (config.layoutParams != null)
            setLayoutParams(config.layoutParams);
        init();
    }

    public SeekBarWithMark(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarWithMark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in XML are counted by getIndexCount, so any unset attribute
        // keeps the field default above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBarWithMark);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.SeekBarWithMark_sbw_markItemNum) {
                markItemNum = typedArray.getInteger(index, 9);
                maxProgress = (markItemNum - 1) * 10;
                progressPerMark = maxProgress / (markItemNum - 1);
            } else if (index == R.styleable.SeekBarWithMark_sbw_markDescArray) {
                // The labels come as one string split on "|": "Low|Mid|High" gives three labels.
                // An empty value keeps the defaults.
                String nums = typedArray.getString(index);
                if (!TextUtils.isEmpty(nums))
                    markDescs = nums.split("\\|");
            } else if (index == R.styleable.SeekBarWithMark_sbw_isShowPoint) {
                showPoint = typedArray.getBoolean(index, false);
            } else if (index == R.styleable.SeekBarWithMark_sbw_progressDrawabler) {
                if (null != typedArray.getDrawable(index)) {
                    progressDrawable = typedArray.getDrawable(index);
                }
            } else if (index == R.styleable.SeekBarWithMark_sbw_thumbDrawable) {
                Drawable drawable = typedArray.getDrawable(index);
                if (drawable != null) {
                    mThumbDrawable = drawable;
                }
            } else if (index == R.styleable.SeekBarWithMark_sbw_markTextSize) {
                // The dimension is read in pixels, 13 when absent, and passed through
                // DensityUtils.px2dp before it is stored. Later, setTextSize treats the stored
                // float as sp.
                this.markTextSize = DensityUtils.px2dp(getContext(),
                        typedArray.getDimensionPixelSize(index, 13));
            }
        }
        typedArray.recycle();

        init();
    }

    /**
     * 初始化seekBar,markContainer，展示默认第一项为选中项变橙色
     */
    private void init() {
        // buildMarkViews reads markDescs[i] for every mark, so a shorter array is rejected here,
        // before any view is built.
        if (markDescs.length < markItemNum)
            throw new RuntimeException("刻度的下标的名称数组length不能小于刻度的数目");
        // 设置父容器属性
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // 初始化seekBar
        seekBar = (SeekBar) View.inflate(getContext(), R.layout.view_seekbarwithmark, null);
        // Progress runs from 0 to maxProgress, which is 0 to 80 with nine marks.
        seekBar.setMax(maxProgress);
        if(progressDrawable != null){
            seekBar.setProgressDrawable(progressDrawable);
        }
        if(mThumbDrawable != null){
            seekBar.setThumb(mThumbDrawable);
        }
        LinearLayout.LayoutParams seekBarParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        seekBar.setLayoutParams(seekBarParams);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int alignedProgress;

            // Runs once at the end of each drag, after onProgressChanged has already snapped
            // nowMarkItem. This is the only place selectListener is notified; setNowMarkItem does
            // not notify it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 设置刻度旁标签颜色变化
                for (int i = 0; i < markContainer.getChildCount(); i++)
                    if (markContainer.getChildAt(nowMarkItem) instanceof TextView) {
                        TextView marker = (TextView) markContainer.getChildAt(i);
                        if (i == nowMarkItem) {
                            marker.setTextColor(getResources().getColor(R.color.main_orange));
                        } else {
                            marker.setTextColor(getResources().getColor(R.color.main_text));
                        }
                    }
                // The listener receives the mark index and its label, for example 4 and "4" with
                // the defaults.
                if (selectListener != null)
                    selectListener.onItemSelected(nowMarkItem, markDescs[nowMarkItem]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rounds to the nearest mark. Progress 37 at 10 per mark gives 3.7, so mark 4 and
                // aligned progress 40. Progress 34 gives mark 3 and 30.
                nowMarkItem = Math.round(progress / (float) progressPerMark);
                // 对齐到最近的刻度
                alignedProgress = progressPerMark * nowMarkItem;
                // If the value changes, setting it calls this method again with progress already
                // on a mark. That call rounds to the same mark and sets the same value.
                seekBar.setProgress(alignedProgress);
            }
        });

        // 初始化刻度项
        markContainer = new LinearLayout(getContext());
        markContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams markContainerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        markContainerParams.setMargins(0, margin, 0, 0);
        markContainer.setLayoutParams(markContainerParams);
        // Uses the same side padding as the bar, so the label row and the track share their left
        // and right insets.
        markContainer.setPadding(seekBar.getPaddingLeft(), 0, seekBar.getPaddingRight(), 0);


        // 给父容器SeekBarWithMark添加seekBar和markContainer组件
        this.addView(seekBar);
        // onLayout reads child 1 as the label container, so this must be the second child added.
        this.addView(markContainer);

        buildMarkViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 首次布局时，按刻度容器宽度减去一个刻度标签宽度调整seekBar宽度
        if (layoutPending) {
            layoutPending = false;
            ViewGroup container = (ViewGroup) getChildAt(1);
            View tempAlignmentView = container.getChildAt(0);
            int text_width = tempAlignmentView.getWidth();
            int container_width = container.getWidth();
            int alignedWidth = container_width - text_width;
            ViewGroup.LayoutParams params = seekBar.getLayoutParams();
            params.width = alignedWidth;
            seekBar.setLayoutParams(params);
        }
    }

    /**
     * 构造刻度项
     */
    private void buildMarkViews() {
        if (markContainer == null)
            throw new RuntimeException("装载刻度框的Layout不能为null");
        markContainer.removeAllViews();
        Drawable drawable = null;
        // 将单位的刻度加入布局
        for (int i = 0 ; i < markItemNum; i ++) {
            TextView textView = new TextView(getContext());
            // A zero width with weight 1 gives each label an equal share of the row.
            LinearLayout.LayoutParams textViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            textViewParams.weight = 1;
            textViewParams.gravity = Gravity.CENTER;
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(textViewParams);
            // Mark 0 starts highlighted, which matches the initial nowMarkItem value of 0.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.main_orange));
            } else {
                textView.setTextColor(getResources().getColor(R.color.main_text));
            }
            textView.setTextSize(markTextSize);
            textView.setText(markDescs[i]);
            if (showPoint){
                // One grey dot drawable is loaded for the first label and reused above every
                // label, with 7 dp between the dot and the text.
                if (drawable == null){
                    drawable = getContext().getResources().getDrawable(R.mipmap.point_min_gray);
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()));
            }
            // 将刻度文字添加进容器
            markContainer.addView(textView);
        }
    }

    /**
     * 获取seekBar
     */
    public SeekBar getSeekBar() {
        return seekBar;
    }

    /**
     * 设置选择刻度的监听
     */
    public void setOnSelectItemListener(OnSelectItemListener l) {
        selectListener = l;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes the state on, so the inner bar also stops or starts taking touches.
        seekBar.setEnabled(enabled);
    }

    /**
     * 刻度选择监听
     *
     */
    public interface OnSelectItemListener {
        /**
         * 当刻度中有项被选中时回调
         *
         * @param markItem
         *            刻度下标
         * @param markDesc
         *            刻度下标名称
         */
        public void onItemSelected(int markItem, String markDesc);
    }

    /**
     * 设置滑动条当前刻度
     */
    public void setNowMarkItem(int curItem) {
        nowMarkItem = curItem;
        // Progress is the mark times the step, so mark 3 gives 30. If the value changes, the bar's
        // listener recomputes nowMarkItem from it. This method recolours the labels but does not
        // call selectListener.
        int bias = progressPerMark * nowMarkItem;
        seekBar.setProgress(bias);
        // 设置刻度旁标签颜色变化
        for (int i = 0; i < markContainer.getChildCount(); i++)
            if (markContainer.getChildAt(nowMarkItem) instanceof TextView) {
                TextView marker = (TextView) markContainer.getChildAt(i);
                if (i == curItem) {
                    marker.setTextColor(getResources().getColor(R.color.main_orange));
                } else {
                    marker.setTextColor(getResources().getColor(R.color.main_text));
                }
            }
    }

    public int getNowMarkItem() {
        return nowMarkItem;
    }

    /**
     * Settings holder that the config constructor reads field by field. Its mark count and label
     * defaults match the view's own.
     */
    public static class SeekBarWithMarkConfig {
        private int markItemNum = 9;
        private String[] markDescs = { "0", "1", "2", "3", "4", "5", "6", "7", "8" };
        private boolean showPoint;
        private ViewGroup.LayoutParams layoutParams;
        private Drawable progressDrawable;
        private Drawable mThumbDrawable;
        public float markTextSize;

    }
}
