package syvilin.ezmoto3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** What a display and a finger do to an activity under Robolectric. */
final class Screen {

	/** Draws the activity's window as the screen would show it. */
	static Bitmap draw(Activity a) {
		View decor = a.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		return bmp;
	}

	static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static void tap(View v, float x, float y) {
		touch(v, MotionEvent.ACTION_DOWN, x, y);
		touch(v, MotionEvent.ACTION_UP, x, y);
	}

	/** The live threads running code of the class c. */
	static Set<Thread> running(Class<?> c) {
		Set<Thread> found = new HashSet<>();
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement e : t.getValue())
				if (e.getClassName().equals(c.getName()))
					found.add(t.getKey());
		return found;
	}

	/** Whether, within 2 s, every thread running code of the class c but those in old has ended. */
	static boolean ended(Class<?> c, Set<Thread> old) throws InterruptedException {
		for (int t = 0; t < 200; t++) {
			Set<Thread> now = running(c);
			now.removeAll(old);
			if (now.isEmpty())
				return true;
			Thread.sleep(10);
		}
		return false;
	}

	/** An accelerometer reading of the device held upright and tilted by x across the screen. */
	static void tilt(Activity a, float x) {
		Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) a.getSystemService(Activity.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] { x, 0, 9.8f }).build());
	}
}
