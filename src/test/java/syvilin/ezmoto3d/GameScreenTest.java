/*
 * Drives GameScreen under Robolectric. start builds it from intent extras and draws once. World
 * frames advance by idling the main looper 33 ms each, while until waits for the canvas loop on
 * its own thread. toRace, toCrash and toGameOver step a run through countdown, crash and game
 * over. The tests cover steering, coins, power-ups, speed, extra life, hurdle machines, pause,
 * saving the best, leaving to the menu and sharing. The last three tests use AudioPlayer, Buttons
 * and EoCanvas on their own.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	ActivityController<GameScreen> ac;
	GameScreen a;
	GameWorld3D w;
	GameScreen.GameCanvas c;

	/** The race as SwitchingProgressBar starts it, in hard mode, with its canvas drawn once. */
	private void start(int coins, int best) {
		// coin is the starting HUD coin count, and Distance is the stored best distance a run must
		// beat.
		start(new Intent().putExtra("screenWidth", 320).putExtra("screenHeight", 470).putExtra("coin", coins)
				.putExtra("Distance", best).putExtra("ModeId", 1));
	}

	private void start(Intent i) {
		ac = Robolectric.buildActivity(GameScreen.class, i).setup();
		a = ac.get();
		w = a.gameWorld;
		c = a.gc;
		Screen.draw(a);
	}

	@After
	public void end() {
		// Tests that destroy the controller themselves set it to null first.
		if(ac != null)
			ac.destroy();
	}

	/** The world's frames, 30 a second, on the main looper. */
	private static void frames(int n) {
		// 33 ms per frame is about 30 frames a second, so frames(240) idles 7.92 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33L * n));
	}

	/** Waits for the canvas loop, which runs on its own thread. */
	private static void until(BooleanSupplier done) throws InterruptedException {
		for(int t = 0; !done.getAsBoolean(); t++) {
			// 1000 tries of 10 ms fail after about 10 seconds.
			assertTrue("timed out", t < 1000);
			Thread.sleep(10);
		}
	}

	/** Through the countdown and the intro until the hurdles run. */
	private void toRace() throws InterruptedException {
		// 240 frames cover the countdown, which takes 98 frames in the countdown test, and the
		// intro. The wait then ends on the canvas racing flag.
		frames(240);
		until(() -> c.racing);
	}

	/** Rides straight on until the hero hits a hurdle. */
	private void toCrash() {
		// The loop stops either when a life is offered after a crash or when the run is over.
		for(int f = 0; !w.lifeButEn && !w.gameOver; f++) {
			assertTrue("no crash", f < 20000);
			frames(1);
		}
	}

	private void toGameOver() throws InterruptedException {
		toCrash();
		for(int f = 0; !w.gameOver; f++) {
			assertTrue(f < 2000);
			frames(1);
		}
		// KeyActivate shows the game over panel has arrived, so its buttons can be tapped.
		until(() -> c.curScreen == c.GAMEOVER && c.over.bg.KeyActivate());
		Screen.draw(a);
	}

	private void tap(spriteanimated s) {
		// The tap lands 5 pixels inside the sprite's top left corner.
		Screen.tap(c, s.getX() + 5, s.getY() + 5);
	}

	private Database row() {
		return new DBAdapter(a).getAllVal().get(0);
	}

	@Test
	public void startedBySwitchingProgressBarItCountsDown() throws Exception {
		Intent menu = new Intent().putExtra("FromId", 0).putExtra("screenWidth", 320).putExtra("screenHeight", 470)
				.putExtra("coin", 40).putExtra("BikeId", 1).putExtra("ModeId", 0);
		ActivityController<SwitchingProgressBar> sc = Robolectric.buildActivity(SwitchingProgressBar.class, menu).setup();
		SwitchingProgressBar spb = sc.get();
		((GlobalClass) spb.getApplication()).setMenuEnd(true);
		// With the menu marked ended, this draw lets the bar go on to start the game.
		Screen.draw(spb);
		until(() -> shadowOf(spb).peekNextStartedActivity() != null);
		sc.destroy();
		// The intent the bar started launches the game, so BikeId and ModeId arrive through it;
		// ModeId 0 gives PLAY_EASY.
		start(shadowOf(spb).getNextStartedActivity());
		assertEquals(1, w.bikeID);
		assertEquals(w.PLAY_EASY, w.Mode);
		// 3, 2, 1 and Go are red, orange, yellow and green discs in the middle of the screen.
		int x = c.countX + c.countImage[0].getWidth() / 2, y = c.countY + c.countImage[0].getHeight() / 10;
		int shown[] = new int[5];
		// The samples fall at frames 15, 45, 75, 98 and 113. The last one comes after Go has gone.
		int at[] = { 15, 30, 30, 23, 15 };
		for(int i = 0; i < 5; i++) {
			frames(at[i]);
			shown[i] = Screen.draw(a).getPixel(x, y);
		}
		assertEquals(0xffe53935, shown[0]);
		assertEquals(0xfffb8c00, shown[1]);
		assertEquals(0xfffdd835, shown[2]);
		assertEquals(0xff43a047, shown[3]);
		assertNotEquals(0xff43a047, shown[4]);
		// The HUD shows the coins, and the distance waits for the race.
		until(() -> c.score.Coin == 40);
		// Distance stays 0 until the race starts.
		assertEquals(0, c.score.Distance);
	}

	@Test
	public void tiltSteersTheHero() throws Exception {
		start(0, 0);
		toRace();
		Screen.tilt(a, 5);
		frames(15);
		// Tilt 5 for 15 frames moves X to -2.5. Tilt -5 for 30 frames then moves it by 5, to 2.5,
		// which is the same rate of 2.5 per 15 frames.
		assertEquals(-2.5f, w.hero.X, 0.01f);
		Screen.tilt(a, -5);
		frames(30);
		assertEquals(2.5f, w.hero.X, 0.01f);
	}

	@Test
	public void coinsCaughtRaiseTheHudCoins() throws Exception {
		start(30, 0);
		toRace();
		// Coins come at random: ride on, replaying after a crash, until some are caught.
		for(int f = 0; w.CurrentCoins == 0; f++) {
			assertTrue("no coin", f < 30000);
			// A crash ends the run, so the test replays from the game over panel and keeps riding.
			if(w.gameOver) {
				until(() -> c.curScreen == c.GAMEOVER && c.over.bg.KeyActivate());
				Screen.draw(a);
				tap(c.over.replaybutton);
			}
			frames(1);
		}
		// HUD coins are the starting 30 plus those caught in this run.
		until(() -> c.score.Coin == 30 + w.CurrentCoins);
	}

	@Test
	public void powerUpBoughtTakesItsCoinsAndSetsTheHeroState() throws Exception {
		start(250, 0);
		toRace();
		until(() -> c.upButton[0].isActive());
		// Jump costs 400, which the 250 coins cannot cover, so nothing is charged. The magnet
		// costs 200, which takes CurrentCoins to -200, leaving a total of 50.
		tap(c.upButton[2].button);
		assertEquals("jump costs 400", 0, w.CurrentCoins);
		tap(c.upButton[0].button);
		assertEquals(-200, w.CurrentCoins);
		assertEquals(1, c.mission.magnetCound);
		frames(2);
		// The hero reaches the MAGNET state only after two frames.
		assertEquals(w.hero.MAGNET, w.hero.STATE);
	}

	@Test
	public void speedButtonHeldRaisesTheSpeed() throws Exception {
		start(0, 0);
		toRace();
		spriteanimated s = c.speedSprite;
		Screen.touch(c, MotionEvent.ACTION_DOWN, s.getX() + 30, s.getY() + 30);
		assertTrue(w.setHighSpeed);
		assertTrue(c.mission.tabButtonPress);
		// tabPressDist grows on the canvas thread while the button stays held.
		until(() -> c.mission.tabPressDist > 0);
		Screen.touch(c, MotionEvent.ACTION_UP, s.getX() + 30, s.getY() + 30);
		assertFalse(w.setHighSpeed);
	}

	@Test
	public void lifeAfterACrashCosts1000CoinsAndRidesOn() throws Exception {
		// 2000 coins pay for one 1000-coin life.
		start(2000, 0);
		toRace();
		toCrash();
		int coins = w.CurrentCoins;
		tap(c.lifeSprite);
		assertEquals(coins - 1000, w.CurrentCoins);
		assertTrue(c.mission.lifeLoss);
		tap(c.lifeSprite);
		assertEquals("one life per crash", coins - 1000, w.CurrentCoins);
		// The run goes on once the COLLISION state ends, instead of ending.
		for(int f = 0; w.MAIN_STATE == w.COLLISION; f++) {
			assertTrue(f < 2000);
			frames(1);
		}
		assertFalse(w.gameOver);
	}

	private GameHurdle3D hurdle(String name) throws Exception {
		// Ep1 and Ep2 are read by reflection.
		Field f = GameWorld3D.class.getDeclaredField(name);
		f.setAccessible(true);
		return (GameHurdle3D) f.get(w);
	}

	@Test
	public void frozenHurdlesStopWithTheirOwnMachine() throws Exception {
		start(0, 0);
		toRace();
		// Waits up to 100 frames for the second hurdle machine to start moving.
		for(int f = 0; w.SM2_STATE != w.MOVING; f++) {
			assertTrue(f < 100);
			frames(1);
		}
		// A freeze in the first machine freezes the second too.
		w.freezeSM1 = true;
		frames(1);
		assertEquals(3, w.SM2_STATE);
		// The first machine's style ends: its hurdles stop, the second stays frozen.
		w.startHurdlesSM1 = false;
		frames(1);
		assertEquals(3, w.SM2_STATE);
		frames(1);
		assertEquals(0, hurdle("Ep1").state);
		// Replay stops the second machine's hurdles too.
		tap(c.pauseSprite);
		Screen.draw(a);
		tap(c.ps.replaybutton);
		frames(4);
		assertEquals(0, hurdle("Ep2").state);
	}

	@Test
	public void pauseStopsTheWorldAndContinueGoesOn() throws Exception {
		start(0, 0);
		toRace();
		a.onBackPressed();
		// While paused, tilt does not move the hero, so X stays exactly 0.
		assertTrue(w.pauseGame);
		assertTrue(c.isPaused);
		Screen.tilt(a, 5);
		frames(15);
		assertEquals(0f, w.hero.X, 0f);
		Screen.draw(a);
		tap(c.ps.continuebutton);
		assertFalse(c.isPaused);
		frames(15);
		// The tilt given during the pause still applies after continue, with the same 15-frame
		// result as in tiltSteersTheHero.
		assertEquals(-2.5f, w.hero.X, 0.01f);
	}

	@Test
	public void crashWithoutLifeEndsTheRunAndKeepsTheBest() throws Exception {
		// A best of 100000 is out of reach, so this run cannot beat it.
		start(0, 100000);
		toRace();
		toCrash();
		// The crash shakes the camera through setCamera's ten steps and vibrates the phone.
		until(() -> w.framecntforCamera == 10);
		// The crash vibrates for 300 ms.
		assertEquals(300, shadowOf((Vibrator) a.getSystemService(Activity.VIBRATOR_SERVICE)).getMilliseconds());
		toGameOver();
		assertFalse(c.over.BeatBestDist);
		Database r = row();
		// Starting coins were 0, so the saved coins equal this run's coins, and the old best
		// distance is kept.
		assertEquals("" + w.CurrentCoins, r.getCoinsValue());
		assertEquals("100000", r.getDistanceValue());
	}

	@Test
	public void longerRunIsSavedAsTheBestWithTheMissionDone() throws Exception {
		// Mission level 4 asks for one life power-up.
		new DBAdapter(RuntimeEnvironment.getApplication()).addVal(new Database("0", "0", "0", "1", "3", "0"));
		start(520, 0);
		toRace();
		// Waits until the life power-up can be bought and at least 3 metres are run.
		until(() -> c.upButton[3].isActive() && c.score.Distance >= 3);
		tap(c.upButton[3].button);
		toGameOver();
		assertTrue(c.over.BeatBestDist);
		Database r = row();
		// Saved coins are 520 plus CurrentCoins, which already includes the power-up's cost. The
		// level stays 3 and mission 3 is marked done.
		assertEquals("" + (520 + w.CurrentCoins), r.getCoinsValue());
		assertEquals("" + c.score.Distance, r.getDistanceValue());
		assertEquals("3", r.getLevelValue());
		assertEquals("1", r.getMission3Value());
	}

	@Test
	public void homeGoesToTheMenuThroughSwitchingProgressBar() throws Exception {
		start(0, 0);
		tap(c.pauseSprite);
		Screen.draw(a);
		tap(c.ps.homebutton);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SwitchingProgressBar.class.getName(), next.getComponent().getClassName());
		// FromId 1 marks the game as the source.
		assertEquals(1, next.getIntExtra("FromId", 0));
		assertTrue(a.isFinishing());
		ac.destroy();
		ac = null;
		// gameEnd becomes true only once the activity is destroyed.
		assertTrue(((GlobalClass) a.getApplication()).getGameEnd());
	}

	@Test
	public void shareSendsThePanelAsJpeg() throws Exception {
		start(0, 0);
		tap(c.pauseSprite);
		Screen.draw(a);
		tap(c.ps.fbshareSprite);
		ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(FacebookShare.class.getName(), sent.intent.getComponent().getClassName());
		byte img[] = sent.intent.getByteArrayExtra("uploadImg");
		assertEquals((byte) 0xff, img[0]);
		assertEquals((byte) 0xd8, img[1]);
		// The image must decode as a bitmap as wide as the 320-pixel screen.
		Bitmap panel = BitmapFactory.decodeByteArray(img, 0, img.length);
		assertEquals(320, panel.getWidth());
		// No race was run, so the message reports 0 M.
		assertTrue(sent.intent.getStringExtra("message").contains("0 M"));
		shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
		// After an OK result from the share, the game stays on the pause screen.
		assertEquals(c.PAUSE, c.curScreen);
	}

	@Test
	public void crashSoundPlaysAgainAfterAStop() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// A player used in a wrong state fails, as on a device.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		// Every media source reports 60 seconds, so playback cannot end during the test.
		Context ct = RuntimeEnvironment.getApplication();
		AudioPlayer crash = new AudioPlayer("CrashSound", AudioPlayer.SINGLE, "android.resource://syvilin.ezmoto3d/raw/crash", R.raw.crash);
		crash.runAudioAction(AudioPlayer.CREATE, ct);
		crash.runAudioAction(AudioPlayer.PLAY, ct);
		crash.runAudioAction(AudioPlayer.STOP, ct);
		// PLAY after STOP must still leave the player playing, even with wrong-state calls
		// failing.
		crash.runAudioAction(AudioPlayer.PLAY, ct);
		assertTrue(crash.isPlaying());
	}

	@Test
	public void panelsWithStepsBelowAPixelStillArrive() {
		Bitmap b = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		Buttons right = new Buttons(b, 0, 0, 10, 0, 10, 10, "", 0, 0, 0.5f, 30, Buttons.L2RState, false);
		Buttons down = new Buttons(b, 0, 0, 0, 10, 10, 10, "", 0, 0, 0.5f, 30, Buttons.T2BState, false);
		for(int f = 0; f < 15; f++) {
			right.doMovement();
			down.doMovement();
		}
		// After 15 movements, both the left-to-right and the top-to-bottom panel accept taps.
		assertTrue(right.KeyActivate());
		assertTrue(down.KeyActivate());
	}

	@Test
	public void exitReturnsWhenTheLoopHasFailed() throws Exception {
		// doMovements throws, so the canvas loop fails at once.
		EoCanvas failing = new EoCanvas(RuntimeEnvironment.getApplication()) {
			public void doMovements() {
				throw new IllegalStateException();
			}
		};
		failing.initGame();
		Thread.sleep(100);
		// exit runs on a daemon thread joined for 2 seconds, so if exit blocks, the test still
		// finishes and fails on the check below.
		Thread exit = new Thread(failing::exit);
		exit.setDaemon(true);
		exit.start();
		exit.join(2000);
		assertFalse(exit.isAlive());
	}
}
