/*
 * Runnable that SoundPlayer.playDelayed posts to its handler; running it plays the saved name
 * through playNow.
 */
package app.media;

class PlaySoundTask implements Runnable {

	final SoundPlayer player;
	final String soundName;

	PlaySoundTask (SoundPlayer player, String name) {
		this.player = player;
		this.soundName = name;
	}

	@Override
	public void run() {
		player.playNow(soundName);
	}
}
