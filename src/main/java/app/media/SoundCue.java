/*
 * Holds a sound name with its delay in milliseconds; both fields are final and set once by the
 * constructor.
 */
package app.media;

/**
 * A sound name and its delay in milliseconds.
 */
public class SoundCue {
	private final String name;
	private final int delay;

	public SoundCue(String name, int delay) {
		this.name = name;
		this.delay = delay;
	}

	public String getName() {
		return name;
	}

	public int getDelay() {
		return delay;
	}
}
