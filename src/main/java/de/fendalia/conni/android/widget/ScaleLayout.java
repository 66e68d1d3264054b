/*
 * Lays children out on a fixed design canvas, originalWidth by originalHeight (480 by 320 unless
 * set), scaled uniformly to the space the parent offers. onMeasure picks one scale factor, stores
 * it in lastScaleFactor, sizes this view to the scaled design and measures each child exactly at
 * its layout-params size times that factor divided by screen density. onLayout then places
 * children at their scaled left and top margins plus padding. A nested ScaleLayout reuses its
 * parent's stored factor unless ignoreParentScale is set, so the parent must be measured first.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import app.media.Utils;
import de.fendalia.conni.lernspass.mathe2lite.R;

public class ScaleLayout extends ViewGroup {

  /**
   * Static switch for the edit-mode overlay built at the end of onMeasure.
   */
  private static boolean debugLayout = false;
  private boolean ignoreParentScale = false;
  private boolean keepIpadAspectRatio = false;
  private String layoutName = "";
  
  // Do not remove: used for debugging
  protected TextView debugTextView = null;

  protected int originalWidth = 480;
  protected int originalHeight = 320;
  /**
   * Holds Integer.MAX_VALUE until the first onMeasure stores a real factor.
   */
  protected float lastScaleFactor;
  /**
   * 0 fits the width, 1 fits the height, and any other value takes the smaller of the two factors.
   */
  protected int scaleMode;
  protected float defaultScale = 1f;
  protected DisplayMetrics displayMetrics;
  protected Context context;
  protected int offsetX = 0;
  protected int offsetY = 0;
  
  /**
   * -1 (FILL_PARENT) means no limit; otherwise the width scale divides by this value instead of
   * originalWidth.
   */
  protected int originalWidthLimit = -1;
  protected int originalHeightLimit = -1;
  
  /**
   * Multiplier that turns an aspect-ratio difference into extra design height in
   * computeIpadOffset.
   */
  protected int ipadScaleFactor = 50;
  
  public ScaleLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    
    this.scaleMode = 2;
    this.lastScaleFactor = Integer.MAX_VALUE;

    this.context = context;
    // Density from these metrics divides the scale factor for child sizes and positions; when
    // attrs is null the field defaults remain.
    this.displayMetrics = this.getResources().getDisplayMetrics();
    
    // load sizes and scaling options from attributes
    if (attrs == null)
      return;
    
    final TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.ScaleLayout, 0, 0);
    
    this.originalWidth = array.getInteger(R.styleable.ScaleLayout_original_width, this.originalWidth);
    this.originalHeight = array.getInteger(R.styleable.ScaleLayout_original_height, this.originalHeight);
    this.scaleMode = array.getInteger(R.styleable.ScaleLayout_scale_mode, 2);
    // The rescale_layout attribute sets ignoreParentScale, so this layout computes its own factor
    // even inside another ScaleLayout.
    this.ignoreParentScale = array.getBoolean(R.styleable.ScaleLayout_rescale_layout, false);
    this.keepIpadAspectRatio  = array.getBoolean(R.styleable.ScaleLayout_keep_ipad_ascpect_ratio, this.keepIpadAspectRatio);
    this.ipadScaleFactor   = array.getInteger(R.styleable.ScaleLayout_ipad_scale_factor, this.ipadScaleFactor);
    
    array.recycle();
  }

  @Override
  protected boolean checkLayoutParams(LayoutParams layoutParams) {
    // Params that fail this check are converted through generateLayoutParams(LayoutParams) when a
    // child is added, which lets onMeasure and onLayout cast to ScaleLayoutParams.
    return layoutParams instanceof ScaleLayoutParams;
  }

  @Override
  protected ScaleLayoutParams generateDefaultLayoutParams() {
    return new ScaleLayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
  }

  @Override
  public ScaleLayoutParams generateLayoutParams(AttributeSet attrs) {
    return new ScaleLayoutParams(this.getContext(), attrs);
  }

  @Override
  protected ScaleLayoutParams generateLayoutParams(LayoutParams p) {
    // Only width and height are copied; the margins of the new params start at zero.
    return new ScaleLayoutParams(p.width, p.height);
  }

  public int computeIpadOffset(float width, float height)
  {
      int offset = 0;
      // Example: design 480x320 gives 1.5 and parent 1024x768 gives 1.3333; the difference 0.1667
      // times factor 50 rounds to 8 extra design units. A parent with a wider aspect than the
      // design gives a negative offset.
      final float designAspect = this.originalWidth / (float)this.originalHeight;
      final float parentAspect = width / (float)height;
      if (designAspect != parentAspect)
      {
          // e.g. design=1.5 parent=1.33333
          final float difference = designAspect - parentAspect;
          offset = Math.round(difference * this.ipadScaleFactor);
      }
      return offset;
  }
  
  public int getIpadScaleFactor() {
    return this.ipadScaleFactor;
  }

  public String getLayoutName() {
    return layoutName;
  }

  public int getOriginalHeight() {
    return this.originalHeight;
  }

  public int getOriginalWidth() {
    return this.originalWidth;
  }

  // Return last set scaleFactor
  public float getScaleFactor() {
    return this.lastScaleFactor;
  }

  public int getScaleMode() {
    return this.scaleMode;
  }

  public void setOriginalSize(int width, int height) {
    setOriginalWidth(width);
    setOriginalHeight(height);
  }
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int childCount = this.getChildCount(); 
    final int p_left = this.getPaddingLeft();
    final int p_top = this.getPaddingTop();
    // Same factor as childScale in onMeasure, so positions and sizes scale alike; only the left
    // and top margins place a child, and its size comes from its measurement.
    float scale = this.lastScaleFactor / this.displayMetrics.density;

    for (int i = 0; i < childCount; ++i) {
      final View child = this.getChildAt(i);
      
      if (child.getVisibility() == GONE) {
        continue;
      }
      
      final ScaleLayoutParams layoutParams = (ScaleLayoutParams)child.getLayoutParams();
      
      final int w = child.getMeasuredWidth();
      final int h = child.getMeasuredHeight();
      
      // Example: factor 3 and density 2 give 1.5, so leftMargin 40 with no padding puts the child
      // at offsetX + 60.
      final int crnt_x = this.offsetX + (int)Math.floor(scale * (layoutParams.leftMargin + p_left));
      final int crnt_y = this.offsetY
          + (int)Math.floor(scale * (layoutParams.topMargin + p_top));
      final int crnt_r = crnt_x + w;
      final int crnt_b = crnt_y + h;
      
      child.layout(crnt_x, crnt_y, crnt_r, crnt_b);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    
    float parentWidth = (float)MeasureSpec.getSize(widthMeasureSpec);
    float parentHeight = (float)MeasureSpec.getSize(heightMeasureSpec);
    float scale;
    float scaleX;
    float scaleY;
    int originalHeight = this.originalHeight;
    
    ViewParent parent = this.getParent();
    
    // Relies on the parent having stored its factor before measuring children, which its own
    // onMeasure does.
    if (parent instanceof ScaleLayout && !this.ignoreParentScale) {
      scale = ((ScaleLayout)parent).getScaleFactor();
      
    } else {
      scaleX = 1f;
      scaleY = 1f;
      
      // calculate scale factor for width
      if (this.originalWidth != ViewGroup.LayoutParams.FILL_PARENT
          && this.originalWidthLimit == ViewGroup.LayoutParams.FILL_PARENT)
        scaleX = parentWidth / (float)this.originalWidth;
      
      else if (this.originalWidth != ViewGroup.LayoutParams.FILL_PARENT
          && this.originalWidthLimit != ViewGroup.LayoutParams.FILL_PARENT)
        scaleX = parentWidth / (float)this.originalWidthLimit;
      
      // Only in fit-height mode does the aspect offset change the local design height, which feeds
      // both scaleY and the measured height.
      if (this.scaleMode == 1
          && this.keepIpadAspectRatio) {
        
        originalHeight += this.computeIpadOffset(parentWidth, parentHeight);
      }
      
        // calculate scale factor for height
      if (this.originalHeight != ViewGroup.LayoutParams.FILL_PARENT
          && this.originalHeightLimit == ViewGroup.LayoutParams.FILL_PARENT)
        scaleY = parentHeight / (float)originalHeight;
      
      else if (this.originalHeight != ViewGroup.LayoutParams.FILL_PARENT
          && this.originalHeightLimit != ViewGroup.LayoutParams.FILL_PARENT)
        scaleY = parentHeight / (float)this.originalHeightLimit;

        // Example: parent 960x720 and design 480x320 give scaleX 2 and scaleY 2.25; mode 2 takes
        // 2, so without padding the layout measures 960x640.
        scale = this.scaleMode == 0 
                ? scaleX// Scale to fit width
                : (this.scaleMode == 1 
                      ? scaleY // Scale to fit height
                      :             
                      Math.min( scaleX, scaleY)); // Scale to fit in view size;
    }
    
    // Stored before the children are measured so that nested ScaleLayouts read the current factor.
    this.lastScaleFactor = scale;    
    final int p_width = this.getPaddingLeft() + this.getPaddingRight();
    final int p_height = this.getPaddingTop() + this.getPaddingBottom();
    // Padding is subtracted from the design size before scaling.
    final int width = Math.round(scale * (this.originalWidth - p_width));
    final int height = Math.round(scale * (originalHeight - p_height));

    this.setMeasuredDimension(width, height);
    
    // measure childs with new scaled layout params
    final int childCount = this.getChildCount();
    // Example: a child 100 wide with factor 2 and density 2 measures exactly 100 px; ceil rounds
    // partial pixels up.
    final float childScale = this.lastScaleFactor / this.displayMetrics.density;
    
    for (int i = 0; i < childCount; i++) {
      final View child = this.getChildAt(i);
      
      if (child.getVisibility() == GONE) {
        continue;
      }
      
      final ScaleLayoutParams layoutParams = (ScaleLayoutParams)child.getLayoutParams();
      
      final int crnt_w = (int)Math.ceil(layoutParams.width * childScale);
      final int crnt_h = (int)Math.ceil(layoutParams.height * childScale);
      
      child.measure(MeasureSpec.makeMeasureSpec(crnt_w, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(crnt_h, MeasureSpec.EXACTLY));
    }

    // Builds the overlay only once and only in an editor preview; its ratios are rounded to three
    // decimals by applying rint to the ratio times 1000.
    if (debugLayout && this.debugTextView == null && this.isInEditMode()) {
      final float currentWidth = (float)Math.rint(parentWidth * 1000 / parentHeight);
      final float currentDroidWidth = currentWidth / 1000;
      this.setBackgroundColor(0x11000000);
      this.debugTextView = new TextView(this.getContext());
      this.debugTextView.setTextColor(0xFFFFFFFF);
      
      String text;
      
      if (parent instanceof ScaleLayout) {
        text = "\nParent: " + Math.round(parentWidth) + ":"+ Math.round(parentHeight) + " => "
                  + currentDroidWidth;
      } else {
        float currentGlobalWidth = (float)Math.rint(((float)this.displayMetrics.widthPixels*1000f)/(float)this.displayMetrics.heightPixels);
        final float droidWidth = currentGlobalWidth / 1000;
        final float currentIosWidth = (float)Math.rint(this.originalWidth * 1000 / this.originalHeight);
        final float iosWidth = currentIosWidth / 1000;
        
        text = "Screen: " + this.displayMetrics.widthPixels + ":"+this.displayMetrics.heightPixels + " => " + droidWidth + 
                  "\nParent: " + Math.round(parentWidth) + ":"+ Math.round(parentHeight) + " => " + currentDroidWidth + 
                  "\niOs   :  " + this.originalWidth + ": " + originalHeight + " => " + iosWidth +
                  "\nDensity: " + this.displayMetrics.scaledDensity + "\n" + this.ignoreParentScale;
      }

      this.debugTextView.setText(text);
      // Unit 0 is pixels.
      this.debugTextView.setTextSize(0, 24f);
      this.debugTextView.setGravity(android.view.Gravity.LEFT);
      this.debugTextView.setTypeface(Typeface.MONOSPACE);
      
      final int padding = Utils.dpToPx(5f, this.getResources().getDisplayMetrics());
      this.debugTextView.setPadding(padding, padding, 0, 0);
      
      this.addView(this.debugTextView);
    }
  }

  public void setIpadScaleFactor(int f)
  {
      this.ipadScaleFactor = f;
  }
  
  public void setKeepIpadAcpectRatio(boolean keep) {
    this.keepIpadAspectRatio = keep;
  }
  
  public void setLastScaleFactor(float f) {
    this.lastScaleFactor = f;
  }

  public void setLayoutName(String name) {
    this.layoutName = name;
  }

  public void setOriginalHeight(int height) {
    this.originalHeight = height;
  }

  public void setOriginalHeightLimit(int height) {
    this.originalHeightLimit = height;
  }

  public void setOriginalWidth(int width) {
    this.originalWidth = width;
  }

  public void setOriginalWidthLimit(int width) {
    this.originalWidthLimit = width;
  }

  /**
   * Takes effect at the next measure pass; this setter requests no relayout.
   */
  public void setScaleMode(int mode) {
    this.scaleMode = mode;
  }
}
