/*
 * Navigation bar that inflates the ls100_navi layout into itself at construction. setGameTitel
 * then replaces the drawable on that layout's title view, which must exist and be an ImageView.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.fendalia.conni.lernspass.mathe2lite.R;

public class LsGameNavi extends LinearLayout {

	public LsGameNavi(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LsGameNavi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.ls100_navi, this, true);
	}

	public void setGameTitel(final Drawable pDrawable) {
		// The title view is looked up again on every call instead of being cached.
		ImageView imageView = (ImageView) findViewById(R.id.ls_100_navi_title);
		imageView.setImageDrawable(pDrawable);
	}

}
