/*
 * Plays raw sound resources for a BaseActivity on two channels. The effect channel holds one
 * MediaPlayer at a time: each new effect stops the last, and when an effect ends its name goes
 * back to activity.onSpriteEvent. The other channel creates a player per call, keeps the newest in
 * loopPlayer and maps every live one to its name in loopNames; a looping request for a name
 * already mapped is skipped. Delayed calls post PlaySoundTask or LoopSoundTask to separate
 * Handlers, so stopSfx and stopAll each cancel only their own channel's pending work. onCompletion
 * is called by MediaPlayer or by the stop methods, and it unmaps and releases a player.
 */
package app.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.util.Enumeration;
import java.util.Hashtable;

import app.ui.BaseActivity;

public class SoundPlayer implements MediaPlayer.OnCompletionListener {

	private MediaPlayer sfxPlayer;
	private MediaPlayer loopPlayer;

	private Handler handler;
	private Handler loopHandler;

	/**
	 * Both maps are keyed by MediaPlayer with the sound name as value, so findPlayer must scan the
	 * values; with two players of one name, whichever the enumeration reaches first is returned.
	 */
	private Hashtable sfxNames;
	private Hashtable loopNames;

	private final Object lock;

	private BaseActivity activity;

	public SoundPlayer(BaseActivity activity) {
		// Both Handlers bind to the Looper of the constructing thread, and every delayed task then
		// runs there.
		handler = new Handler();
		loopHandler = new Handler();

		this.lock = new Object();

		sfxNames = new Hashtable();
		loopNames = new Hashtable();

		this.activity = activity;
	}

	private synchronized static MediaPlayer findPlayer(String soundName, Hashtable names) {
		MediaPlayer mp = null;
		Enumeration players = names.keys();

		while (players.hasMoreElements()) {
			MediaPlayer player = (MediaPlayer) players.nextElement();
			if (((String) names.get(player)).equals(soundName)) {
				mp = player;
				break;
			}
		}

		return mp;
	}

	private static boolean hasResource(int id) {
		return id != 0;
	}

	public int getResourceId(String name) {
		return activity.getResources().getIdentifier(name, "raw", activity.getPackageName());
	}

	public boolean isPlaying() {
		try {
			return this.sfxPlayer != null && this.sfxPlayer.isPlaying();
		} catch (Exception e) {
			Log.e("ConniAudio", "AudioPlayer" + e.toString());
			return false;
		}
	}

	public void play(String name) {
		playDelayed(name, 0);
	}

	public void playDelayed(String name, int delay) {
		if (name == null) { return; }

		if (delay == 0) {
			playNow(name);
		} else {
			this.handler.postDelayed(new PlaySoundTask(this, name), delay);
		}
	}

	public void playNow(String name) {
		int id = getResourceId(name);
		// A name with no raw sound goes straight to onSpriteEvent, the same call a finished effect
		// makes.
		if (!hasResource(id)) {
			activity.onSpriteEvent(name);
		} else {
			synchronized (lock) {
				// stopSfx also drops delayed effects still queued, so play("b") right after
				// playDelayed("a", 500) means "a" never plays.
				stopSfx();

				this.sfxPlayer = MediaPlayer.create(this.activity.getApplicationContext(), id);
				// MediaPlayer.create returns null on failure; then nothing plays and onSpriteEvent
				// is never called for this name.
				if (this.sfxPlayer != null) {
					sfxNames.put(this.sfxPlayer, name);
					this.sfxPlayer.setOnCompletionListener(this);
					this.sfxPlayer.start();
				}
			}
		}
	}

	public void playDefault(String name) {
		playDefaultDelayed(name, 0);
	}

	public void playDefaultDelayed(String name, int delay) {
		playWithLoop(name, delay, false);
	}

	public void playWithLoop(String name, int delay, boolean loop) {
		if (delay == 0) {
			startSound(name, loop);
		} else {
			this.loopHandler.postDelayed(new LoopSoundTask(this, name, loop), delay);
		}
	}

	public synchronized void startSound(String name, boolean loop) {
		int id = getResourceId(name);
		if (!hasResource(id)) { return; }

		// A non-looping request always gets a new player, so the same one-shot sound can overlap
		// itself.
		boolean canPlay = loop ? findPlayer(name, loopNames) == null : true;

		if (canPlay) {
			this.loopPlayer = MediaPlayer.create(this.activity.getApplicationContext(), id);
			if (this.loopPlayer != null) {
				this.loopPlayer.setOnCompletionListener(this);
				synchronized (lock) {
					loopNames.put(this.loopPlayer, name);
				}

				this.loopPlayer.start();
				this.loopPlayer.setLooping(loop);
			}
		}
	}

	public void stopAll() {
		try {
			this.loopHandler.removeCallbacksAndMessages(null);

			if (this.loopPlayer != null && this.loopPlayer.isPlaying()) {
				this.loopPlayer.stop();
				// onCompletion removes this player from loopNames before the loop below runs over
				// the remaining ones.
				onCompletion(this.loopPlayer);
			}

			synchronized (lock) {
				Enumeration players = loopNames.keys();
				while (players.hasMoreElements()) {
					stopPlayer((MediaPlayer) players.nextElement());
				}
			}
		} catch (Exception e) {
			Log.v("ConniAudio", "SoundPlayer" + e.toString());
		}
	}

	public void stopSfx() {
		this.handler.removeCallbacksAndMessages(null);
		stopPlayer(this.sfxPlayer);
	}

	public void stopPlayer(MediaPlayer mediaPlayer) {
		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					// A stopped effect did not finish, so it is unmapped first and reports nothing.
					sfxNames.remove(mediaPlayer);
					onCompletion(mediaPlayer);
				}
			}
		} catch (Exception e) {
			Log.v("ConniAudio", "mp" + e.toString());
		}
	}

	public void stopSound(String name) {
		MediaPlayer currentPlayer = findPlayer(name, loopNames);

		// Only loopNames is searched, so an effect with the same name keeps playing.
		if (currentPlayer != null && currentPlayer.isPlaying()) {
			currentPlayer.stop();
			onCompletion(currentPlayer);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		String name;

		synchronized (lock) {
			// A finished effect passes its name to onSpriteEvent. A finished loop only loses its
			// mapping.
			if (sfxNames.containsKey(mediaPlayer)) {
				name = (String) sfxNames.get(mediaPlayer);
				sfxNames.remove(mediaPlayer);
				activity.onSpriteEvent(name);
			} else if (loopNames.containsKey(mediaPlayer)) {
				loopNames.remove(mediaPlayer);
			}
		}

		try {
			mediaPlayer.reset();
		} catch (Exception e) {
			Log.v("ConniAudio", "mp" + e.toString());
		}

		mediaPlayer.release();

		// Clears whichever field still points at the released player, so isPlaying and the stop
		// methods see null instead.
		if (mediaPlayer.equals(this.sfxPlayer)) {
			this.sfxPlayer = null;
		} else if (mediaPlayer.equals(this.loopPlayer)) {
			this.loopPlayer = null;
		}
	}

}
