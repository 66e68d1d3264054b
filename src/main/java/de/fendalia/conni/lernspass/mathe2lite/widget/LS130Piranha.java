/*
 * Sprite layout that sets its own vertical offset from the display's width/height ratio on every
 * layout pass, before its children are placed. resetTranslation clears only the X offset, so the Y
 * shift stays until the next layout.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import de.fendalia.conni.android.widget.sprite.SpriteLayout;

public class LS130Piranha extends SpriteLayout {

	public LS130Piranha(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LS130Piranha(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		DisplayMetrics metrics = displayMetrics;
		float aspectRatio = (float) metrics.widthPixels
				/ (float) metrics.heightPixels;
		float baseRatio = 2.2313433f;
		// Positive translation moves the view down. At exactly baseRatio the shift is -15 px, and
		// a 2.0 ratio gives (2.2313433 - 2.0) × 50 - 15 ≈ -3.4 px.
		setTranslationY((baseRatio - aspectRatio) * 50.0f + -15.0f);
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public void resetTranslation() {
		setTranslationX(0);
	}

}
