package app.ui;

/**
 * Process-wide static settings. BaseActivity.onCreate overwrites language and the three sizes, so
 * these defaults hold only until then.
 */
public class AppConfig {

	public static String language = "de";

	public static int sizeSmall = 120;
	public static int sizeTiny = 25;
	public static int sizeLarge = 200;

	/**
	 * The getDensitySuffix height threshold for "2x2x". It yields "2x" for any real screen height.
	 */
	public static int highResHeight = Integer.MAX_VALUE;

	public static String defaultFont;
	public static String boldFont;

	public static boolean isGerman() {
		return AppConfig.language.equals("de");
	}

	public static void setBoldFont(String font) {
		// A null font is ignored, so once boldFont is set, these setters never clear it.
		if (font != null && !font.equals(AppConfig.boldFont)) {
			AppConfig.boldFont = font;
		}
	}

	public static void setDefaultFont(String font) {
		if (font != null && !font.equals(AppConfig.defaultFont)) {
			AppConfig.defaultFont = font;
		}
	}
}
