package syvilin.ezmoto3d;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the menu under Robolectric, draws the window as a display
 * would and saves it as target/screen-0.png (the splash), target/screen-1.png (home) and one more
 * PNG after each tap given as -Dtaps="x,y;x,y".
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void run() throws Exception {
		EZMoto3D a = Robolectric.buildActivity(EZMoto3D.class).setup().get();
		int n = 0;
		// The splash lays itself out on its first paint and shows from the second.
		Screen.draw(a);
		save(a, n++);
		for (int i = 0; i < 3000 && (a.mc.STATE != a.mc.HOME || a.spb.getParent() != null); i++)
			settle();
		save(a, n++);
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.trim().isEmpty())
				continue;
			String[] xy = tap.split(",");
			Screen.tap(a.mc, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			for (int i = 0; i < 20; i++)
				settle();
			save(a, n++);
		}
	}

	static void settle() throws InterruptedException {
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void save(EZMoto3D a, int n) throws Exception {
		Bitmap bmp = Screen.draw(a);
		try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen-" + n + ".png");
	}
}
