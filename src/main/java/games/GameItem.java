/*
 * Plain value holder whose public final fields are set once by the constructor; the segments array
 * reference is stored as passed, so later changes to that array show through.
 */
package games;

/**
 * One setting of a game as games.json lists it: its name, the button labels (segments), the
 * default value, the title image key and the help audio.
 */
public class GameItem {
    public final String id;
    public final String[] segments;
    public final String defaultValue;
    public final String titleKey;
    public final String audio;

    public GameItem(String id, String[] segments, String defaultValue, String titleKey, String audio) {
        this.id = id;
        this.segments = segments;
        this.defaultValue = defaultValue;
        this.titleKey = titleKey;
        this.audio = audio;
    }
}
