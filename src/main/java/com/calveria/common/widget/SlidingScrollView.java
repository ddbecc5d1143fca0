/*
 * A ScrollView that drags its first child with the finger once scrolling has reached the top or
 * bottom, at a quarter of the finger's movement, and slides it back on release. onTouchEvent
 * passes each event to handleSlideTouch before normal scrolling. originalBounds holds the child's
 * resting position while the child is displaced and is empty otherwise. onInterceptTouchEvent
 * leaves mostly horizontal gestures to the children.
 */
package com.calveria.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class SlidingScrollView extends ScrollView {
	private Rect originalBounds = new Rect();
	private View slidingChild;
	private float y;

	public SlidingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		// Only the first inflated child is tracked. Without one, onTouchEvent falls back to plain
		// scrolling.
		if (getChildCount() > 0) {
			slidingChild = getChildAt(0);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (slidingChild == null) {
			return super.onTouchEvent(ev);
		}
		handleSlideTouch(ev);
		return super.onTouchEvent(ev);
	}

	public void handleSlideTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float preY = y;// 上一次事件的y坐标
			float nowY = ev.getY();
			// The int cast applies to the difference before the division. A 10 px downward move
			// gives -10 / 4 = -2, so the child moves 2 px down, and moves under 4 px give 0.
			int deltaY = (int) (preY - nowY) / 4; // 滑动距离
			y = nowY;
			// 当滚动到最上或者最下时就不会再滚动，这时移动布局
			if (isAtScrollEdge()) {
				// The first move at an edge only records the resting bounds; shifting begins with
				// the next move.
				if (originalBounds.isEmpty()) {
					// 记录子布局的原始位置
					originalBounds.set(slidingChild.getLeft(),
							slidingChild.getTop(), slidingChild.getRight(),
							slidingChild.getBottom());
					return;
				}
				int top = slidingChild.getTop() - deltaY;
				int bottom = slidingChild.getBottom() - deltaY;
				slidingChild.layout(slidingChild.getLeft(), top,
						slidingChild.getRight(), bottom);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 将布局划回原位
			if (isSlided()) {
				resetPosition();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 回滚到初始位置
	 */
	public void resetPosition() {
		// The child is laid out back at once, and the animation runs from the displaced top to the
		// original top. With an original top of 0 and a current top of 30, the child is drawn 30
		// px down and glides up over 200 ms. Emptying the bounds then marks it as not displaced.
		TranslateAnimation trans = new TranslateAnimation(0, 0,
				slidingChild.getTop(), originalBounds.top);
		trans.setDuration(200);
		slidingChild.startAnimation(trans);
		slidingChild.layout(originalBounds.left, originalBounds.top,
				originalBounds.right, originalBounds.bottom);
		originalBounds.setEmpty();
	}

	/**
	 * 布局是否调动了的
	 * 
	 */
	public boolean isSlided() {
		return !originalBounds.isEmpty();
	}

	/**
	 * 滚动条是否到达底部或顶部
	 * 
	 */
	public boolean isAtScrollEdge() {
		// A child shorter than the view gives a negative offset, so scrollY 0 always counts as an
		// edge.
		int offset = slidingChild.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == offset;
	}

	/*--- 横向滑动距离大于纵向时不拦截事件 ---*/
	private float lastX;
	private float lastY;

	private float totalDx;
	private float totalDy;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDy = 0;
			totalDx = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();

			// Absolute distances are summed from DOWN onward. Moves of (5, 2) and (6, 1) total 11
			// against 3, so the gesture is not intercepted and stays with the child.
			totalDx += Math.abs(currentX - lastX);
			totalDy += Math.abs(currentY - lastY);

			lastX = currentX;
			lastY = currentY;

			if (totalDx > totalDy) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

}
