/*
 * Row of image buttons laid out in equal-width slices, with an "on" overlay bitmap for the
 * selected index painted behind them. setButtonImages must run first: it stores the label names,
 * creates one button for every two labels and loads one overlay per button. updateButtonImages
 * then sets each button's image from a run of labels chosen by game type. setSelectedIndex stores
 * the index and also passes it on as that game type.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.fendalia.conni.android.widget.ScaleLayout;
import de.fendalia.conni.android.widget.ScaleLayoutParams;
import app.media.Utils;

import java.util.ArrayList;
import java.util.List;

public class LsMetaSettingsButtonGroup extends ScaleLayout {

	private int selectedIndex = 0;
	/**
	 * Buttons in creation order; button i carries the Integer tag i and matches bitmaps[i].
	 */
	private List buttonList = new ArrayList();
	private Paint paint;
	private Bitmap[] bitmaps;
	private String[] labels;
	private RectF bounds;
	
	public LsMetaSettingsButtonGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public LsMetaSettingsButtonGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A ViewGroup skips onDraw by default; without this call the overlay would never be
		// painted.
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

	public void setButtonImages(String[] buttonLabels) {
		this.labels = buttonLabels;
		// Two labels per button, so 4 labels give 2 buttons.
		int buttonCount = buttonLabels.length / 2;
		
		for (int i = 0; i < buttonCount; i++) {
			ImageView button = new ImageView(context);
			button.setClickable(true);
			button.setTag(i);
			
			button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ScaleLayoutParams params = new ScaleLayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			button.setLayoutParams(params);
			
			buttonList.add(button);
			addView(button);
		}
		
		bitmaps = new Bitmap[buttonLabels.length];
		for (int i = 0; i < buttonCount; i++) {
			// Count and position are joined as text: with 2 buttons, i = 0 gives
			// "040_buttons_21_on".
			int id = Utils.getImageId(this.context, "040_buttons_" + buttonCount + (i + 1) + "_on");
			bitmaps[i] = BitmapFactory.decodeResource(getResources(), id);
			
		}
		
		
	}
	
	public void updateButtonImages(int gameType) {
		// Game type 0 reads labels from index 0 and any other type from index 2. With 4 labels
		// that means labels 0–1 or labels 2–3.
		int start = (gameType == 0) ? 0 : 2;
		for (int i = 0; i < buttonList.size(); i++) {
			ImageView button = (ImageView) buttonList.get(i);
			String label = labels[start + i];
			button.setImageDrawable(Utils.getImageDrawable(context, label));
		}
		invalidate();

	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Painted before the children, so the overlay stretches over the whole group and sits
		// behind the buttons.
		if (bitmaps != null && selectedIndex < bitmaps.length && bitmaps[selectedIndex] != null) {
			
			bounds.set(0, 0, getWidth(), getHeight());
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
		// Integer division: 301 px over 3 children gives 100 px each and leaves the last pixel
		// unused. GONE children still count but are skipped without advancing, so their share ends
		// up empty at the right.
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
		// Index 0 picks the labels starting at 0 and any other index those starting at 2. The
		// invalidate inside updateButtonImages moves the overlay.
		updateButtonImages(index);
	}


}
