/*
 * Touch handler that snaps the panorama's scroll view to a whole page when the finger lifts or the
 * touch is cancelled, unless the gesture detector already handled the event.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchPagerListener implements View.OnTouchListener
{
    final Ls020PanoramaActivity panorama;
    TouchPagerListener(Ls020PanoramaActivity _parent)
    {
        panorama = _parent;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // gestures handled by the detector take precedence
        if (panorama.gestureDetector.onTouchEvent(event))
            return true;
        if ((event.getAction() == MotionEvent.ACTION_UP)
                || (event.getAction() == MotionEvent.ACTION_CANCEL))
        {
            // find the page which should be active after the fling
            int scrollpos = panorama.scrollView.getScrollX();
            int itemWidth = panorama.contentLayout.getChildAt(0)
                    .getMeasuredWidth();
            // Nearest page by rounding: scroll 500 with item width 400 gives (500 + 200) / 400 =
            // 1.75, truncated to page 1.
            int currentPage = (int) ((scrollpos + (itemWidth / 2.0)) / itemWidth);
            panorama.scrollToPage(currentPage);
            return true;
        }
        return false;
    }
}
