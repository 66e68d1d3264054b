/*
 * Picks which of the first three displays may take input, based on a numeric code, and sets each
 * display in the list to accept input or not.
 */
package task.input;

import de.fendalia.conni.rmw.task.TaskDisplay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DisplaySelector {
    /**
     * Codes 0–2 select a single display (last, first, middle), 3–5 select pairs, and 6 selects all
     * three; any other code gives an empty list, so every display becomes NoInput. The list must
     * hold at least three displays, or get() throws. Example: code 4 marks the middle and last
     * displays InputNormal and the first NoInput.
     */
    public static List selectDisplays(int extraneousCount, List<TaskDisplay> displays) {
        TaskDisplay firstDisplay = displays.get(0);
        TaskDisplay middleDisplay = displays.get(1);
        TaskDisplay lastDisplay = displays.get(2);

        List<TaskDisplay> activeDisplays;
        switch (extraneousCount) {
            case 0: activeDisplays = new ArrayList<>(Arrays.asList(lastDisplay)); break;
            case 1: activeDisplays = new ArrayList<>(Arrays.asList(firstDisplay)); break;
            case 2: activeDisplays = new ArrayList<>(Arrays.asList(middleDisplay)); break;
            case 3: activeDisplays = new ArrayList<>(Arrays.asList(firstDisplay, lastDisplay)); break;
            case 4: activeDisplays = new ArrayList<>(Arrays.asList(middleDisplay, lastDisplay)); break;
            case 5: activeDisplays = new ArrayList<>(Arrays.asList(firstDisplay, middleDisplay)); break;
            case 6: activeDisplays = new ArrayList<>(Arrays.asList(firstDisplay, middleDisplay, lastDisplay)); break;
            default: activeDisplays = new ArrayList<>();
        }

        // Displays past the third never appear in activeDisplays, so they are always set to
        // NoInput.
        for (TaskDisplay display : displays) {
            display.setTaskState(activeDisplays.contains(display) ? DisplayState.InputNormal : DisplayState.NoInput);
        }

        return activeDisplays;
    }
}
