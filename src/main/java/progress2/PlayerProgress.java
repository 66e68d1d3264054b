/*
 * Serializable statistics for one level: a history set, maps for attempts, results, success counts
 * and durations, the level number, and whether hints are on.
 */
package progress2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlayerProgress implements Serializable {
    /**
     * As a HashSet it keeps no insertion order.
     */
    private Set history = new HashSet();
    private Map attempts = new HashMap();
    private Map results = new HashMap();
    private Map successCounts = new HashMap();
    private Map durations = new HashMap();
    private int level;
    private boolean hintsEnabled;

    public PlayerProgress(int level) {
        this.setLevel(level);
    }

    /**
     * These getters return the live collections, so callers update the progress in place.
     */
    public Set getHistory() {return history;}
    public Map getSuccessCounts() {return successCounts;}
    public Map getResults() {return results;}
    public boolean isHintsEnabled() {return hintsEnabled;}

    public void setLevel(int level) {this.level = level;}
    public void setHintsEnabled(boolean hintsEnabled) {this.hintsEnabled = hintsEnabled;}
}
