/*
 * Circular progress badge drawn around a text label. setProgress animates a dark pie from the last
 * target to the new one. A parallel alpha animation fades a white centre disc in and out. onDraw
 * swaps in the new label text once that fade passes its midpoint, so the change happens under the
 * nearly opaque disc.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import de.fendalia.conni.android.widget.ConniTextLabel;
import app.media.Utils;
import de.fendalia.conni.lernspass.mathe2lite.R;

public class LsProgressView extends ConniTextLabel implements ValueAnimator.AnimatorUpdateListener {

	private AnimatorSet animatorSet = new AnimatorSet();
	private ValueAnimator progressAnimator = null;
	private ValueAnimator alphaAnimator = null;
	private Paint paint;
	private RectF bounds;
	private Bitmap background;
	/**
	 * Holds the target of the last setProgress, which becomes the start of the next animation.
	 */
	private float progress;
	private String pendingLabelText;
	private int lightColor;
	private int darkColor;

	public LsProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public LsProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		lightColor = getResources().getColor(R.color.conni_lightblue);
		darkColor = getResources().getColor(R.color.conni_darkblue);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		background = Utils.isHighRes(context) 
		? BitmapFactory.decodeResource(getResources(), R.drawable.img_progress_bg2x2x, options)
		: BitmapFactory.decodeResource(getResources(), R.drawable.img_progress_bg2x, options);
		paint = new Paint(  Paint.FILTER_BITMAP_FLAG
                | Paint.ANTI_ALIAS_FLAG
                | Paint.DITHER_FLAG);
		bounds = new RectF();
		
		// Placeholder so onDraw has a progress animator to read before the first setProgress.
		progressAnimator = ValueAnimator.ofFloat(0,	0);
		
        // Alpha rises from 0 to 255 at the midpoint and falls back to 0, so the disc is most
        // opaque when the label changes.
        alphaAnimator = ValueAnimator.ofInt(0, 230, 255, 230, 0);

		setFontScale(0.3f);
	}

	public void setProgress(float f, String labelText, boolean animated) {
		this.progressAnimator = ValueAnimator.ofFloat(progress, f);
		// A non-animated update still runs through the animator set, with zero duration.
		progressAnimator.setDuration(animated ? 1000 : 0);
		alphaAnimator.setDuration(animated ? 1000 : 0);
        progressAnimator.addUpdateListener(this);
        animatorSet.playTogether(progressAnimator, alphaAnimator);
        progress = f;
        pendingLabelText = labelText;
		startAnimation();
	}
	
	public void startAnimation() {
		animatorSet.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		invalidate();
	}
	

	@Override
	public void onDraw(Canvas canvas) {
		
		float width = getWidth();
		float widthOffset = width * 0.1f;
		// Every ring uses the width for both axes, so the drawing assumes a square area.
		bounds.set(widthOffset, widthOffset, width * 0.9f, width * 0.9f);
		if (background != null) {
			canvas.drawBitmap(background, null, bounds, paint);
		}
		float innerOffset = width * 0.175f;
		bounds.set(innerOffset, innerOffset, width * 0.825f, width * 0.825f);
		
		paint.setColor(lightColor);
		canvas.drawOval(bounds, paint);
		paint.setColor(darkColor);
		Number numVal = (Number) progressAnimator.getAnimatedValue();
		float animatedProgress = numVal.floatValue() * 360.0f;
		// Starts at 12 o'clock and sweeps clockwise; progress 0.25 gives a 90° quarter.
		canvas.drawArc(bounds, -90.0f, animatedProgress, true, paint);
		float midOffset = width * 0.3f;
		bounds.set(midOffset, midOffset, width * 0.7f, width * 0.7f);
		paint.setColor(Color.WHITE);
		canvas.drawOval(bounds, paint);
		super.onDraw(canvas);
		
		// draw label text with new value when past midpoint of animation
		if (alphaAnimator.getAnimatedFraction() > 0.5f && !getLabelText().equals(pendingLabelText)) {
			// The test runs on every frame, but the text changes only once per update because
			// afterwards it equals the pending text.
			setLabelText(pendingLabelText);
		}
		
		numVal = (Number) alphaAnimator.getAnimatedValue();
		paint.setAlpha(numVal.intValue());
		canvas.drawOval(bounds, paint);
		// Restores full opacity on the shared paint for the next frame.
		paint.setAlpha(255);
	}
	



}
