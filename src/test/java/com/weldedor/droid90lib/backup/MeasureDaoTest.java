/*
 * Checks the measurement store against a Robolectric database: one record written with replaceAll
 * comes back intact from findAll, and an edit saved through update by its id is what findById then
 * returns.
 */
package com.weldedor.droid90lib.backup;

import static org.junit.Assert.assertEquals;

import com.weldedor.droid90lib.model.MeasureVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasureDaoTest {

	@Test
	public void savedMeasurementIsReadBackAndUpdated() {
		MeasureDao dao = new MeasureDao(new WorkoutDatabase(RuntimeEnvironment.getApplication()));
		MeasureVo m = new MeasureVo();
		m.setWeight("81.5");
		m.setLeftTight("55");
		// 86400000 ms is one day after the epoch, a value that shows the time column holds a long.
		m.setTime(86400000L);
		dao.replaceAll(new MeasureVo[] { m });

		MeasureVo[] all = dao.findAll();
		assertEquals(1, all.length);
		assertEquals("81.5", all[0].getWeight());
		assertEquals("55", all[0].getLeftTight());
		assertEquals(86400000L, all[0].getTime());

		all[0].setWeight("80");
		dao.update(all[0].getId(), all[0]);
		assertEquals("80", dao.findById(all[0].getId()).getWeight());
	}
}
