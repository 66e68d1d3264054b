/*
 * Serializable record of one play session: its date, score, duration and difficulty.
 */
package progress2;

import java.io.Serializable;
import java.util.Date;

public class HistoryEntry implements Serializable {
    private Date date;
    private float score;
    private long duration;
    private int difficulty;

    public HistoryEntry(Date date, float score, long duration) {
        // Entries created without a difficulty get difficulty 2.
        this(date, score, duration, 2);
    }

    public HistoryEntry(Date date, float score, long duration, int difficulty) {
        this.date = date;
        this.score = score;
        this.duration = duration;
        this.difficulty = difficulty;
    }

    public long getDuration() {return duration;}
    public float getScore() {return score;}
    public Date getDate() {return date;}
}
