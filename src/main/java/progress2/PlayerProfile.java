/*
 * Serializable per-player store that keeps one PlayerProgress for each level number, created on
 * first request. It also holds sets of completed, unlocked and starred levels.
 */
package progress2;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@SuppressLint("UseSparseArrays")
public class PlayerProfile implements Serializable {
    private Map levels = new HashMap();
    private Set completedLevels = new HashSet();
    private Set unlockedLevels = new HashSet();
    private Set starredLevels = new HashSet();

    private String playerName;

    public PlayerProfile(String name) {
        this.playerName = name;
    }

    /**
     * An existing entry is returned as is, so the hint setting for level 130 applies only at
     * creation and later changes to it are kept.
     */
    public PlayerProgress getOrCreateLevel(int level) {
        PlayerProgress entries;
        if (levels.containsKey(level)) {
            entries = (PlayerProgress) levels.get(level);
        } else {
            entries = new PlayerProgress(level);

            if (level == 130) {
                // level 130 starts with hints enabled
                entries.setHintsEnabled(true);
            }
            levels.put(level, entries);
        }

        return entries;
    }

    public String getPlayerName() {return playerName;}
    /**
     * Returns the live set, so callers change the profile directly.
     */
    public Set getCompletedLevels() {return completedLevels;}

}
