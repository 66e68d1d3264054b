/*
 * Turns a feedback name into a numbered sound name using the CyclingCounter registered under that
 * name.
 */
package games;

import android.util.Log;
import util.counter.CyclingCounter;

import java.util.HashMap;

public class AudioFeedback {

    private String separator = "_";
    private HashMap intervals = new HashMap();

    public void addInterval(String name, CyclingCounter counter) {
        // Registering a name again replaces its counter.
        intervals.put(name, counter);
    }

    public String getSoundName(String name) {
        return buildSoundName(name, false);
    }

    /**
     * Joins the name, separator and counter value, so counter 3 gives name_3. Returns null for
     * unknown names or when the counter yields Integer.MIN_VALUE.
     */
    public String buildSoundName(String feedbackName, boolean align) {
        String result = null;

        if (intervals.containsKey(feedbackName)) {
            int counter = align ? ((CyclingCounter)intervals.get(feedbackName)).nextAligned() :  ((CyclingCounter)intervals.get(feedbackName)).next();
            if (counter != Integer.MIN_VALUE) {
                result = feedbackName + separator + counter;
            }
        } else {
            Log.i("LsGameAudioFeedback", "Feedback does not exist: " + feedbackName);
        }

        return result;
    }

}
