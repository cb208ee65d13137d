/*
 * Starts InterstitialAdActivity as if coming from the game (FromId 1) and lets the main thread
 * run. The test expects the activity to finish with RESULT_OK when no ad is shown. It also expects
 * every thread running InterstitialAdActivity.ProgressBar code that started during the test to end
 * within 2 s.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdActivityTest {

	@Test
	public void fromGameNoAdFinishesWithResultOk() throws Exception {
		// Threads already running ProgressBar code, for example ones left by other tests, are
		// noted first so they are not counted.
		Set<Thread> old = Screen.running(InterstitialAdActivity.ProgressBar.class);
		Intent i = new Intent().putExtra("screenWidth", 320).putExtra("screenHeight", 470).putExtra("FromId", 1);
		InterstitialAdActivity a = Robolectric.buildActivity(InterstitialAdActivity.class, i).setup().get();
		// Runs everything posted to the main thread so far before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertTrue("the progress worker ends with the activity", Screen.ended(InterstitialAdActivity.ProgressBar.class, old));
	}
}
