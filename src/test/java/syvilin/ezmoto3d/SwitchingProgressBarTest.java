/*
 * Starts SwitchingProgressBar as if leaving the menu (FromId 0), with the race settings in its
 * extras. The test checks that no activity is started while GlobalClass's menu-end flag is false.
 * Once the flag is set, it checks that a GameScreen intent appears within 10 s and carries the
 * same bike, mode, coin, distance, width and sound values. It also checks that the activity is
 * finishing and that the flag is back to false.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchingProgressBarTest {

	@Test
	public void fromMenuStartsRaceWithExtrasOnceMenuHasEnded() throws Exception {
		Intent i = new Intent().putExtra("FromId", 0).putExtra("screenWidth", 320).putExtra("screenHeight", 470)
				.putExtra("coin", 4500).putExtra("Distance", 2100).putExtra("BikeId", 1).putExtra("ModeId", 1)
				.putExtra("Rate", 0).putExtra("soundEnable", true).putExtra("freeVersion", true)
				.putExtra("InAppEnabled", false);
		SwitchingProgressBar a = Robolectric.buildActivity(SwitchingProgressBar.class, i).setup().get();
		// GlobalClass is the application object, so the flag the activity waits on can be set from
		// here.
		GlobalClass g = (GlobalClass) a.getApplication();
		Screen.draw(a);
		// Gives the activity 300 ms in which starting the race would be wrong.
		Thread.sleep(300);
		assertNull("race started before the menu ended", shadowOf(a).peekNextStartedActivity());

		g.setMenuEnd(true);
		long end = System.currentTimeMillis() + 10000;
		// Polls every 20 ms until an intent is started, and fails once the 10 s deadline passes.
		while (shadowOf(a).peekNextStartedActivity() == null) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		// Unlike the peek in the loop, this takes the intent off the queue.
		Intent race = shadowOf(a).getNextStartedActivity();
		assertEquals(GameScreen.class.getName(), race.getComponent().getClassName());
		assertEquals(1, race.getIntExtra("BikeId", -1));
		assertEquals(1, race.getIntExtra("ModeId", -1));
		assertEquals(4500, race.getIntExtra("coin", -1));
		assertEquals(2100, race.getIntExtra("Distance", -1));
		assertEquals(320, race.getIntExtra("screenWidth", -1));
		assertTrue(race.getBooleanExtra("soundEnable", false));
		assertTrue(a.isFinishing());
		// The menu-end flag is false again after the race has been started.
		assertTrue(!g.getMenuEnd());
	}
}
