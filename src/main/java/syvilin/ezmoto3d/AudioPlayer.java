/*
 * Wraps one MediaPlayer for one sound URI and drives it through integer action codes passed to
 * runAudioAction. CREATE must succeed first; every other action is skipped while the player is
 * null. In CONT mode the sound loops, and in SINGLE mode it plays once per PLAY. isPrepared
 * records whether prepare must run again before start. STOP clears it, and completion clears it in
 * CONT mode.
 */
package syvilin.ezmoto3d;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer implements OnCompletionListener {
	/**
	 * Values for playerMode.
	 */
	public static final int SINGLE = 0;
	public static final int CONT = 1;

	/**
	 * Action codes for runAudioAction; any other value reaches default and does nothing.
	 */
	public final static int CREATE = 0;
	public final static int PLAY = 1;
	public final static int MUTE = 2;
	public final static int UNMUTE = 3;
	public final static int STOP = 4;

	private MediaPlayer mediaPlayer;

	public int ACTION;
	public int playerState;
	private int playerMode = SINGLE;
	private String playerName = null;
	private String soundFile;

	/**
	 * Read and written by runAudioAction and onCompletion to decide whether PLAY must call prepare
	 * first.
	 */
	boolean isPrepared = false;
	private int soundid;

	/**
	 * Only stores the arguments; nothing is loaded until CREATE. soundFile is later parsed as a
	 * URI and opened through the given Context.
	 */
	public AudioPlayer(String name, int mode, String filename, int id) {
		playerName = name;
		playerMode = mode;
		soundFile = filename;
		soundid = id;
	}

	/**
	 * prepare() blocks until the source is ready. On any exception the player is released, so the
	 * other actions skip it.
	 */
	private void createPlayer(Context ct) {

		try {

			mediaPlayer = new MediaPlayer();

			mediaPlayer.setDataSource(ct, Uri.parse(soundFile));

			mediaPlayer.prepare();

			isPrepared = true;
			mediaPlayer.setOnCompletionListener(this);

			// Both channels at half volume; UNMUTE restores this same level and MUTE sets zero.
			mediaPlayer.setVolume((float) 0.5, (float) 0.5);
		} catch (Exception e) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		synchronized (this) {

			// A completed SINGLE player starts again as it is; only the CONT path prepares again.
			if (playerMode == CONT)
				isPrepared = false;

		}
	}

	public void runAudioAction(int action, Context ct) {

		switch (action) {

		case CREATE:

			createPlayer(ct);
			break;

		case PLAY:

			if (mediaPlayer != null) {

				if (playerMode == CONT) {

					// Looping is set on every PLAY in CONT mode, even when the sound is already
					// playing.
					mediaPlayer.setLooping(true);

					// A PLAY while already playing does nothing, so repeated calls don't restart
					// the sound.
					if (!mediaPlayer.isPlaying()) {
						try {

							if (!isPrepared) {
								mediaPlayer.prepare();
							}
							mediaPlayer.start();

						} catch (IllegalStateException e) {

							e.printStackTrace();
						} catch (IOException e) {

							e.printStackTrace();
						}
					}

				} else {

					if (!mediaPlayer.isPlaying()) {
						mediaPlayer.setLooping(false);
						try {

							// A stopped player needs prepare before start.
							if (!isPrepared) {
								mediaPlayer.prepare();
								isPrepared = true;
							}
							mediaPlayer.start();

						} catch (IOException e) {

							e.printStackTrace();
						}
					}

				}
			}
			break;

		case MUTE:
			if (mediaPlayer != null) {
				mediaPlayer.setVolume((float) 0.0, (float) 0.0);
			}

			break;
		case UNMUTE:

			if (mediaPlayer != null) {
				mediaPlayer.setVolume((float) 0.5, (float) 0.5);
			}

			break;

		case STOP:

			if (mediaPlayer != null) {
				// STOP on a player that isn't playing is skipped, so isPrepared keeps its value in
				// that case.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					isPrepared = false;
				}
			}
			break;

		default:

			break;
		}
	}

	/**
	 * Needs a created player; if CREATE failed or nullObjects ran, mediaPlayer is null here.
	 */
	public boolean isPlaying() {

		if (mediaPlayer.isPlaying()) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Frees the player's resources. After this, every runAudioAction case except CREATE skips,
	 * because each one checks for null.
	 */
	public void nullObjects() {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}
}
