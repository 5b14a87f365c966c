/*
 * Static number helpers: decimal rounding through BigDecimal, comparison against a fixed tolerance
 * of one millionth, arithmetic that skips null and NaN operands, and fixed-place formatting. A
 * lazily created single instance is also available, though each shown method is static.
 */
package aka.swissknife.data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public final class MathUtils 
{
	
	private static volatile MathUtils mathUtils;
	private static final double EPSILON = 0.000001;
	

	private MathUtils() 
	{
		
	}
	
	
	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized MathUtils getMathUtils() 
	{
		if (mathUtils == null) 
		{
			mathUtils = new MathUtils();
		}
		return mathUtils;
	}
	
	
	public static double round(double val, int places)
	{
		// Going through Double.toString rounds the decimal digits as printed rather than the
		// binary expansion, so 2.675 at 2 places gives 2.68. A negative places value rounds left
		// of the point, for example 123 at -1 gives 120.
		BigDecimal bd = new BigDecimal(Double.toString(val));
		bd = bd.setScale(places, RoundingMode.HALF_UP);
		return bd.doubleValue();
	}


	/**
	 * Rounds to the nearest multiple of unit: with unit 0.05, 1.23 times 20 is 24.6, which rounds
	 * to 25, and 25 times 0.05 gives 1.25.
	 */
	public static double round(double val, double unit)
	{
		assert unit != 0;
		BigDecimal bd = BigDecimal.valueOf(val);
		BigDecimal factor = BigDecimal.valueOf(1 / unit);
		BigDecimal valueToRound = bd.multiply(factor).setScale(0, RoundingMode.HALF_UP);
		return valueToRound.multiply(BigDecimal.valueOf(unit)).doubleValue();
	}
	
	
	/**
	 * True when val is already a multiple of unit; compareTo ignores scale, so 1.5 and 1.50 count
	 * as equal.
	 */
	public static boolean checkRounding(double val, double unit)
	{
		BigDecimal bgValue = BigDecimal.valueOf(val);
		
		double roundedVal = round(val, unit);
		BigDecimal bgRoundedVal = BigDecimal.valueOf(roundedVal);
		
		BigDecimal diff = bgRoundedVal.subtract(bgValue);
		
		boolean isZero = BigDecimal.ZERO.compareTo(diff) == 0;
		return isZero;
	}
	
	
	/**
	 * Always shows exactly places decimals; the default pattern also groups digits in the default
	 * locale, so 1234.5 with 2 places prints as 1,234.50 in an English locale.
	 */
	public static String format(double val, int places)
	{
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(places);
		df.setMinimumFractionDigits(places);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(val);
	}
	
	
	/**
	 * Null and NaN are treated as 0 through add, so null equals 0.0 and null equals null.
	 */
	public static boolean isEquals(Double val1, Double val2)
	{
		
		double v1 = MathUtils.add(0d, val1);
		double v2 = MathUtils.add(0d, val2);
		double diff = v1 - v2;	
				
		return MathUtils.isZero(diff);
	}
	
	
	public static boolean isZero(double value)
	{
		return Math.abs(value) < EPSILON;
	}
	
	
	/**
	 * Null counts as zero.
	 */
	public static boolean isZero(Double value)
	{
		boolean result = false;
		if (value == null)
		{
			result = true;
		}
		else
		{
			result = isZero(value.doubleValue());
		}
		return result;
	}


	public static double add(double d, Double val)
	{
		double result = d;
		if (val == null || val.isNaN())
		{
			// not a number; do nothing
		}
		else
		{
			result+=val;
		}
		return result;
	}


	public static double subtract(double d, Double val)
	{
		double result = d;
		if (val == null || val.isNaN())
		{
			// not a number; do nothing
		}
		else
		{
			result-=val;
		}
		return result;
	}

	
	/**
	 * A null array yields null, an empty one 0.0, and null or NaN elements are skipped.
	 */
	public static Double sum(Double...addends)
	{
		Double result;
		if (addends == null)
		{
			result = null;
		}
		else
		{
			double sum = 0;
			for (Double addend : addends)
			{
				sum = add(sum, addend);
			}
			result = sum;
		}
		return result;
	}
}
