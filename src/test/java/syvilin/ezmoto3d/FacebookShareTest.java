package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

	@Test
	public void withoutNetworkShowsAlertAndOkReturnsResultOk() throws Exception {
		Intent i = new Intent().putExtra("uploadImg", new byte[] { (byte) 0xFF, (byte) 0xD8, 0 })
				.putExtra("message", "My best distance is 900 M").putExtra("screenWidth", 320)
				.putExtra("screenHeight", 470);
		FacebookShare a = Robolectric.buildActivity(FacebookShare.class, i).setup().get();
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
		Screen.draw(a);
		Screen.tap(a.fb, a.ab.OkX + a.ab.OkW / 2, a.ab.OkY + a.ab.yesH / 2);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
