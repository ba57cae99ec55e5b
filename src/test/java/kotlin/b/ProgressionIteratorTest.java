/*
 * Expects a b built with 1, 7 and 3 to yield 1, 4 and 7 and then report no next value, and one
 * built with 5, 1 and 1 to yield nothing.
 */
package kotlin.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProgressionIteratorTest {

	@Test
	public void stepsFromFirstToLastThenStops() {
		b iterator = new b(1, 7, 3);
		List<Integer> values = new ArrayList<>();
		while (iterator.hasNext()) {
			values.add(iterator.next());
		}
		assertEquals(List.of(1, 4, 7), values);
	}

	@Test
	public void lastBehindFirstGivesNothing() {
		assertFalse(new b(5, 1, 1).hasNext());
	}
}
