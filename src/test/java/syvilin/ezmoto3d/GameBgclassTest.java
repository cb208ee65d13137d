/*
 * Checks GameBgclass's choice of the next scenery section. rand is made to return 0 on every draw,
 * and across 20 sections the background must still never re-enter the loop state it just left.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rajawali.BaseObject3D;

@RunWith(RobolectricTestRunner.class)
public class GameBgclassTest {

	@Test
	public void sceneryNeverComesBackToTheSectionJustLeft() {
		GameBgclass bg = new GameBgclass(RuntimeEnvironment.getApplication());
		// Plain objects stand as the strips so that doMovements can move them.
		bg.CityStrip1 = new BaseObject3D(); bg.CityStrip2 = new BaseObject3D();
		bg.BridgeStrip1 = new BaseObject3D(); bg.BridgeStrip2 = new BaseObject3D();
		bg.SuvanaStrip1 = new BaseObject3D(); bg.SuvanaStrip2 = new BaseObject3D();
		bg.PipeStrip1 = new BaseObject3D(); bg.PipeStrip2 = new BaseObject3D();
		bg.TunnelStrip1 = new BaseObject3D();
		// With speed 24.05, a strip of height 96.2 passes in 4 frames.
		bg.BgH = 96.2f;
		bg.setSpeed(24.05f);
		bg.init();
		// Every draw of the next section is 0 (the city), the worst luck there is.
		bg.rand = new Random() {
			public synchronized void setSeed(long seed) {
			}

			public int nextInt(int bound) {
				return 0;
			}
		};
		// left holds the loop state just left, and in holds the loop state now showing, where 0
		// means between loops. Each entry into a loop counts one section.
		int left = 0, in = 0, sections = 0;
		// The 20000-frame cap stops the loop if sections stop coming.
		for (int f = 0; f < 20000 && sections < 20; f++) {
			bg.doMovements();
			boolean loop = bg.state >= bg.BG1LOOP && bg.state <= bg.BG5LOOP;
			if (loop && in == 0) {
				assertNotEquals("section " + sections, left, bg.state);
				in = bg.state;
				sections++;
			} else if (!loop && in != 0) {
				left = in;
				in = 0;
			}
		}
		assertTrue(sections >= 20);
	}
}
