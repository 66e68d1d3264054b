/*
 * Runnable that SoundPlayer posts for a delayed playWithLoop; running it calls startSound with the
 * saved name and loop flag.
 */
package app.media;

class LoopSoundTask implements Runnable {

	final SoundPlayer player;
	final String soundName;
	final boolean loop;

	LoopSoundTask (SoundPlayer player, String name, boolean loop) {
		this.player = player;
		this.soundName = name;
		this.loop = loop;
	}

	@Override
	public void run() {
		player.startSound(soundName, loop);
	}

}
