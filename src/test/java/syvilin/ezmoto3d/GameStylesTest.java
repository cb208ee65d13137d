/*
 * Checks all 53 layouts, numbers 0 to 52, that initHurdles3dStyles builds. Across a layout's three
 * columns, every entry whose type c[2] is at most gs.BUS must use a type no other entry in that
 * layout uses. An entry whose c[3] is LEFT_MIDDLE must sit in COL0, one with RIGHT_MIDDLE in COL2,
 * and any other except DOWN in COL1.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class GameStylesTest {

	@Test
	public void eachLayoutRunsEveryVehicleOnceAndTurnsFromItsOwnLane() {
		GameStyles gs = new GameStyles();
		// StyleObj is read only after this call, which fills it.
		gs.initHurdles3dStyles();
		for (int s = 0; s <= 52; s++) {
			Set<Integer> vehicles = new HashSet<Integer>();
			for (int col = 0; col < 3; col++)
				for (int id = 0; id < gs.StyleObj[s].getNumChars(col); id++) {
					int[] c = gs.StyleObj[s].getChars(col, id);
					// Entries with a type above BUS are left out of both checks.
					if (c[2] > gs.BUS)
						continue;
					// A vehicle type already running is not started again, so a repeat never shows.
					assertTrue("layout " + s + " repeats vehicle " + c[2], vehicles.add(c[2]));
					// c[0] holds the entry's column, and c[3] decides which column it must be.
					if (c[3] == gs.LEFT_MIDDLE)
						assertEquals("layout " + s, gs.COL0, c[0]);
					else if (c[3] == gs.RIGHT_MIDDLE)
						assertEquals("layout " + s, gs.COL2, c[0]);
					else if (c[3] != gs.DOWN)
						assertEquals("layout " + s, gs.COL1, c[0]);
				}
		}
	}
}
