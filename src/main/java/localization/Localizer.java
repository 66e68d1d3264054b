/*
 * Static translation lookup over one shared ResourceBundle. setLocale loads the bundle, using
 * German for a null locale, and translate returns the entry for a key.
 */
package localization;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Localizer {

    private static ResourceBundle bundle;
    private static String bundleName = "de.fendalia.conni.lernspass.mathe2lite.localization.lernspass_mathe2";

    public static String translate(String key) {
        // Before setLocale is called, or when the key is missing, the key itself is returned.
        if (bundle != null) {
            try {
            return bundle.getString(key);
            }
            catch (MissingResourceException ignored) {}
        }

        return key;
    }

    public static void setLocale(Locale locale) {
        // Ohne Locale wird Deutsch verwendet
        Locale targetLocale = (locale != null) ? locale : Locale.GERMAN;

        // getBundle throws MissingResourceException when no bundle with this name can be found.
        bundle = ResourceBundle.getBundle(bundleName, targetLocale);
    }
}
