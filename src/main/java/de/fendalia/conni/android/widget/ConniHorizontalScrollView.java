/*
 * Horizontal scroll view that runs programmatic scrolls with a chosen duration by driving the
 * platform's private OverScroller, which it finds by reflection when constructed. animateScrollBy
 * clamps the move to the scrollable range and starts the scroller; if reflection failed, it falls
 * back to smoothScrollBy. Scroll position changes are passed on to an optional listener.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * A HorizontalScrollView with smooth scrolling disabled that animates scrolls through its internal OverScroller.
 */
public class ConniHorizontalScrollView extends HorizontalScrollView {
    private OverScroller scroller;

    private OnScrollChangedListener scrollListener = null;

	public ConniHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.findScroller();
	}

	/**
	 * Walks up from the runtime class to HorizontalScrollView and reads its private mScroller
	 * field; on failure, scroller stays null.
	 */
	private void findScroller() {
        this.setSmoothScrollingEnabled(false);
        try {
			Class<?> cls = this.getClass();
			do {
				cls = cls.getSuperclass();
			} while (!cls.getName().equals("android.widget.HorizontalScrollView"));
			Field field = cls.getDeclaredField("mScroller");
			field.setAccessible(true);
		
			scroller = (OverScroller)field.get(this);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public void animateScrollBy(int dx, int dy, int delay) {
        if (scroller == null) {
            smoothScrollBy(dx, dy);
            return;
        }

		final int count = getChildCount();
		if (count == 0) {
			return;
		}

		// Example: a 400 px wide view without padding and a 1000 px child give maxX 600; from
		// scrollX 500, a dx of 300 is cut to 100.
		int width = getWidth() - getPaddingRight() - getPaddingLeft();
		int right = getChildAt(0).getWidth();
		final int maxX = Math.max(0, right - width);
		final int scrollX = getScrollX();

		dx = Math.max(0, Math.min(scrollX + dx, maxX)) - scrollX;

		// Only horizontal movement is started. delay counts 250 ms steps, so 2 gives 500 ms;
		// invalidate lets the next draw pick up the running scroller.
		scroller.startScroll(scrollX, getScrollY(), dx, 0, delay * 250);
		invalidate();
	}

	public void animateScrollTo(int x, int y, int delay) {
		animateScrollBy(x - getScrollX(), y - getScrollY(), delay);
	}

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }
}
