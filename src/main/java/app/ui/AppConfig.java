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

	public static String lastScene;
	public static String currentScene;

	public static boolean isGerman() {
		return AppConfig.language.equals("de");
	}

	public static void setCurrentScene(String scene) {
		// A null scene is ignored, so once currentScene is set, these setters never clear it.
		if (scene != null && !scene.equals(AppConfig.currentScene)) {
			AppConfig.currentScene = scene;
		}
	}

	public static void setLastScene(String scene) {
		if (scene != null && !scene.equals(AppConfig.lastScene)) {
			AppConfig.lastScene = scene;
		}
	}
}
