/*
 * Row of image buttons for one setting, each tagged with its option string and laid out in
 * equal-width slices. An "on" overlay bitmap is painted behind the selected button.
 * setButtonImages builds the buttons and overlays and must run before any selection by item. The
 * selection is held only as an index, set directly or by matching a tag, and the item string is
 * read back from that button's tag.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.android.widget.ScaleLayoutParams;
import app.media.Utils;

import java.util.ArrayList;
import java.util.List;

public class LsSettingsCellButtonGroup extends ScaleLayout {

	private int selectedIndex = 0;
	private List buttonList = new ArrayList();
	private Paint paint;
	private Bitmap[] bitmaps;
	private RectF bounds;
	
	public LsSettingsCellButtonGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public LsSettingsCellButtonGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Lets this ViewGroup's onDraw run, so the overlay appears.
		setWillNotDraw(false);
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bounds = new RectF();
		
	}
	
	public List getButtonList() {
		return buttonList;
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	public String getSelectedItem() {
		// Returns "" when the index lies past the buttons, for example before setButtonImages has
		// run.
		return (selectedIndex < buttonList.size()) ? (String) ((View) buttonList.get(selectedIndex)).getTag() : "";
	}

	public void setButtonImages(String[] buttonLabels) {
		// 3 dp of padding on every side, converted with the layout's display metrics.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
		for (int i = 0; i < buttonLabels.length; i++) {
			ImageView button = new ImageView(context);
			button.setClickable(true);
			button.setTag(buttonLabels[i]);
			button.setPadding(padding, padding, padding, padding);
			button.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ScaleLayoutParams params = new ScaleLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			button.setLayoutParams(params);
			button.setImageDrawable(Utils.getImageDrawable(this.context, "setting_" + buttonLabels[i])); 
			buttonList.add(button);
			addView(button);
		}
		
		bitmaps = new Bitmap[buttonLabels.length];
		for (int i = 0; i < buttonLabels.length; i++) {
			// Count and position are joined as text: with 3 options, the first overlay is
			// "105_buttons_31_on".
			int id = Utils.getImageId(this.context, "105_buttons_" + buttonLabels.length + (i + 1) + "_on");
			bitmaps[i] = BitmapFactory.decodeResource(getResources(), id);
			
		}
		
		
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (bitmaps != null && selectedIndex < bitmaps.length && bitmaps[selectedIndex] != null) {
			
			bounds.set(0, 0, getWidth(), getHeight());
			// Painted before the children, so the stretched overlay lies behind the buttons.
			canvas.drawBitmap(bitmaps[selectedIndex], null, bounds, paint);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		
		int count = getChildCount();
		if (count < 1) {
			super.onLayout(changed, left, top, right, bottom);
			return;
		}
		int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
		int childHeight = bottom - top;
		// Integer division: 300 px over 3 buttons gives 100 px each, and 301 px leaves one pixel
		// unused. GONE children are skipped without advancing, so their share ends up empty at the
		// right.
		int childWidth = (right - left) / count;
		
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
            	ScaleLayoutParams lp = (ScaleLayoutParams) child.getLayoutParams();
            	
            	lp.width = childWidth;
            	final int childRight = childLeft + childWidth;
            	child.layout(childLeft, childTop, childRight, childTop + childHeight);
            	childLeft = childRight;
            	 
            }
		}
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex  = index;
		// An index at or past the button count draws no overlay and reads back as "".
		this.invalidate();
	}
	
	public void setSelectedItem(String tag) {
		for (int i = 0; i < buttonList.size(); i++) {
			// The first match wins. A tag that matches no button, null included, leaves the
			// previous index in place.
			if (((View) buttonList.get(i)).getTag().equals(tag)) {
				selectedIndex = i;
				break; 
			}
		}
		this.invalidate();
	}


}
