/*
 * Checks TimeUtils duration formatting and the helpers that turn arrays and lists into Object
 * arrays.
 */
package aka.swissknife.time;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TimeUtilsTest {

	@Test
	void readableDuration() {
		assertEquals("01m 05s", TimeUtils.readableDuration(65000L));
		// 3725000 ms is 1 h 2 min 5 s; once there are hours, only hours and minutes show, each
		// padded to two digits.
		assertEquals("01h 02m", TimeUtils.readableDuration(3725000L));
		assertEquals("0", TimeUtils.readableDuration(null));
		assertEquals("0", TimeUtils.readableDuration(0L));
		// Null, zero and negative durations all print "0".
		assertEquals("0", TimeUtils.readableDuration(-5000L));
	}

	@Test
	void mkObjects() {
		Object[] objects = { "a", 1 };
		assertSame(objects, TimeUtils.mkObjects(objects));
		assertEquals(0, TimeUtils.mkObjects((Object[]) null).length);
		assertArrayEquals(objects, TimeUtils.mkObjectsFromList(Arrays.asList(objects)));
		assertEquals(0, TimeUtils.mkObjectsFromList(null).length);
	}
}
