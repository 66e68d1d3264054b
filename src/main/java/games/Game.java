/*
 * Holds one game's configuration as filled in by GameLoader: id, task count, silent success delay,
 * setting items and audio feedback counters.
 */
package games;

import java.util.ArrayList;
import java.util.List;

public class Game {
    private int gameId;
    private int tasksTodo;
    private float silentSuccessDelay;
    /**
     * Returned as the live list; GameLoader appends GameItem entries to it directly.
     */
    private List settingItems = new ArrayList();
    private AudioFeedback audioFeedback = new AudioFeedback();

    public AudioFeedback getAudioFeedback() {return audioFeedback;}
    public int getGameId() {return gameId;}
    public List getSettingItems() {return settingItems;}
    /**
     * The delay is stored as given and scaled by 1000 on read, so 1.5 becomes 1500.
     */
    public int getSilentSuccessDelay() {return Math.round(silentSuccessDelay * 1000);}
    public int getTasksTodo() {return tasksTodo;}

    public void setGameId(int gameId) {this.gameId = gameId;}
    public void setSilentSuccessDelay(double silentSuccessDelay) {this.silentSuccessDelay = (float) silentSuccessDelay;}
    public void setTasksTodo(int tasksTodo) {this.tasksTodo = tasksTodo;}

}
