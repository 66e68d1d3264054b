/*
 * Receives a ConniHorizontalScrollView together with new and previous x and y values.
 */
package de.fendalia.conni.android.widget;

public interface OnScrollChangedListener {

	void onScrollChanged(ConniHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
	
}
