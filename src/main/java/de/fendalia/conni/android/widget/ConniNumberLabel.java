/*
 * Text label that holds a float and shows it as text, with the German or English locale depending
 * on AppConfig.isGerman. The number and a format code come from XML attributes. setLabelNumber
 * stores the value and sets the label text, and updateLabelNumber also reapplies the label style
 * with the given timing.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Locale;

import app.ui.AppConfig;
import de.fendalia.conni.lernspass.mathe2lite.R;

/**
 * An extension of the ConniTextLabel that can read and change its contents from a number.
 */
public class ConniNumberLabel extends ConniTextLabel {

	protected float labelNumber;
	private int numberFormat = 0;

	public ConniNumberLabel(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConniNumberLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ConniNumberLabel, 0, 0);
			labelNumber = a.getFloat(R.styleable.ConniNumberLabel_labelNumber, labelNumber);
			numberFormat = a.getInteger(R.styleable.ConniNumberLabel_numberFormat, numberFormat);
			a.recycle();
		}
	}

	/**
	 * Whole values print without decimals, so 3.0 gives "3"; other values use %s, so 2.5 gives
	 * "2.5".
	 */
	public static String formatNumber(double d, Locale locale) {
		String label;
		long value = (long)d;
		if (d == value) {
			label = String.format(locale, "%d", value);
		} else {
			label = String.format(locale,"%s", d);
		}
		return label;
	}

	public void updateLabelNumber(float value, float delay, boolean immediate, boolean update) {
		setLabelNumber(value);
		super.applyStyle(delay, immediate, update);
	}

	public int getLabelIntValue() {
		// Rounds half up: 2.5 gives 3 and -2.5 gives -2.
		return Math.round(labelNumber);
	}

	public float getLabelNumber() {
		return labelNumber;
	}

	public int getLabelNumberFormat() {
		return numberFormat;
	}

	public void setLabelNumber(float number) {
		this.labelNumber = number;
		String label = formatNumber(number, (AppConfig.isGerman() ? Locale.GERMAN : Locale.ENGLISH));
		setLabelText(label);
	}

	public void setLabelNumberFormat(int format) {
		this.numberFormat = format;
	}
}
