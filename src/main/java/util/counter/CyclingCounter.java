/*
 * Counts up through a range scaled by step and wraps to the minimum after the maximum. The
 * internal value advances one unit per call, so next returns value/step only on multiples of step
 * and Integer.MIN_VALUE in between; nextAligned first jumps to the next multiple.
 */
package util.counter;

import app.media.Utils;

public class CyclingCounter {
    private int value;
    private int max;
    private int min;
    private int step;

    public CyclingCounter(int max) {
        this(max, 0);
    }

    public CyclingCounter(int max, int min) {
        this(max, min, min);
    }

    public CyclingCounter(int max, int min, int value) {
        this(max, min, value, 1);
    }

    public CyclingCounter(int max, int min, int value, int step) {
        this.step = Math.max(1, Math.abs(step));
        this.max = max * this.step;
        this.min = min * this.step;

        // Integer.MIN_VALUE as the start takes Utils.randomInt(max) scaled by step instead; any
        // start is then clamped into range.
        this.value = value != Integer.MIN_VALUE ? value * this.step : this.step * Utils.randomInt(max);

        if (this.value < this.min || this.value > this.max)
            this.value = Math.max(Math.min(this.value, this.max), this.min);
    }

    public int next() {
        int result = (this.value % this.step == 0) ? this.value / this.step : Integer.MIN_VALUE;

        // Example with max 2, min 0 and step 3: internal values 0 to 8 return 0, MIN, MIN, 1, MIN,
        // MIN, 2, MIN, MIN, and then the counter wraps to 0.
        if (value < this.max + this.step - 1) {
            this.value += 1;
        } else {
            this.value = this.min;
        }

        return result;
    }

    public int nextAligned() {
        int toNext = this.step - Math.abs(this.value % this.step);

        this.value = (this.value < this.max + this.step - toNext) ? this.value + toNext : this.min;

        return next();
    }
}
