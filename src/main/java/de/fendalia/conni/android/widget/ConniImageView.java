/*
 * Image view whose picture comes from a resource named by the baseFilename attribute, stretched to
 * fill the view with FIT_XY. The constructor reads baseName, the button mode that makes the view
 * clickable and, in the layout editor, an editModeSrc preview. It then calls loadDrawable, which
 * subclasses can override to take over image loading.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.media.Utils;
import de.fendalia.conni.lernspass.mathe2lite.R;

/**
 * An ImageView that loads its drawable from the resource named by baseName.
 */
public class ConniImageView extends ImageView {

	protected String baseName = null;

	private boolean buttonMode = false;

	public ConniImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public ConniImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setScaleType(ScaleType.FIT_XY);
		setContentDescription(null);
		Drawable editModeDrawable = null;
		// editModeSrc is a drawable used only in the layout editor.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConniImageView, 0, 0);
			baseName = a.getString(R.styleable.ConniImageView_baseFilename);
			if (this.isInEditMode()) {
				editModeDrawable = a.getDrawable(R.styleable.ConniImageView_editModeSrc);
			}
			buttonMode = a.getBoolean(R.styleable.ConniImageView_buttonMode, buttonMode);
			a.recycle();
		}
		this.setClickable(buttonMode);
		// Called from the constructor, so an override runs before the subclass's own constructor
		// body and field initializers.
		loadDrawable(context, editModeDrawable);
	}

	/**
	 * In the editor the given preview is used. Otherwise it is replaced by a lookup of baseName,
	 * using Utils.loadDrawable for names starting with "ls" and Utils.getImageDrawable for all
	 * others.
	 */
	protected void loadDrawable(Context context, Drawable drawable) {
		if (!this.isInEditMode()) {
			if (baseName != null && baseName.startsWith("ls")) {
				drawable = Utils.loadDrawable(context, baseName);
			} else {
				drawable = Utils.getImageDrawable(context, baseName);
			}
		}
		setImageViewDrawable(drawable);
	}
	
	public String getBaseName() {
		return baseName;
	}

	public void setBaseName(String baseName) {
		this.baseName = baseName;
	}

	public void setButtonMode(boolean buttonMode) {
		this.buttonMode = buttonMode;
		this.setClickable(buttonMode);
	}

	/**
	 * A null drawable is ignored, so a failed lookup keeps the current image.
	 */
	public void setImageViewDrawable(Drawable drawable) {
		if (drawable != null) {
			setImageDrawable(drawable);
		}
	}
}
