/*
 * Robolectric tests of DBAdapter's single Race row in the application database. The first test
 * writes through one adapter and reads through fresh ones, showing that the row outlives the
 * adapter. It then updates the row. The second test inserts a raw row that has only three columns,
 * to check how getAllVal fills the missing values.
 */
package syvilin.ezmoto3d;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	@Test
	public void rowIsKeptAcrossAdaptersAndUpdated() {
		// The asserts below tie these arguments to distance, coins, stage, level and mission 1, in
		// that order. Missions 2 and 3 are set apart.
		Database row = new Database("1500", "320", "0", "2", "4", "1");
		row.setMission2Value("0");
		row.setMission3Value("1");
		new DBAdapter(RuntimeEnvironment.getApplication()).addVal(row);

		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		ArrayList<Database> rows = db.getAllVal();
		assertEquals(1, rows.size());
		Database r = rows.get(0);
		assertEquals("1500", r.getDistanceValue());
		assertEquals("320", r.getCoinsValue());
		assertEquals("2", r.getStageValue());
		assertEquals("4", r.getLevelValue());
		assertEquals("1", r.getMission1Value());
		assertEquals("0", r.getMission2Value());
		assertEquals("1", r.getMission3Value());

		r.setCoinsValue("900");
		// updateVal returns how many rows it changed, which is exactly 1 here.
		assertEquals(1, db.updateVal(r));
		assertEquals("900", new DBAdapter(RuntimeEnvironment.getApplication()).getAllVal().get(0).getCoinsValue());
	}

	@Test
	public void rowWithNullStageReadsAsStageOne() {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		ContentValues old = new ContentValues();
		old.put("Distance", "700");
		old.put("Coins", "50");
		old.put("Rate", "0");
		// Stage, level and mission columns are left null, so getAllVal must read a null stage as
		// "1" and the others as "0".
		db.getWritableDatabase().insert("Race", null, old);

		Database r = db.getAllVal().get(0);
		assertEquals("700", r.getDistanceValue());
		assertEquals("1", r.getStageValue());
		assertEquals("0", r.getLevelValue());
		assertEquals("0", r.getMission1Value());
		assertEquals("0", r.getMission3Value());
	}
}
