/*
 * Plays a frame animation built from a string of characters, with timed sounds, inside an image
 * view. The constructor reads the animation string, frame rate, one-shot flag and reset image from
 * XML, shows the reset image and calls buildAnimation, which turns each letter into a frame image
 * named baseName_letter and each digit into a sound cue. startAnimation shows and starts the frame
 * drawable and posts the sounds through soundHandler. playSound registers each MediaPlayer in
 * playingSounds under lock, and onCompletion or stopSound releases it and removes it. stop and
 * stopAndReset cancel pending posts and sounds, and can show the reset image again.
 */
package de.fendalia.conni.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import app.media.SoundCue;
import app.media.Utils;
import de.fendalia.conni.lernspass.mathe2lite.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Shows a sequence of images with optional sounds one after another.
 */
public class AnimatedImageView extends ConniImageView implements MediaPlayer.OnCompletionListener {

	OnAnimationEndListener finishListener;
	private FrameEndDrawable animation;
	private String aniString;
	/**
	 * SoundCue entries built by buildAnimation, each with a start delay in milliseconds measured
	 * from startAnimation.
	 */
	private List sounds;
	private Handler handler = new Handler();
	private MediaPlayer player;

	private int fps=12;
	private boolean oneShot=true;
	private Handler soundHandler = new Handler();

	/**
	 * Maps each started MediaPlayer to its sound name until it is released; guarded by lock
	 * because both onCompletion and stopSound remove entries.
	 */
	private Hashtable playingSounds = new Hashtable();
	private final Object lock = new Object();

	// the default image for this view
	private Drawable defaultDrawable = null;
	/**
	 * Resource name from the resetImage attribute; when null, the default image is baseName +
	 * "_a".
	 */
	private String imageName = null;


	public AnimatedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			// fps defaults to 12, oneShot to true.
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AnimatedImageView, 0, 0);
			int count = a.getIndexCount();
			for (int i=0; i<count; ++i) {
			    int attr = a.getIndex(i);
			    switch (attr) {
					case R.styleable.AnimatedImageView_animationString:
						aniString = a.getString(R.styleable.AnimatedImageView_animationString);
						break;
                  	case R.styleable.AnimatedImageView_fps:
                    	fps = a.getInt(R.styleable.AnimatedImageView_fps, 12);
                    	break;
					case R.styleable.AnimatedImageView_oneShot:
						oneShot = a.getBoolean(R.styleable.AnimatedImageView_oneShot, true);
						break;
					case R.styleable.AnimatedImageView_resetImage:
						imageName = a.getString(R.styleable.AnimatedImageView_resetImage);
						break;
					default:
						break;
				}
			}
			a.recycle();
		}
		if (!isInEditMode()) {
            if (imageName != null) {
                defaultDrawable = Utils.getImageDrawable(getContext(), imageName);
            } else {
                // baseName was already read by the ConniImageView constructor, which runs before
                // this one.
                defaultDrawable = Utils.getImageDrawable(getContext(), baseName + "_a");
            }
            setImageDrawable(defaultDrawable);
			buildAnimation();
		}
	}
	/**
	 * Replaces the base class loading, which the ConniImageView constructor calls; this view sets
	 * its own default image after reading its attributes.
	 */
	@Override
	protected void loadDrawable(Context context, Drawable drawable) {
		// do nothing
	}

	public void buildAnimation() {
		animation=new FrameEndDrawable(this);
		animation.setOneShot(oneShot);
		// At 12 fps each image lasts round(83.33) = 83 ms.
		int durationPerImage = Math.round(1000.0f/fps);
		sounds = new ArrayList();
		Context context = getContext();
		if (aniString != null && aniString.length()>0) {
			int lastIndex= aniString.length()-1;
			// Counts equal letters in a row so they merge into one longer frame: for "aab" at 83
			// ms, i=0 sees the next 'a' and continues, i=1 adds image a for 166 ms, and i=2 adds b
			// for 83 ms.
			int frameRepeats=1;
			for (int i = 0; i<=lastIndex; i++){
				final char c = aniString.charAt(i);
				if (!Character.isDigit(c)) { 
					// i < lastIndex keeps charAt(i + 1) inside the string.
					if (i<lastIndex && c == aniString.charAt(i+1)){
						frameRepeats+=1;
						continue;
					}
					Drawable imgDrawable = Utils.getImageDrawable(context, baseName+"_"+aniString.charAt(i));	
					// Missing images are skipped, so the animation can have fewer frames than
					// letters.
					if (imgDrawable != null) {					
						animation.addFrame(imgDrawable,durationPerImage*frameRepeats);
					}					
				} else {
					String soundName = "s_" + baseName + "_" + aniString.charAt(i);
					// The delay uses the character's position in the whole string, digits and
					// repeats included: for "ab1" at 83 ms, the sound s_ + baseName + _1 starts at
					// 2 * 83 = 166 ms.
					sounds.add(new SoundCue(soundName, i * durationPerImage));
				}
				// Runs after each frame or sound, but not after a merged repeat, which skips it
				// with continue.
				frameRepeats=1;
			}
		}
	}

	public void startAnimation() {
		if (animation==null)
			return;
		// make sure all is clean
		handler.removeCallbacksAndMessages(null);
		stopSound();
		animation.stop();
		// The animation drawable replaces the default image only while playing; stopAndReset puts
		// the default back.
		this.setImageDrawable(animation);
		this.animation.start();
		scheduleSounds();
	}
	
	public void scheduleSounds() { 
		for(int i=0;i< sounds.size();i++) {
			final SoundCue cue = (SoundCue) sounds.get(i);
			playSoundDelayed(cue.getName(), cue.getDelay());
		}
	}

	/**
	 * A delay of 0 plays at once on the calling thread; other delays go through soundHandler, so
	 * stopSound can remove them before they fire.
	 */
	public void playSoundDelayed(String soundName, int delay) {
		if (delay == 0) {
			playSound(soundName);
		} else {
			soundHandler.postDelayed(new DelayedSoundTask(this,soundName), delay);
		}
	}
	

	public void playSound(String soundName) {
		Context context = this.getContext();
		int resId = Utils.getRawResourceId(context, soundName);
		if (!Utils.isNonZero(resId)) {
			return;
		}
		// MediaPlayer.create returns null when the resource cannot be played, and then nothing is
		// tracked. Each new player is stored under lock before start so that onCompletion can find
		// and remove it.
		player = MediaPlayer.create(context.getApplicationContext(), resId);
		if(player != null) {
			player.setOnCompletionListener(this);
			synchronized (lock) {
				playingSounds.put(player, soundName);
			}	
			player.start();
		}
	}

	public String getAniString() {
		return aniString;
	}

	public OnAnimationEndListener getAnimationFinishListener() {
		return finishListener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Frees the player's native resources; the player cannot be used afterwards, so it is also
		// dropped from the map.
		mp.reset();
		mp.release();
		synchronized (lock) {
			if (playingSounds.containsKey(mp)) {
				playingSounds.remove(mp);
			}
		}
	}


	public void setAniString(String aniString) {
		this.aniString = aniString;
	}

	public void setAnimationFinishListener(OnAnimationEndListener animationFinishListener) {
		this.finishListener = animationFinishListener;
	}

	public void stopSound() {
		try {
			soundHandler.removeCallbacksAndMessages(null);
			// every tracked player, not only the most recently created one
			for (Object playing : playingSounds.keySet().toArray()) {
				MediaPlayer mp = (MediaPlayer) playing;
				if (mp.isPlaying()) {
					mp.stop();
					onCompletion(mp);
				}
			}
		} catch (Exception e) {
			Log.v("AnimatedImageView", "SoundPlayer" + e.toString());
		}
	}

	public void stop() {
		stopAndReset(true);
	}

	/**
	 * With resetAnimation false, the drawable stops on its current frame and stays shown; with
	 * true, the default image returns and the drawable is rewound to frame 0 for the next start.
	 */
	public void stopAndReset(boolean resetAnimation) {
		if (animation==null)
			return;
		handler.removeCallbacksAndMessages(null);
		stopSound();
		animation.stop();
		if (resetAnimation) {
            setImageDrawable(defaultDrawable);
            animation.selectDrawable(0);
		}
	}

}
