/*
 * Opens HelpScreen on a 320 x 470 screen given through the intent extras and drives it with taps.
 * The test checks the page counter HelpScreenCnt after the next and previous buttons, and that the
 * home button finishes the activity.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest {

	@Test
	public void pagesForwardAndBackAndHomeCloses() {
		Intent i = new Intent().putExtra("screenWidth", 320).putExtra("screenHeight", 470);
		HelpScreen a = Robolectric.buildActivity(HelpScreen.class, i).setup().get();
		HelpScreen.HelpCanvas c = a.hcanvas;
		// The window is drawn once before the first tap reads the button positions from the
		// canvas.
		Screen.draw(a);
		// Each tap lands 5 px right and 5 px below a button's stored x and y.
		Screen.tap(c, c.nxtX + 5, c.nxtY + 5);
		Screen.tap(c, c.nxtX + 5, c.nxtY + 5);
		// Two taps on next give page 2, and one tap on previous then brings the counter back to 1.
		assertEquals(2, c.HelpScreenCnt);
		Screen.tap(c, c.prevX + 5, c.prevY + 5);
		assertEquals(1, c.HelpScreenCnt);
		Screen.tap(c, c.hmeX + 5, c.hmeY + 5);
		assertTrue(a.isFinishing());
	}
}
