/*
 * Margin layout params for ScaleLayout, whose onMeasure sizes children from width and height and
 * whose onLayout positions them from the left and top margins. The four-value constructor sets the
 * right and bottom margins to zero.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ScaleLayoutParams extends ViewGroup.MarginLayoutParams {
  
  public ScaleLayoutParams(int w, int h) {
    super(w, h);
  }
  
  public ScaleLayoutParams(int w, int h, int l, int t) {
    this(w, h, l, t, 0, 0);
  }
  
  public ScaleLayoutParams(int w, int h, int l, int t, int r, int b) {
    super(w, h);
    this.setMargins(l, t, r, b);
  }
  
  public ScaleLayoutParams(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }
}
