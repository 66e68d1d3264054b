/*
 * Scrolls the panorama to the chosen page, updates the page indicator and remembers the page as
 * current.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

import android.view.View;

import de.fendalia.conni.lernspass.mathe2lite.widget.SelectionListener;

class PanoramaPageListener implements SelectionListener {
    final Ls020PanoramaActivity activity;

    PanoramaPageListener(Ls020PanoramaActivity act) {
        this.activity = act;
    }

    @Override
    public void onSelect(int page) {
        View pageView = activity.contentLayout.getChildAt(page);
        // The target x is page times this page's measured width, for example page 2 with width 800
        // scrolls to 1600.
        int viewWidth = pageView.getMeasuredWidth();

        int distance = Math.abs(activity.currentPage - page);
        // Jumps of three pages or more use speed 20 instead of 10, for example going from page 1
        // to page 5.
        int speed = (distance < 3) ? 10 : 20;
        activity.scrollView.animateScrollTo(page * viewWidth, 0, speed);

        activity.pageControl.setSelectedIndex(page);
        activity.currentPage = page;
    }
}
