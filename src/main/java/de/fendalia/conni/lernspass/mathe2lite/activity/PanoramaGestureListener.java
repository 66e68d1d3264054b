/*
 * Gesture handler for the panorama screen. A horizontal fling moves one page left or right,
 * clamped to the first and last game button. A single tap inside the horizontally centered item
 * area plays the localized sound for the game under it, and also flashes the item when it is
 * unlocked. Taps to either side are consumed without action.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.ui.AppConfig;
import de.fendalia.conni.lernspass.mathe2lite.widget.PanoramaItem;

class PanoramaGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final Ls020PanoramaActivity panorama;
    PanoramaGestureListener(Ls020PanoramaActivity _parent)
    {
        panorama = _parent;
    }
    /**
     * Remembers the last down event so a fling delivered with a null start event can still be
     * measured.
     */
    protected MotionEvent lastEvent = null;
    @Override
    public boolean onDown(MotionEvent e)
    {
        lastEvent = e;
        return super.onDown(e);
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY)
    {
        if (e1 == null)
            e1 = lastEvent;
        // Check movement along the X-axis. Only fling left and right
        if (e1 != null && e2 != null)
        {
            // A right-to-left swipe longer than AppConfig.sizeSmall and faster than
            // AppConfig.sizeLarge advances a page; with 5 buttons, page 4 stays at 4.
            if (e1.getX() - e2.getX() > AppConfig.sizeSmall
                    && Math.abs(velocityX) > AppConfig.sizeLarge)
            {
                int newPage = (panorama.currentPage < panorama.gameButtons.size() - 1) ? panorama.currentPage + 1
                        : panorama.gameButtons.size() - 1;
                panorama.scrollToPage(newPage);
                // Consume the event as we handled it.
                return true;
            }
            else if (e2.getX() - e1.getX() > AppConfig.sizeSmall
                    && Math.abs(velocityX) > AppConfig.sizeLarge)
            {
                // Moving back stops at page 0.
                int newPage = (panorama.currentPage > 0) ? panorama.currentPage - 1 : 0;
                panorama.scrollToPage(newPage);
                // Consume the event as we handled it.
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        int itemWidth = panorama.contentLayout.getChildAt(0)
                .getMeasuredWidth();
        int displayWidth = panorama.getResources().getDisplayMetrics().widthPixels;
        // The center zone spans one item width around the screen's middle; a display of 1080 and
        // an item of 400 gives 340 to 740.
        if (e.getX() > displayWidth / 2 + itemWidth / 2
                || e.getX() < displayWidth / 2 - itemWidth / 2)
        {
            // side
        }
        else
        {
            // center
            int scrollpos = panorama.scrollView.getScrollX();
            int addition = itemWidth / 2;
            // Rounds the scroll offset to the nearest page: scroll 650 with item width 400 gives
            // (650 + 200) / 400 = 2.
            int currentPage = (scrollpos + addition) / itemWidth;
            PanoramaItem item = (PanoramaItem) panorama.gameButtons.get(currentPage);
            if (!item.isUnlocked())
            {
                panorama.soundPlayer.play(panorama.localizedName("020_game_"
                        + item.getGameID()));
            }
            else
            {
                // unlocked items are also flashed
                panorama.soundPlayer.play(panorama.localizedName("020_game_"
                        + item.getGameID()));
                item.flashSelected();
            }
        }
        return true;
    }
}
