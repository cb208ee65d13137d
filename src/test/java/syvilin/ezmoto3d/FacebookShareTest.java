/*
 * Runs FacebookShare with the intent GameScreen sends it, where no network is reachable. The first
 * test waits for the alert canvas, checks its message, and taps OK, expecting the activity to
 * finish with RESULT_OK. The second test holds the AsyncTask's runnable, so the task runs only
 * after back has been pressed and the activity destroyed. It then checks that lb and ab are
 * cleared and that the LoadingProgressBar thread ends.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	private final Intent i = new Intent().putExtra("uploadImg", new byte[] { (byte) 0xFF, (byte) 0xD8, 0 })
			.putExtra("message", "My best distance is 900 M").putExtra("screenWidth", 320)
			.putExtra("screenHeight", 470);

	@Test
	public void withoutNetworkShowsAlertAndOkReturnsResultOk() throws Exception {
		FacebookShare a = Robolectric.buildActivity(FacebookShare.class, i).setup().get();
		// One 20-second deadline covers both wait loops.
		long end = System.currentTimeMillis() + 20000;
		while (a.fb == null || a.fb.getParent() == null) {
			assertTrue("no alert canvas", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Check your Connection", a.ab.message);
		Screen.draw(a);
		while (!a.fb.showAlert) {
			assertTrue("alert not shown", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		// This draw places the OK button, whose fields the tap reads. Its height is taken from
		// yesH.
		Screen.draw(a);
		Screen.tap(a.fb, a.ab.OkX + a.ab.OkW / 2, a.ab.OkY + a.ab.yesH / 2);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void backBeforeTheTaskRunsLetsItEndThenReleasesTheScreen() throws Exception {
		// Threads already running are recorded, so ended checks only the one this activity starts.
		Set<Thread> old = Screen.running(LoadingProgressBar.class);
		List<Runnable> held = new ArrayList<>();
		// AsyncTask work is collected here instead of being run.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<FacebookShare> c = Robolectric.buildActivity(FacebookShare.class, i).setup();
		FacebookShare a = c.get();
		a.onBackPressed();
		c.pause().stop().destroy();
		// The task runs only now, after the activity is gone.
		held.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(a.lb);
		assertNull(a.ab);
		assertTrue("the loading worker ends", Screen.ended(LoadingProgressBar.class, old));
	}
}
