/*
 * Splits the first half of 2024 into two-month chunks and prints each chunk's bounds, then prints
 * a rounded number and a readable duration; the tests expect chunks ending 29 February, 30 April
 * and 30 June, then 2.68 and "01h 02m".
 */
import java.text.SimpleDateFormat;

import aka.swissknife.data.DateRange;
import aka.swissknife.data.DateUtils;
import aka.swissknife.data.MathUtils;
import aka.swissknife.time.TimeUtils;

public class Example
{
    public static void main(String[] args) throws Exception
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        DateRange year = new DateRange(format.parse("2024-01-01"), format.parse("2024-06-30"));
        for (DateRange chunk : DateUtils.splitDateRange(year, 2))
        {
            System.out.println(format.format(chunk.getLowerBound()) + " .. " + format.format(chunk.getUpperBound()));
        }
        System.out.println("2.675 rounded to 2 places: " + MathUtils.round(2.675, 2));
        System.out.println("3725000 ms: " + TimeUtils.readableDuration(3725000L));
    }
}
