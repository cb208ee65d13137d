/*
 * Drives the EZMoto3D menu activity under Robolectric. launch builds it, home draws until the
 * splash progress bar has left the view tree, and tap hits a sprite's centre and redraws. The
 * canvas loop runs on its own thread, so until polls it while running the main looper. Tests call
 * storeRow before launching, because the activity reads the row's coins and mission level at
 * start. They check the intents it starts and the flags it leaves in GlobalClass.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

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

@RunWith(RobolectricTestRunner.class)
public class EZMoto3DTest {

	/**
	 * tearDown destroys this controller. A test that destroys it itself sets it to null, so the
	 * activity is not destroyed twice.
	 */
	ActivityController<EZMoto3D> ctl;
	EZMoto3D a;
	EZMoto3D.MenuCanvas mc;

	@After
	public void tearDown() {
		if (ctl != null)
			ctl.destroy();
	}

	private GlobalClass global() {
		return (GlobalClass) RuntimeEnvironment.getApplication();
	}

	/** The row a past run left: distance 0, the given coins, stage 1, the level and its flags. */
	private void storeRow(String coins, String level, String m1, String m2, String m3) {
		// The arguments are distance, coins, an unasserted "0", stage, level and mission 1.
		Database d = new Database("0", coins, "0", "1", level, m1);
		d.setMission2Value(m2);
		d.setMission3Value(m3);
		new DBAdapter(RuntimeEnvironment.getApplication()).addVal(d);
	}

	/** Waits for what the canvas loop (a background thread) does, running the main looper. */
	private void until(BooleanSupplier done) throws InterruptedException {
		// 2000 tries of 10 ms give about 20 seconds before the final assert fails.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			// Work queued on the main looper, such as removing the splash view, only runs during
			// this idle.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private void launch() {
		ctl = Robolectric.buildActivity(EZMoto3D.class).setup();
		a = ctl.get();
		mc = a.mc;
	}

	/** Starts the menu and draws it until the splash has given way to home. */
	private void startHome() throws InterruptedException {
		launch();
		home();
	}

	private void home() throws InterruptedException {
		Screen.draw(a);
		// Home counts as reached only when the canvas state is HOME and the splash view is
		// detached.
		until(() -> mc.STATE == mc.HOME && a.spb.getParent() == null);
		// This draw sets the home buttons' positions, which tap reads.
		Screen.draw(a);
	}

	/** Taps the middle of a button where it was last drawn, then draws the screen again. */
	private void tap(spriteanimated s) {
		// For example, a sprite at x 40 with width 80 is tapped at x 80.
		Screen.tap(mc, s.getX() + s.getSpriteWidth() / 2, s.getY() + s.getSpriteHeight() / 2);
		Screen.draw(a);
	}

	private Intent started() {
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void splashGivesWayToHomeAfterTheBikesLoadAndFirstStartMakesTheRow() throws Exception {
		launch();
		assertEquals(a.spb.SPLASH, a.spb.MODE);
		assertNotNull(a.spb.getParent());
		// All three bikes need their body and three tire models loaded before the splash may give
		// way.
		for (int i = 0; i < 3; i++) {
			bike3D b = a.mRenderer.bike[i];
			assertTrue(b.Bike != null && b.BikeTire1 != null && b.BikeTire2 != null && b.BikeTire3 != null);
		}
		home();
		assertEquals(320, global().getScW());
		DBAdapter db = new DBAdapter(a);
		assertEquals(1, db.getValCount());
		Database row = db.getAllVal().get(0);
		assertEquals("0", row.getCoinsValue());
		assertEquals("1", row.getStageValue());
		assertEquals("0", row.getMission3Value());
	}

	@Test
	public void startHandsSwitchingProgressBarTheChosenBikeAndModeThenEnds() throws Exception {
		// 30000 coins is exactly enough for the second bike; the next test shows 29999 is not.
		storeRow("30000", "0", "0", "0", "0");
		startHome();
		tap(mc.homeBut[1]);
		tap(mc.bs.button2);
		// Lets the queued visibility change of the bike models run before it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(a.mRenderer.bike[1].Bike.isVisible());
		assertFalse(a.mRenderer.bike[0].Bike.isVisible());
		tap(mc.bs.button4);
		Intent i = started();
		assertEquals(SwitchingProgressBar.class.getName(), i.getComponent().getClassName());
		// FromId 0 marks the menu as the source, BikeId 1 the second bike, and ModeId 1 the chosen
		// mode.
		assertEquals(0, i.getIntExtra("FromId", -1));
		assertEquals(1, i.getIntExtra("BikeId", -1));
		assertEquals(1, i.getIntExtra("ModeId", -1));
		assertEquals(30000, i.getIntExtra("coin", -1));
		assertTrue(i.getBooleanExtra("soundEnable", false));
		assertEquals(320, i.getIntExtra("screenWidth", 0));
		assertTrue(a.isFinishing());
		// menuEnd becomes true only after the activity is destroyed. The controller is cleared so
		// tearDown skips a second destroy.
		assertEquals(global().LOADING, global().getSpbMode());
		ctl.destroy();
		ctl = null;
		assertTrue(global().getMenuEnd());
	}

	@Test
	public void secondBikeStaysLockedBelow30000Coins() throws Exception {
		storeRow("29999", "0", "0", "0", "0");
		startHome();
		tap(mc.homeBut[0]);
		tap(mc.bs.button2);
		tap(mc.bs.button4);
		// With no activity started, the menu stays on the bike screen.
		assertNull(started());
		assertEquals(mc.BIKE, mc.STATE);
	}

	@Test
	public void missionListScrollsOpensTheTappedMissionAndBackReturns() throws Exception {
		// Level 2 with flags 1, 0, 1 gives ms.level[2] Mission1 and Mission3 set and Mission2
		// clear.
		storeRow("0", "2", "1", "0", "1");
		startHome();
		Mission ms = mc.ms;
		assertEquals(2, ms.CurLevel);
		assertTrue(ms.level[2].Mission1 && !ms.level[2].Mission2 && ms.level[2].Mission3);
		tap(mc.homeBut[2]);
		Screen.touch(mc, MotionEvent.ACTION_DOWN, 100, 400);
		Screen.touch(mc, MotionEvent.ACTION_MOVE, 100, 50);
		Screen.touch(mc, MotionEvent.ACTION_UP, 100, 50);
		// A 350-pixel upward drag goes past the end of the list, so the scroll stops at headerH
		// minus hiddenPix.
		assertEquals(ms.headerH - ms.hiddenPix, ms.curStartY);
		// This taps the middle of row 9. With rectH 40 and curStartY -100, the tap lands at y 280,
		// so pointerLevel becomes 9.
		Screen.tap(mc, 100, ms.curStartY + 9 * ms.rectH + ms.rectH / 2);
		until(() -> ms.curScreen == ms.missionScreen);
		assertEquals(9, ms.pointerLevel);
		// The first back goes from the mission screen to the list, and the second from the list to
		// home.
		a.onBackPressed();
		until(() -> ms.curScreen == ms.selectScreen);
		a.onBackPressed();
		assertEquals(mc.HOME, mc.STATE);
	}

	@Test
	public void soundButtonFlipsTheMenuSoundAndShowsIt() throws Exception {
		startHome();
		tap(mc.homeBut[3]);
		tap(mc.st.soundButton);
		assertFalse(global().getMenuSoundEnable());
		// Frame 1 of the sound button shows the sound as off.
		assertEquals(1, mc.st.soundButton.getCurrentFrame());
	}

	@Test
	public void helpStartsHelpScreen() throws Exception {
		startHome();
		tap(mc.homeBut[3]);
		tap(mc.st.helpButton);
		Intent i = started();
		assertEquals(HelpScreen.class.getName(), i.getComponent().getClassName());
		assertEquals(470, i.getIntExtra("screenHeight", 0));
	}

	@Test
	public void unpaidBuyAddsNoCoinsAndSaysSo() throws Exception {
		storeRow("100", "0", "0", "0", "0");
		startHome();
		tap(mc.homeBut[3]);
		tap(mc.st.storeButton);
		tap(mc.ss.buySprite2);
		// An unpaid buy changes neither the coins in memory nor the stored row, and it only sets
		// storeMsg.
		assertEquals(100, mc.bs.numOfCoin);
		assertEquals("100", new DBAdapter(a).getAllVal().get(0).getCoinsValue());
		assertNotNull(mc.storeMsg);
		tap(mc.ss.backSprite);
		assertEquals(mc.SETTING, mc.STATE);
	}

	@Test
	public void backOnHomeStartsTheAdFromMenu() throws Exception {
		startHome();
		a.onBackPressed();
		Intent i = started();
		assertEquals(InterstitialAdActivity.class.getName(), i.getComponent().getClassName());
		// FromId 0 tells the ad that the menu sent it; the game sends 1, as the last test shows.
		assertEquals(0, i.getIntExtra("FromId", -1));
	}

	@Test
	public void startAfterARaceStartsTheAdFromGameForAResult() {
		// This flag means a race has just ended. Launching consumes it and starts the ad for a
		// result.
		global().setGameAd(true);
		launch();
		ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(InterstitialAdActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(1, r.intent.getIntExtra("FromId", -1));
		assertFalse(global().getGameAd());
	}
}
