/*
 * Per-animation settings: a name and optional display alias, the number of runs left, the
 * direction, and a start delay in milliseconds that SpriteAnimation.start uses once.
 */
package sprite;

public class SpriteInfo {
    private int delay;
    private String name;
    private String alias;
    private int remaining;
    private boolean reversed;

    public SpriteInfo(String name, String alias, int remaining, boolean reversed, int delay) {
        this.name = name;
        this.alias = alias;
        this.remaining = remaining;
        this.reversed = reversed;
        this.delay = delay;
    }

    public void decrementRemaining() {
        // -1 means unlimited and is left untouched; otherwise the count stops at 0, so 0 stays 0.
        if (remaining != -1) {
            remaining = Math.max(--remaining, 0);
        }
    }

    public String getDisplayName() {
        return alias == null ? name : alias;
    }

    public String getName() {
        return name;
    }

    public int getDelay() {
        return delay;
    }

    public int getRemaining() {
        return remaining;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }
}
