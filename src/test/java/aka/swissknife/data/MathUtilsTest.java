/*
 * Checks MathUtils rounding, fixed-place formatting and arithmetic that treats null and NaN as
 * zero.
 */
package aka.swissknife.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.DecimalFormatSymbols;

import org.junit.jupiter.api.Test;

class MathUtilsTest
{
	
	@Test
	void roundToPlacesAndUnits()
	{
		// As a double, 2.675 is stored just below 2.675, so scaling by 100 gives 267.4999...; the
		// expected 2.68 needs rounding that makes up for this.
		assertEquals(2.68, MathUtils.round(2.675, 2));
		assertEquals(1.25, MathUtils.round(1.23, 0.05));
		assertTrue(MathUtils.checkRounding(1.25, 0.05));
		assertFalse(MathUtils.checkRounding(1.23, 0.05));
		// Rounding to a unit: 10 / 3 is about 3.33, which rounds to 3 units and gives 9; likewise
		// 1.23 / 0.05 = 24.6 rounds to 25 units and gives 1.25.
		assertEquals(9, MathUtils.round(10, 3d));
		assertTrue(MathUtils.checkRounding(0.9, 0.3));
	}
	
	
	@Test
	void formatKeepsFixedPlaces()
	{
		char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
		// 1.125 is exact in binary and still becomes 1.13, so halves round up; the separator comes
		// from the default locale.
		assertEquals("1" + separator + "13", MathUtils.format(1.125, 2));
		assertEquals("2" + separator + "00", MathUtils.format(2, 2));
	}
	
	
	@Test
	void nullAndNaNCountAsZero()
	{
		assertEquals(3, MathUtils.add(1, 2d));
		assertEquals(1, MathUtils.add(1, null));
		assertEquals(1, MathUtils.add(1, Double.NaN));
		assertEquals(-1, MathUtils.subtract(1, 2d));
		assertEquals(1, MathUtils.subtract(1, null));
		assertEquals(1, MathUtils.subtract(1, Double.NaN));
		assertEquals(3d, MathUtils.sum(1d, null, Double.NaN, 2d));
		assertNull(MathUtils.sum((Double[]) null));
		assertTrue(MathUtils.isZero((Double) null));
		assertTrue(MathUtils.isZero(0.0000001));
		assertFalse(MathUtils.isZero(0.1));
		assertTrue(MathUtils.isEquals(null, Double.NaN));
		assertTrue(MathUtils.isEquals(1d, 1.0000001));
		assertFalse(MathUtils.isEquals(1d, null));
	}
}
