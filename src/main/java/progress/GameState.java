package progress;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import progress2.HistoryEntry;
import progress2.PlayerProfile;
import progress2.PlayerProgress;

/**
 * Verwaltet den Spielstand des aktuellen Spielers: Laden und Speichern
 * des Profils, Spielergebnisse, Badges und freigeschaltete Level.
 */
public class GameState {
    public static boolean enabled = true;
    public static boolean twoTasksPerGame = false;
    // This is the lite build (package mathe2lite).
    public static boolean liteVersion = true;
    /**
     * Serializes changes to the learned and unlocked sets made through this instance; reads of
     * those sets and changes to result lists do not take it.
     */
    private final Object lock = new Object();

    private PlayerProfile profile = null;

    /**
     * Resultate innerhalb des Levels
     *
     * @param profile die Levels und darin eine Liste mit Statistiken
     * @param setting Levelnummer, Verweis auf das Level
     * @return Map mit den Resultat-Listen je Schluessel
     */
    public static Map getResultsMap(PlayerProfile profile, final int setting) {
        PlayerProgress levelProgress;

        // Null is returned only when no profile is given; callers treat that as no player
        // selected.
        if (profile != null) {
            levelProgress = profile.getOrCreateLevel(setting);
            return levelProgress.getSuccessCounts();
        } else {
            return null;
        }
    }

    /**
     * String-Map abhaengig vom Level
     *
     * @param profile die Levels und darin eine Liste mit Statistiken
     * @param setting Levelnummer, Verweis auf das Level
     * @return Map mit den gespeicherten String-Werten des Levels
     */
    public static Map getStringMap(PlayerProfile profile, final int setting) {
        PlayerProgress levelProgress;

        if (profile != null) {
            levelProgress = profile.getOrCreateLevel(setting);
            return levelProgress.getResults();
        } else {
            return null;
        }
    }

    /**
     * extract the ArrayList from the PlayerProfile
     *
     * @param profile the whole PlayerProfile
     * @param setting the level to look in
     * @param key     a String to address the List in the Profile and extract it
     * @return the List holding the HistoryEntries for the key
     */
    public static ArrayList getResultList(PlayerProfile profile, final int setting, String key)
    {
        // Null means either no profile or no list stored yet for this key.
        Map itemMap = getResultsMap(profile, setting);

        if (itemMap == null) {
            Log.e("LsGameState", "getBestTimeForSetting: No Player selected");
            return null;
        }

        return (ArrayList)itemMap.get(key);
    }


    /**
     * Reads the profile from disk storage
     *
     * @param filesDir the directory to load from
     * @param fname    the filename without ending
     * @return the profile holding the data
     */
    public static synchronized PlayerProfile loadProfile(File filesDir, String fname) {
        File file;
        ObjectInputStream ins = null;
        FileInputStream fileIns = null;
        PlayerProfile profile = null;

        // The ".cpf" ending and the name rule must match saveProfile, or a saved profile is never
        // found again.
        file = new File(filesDir, fname + ".cpf");

        // Returns null when the file is missing or any read or cast fails; errors are only
        // printed, never thrown.
        if (file.exists()) {
            try {
                fileIns = new FileInputStream(file);
                ins = new ObjectInputStream(fileIns);
                profile = (PlayerProfile) ins.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the file stream itself also covers a damaged header, which fails in the
                // ObjectInputStream constructor.
                if (fileIns != null) {
                    try {
                        fileIns.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return profile;
    }

    /**
     * Saves the profile to disk storage
     *
     * @param filesDir the directory-File to save to
     * @param profile  the profile to save, its player name is the filename
     */
    public static synchronized void saveProfile(File filesDir, PlayerProfile profile) {
        File file;
        ObjectOutputStream outs = null;

        // The player name becomes the filename, so two profiles with the same name share one file.
        file = new File(filesDir, profile.getPlayerName() + ".cpf");

        // Write failures are only printed, so the caller cannot tell whether the save succeeded.
        try {
            outs = new ObjectOutputStream(new FileOutputStream(file));
            outs.writeObject(profile);
            outs.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outs != null) {
                try {
                    // flush and close the stream
                    outs.flush();
                    outs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Erstellt einen neuen Eintrag, sofern noch nicht vorhanden
     * in der Liste der Aufgaben, die gemeistert wurden
     *
     * @param key     Verweis auf die gespeicherte Aufgabe
     * @param setting der Levelname
     */
    public void addLearnedKey(String key, final int setting) {
        PlayerProgress setProgress;
        Set<String> set = null;

        if (profile != null) {
            setProgress = profile.getOrCreateLevel(setting);
        } else {
            return;
        }

        set = setProgress.getHistory();

        synchronized (lock) {
            // Adding a key that is already present leaves the set unchanged.
            set.add(key);
        }
    }

    /**
     * Will add the given Gameresult to the setting entry or create the entry on demand
     *
     * @param key       a String as Key to an entry in the Level
     * @param gameLevel the Level to use
     * @param result    the game result registered by the Player
     */
    public void addGameResult(String key, final int gameLevel, HistoryEntry result) {
        Map mapPer = getResultsMap(profile, gameLevel);

        if (mapPer == null) {
            Log.e("LsGameState", "addGameResult: No Player selected");
            return;
        }

        // The first result for a key creates its list; later results are appended in call order.
        if (mapPer.containsKey(key) == false) {
            mapPer.put(key, new ArrayList());
        }

        ArrayList intList = (ArrayList) mapPer.get(key);
        intList.add(result);
    }

    /**
     * Erstellt einen neuen Eintrag, sofern noch nicht vorhanden
     * in der Liste der Level, die freigeschaltet wurden
     *
     * @param key Level
     */
    public void addUnlocked(String key) {
        Set<String> set = null;

        if (profile != null) {
            set = profile.getCompletedLevels();
        } else {
            return;
        }

        synchronized (lock) {
            set.add(key);
        }
    }

    /**
     * Summary: Should return the state of the Badge state
     *
     * @param key   - Badge type
     * @param level - parent level
     * @return A string variable indicating the badge state
     */
    public String getBadgeState(String key, final int level) {
        String retVal = "no";

        // OFTEN, while not yet learned, shows progress by days left: "ho" at 0, "hi" at 1, "no" at
        // 2 or 3. Every other key is "on" once learned, else "no".
        if (key.equals(Badge.OFTEN.label) && isSettingLearned(key, level) == false) {
            switch (getDaysRemaining(level)) {
                case 0:
                    retVal = "ho";
                    break;
                case 1:
                    retVal = "hi";
                default:
                    break;
            }
        } else if (isSettingLearned(key,level) == true) {
            retVal = "on";
        }

        return retVal;
    }

    /**
     * Summary: Should return the level of the Badge state
     *
     * @param key   - Badge type
     * @param level - parent level
     * @return the badge level
     */
    public int getBadgeLevel(String key, final int level) {
        int retVal = 0;

        if (isSettingLearned(key, level) == true) {
            retVal = 1;
        }

        // A learned "often" badge is fixed at 3; otherwise it is distinct days played counting
        // today, minus one, so two earlier days plus today gives 2.
        if (key.equals("often")) {
            if (retVal == 1) {
                retVal = 3;
            } else {
                retVal = Math.max(0, countDaysPlayed(level, true) - 1);
            }
        }

        return retVal;
    }

    /**
     * Determines the Duration of the Player to get a Certain Goal
     *
     * @param settingKey Describes which tried to be solved
     * @param gameLevel  to fetch the results from the Current Player Profile
     * @return The duration or Integer.MIN_VALUE when no result found
     */
    public long getBestTime(String settingKey, final int gameLevel) {
        ArrayList<HistoryEntry> entries = getResultList(profile, gameLevel, settingKey);

        if (entries == null) {
            Log.e("LsGameState", "getBestTimeForSetting: No game results for settingsKey" + settingKey);
            // Integer.MIN_VALUE, widened to long, is the "no best time" value for both this case
            // and too few solved runs.
            return Integer.MIN_VALUE;
        }

        // Only fully solved runs, with a score of exactly 1, count towards the best time.
        ArrayList<Long> useList = new ArrayList<Long>();

        for (HistoryEntry entry : entries) {
            if (entry.getScore() == 1f) {
                useList.add(entry.getDuration());
            }
        }

        long duration = Integer.MIN_VALUE;

        // if this level was solved only a few times
        // there is no best time yet
        if (useList.size() > 3) {
            // sort descending
            Collections.sort(useList, Collections.reverseOrder());

            if (useList.size() < 6) {
                // case 1 : the player solved it 4 or 5 times
                duration = useList.get(0);
            } else if (useList.size() < 8) {
                // case 2 : the player solved it 6 or 7 times
                duration = useList.get(1);
            } else if (useList.size() < 10) {
                // case 3 : the player solved it 8 or 9 times
                duration = useList.get(2);
            } else {
                // case 4 : the player solved it more than 9 times
                float dr = useList.get(2);
                // Ten or more runs add 5 percent to the third longest, so 4000 becomes 4200 after
                // rounding.
                dr *= 1.05f;
                duration = Math.round(dr);
            }
        }

        return duration;
    }

    /**
     * Determines on how many more days the Player has to play the game
     *
     * @param setting the level in question
     * @return the number of days still needed, at least 0
     */
    public int getDaysRemaining(final int setting) {
        final int daysNeeded = 3;

        // Today is not added unless a stored result falls on it, so results on 2 days leave 1; a
        // count of 4 or more is clamped to 0.
        return Math.max(daysNeeded - countDaysPlayed(setting, false), 0);
    }

    /**
     * Determine on how many different days the Player has played this Level
     * @param gameLevel the setting of the Task in question
     * @param today to include or exlude todays Performance count
     * @return how many days the Player has played the game
     */
    public int countDaysPlayed(final int gameLevel, boolean today) {
        final Iterator iter;
        Iterator iterIntList;
        SimpleDateFormat dateFormat;
        Set<Integer> set = new HashSet<Integer>();

        // Each date becomes a yyyyMMdd integer in the default time zone, so several results on one
        // calendar day count once; Locale.US keeps the digits parseable.
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        int daysNeeded = 3;
        int daysPlayed;
        int result;
        Map resultMap = getResultsMap(profile, gameLevel);

        if (resultMap == null) {
            Log.e("LsGameState", "getDaysPlayed: No Player selected");
            return 0;
        }

        // With today set, the current day counts even when no result was stored on it.
        if (today) {
            try {
                result = Integer.parseInt(dateFormat.format(new Date()));
                set.add(result);
            } catch (NumberFormatException nfe) {}
        }

        iter = resultMap.values().iterator();

        while (iter.hasNext()) {
            iterIntList = ((ArrayList) iter.next()).iterator();
            while (iterIntList.hasNext()) {
                final HistoryEntry entry = (HistoryEntry) iterIntList.next();
                try {
                    set.add(Integer.parseInt(dateFormat.format(entry.getDate())));
                } catch (NumberFormatException nfe) {}
            }
            // enough days found, checked after each complete list
            if (set.size() > daysNeeded) {
                break;
            }
        }

        daysPlayed = set.size();

        return Math.max(0, daysPlayed);
    }

    /**
     * Accesses the PlayerProgress out of the PlyerProfile by handing over
     * the specific level
     *
     * @param gameLevel the level to get
     * @return a PlayerProgress depending on the given setting
     */
    public PlayerProgress getSettingProgress(final int gameLevel) {
        // Stays null when no profile is selected.
        PlayerProgress result = null;

        if (profile != null) {
            result = profile.getOrCreateLevel(gameLevel);
        }

        return result;
    }

    /**
     * Hat der Spieler diese Aufgabe gemeistert?
     *
     * @param key     der Aufgaben-Schluessel
     * @param setting der Levelname
     * @return true, wenn die Aufgabe gemeistert wurde
     */
    public boolean isSettingLearned(String key, final int setting) {
        Set<String> set;
        PlayerProgress setProgress;
        boolean result = false;

        if (profile != null) {
            setProgress = profile.getOrCreateLevel(setting);
            set = setProgress.getHistory();
            // False whenever no profile is selected.
            result = set.contains(key);
        }

        return result;
    }

    /**
     * Hat der Spieler dieses Level schon freigespielt?
     *
     * @param key das Level
     * @return true, wenn das Level freigespielt wurde
     */
    public boolean isUnlocked(String key) {
        boolean result = false;
        Set<String> set;

        if (profile != null) {
            set = profile.getCompletedLevels();
            result = set.contains(key);
        }

        return result;
    }

    /**
     * Select or craete a GameProfile from disk
     *
     * @param filesDir the directory to load
     * @param fname    the player name for this profile
     */
    public void selectProfile(File filesDir, String fname) {
        // if nothing changed, exit
        if (profile != null) {
            // The same name keeps the in-memory profile without reloading it, so unsaved changes
            // are kept.
            if (profile.getPlayerName().equals(fname)) {
                return;
            }
        }

        profile = loadProfile(filesDir, fname);

        // A missing or unreadable file gives a fresh profile; only "DefaultPlayer" is written to
        // disk at once. fname must not be null here.
        if (profile == null) {
            profile = new PlayerProfile(fname);

            if (fname.equals("DefaultPlayer")) {
                saveCurrentProfile(filesDir);
            }
        }
    }

    /**
     * Set the Profile from outside created PlayerProfile
     *
     * @param newprofile the PlayerProfile to use
     */
    public void setProfile(PlayerProfile newprofile) {
        profile = newprofile;
    }

    /**
     * Sets the hint flag of the level and returns the previous value
     *
     * @param level     the new hint flag
     * @param gameLevel the level to change
     * @return the previous hint flag, false when no profile is selected
     */
    public boolean replaceFlag(boolean level, final int gameLevel) {
        // TODO change the Logic here to thread safe

        PlayerProgress progress;
        boolean hints = false;

        if (profile != null) {
            progress = profile.getOrCreateLevel(gameLevel);
            // The parameter named level carries the new flag; the old flag is returned.
            hints = progress.isHintsEnabled();
            progress.setHintsEnabled(level);
        }

        return hints;
    }

    public String getStringOrDefault(String key, final int setting, String defValue) {
        String retVal = defValue;
        Map stringMap = getStringMap(profile, setting);

        if (stringMap != null) {
            // A key stored with a null value returns null, not defValue; only an absent key or no
            // profile yields defValue.
            if (stringMap.containsKey(key) == true) {
                retVal = (String) stringMap.get(key);
            }
        }

        return retVal;
    }

    /**
     * Entfernt einen Eintrag aus der Liste
     *
     * @param key Level
     */
    public void removeUnlocked(String key) {
        Set<String> set = null;

        if (profile != null) {
            set = profile.getCompletedLevels();
        } else {
            return;
        }

        synchronized (lock) {
            // Removing a level that is not present is a no-op.
            set.remove(key);
        }
    }

        /**
     * Saves the current profile to the given directory
     * @param filesDir the directory to store the profile to
     */
    public void saveCurrentProfile(File filesDir) {
        // Without a selected profile nothing is written.
        if (profile == null) {
            return;
        }

        saveProfile(filesDir, profile);
    }

    /**
     * Speichert einen String-Wert unter dem Schluessel im Level
     *
     * @param key     Schluessel des Wertes
     * @param setting der Levelname
     * @param value   der zu speichernde Wert
     */
    public void putStringValue(String key, final int setting, String value) {
        // Without a profile the value is dropped silently.
        Map map = getStringMap(profile, setting);

        if (map != null) {
            map.put(key, value);
        }
    }

}
