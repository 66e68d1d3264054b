/*
 * Static UI helpers: scaling layout sizes and margins, building fade and translate animators
 * singly or as one AnimatorSet, integer ranges and random numbers, and looking up drawables, raw
 * resources and down-sampled bitmaps by name. Drawable names are built as prefix + name + density
 * suffix, where getDensitySuffix picks "2x" or "2x2x" by comparing the screen height with
 * AppConfig.highResHeight. Lookups go through Resources.getIdentifier, so a missing resource shows
 * up as id 0. readJson turns an input stream into a JSONObject.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.path.FadeDirection;
import app.ui.AppConfig;

@SuppressLint({"CommitPrefEdits"})
public class Utils {

	public static void scaleLayout (View view, float scale, int flags) {
		ViewGroup.LayoutParams params = view.getLayoutParams();

		// flags picks the axes: even scales width and positive scales height, so 0 is width only,
		// 1 height only, 2 both and -1 neither; a width of 100 at scale 1.5 becomes 150.
		if ((flags % 2) == 0) {
			params.width = Math.round(params.width * scale);
		}

		if (flags > 0) {
			params.height = Math.round(params.height * scale);
		}
	}

	public static void scaleAllMargins(View view, float scale) {
		// flags 2 is even and positive, so left, right, top and bottom margins are all scaled.
		scaleMargins(view, scale, 2);
	}

	public static boolean isNonZero(int value) {
		return value != 0;
	}

	public static void scaleMargins(View view, float scale, int flags) {
		// The view's layout params must be MarginLayoutParams or this cast throws
		// ClassCastException; flags mean the same as in scaleLayout.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

		if ((flags % 2) == 0) {
			params.setMargins(
					Math.round(params.leftMargin * scale),
					params.topMargin,
					Math.round(params.rightMargin * scale),
					params.bottomMargin);
		}

		if (flags > 0) {
			// This call rereads leftMargin and rightMargin, so the left and right values scaled
			// just above are kept.
			params.setMargins(
					params.leftMargin,
					Math.round(params.topMargin * scale),
					params.rightMargin,
					Math.round(params.bottomMargin * scale));
		}
	}

	public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int width = options.outWidth;
		int height = options.outHeight;
		int sampleSize = 1;

		// Takes the smaller of the two rounded ratios: a 2000x1000 image with limits 500x500 gives
		// ratios 4 and 2, so 2. A ratio can round to 0, which BitmapFactory treats as 1.
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = Math.round((float) height / reqHeight);
			int widthRatio = Math.round((float) width / reqWidth);
			sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return sampleSize;
	}

	public static AnimatorSet fadeTogether (FadeDirection direction, int duration, View... args) {
		List<Animator> viewAnims = new ArrayList<>();
		ObjectAnimator fadeAnim;

		// With a null array or no views, the result is an empty AnimatorSet.
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				fadeAnim = fadeAnimator(args[i], direction, duration);
				viewAnims.add(fadeAnim);
			}
		}

		AnimatorSet ret = new AnimatorSet();
		ret.playTogether(viewAnims);

		return ret;
	}

	public static ObjectAnimator fadeAnimator (View view, FadeDirection direction, int duration) {
		return fadeAnimatorDelayed(view, direction, duration, 0);
	}

	public static ObjectAnimator fadeAnimatorDelayed (View view, FadeDirection direction, int duration, int delay) {
		// Animates from the view's current alpha; IN goes to 1, while OUT, NONE or null go to 0.
		ObjectAnimator fadeAnim = (direction == FadeDirection.IN) ?
			ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1) :
			ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0);
		fadeAnim.setDuration(duration);

		// A zero delay leaves the animator's own start delay untouched.
		if (delay != 0) {
			fadeAnim.setStartDelay(delay);
		}

		return fadeAnim;
	}

	public static ArrayList range (int start, int end) {
		return rangeStep(start, end, 1);
	}

	public static ArrayList rangeStep(int start, int end, int step) {
		ArrayList lst = new ArrayList();
		for (int i = start; i <= end; i++) {
			// Each i from start to end inclusive is multiplied by step, so rangeStep(1, 3, 5)
			// gives [5, 10, 15]; an end below start gives an empty list.
			lst.add(i * step);
		}
		return lst;
	}

	public static ArrayList rangeExcludingMultiples(int start, int stop, int value) {
		ArrayList lst = new ArrayList();
		for (int i = start; i <= stop; i++) {
			// Keeps numbers not divisible by value, so (1, 10, 3) gives 1, 2, 4, 5, 7, 8, 10; a
			// value of 0 throws ArithmeticException.
			if (i % value != 0) {
				lst.add(i);
			}
		}
		return lst;
	}

	public static Drawable getDrawableWithoutPrefix(Context context, String drawableName) {
		return getDrawableWithPrefix(context, drawableName, "");
	}

	public static Drawable getDrawableWithPrefix(Context context, String drawableName, String prefix) {
		return loadDrawable(
				context,
				drawableName,
				prefix,
				Utils.getDensitySuffix(context, AppConfig.highResHeight));
	}

	// Loads the drawable of exactly this name: no prefix, no density suffix.
	public static Drawable loadDrawable(Context context, String drawableName) {
		return loadDrawable(context, drawableName, "", "");
	}

	public static Drawable loadDrawable(Context context,
										String drawableName,
										String prefix,
										String densitySuffix) {
		// A null name returns null without logging; an unknown name logs the full looked-up name
		// and returns null.
		if (drawableName != null) {
			int id = Utils.getDrawableId(context, drawableName, prefix, densitySuffix);
			if (id != 0) {
				return context.getResources().getDrawable(id);
			} else {
				Log.e("ConniTools", "Image not found: " + prefix + drawableName + densitySuffix);
			}
		}

		return null;
	}

	public static int getImageId(Context context, String drawableName) {
		return getImageIdWithPrefix(context, drawableName, "img_");
	}

	public static int getImageIdWithPrefix(Context context, String drawableName, String prefix) {
		return getDrawableId(context, drawableName, prefix, getDensitySuffix(context, AppConfig.highResHeight));
	}

	public static int getDrawableId(Context context, String drawableName, String prefix, String densitySuffix) {
		// getIdentifier returns 0 when no drawable of that name exists in the app's package.
		return context.getResources().getIdentifier(
				prefix + drawableName + densitySuffix,
				"drawable",
				context.getPackageName());
	}

	public static Drawable getImageDrawable(Context context, String drawableName) {
		// For "sun" this looks up "img_sun2x", or "img_sun2x2x" on a screen at least highResHeight
		// pixels tall.
		return getDrawableWithPrefix(context, drawableName, "img_");
	}

	public static String getDensitySuffix(Context context, int highResHeight) {
		// With AppConfig.highResHeight as the threshold, a 1080-pixel height gives "2x".
		if (context.getResources().getDisplayMetrics().heightPixels >= highResHeight) {
			return "2x2x";
		} else {
			return "2x";
		}
	}

	public static int randomInt(int range) {
		// Math.random() stays below 1, so for a positive range the result runs from 0 to range -
		// 1, e.g. 0 to 5 for 6.
		return (int) (range * Math.random());
	}

	public static int randomIntInRange(int min, int range) {
		// Gives min up to min + range - 1.
		return min + ((int) (range * Math.random()));
	}

	public static Bitmap decodeSampledBitmap(Resources res, int resId, int sizeLimitX, int sizeLimitY) {
		Bitmap bmp = null;

		if (Utils.isNonZero(resId)) {
			final BitmapFactory.Options options = new BitmapFactory.Options();

			// Only decodes bounds
			options.inJustDecodeBounds = true;
			// This pass fills only outWidth and outHeight and returns no bitmap.
			BitmapFactory.decodeResource(res, resId, options);

			// Calculate sample size
			options.inSampleSize = calculateSampleSize(options, sizeLimitX, sizeLimitY);

			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			bmp = BitmapFactory.decodeResource(res, resId, options);
		}

		return bmp;
	}

	public static int getRawResourceId(Context context, String fileName) {
		return context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
	}

	public static ObjectAnimator translateAnimator (View view, String mode, float delta, int duration) {
		return translateAnimatorDelayed(view, mode, delta, duration, 0);
	}

	public static ObjectAnimator translateAnimatorDelayed (View view, String mode, float delta, int duration, int delay) {
		ObjectAnimator translateAnim;

		if (mode.equals("x")) {
			// With one value the animation runs from the property's current value to delta; any
			// mode other than "x" moves along Y.
			translateAnim = ObjectAnimator.ofFloat(view, "translationX", delta);
		} else {
			translateAnim = ObjectAnimator.ofFloat(view, "translationY", delta);
		}

		translateAnim.setDuration(duration);

		if (delay != 0) {
			translateAnim.setStartDelay(delay);
		}

		return translateAnim;
	}

	public static AnimatorSet translateTogether (String mode, float delta, int duration, View... args) {
		List<Animator> viewAnims = new ArrayList<>();
		ObjectAnimator translateAnim;

		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				translateAnim = translateAnimator(args[i], mode, delta, duration);
				viewAnims.add(translateAnim);
			}
		}

		AnimatorSet ret = new AnimatorSet();
		ret.playTogether(viewAnims);

		return ret;
	}

	public static int dpToPx(float dp, DisplayMetrics displayMetrics) {
		// At density 2.0, 10 dp becomes 20 px.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
	}

	public static boolean isHighRes(Context context) {
		return getDensitySuffix(context, AppConfig.highResHeight).equals("2x2x");
	}

	/* Reads the whole stream and parses it into a JSONObject; null if parsing fails. */
	public static JSONObject readJson(InputStream stream) {
		JSONObject json = null;
		ByteArrayOutputStream result = new ByteArrayOutputStream();

		try {
			int i;
			// Reads byte by byte; an IOException stops reading and skips close, and the bytes read
			// so far are still parsed.
			while ((i = stream.read()) != -1) {
				result.write(i);
			}

			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// toString() decodes with the platform's default charset.
			json = new JSONObject(result.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

}
