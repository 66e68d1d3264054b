/*
 * Page indicator row. addPage appends one clickable dot tagged with its position, and the dot's
 * image follows its pressed and selected state. A click goes through onClick, which notifies the
 * SelectionListener and moves the selected flag from the old dot to the new one. setSelectedIndex
 * moves the flag without notifying. Both need dots to exist at the current and the new index.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.AppConfig;
import app.media.Utils;

public class LsPanoramaPageControl extends LinearLayout implements View.OnClickListener {

    private SelectionListener listener;
	/**
	 * Starts at 2, so a dot must exist at index 2 before the first selection change.
	 */
	private int selectedIndex = 2;
	private Context context;
	private boolean touchEnabled = true;

    public LsPanoramaPageControl(final Context pContext, final AttributeSet pAttrs) {
        this(pContext, pAttrs, 0);
    }

    public LsPanoramaPageControl(final Context pContext, final AttributeSet pAttrs, final int pDefStyle) {
        super(pContext, pAttrs, pDefStyle);
        context = pContext;
    }

    private Drawable loadDrawable(String name) {
    	Resources resources = getResources();
    	int id = resources.getIdentifier(name, "drawable", context.getPackageName());
    	// getIdentifier returns 0 for an unknown name, which becomes a null drawable here.
    	return id != 0 ? resources.getDrawable(id) : null;
    }

	public void addPage(int position, float slideWidth) {
		ImageView page = new ImageView(context);
		
		page.setClickable(true);
		page.setTag(position);
		page.setOnClickListener(this);
		page.setScaleType(ImageView.ScaleType.FIT_XY);

		// Side length is 54 dp per unit of slideWidth, converted to pixels; slideWidth 0.5 gives a
		// 27 dp square.
		int dpWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54 * slideWidth, getResources().getDisplayMetrics());
		
		ViewGroup.LayoutParams layoutParams = new LayoutParams(dpWidth, dpWidth);
		page.setLayoutParams(layoutParams);
		
		// display specific image resources
		String densitySuffix = Utils.getDensitySuffix(context, AppConfig.highResHeight);
		Drawable drawableOff = loadDrawable("img_020_seite_no" + densitySuffix);
		Drawable drawableOn = loadDrawable("img_020_seite_on" + densitySuffix);
		
		// States are tested in the order they were added and the first match wins. Pressed or
		// selected dots show the "on" image ahead of the plain active entry, and disabled dots
		// show "off".
		StateListDrawable buttonDrawable = new StateListDrawable();
		
		buttonDrawable.addState(new int[] {
	            android.R.attr.state_enabled, 
	            android.R.attr.state_pressed 
	        }, drawableOn);
		
	    buttonDrawable.addState(new int[] {
	            android.R.attr.state_enabled, 
	            android.R.attr.state_selected 
	        }, drawableOn);	
	    
	    buttonDrawable.addState(new int[] {
	            android.R.attr.state_enabled, 
	            android.R.attr.state_active, 
	            android.R.attr.state_pressed 
	        }, drawableOn);
	    
	    buttonDrawable.addState(new int[] {
	            android.R.attr.state_enabled, 
	            android.R.attr.state_active 
	        }, drawableOff);
	    
	    buttonDrawable.addState(new int[] {
	            -android.R.attr.state_enabled, 
	        }, drawableOff);
	    
		page.setImageDrawable(buttonDrawable);
		addView(page);
		
	}

	protected SelectionListener getOnPanoramaPageControlListener() {
		return listener;
	}

	
	@Override
	public void onClick(View v) {
		// Without a listener a click changes nothing, not even the selection.
		if (v instanceof ImageView && listener != null) {
			int newIndex = (Integer) ((ImageView) v).getTag();
			if (newIndex != selectedIndex) {
				// The listener is called before the flags move, so at that moment the old dot is
				// still the selected one.
				listener.onSelect(newIndex);
				getChildAt(selectedIndex).setSelected(false);
				selectedIndex = newIndex;
				getChildAt(newIndex).setSelected(true);
			}
		}
		
	}

    public void setOnPanoramaPageControlListener(final SelectionListener l) {
        listener = l;
    }

	public void setSelectedIndex(int newIndex) {
		if (newIndex != selectedIndex) {
			getChildAt(selectedIndex).setSelected(false);
			selectedIndex = newIndex;
			getChildAt(newIndex).setSelected(true);
		}
		
	}

	/**
	 * Only clickability changes; the dots still draw as before.
	 */
	public void setTouchEventEnabled(boolean state) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).setClickable(state);
		}
		
	}
	
	

}
