package syvilin.ezmoto3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command (see README): launches the menu under Robolectric and plays the steps given as
 * -Dsteps="..." (separated by ';'): "x,y" taps there, "back" presses the back key, "wait" lets a
 * second pass, "tilt v" holds the phone tilted (accelerometer x = v). The activity a step starts is followed, and left again when it
 * finishes. After the splash, home and every step the window is drawn as a display would and saved
 * as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	ActivityController<? extends Activity> ctl;
	final ArrayDeque<ActivityController<? extends Activity>> under = new ArrayDeque<>();
	int n = 0;

	@Test
	public void run() throws Exception {
		// Every sound loads as on a device, ready at once; a minute long, as a shorter looping sound
		// makes Robolectric's player post its completion without end.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ctl = Robolectric.buildActivity(EZMoto3D.class).setup();
		EZMoto3D menu = (EZMoto3D) ctl.get();
		// The splash lays itself out on its first paint and shows from the second.
		Screen.draw(menu);
		save();
		for (int i = 0; i < 3000 && (menu.mc.STATE != menu.mc.HOME || menu.spb.getParent() != null); i++)
			pass(10);
		save();
		for (String step : System.getProperty("steps", "").split(";")) {
			step = step.trim();
			if (step.equals("wait"))
				pass(1000);
			else if (step.equals("back")) {
				ctl.get().onBackPressed();
				pass(300);
			}
			else if (step.startsWith("tilt")) {
				Screen.tilt(ctl.get(), Float.parseFloat(step.substring(4)));
				pass(1000);
			} else if (!step.isEmpty()) {
				String[] xy = step.split(",");
				Screen.tap(ctl.get().getWindow().getDecorView(), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				pass(300);
			}
			save();
		}
	}

	/**
	 * Lets ms pass: the canvas loops run, the world's frames advance, a started screen opens and a
	 * finished one gives way to the screen under it.
	 */
	void pass(int ms) throws Exception {
		for (int t = 0; t < ms; t += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Intent next = shadowOf(ctl.get()).getNextStartedActivity();
			if (next != null && next.getComponent() == null)
				System.out.println("opens " + next.getData());
			else if (next != null && next.getComponent().getClassName().equals(InterstitialAdActivity.class.getName())
					&& next.getIntExtra("FromId", 0) == 0)
				System.out.println("the app ends here");
			else if (next != null) {
				ActivityController<? extends Activity> old = ctl;
				ctl = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
				if (old.get().isFinishing())
					old.pause().stop().destroy();
				else
					under.push(old.pause());
				Screen.draw(ctl.get());
				System.out.println("now on " + ctl.get().getClass().getSimpleName());
			} else if (ctl.get().isFinishing() && !under.isEmpty()) {
				ctl.pause().stop().destroy();
				ctl = under.pop().resume();
				System.out.println("back on " + ctl.get().getClass().getSimpleName());
			}
		}
	}

	void save() throws Exception {
		Bitmap bmp = Screen.draw(ctl.get());
		try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen-" + n++ + ".png");
	}
}
