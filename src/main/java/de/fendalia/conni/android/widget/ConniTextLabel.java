/*
 * Draws one line of label text over whatever the superclass draws, with the font size derived from
 * the view's measured height. The constructor reads styled attributes into fields and then builds
 * the paint. onDraw sets the text size, takes glyph bounds and asks getTextPositionX and
 * getTextPositionY for the baseline origin, drawing an offset shadow first when one is set.
 * Typefaces loaded from the asset paths in AppConfig are cached in static fields shared by every
 * instance, and resetTypefaceCache marks them for reload on the next updateTypeface call. Drawable
 * state changes pick the painted color from an optional ColorStateList, and setLabelState maps a
 * bit field onto the enabled, selected and activated flags.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import app.ui.AppConfig;
import de.fendalia.conni.lernspass.mathe2lite.R;

public class ConniTextLabel extends ConniImageView {

  /**
   * Shared by all instances so each font asset is loaded once; it is rebuilt only when null or
   * flagged stale.
   */
  private static Typeface boldTypeface;
  private static Typeface defaultTypeface;
  private static boolean defaultTypefaceStale;
  private static boolean boldTypefaceStale;
	
  protected boolean alignAscent;
	protected TextPaint textPaint;
	protected Rect textBounds;
	// font scaling factor
	protected float fontScale;
	/**
	 * The color actually painted; updateTextColor overwrites it from labelTextColors whenever a
	 * color list is set.
	 */
	protected int labelTextColor;
	protected ColorStateList labelTextColors;
  // label text or empty if not set
	protected String labelText;
	// label state
	protected int labelState;
	// true if text should be drawn; otherwise false
	protected boolean labelTextVisible;
  // label Text alignment
	private int labelTextAlignment;
	/**
	 * When true, horizontal placement uses the measureText advance width; otherwise it uses the
	 * tight glyph bounds from getTextBounds, shifted by their left edge.
	 */
	private boolean useMeasureText;
	
	//shadow properties
	protected int shadowColor;
	/**
	 * Pixel offsets of the shadow copy; the shadow is drawn only if at least one of them is
	 * nonzero.
	 */
	protected int shadowOffsetX;
	protected int shadowOffsetY;

  /**
   * Fractions of the view width or height; the text origin moves by size times (position minus
   * anchor), and the values come from the labelPadding attributes.
   */
  protected float xPositionFactor;
  protected float yPositionFactor;
  protected float xAnchorFactor;
  protected float yAnchorFactor;
  private boolean boldLabelText;
	
	public ConniTextLabel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ConniTextLabel(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    
    this.labelTextColor = 0xFF000000;
    this.labelTextColors = null;
    this.fontScale = 0.75f;
    this.labelState = 0;
    this.labelText = "";
    this.shadowColor = 0xFF929292;
    this.shadowOffsetX = 0;
    this.shadowOffsetY = 0;
    this.useMeasureText = true;
    this.textBounds = new Rect();
    this.labelTextVisible = true;
    this.alignAscent = false;
    // Alignment 0 places the text at xPositionFactor alone, 1 centres it, and any other value
    // right-aligns it.
    this.labelTextAlignment = 1;
    this.boldLabelText = false;
    
    // Attributes that are not present keep the defaults set above. A color list from labelTextColor only
    // takes effect once updateTextColor runs on a drawable state change.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ConniTextLabel, 0, 0);
	  
		final int count = array.getIndexCount();
		
		for (int i = 0; i < count; ++i) {
			final int attr = array.getIndex(i);
			
			switch (attr) {
			
			case R.styleable.ConniTextLabel_fontScale: {
				this.fontScale = array.getFloat(attr, this.fontScale);
				break;
			}
			
      case R.styleable.ConniTextLabel_useMeasureText: {
        this.useMeasureText = array.getBoolean(attr, true);
        break;
      }

      case R.styleable.ConniTextLabel_labelTextColor: {
        this.labelTextColors = array.getColorStateList(attr);
        break;
      }

			case R.styleable.ConniTextLabel_shadowColor: {
				this.shadowColor = array.getColor(attr, this.shadowColor);
				break;
			}

			case R.styleable.ConniTextLabel_shadowOffsetX: {
				this.shadowOffsetX = array.getDimensionPixelSize(attr, this.shadowOffsetX);
				break;
			}
			
			case R.styleable.ConniTextLabel_shadowOffsetY: {
				this.shadowOffsetY = array.getDimensionPixelSize(attr, this.shadowOffsetY);
				break;
			}

      case R.styleable.ConniTextLabel_labelPaddingRight: { // x anchor
        this.xAnchorFactor = array.getFloat(attr, 0f);
        break;
      }

      case R.styleable.ConniTextLabel_labelPaddingBottom: { // y anchor
        this.yAnchorFactor = array.getFloat(attr, 0f);
        break;
      }

      case R.styleable.ConniTextLabel_labelPaddingLeft: { // x position
        this.xPositionFactor = array.getFloat(attr, 0f);
        break;
      }

      case R.styleable.ConniTextLabel_labelPaddingTop: { // y position
        this.yPositionFactor = array.getFloat(attr, 0f);
        break;
      }

      case R.styleable.ConniTextLabel_labelText: {
        // onDraw treats null and empty text alike and draws no label for either.
        this.labelText = array.getString(attr);
        break;
      }

      case R.styleable.ConniTextLabel_alignAscent: {
        this.alignAscent = array.getBoolean(attr, false);
        break;
      }

      case R.styleable.ConniTextLabel_boldLabelText: {
        this.boldLabelText = array.getBoolean(attr, false);
        break;
      }
      
			}
		}
		array.recycle();
		
    // The paint must exist before updateTypeface, which sets its typeface through
    // setLabelTypeface.
    this.textPaint = new TextPaint();
    this.textPaint.setAntiAlias(true);

    this.updateTypeface();
  }

  /**
   * Non-bold text loads the asset path in AppConfig.defaultFont and bold text loads
   * AppConfig.boldFont. If the matching path is null, the paint keeps its current typeface.
   */
  private void updateTypeface() {
    if (!boldLabelText && AppConfig.defaultFont != null) {
      // A reload replaces the shared object, so only instances that call updateTypeface afterwards
      // pick it up; other paints keep their earlier typeface.
      if (defaultTypeface == null || defaultTypefaceStale) {
        defaultTypeface = Typeface.createFromAsset(getResources().getAssets(), AppConfig.defaultFont);
        defaultTypefaceStale = false;
      }
      this.setLabelTypeface(defaultTypeface);
    } else if (boldLabelText && AppConfig.boldFont != null) {
      if (boldTypeface == null || boldTypefaceStale) {
        boldTypeface = Typeface.createFromAsset(getResources().getAssets(), AppConfig.boldFont);
        boldTypefaceStale = false;
      }
      this.setLabelTypeface(boldTypeface);
    }
  }

	private void updateTextColor() {
		if (this.labelTextColors != null) {
			// Falls back to 0, which is transparent, if the list has no entry for the current
			// state; the view is invalidated only when the chosen color differs.
			int textColor = this.labelTextColors.getColorForState(this.getDrawableState(), 0);
			
			if (textColor != this.labelTextColor) {
				this.labelTextColor = textColor;
				this.invalidate();
			}
		}
	}

  /**
   * Only flags the caches; fonts are reloaded lazily on the next updateTypeface call from a
   * constructor or setBoldLabelText.
   */
  public static void resetTypefaceCache() {
    defaultTypefaceStale = true;
    boldTypefaceStale = true;
  }

  public void applyStyle(float fontScale, boolean bold, boolean buttonMode) {
	  this.setFontScale(fontScale);
	  this.setBoldLabelText(bold);
    this.setButtonMode(buttonMode);
	}

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    
    this.updateTextColor();
  }

  public float getFontScale() {
    return this.fontScale;
  }

  public int getLabelState() {
    return this.labelState;
  }

  public String getLabelText() {
    return this.labelText;
  }

  public int getLabelTextAligment() {
		return this.labelTextAlignment;
	}

  public int getShadowColor() {
    return this.shadowColor;
  }

  public int getShadowOffsetX() {
    return this.shadowOffsetX;
  }

  public int getShadowOffsetY() {
    return this.shadowOffsetY;
  }

  public final ColorStateList getTextColors() {
    return this.labelTextColors;
  }
	
	protected float getTextPositionX() {
		int w = this.getWidth();
		
		// x position relative to keep flush, NOT anchoring
		float relatedX = 0f;
		
		// Example: w=200, text width 80 and alignment 1 give (200-80)/2=60; xPositionFactor 0.1
		// and xAnchorFactor 0 then add 200*0.1=20, so x=80. Left alignment ignores xAnchorFactor.
		if (this.labelTextAlignment != 0) {
			if (this.useMeasureText) {
				float textWidth = this.textPaint.measureText(this.labelText);
				
				// calculate static TextX (relative X within this/measured/scaled ImageView) without any anchoring
				relatedX = (this.labelTextAlignment == 1)
						? (w - textWidth) / 2f
								: (w - textWidth);
				
			} else {
				// calculate static TextX (relative X within this/measured/scaled ImageView) without any anchoring
				relatedX = (this.labelTextAlignment == 1)
						? (w - this.textBounds.width()) / 2f 								//center
								: w - this.textBounds.width();											//right
								
						// assure correct position, regardless of bounds metrics
						relatedX -= this.textBounds.left;
	
			}
		} else {
			// position relative to parent widget view, NOT anchoring
			return w * this.xPositionFactor;
		}
		
		return relatedX + w * (this.xPositionFactor - this.xAnchorFactor);
	}
	
  protected float getTextPositionY() {
    int h = this.getHeight();

    // Centres the bounds box and converts that to a baseline: h=100 with bounds top -30 and bottom
    // 6 (height 36) gives (100+36)/2-6=62, so the ink spans 32 to 68 around the middle at 50,
    // before h*(yPositionFactor-yAnchorFactor) is added.
    return (h + this.textBounds.height()) / 2f
        - this.textBounds.bottom
        + h * (this.yPositionFactor - this.yAnchorFactor);

  }

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The early return comes after super.onDraw, so the superclass drawing still appears
		// without a label.
		if (!this.labelTextVisible || this.labelText == null || this.labelText.length() == 0)
			return;

		// update text size

    final float textSize = Math.round(this.fontScale * this.getMeasuredHeight());

    // Example: fontScale 0.75 and measured height 100 give a text size of 75 px.
    this.textPaint.setTextSize(textSize);
    // Bounds are taken after the size is set and before getTextPositionX, which reads them when
    // useMeasureText is false.
    this.textPaint.getTextBounds(this.labelText, 0, this.labelText.length(), this.textBounds);

    final float textX = this.getTextPositionX();

    // vertical alignment uses the bounds of an uppercase letter
    if (this.alignAscent)
      this.textPaint.getTextBounds("A", 0, 1,this.textBounds);

    // Called after the optional swap to the bounds of "A", so with alignAscent the vertical
    // centring ignores descenders while x still used the label's own bounds.
    final float textY = this.getTextPositionY();

		// The shadow is drawn first so the main text paints over it.
		if (this.shadowOffsetX != 0 || this.shadowOffsetY != 0) {
			this.textPaint.setColor(this.shadowColor);
			
			canvas.drawText(this.labelText, 
							textX + this.shadowOffsetX,
							textY + this.shadowOffsetY, 
							this.textPaint);
		}
		
		this.textPaint.setColor(this.labelTextColor);
		
		canvas.drawText(this.labelText, textX, textY, this.textPaint);
	}
	
	@Override
	public boolean onSetAlpha(int alpha) {
		// Only a color list receives the alpha, and its new color is applied through
		// updateTextColor; returning false leaves alpha handling to the framework.
		if (this.labelTextColors != null) {
			this.setLabelTextColor(this.labelTextColors.withAlpha(alpha));
		}
		return false;
	}

	public void setAlignAscent(boolean alignAscent) {
    this.alignAscent = alignAscent;
  }

  public void setBoldLabelText(boolean bold) {
	  this.boldLabelText = bold;
	  this.updateTypeface();
  }
	
	public void setFontScale(float factor) {
		this.fontScale = factor;
		this.invalidate();
	}

  public void setLabelState(int state) {
    this.labelState = state;
    
    // Bit 1 means disabled and is cleared before the switch, so state 5 still selects; the rest
    // must equal exactly 4, 8 or 16, and any other value clears both flags.
    boolean enabled = ((state & 1) == 0);
    
    if (!enabled) {
      state &= ~1;
    }
    
    this.setEnabled(enabled);
    
    switch (state) {
    
    case 4: //selected
      this.setSelected(true);
      this.setActivated(false);      
      break;
      
    case 8: //activated
      this.setActivated(true);
      this.setSelected(false);
      break;
      
    case 16: // selected and activated
      this.setActivated(true);
      this.setSelected(true);
      break;

    default:
      this.setActivated(false);
      this.setSelected(false);
      break;
    }
  }

  public void setLabelText(String text) {
    this.labelText = text;
    this.invalidate();
  }

  public void setLabelTextAligment(int alignment) {
		this.labelTextAlignment = alignment;
	}
	
	/**
	 * Sets the field without invalidating; a later color list or updateTextColor on a state change
	 * overwrites it.
	 */
	public void setLabelTextColor(int color) {
		this.labelTextColor = color;
	}

  public void setLabelTextColor(ColorStateList colors) {
    this.labelTextColors = colors;
    this.updateTextColor();
  }

  public void setLabelTextVisible(boolean visible) {
		this.labelTextVisible = visible;
		this.invalidate();
	}

  public void setLabelTypeface(Typeface typeface) {
    // Compares by reference, so passing the cached typeface again causes no redraw.
    if (this.textPaint.getTypeface() != typeface) {
      this.textPaint.setTypeface(typeface);
      this.invalidate();
    }
  }

  public void setShadowColor(int color) {
    this.shadowColor = color;
  }

  public void setShadowOffsetX(int offset) {
    this.shadowOffsetX = offset;
  }

  public void setShadowOffsetY(int offset) {
    this.shadowOffsetY = offset;
  }

  public void setUseMeasureText(boolean useMeasureText) {
    this.useMeasureText = useMeasureText;
  }
}
