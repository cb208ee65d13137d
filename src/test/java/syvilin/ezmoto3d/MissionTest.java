/*
 * Builds Mission objects at a chosen level on a 320 x 470 screen and sets their counters and
 * mission flags directly. It checks which level the summary moves to after a level is complete,
 * and whether objectives are met for given counts and distances. It also checks which frame each
 * mission detail box shows for the level the pointer has open.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissionTest {

	private static Mission atLevel(int level) {
		Mission m = new Mission();
		// CurLevel is set before init, so init runs with the wanted level already in place.
		m.CurLevel = level;
		m.init(320, 470);
		return m;
	}

	private static void finish(Mission m, int level) {
		// Marks all three missions of the 0-based level index as done.
		m.level[level].Mission1 = m.level[level].Mission2 = m.level[level].Mission3 = true;
	}

	@Test
	public void summaryFollowsTheLevelsUpToTheTenthThenWraps() {
		Mission m = atLevel(8);
		finish(m, 8);
		m.checkGameOverLevel();
		// Finishing index 8 moves the summary to index 9; finishing index 9, the tenth level,
		// wraps it back to 0.
		assertEquals(9, m.gameOverLevel);
		finish(m, 9);
		m.checkGameOverLevel();
		assertEquals(0, m.gameOverLevel);
	}

	@Test
	public void objectivesAskWhatTheirTextSays() {
		// Level 8: "use 3 invisible power && 3 magnet power".
		Mission m = atLevel(7);
		// A life count of 3 does not count toward the invisible-power objective; Mission3 turns
		// true only once invisibleCound reaches 3.
		m.magnetCound = 3;
		m.lifeCound = 3;
		// The first argument acts as the distance, as the level 10 checks below show.
		m.stageState(100, 0);
		assertFalse(m.level[7].Mission3);
		m.invisibleCound = 3;
		m.stageState(100, 0);
		assertTrue(m.level[7].Mission3);

		// Level 10: "Reach 10000M without collecting coins & speed".
		m = atLevel(9);
		// 9999 falls short and 10000 meets the target, so reaching exactly 10000 is enough.
		m.stageState(9999, 0);
		assertFalse(m.level[9].Mission1);
		m.stageState(10000, 0);
		assertTrue(m.level[9].Mission1);
	}

	@Test
	public void detailBoxesShowTheOpenedLevelsOwnProgress() {
		Mission m = atLevel(2);
		m.level[2].Mission1 = true;
		// The background and boxes are blank bitmaps, so painting needs no loaded art.
		m.missionBg = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		m.missionBox = new spriteanimated[3];
		for (int i = 0; i < 3; i++)
			m.missionBox[i] = new spriteanimated(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 0, 0, 20, 20);
		Canvas g = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

		// pointerLevel picks which level's flags the boxes show: here level 2, where only Mission1
		// is set.
		m.pointerLevel = 2;
		m.paintMissionScreen(g);
		assertEquals(1, m.missionBox[0].getCurrentFrame());
		assertEquals(0, m.missionBox[1].getCurrentFrame());
		m.pointerLevel = 5;
		m.paintMissionScreen(g);
		assertEquals(0, m.missionBox[0].getCurrentFrame());
		// No flag was set for level 1, which lies below CurLevel 2, yet its second box shows frame
		// 1.
		m.pointerLevel = 1;
		m.paintMissionScreen(g);
		assertEquals(1, m.missionBox[1].getCurrentFrame());
	}
}
