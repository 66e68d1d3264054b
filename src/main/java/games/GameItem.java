package games;

/**
 * One setting of a game as games.json lists it: its name, the button labels (segments), the
 * default value, the title image key and the help audio.
 */
public class GameItem {
    public final String id;
    public final String[] settingsKey;
    public final String defaultValue;
    public final String titleKey;
    public final String title;

    public GameItem(String id, String[] settingsKey, String defaultValue, String titleKey, String title) {
        this.id = id;
        this.settingsKey = settingsKey;
        this.defaultValue = defaultValue;
        this.titleKey = titleKey;
        this.title = title;
    }
}
