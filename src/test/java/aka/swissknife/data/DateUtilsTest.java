/*
 * Pins down DateUtils by example: the later or earlier of two dates, year labels, splitting a
 * DateRange into month or day chunks, recent month ends, coverage and overlap checks over lists of
 * ranges, and cutting a moment down to its day. All dates are local midnights built with 1-based
 * months.
 */
package aka.swissknife.data;

import static aka.swissknife.data.DateRangeTest.date;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.jupiter.api.Test;

class DateUtilsTest
{
    private static DateRange range(Date lower, Date upper)
    {
        return new DateRange(lower, upper);
    }

    /**
     * Bounds come in pairs, lower then upper for each chunk, so six dates mean three chunks; the
     * size check runs first, so the loop never reads past either list.
     */
    private static void assertChunks(List<DateRange> chunks, Date... bounds)
    {
        assertEquals(bounds.length / 2, chunks.size());
        for (int i = 0; i < chunks.size(); i++)
        {
            assertEquals(bounds[2 * i], chunks.get(i).getLowerBound());
            assertEquals(bounds[2 * i + 1], chunks.get(i).getUpperBound());
        }
    }

    @Test
    void maxAndMinDateTolerateNullsAndKeepTheirTies()
    {
        Date early = date(2020, 1, 1);
        Date late = date(2023, 1, 1);
        Date lateCopy = date(2023, 1, 1);
        // assertSame, not assertEquals, so the result must be one of the arguments itself. A null
        // argument is skipped, and on equal dates getMaxDate returns its first argument while
        // getMinDate returns its second.
        assertSame(late, DateUtils.getMaxDate(early, late));
        assertSame(late, DateUtils.getMaxDate(late, early));
        assertSame(late, DateUtils.getMaxDate(late, lateCopy));
        assertSame(late, DateUtils.getMaxDate(null, late));
        assertSame(late, DateUtils.getMaxDate(late, null));
        assertSame(early, DateUtils.getMinDate(late, early));
        assertSame(early, DateUtils.getMinDate(early, late));
        assertSame(lateCopy, DateUtils.getMinDate(late, lateCopy));
        assertSame(early, DateUtils.getMinDate(null, early));
        assertSame(early, DateUtils.getMinDate(early, null));
    }

    @Test
    void shortDescriptionShowsYears()
    {
        assertEquals("2020 - 2023", DateUtils.getRangeShortDescription(range(date(2020, 5, 1), date(2023, 2, 1))));
        assertEquals("2020", DateUtils.getRangeShortDescription(range(date(2020, 1, 1), date(2020, 12, 31))));
    }

    @Test
    void splitDateRangeByMonths()
    {
        // Two-month chunks over January to June 2024; 2024 is a leap year, so the first chunk ends
        // on 29 February.
        assertChunks(DateUtils.splitDateRange(range(date(2024, 1, 1), date(2024, 6, 30)), 2),
            date(2024, 1, 1), date(2024, 2, 29), date(2024, 3, 1), date(2024, 4, 30), date(2024, 5, 1), date(2024, 6, 30));
        // Chunk ends fall on the upper bound's day of month, the 15th, so the first chunk is only
        // the leftover 10 to 15 January and each later chunk runs from the 16th to the 15th.
        assertChunks(DateUtils.splitDateRange(range(date(2024, 1, 10), date(2024, 4, 15)), 1),
            date(2024, 1, 10), date(2024, 1, 15), date(2024, 1, 16), date(2024, 2, 15),
            date(2024, 2, 16), date(2024, 3, 15), date(2024, 3, 16), date(2024, 4, 15));
        // When the range starts on that day of month, the leftover first chunk is the single day
        // 15 January.
        assertChunks(DateUtils.splitDateRange(range(date(2024, 1, 15), date(2024, 2, 15)), 1),
            date(2024, 1, 15), date(2024, 1, 15), date(2024, 1, 16), date(2024, 2, 15));
        // Zero months gives the whole range back as one chunk.
        assertChunks(DateUtils.splitDateRange(range(date(2024, 1, 1), date(2024, 6, 30)), 0), date(2024, 1, 1), date(2024, 6, 30));
        assertChunks(DateUtils.splitDateRange(range(date(2024, 1, 10), date(2024, 4, 15)), 0), date(2024, 1, 10), date(2024, 4, 15));
    }

    @Test
    void monthEndDatesAreTheLastMonthEndsOldestFirst()
    {
        List<Date> expected = new ArrayList<Date>();
        GregorianCalendar calendar = new GregorianCalendar();
        for (int i = 0; i < 3; i++)
        {
            // Builds each month's last day at midnight from the first of that month, starting with
            // the current month and then stepping back one month; inserting at index 0 puts the
            // oldest month first.
            GregorianCalendar monthEnd = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
            monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            expected.add(0, monthEnd.getTime());
            calendar.add(Calendar.MONTH, -1);
        }
        assertEquals(expected, DateUtils.getMonthEndDates(3));
        assertTrue(DateUtils.getMonthEndDates(0).isEmpty());
    }

    @Test
    void splitDateRangeInDays()
    {
        // A chunk size of 6 spans the lower bound plus six days, 1 to 7 January, so seven days
        // inclusive; the remaining 8 to 10 January form a shorter last chunk.
        assertChunks(DateUtils.splitDateRangeInDays(range(date(2024, 1, 1), date(2024, 1, 10)), 6),
            date(2024, 1, 1), date(2024, 1, 7), date(2024, 1, 8), date(2024, 1, 10));
        assertChunks(DateUtils.splitDateRangeInDays(range(date(2024, 1, 1), date(2024, 1, 8)), 6),
            date(2024, 1, 1), date(2024, 1, 7), date(2024, 1, 8), date(2024, 1, 8));
        assertChunks(DateUtils.splitDateRangeInDays(range(date(2024, 1, 5), date(2024, 1, 5)), 0), date(2024, 1, 5), date(2024, 1, 5));
    }

    @Test
    void rangeChecks()
    {
        DateRange year = range(date(2024, 1, 1), date(2024, 12, 31));
        DateRange firstHalf = range(date(2024, 1, 1), date(2024, 6, 30));
        DateRange secondHalf = range(date(2024, 7, 1), date(2024, 12, 31));
        DateRange lateSecondHalf = range(date(2024, 7, 2), date(2024, 12, 31));
        DateRange inside = range(date(2024, 3, 1), date(2024, 3, 31));

        assertFalse(DateUtils.checkRangeOverCovered(year, Arrays.asList(firstHalf, secondHalf)));
        // Over-covered means the listed ranges reach outside the checked range, and here
        // secondHalf lies beyond firstHalf. An empty list reaches nowhere, so it gives false.
        assertTrue(DateUtils.checkRangeOverCovered(firstHalf, Arrays.asList(firstHalf, secondHalf)));
        assertFalse(DateUtils.checkRangeOverCovered(year, Collections.<DateRange>emptyList()));

        assertFalse(DateUtils.checkOverlaps(Arrays.asList(firstHalf, secondHalf)));
        // Bounds are inclusive, so ranges sharing 30 June overlap, while halves meeting at 30 June
        // and 1 July do not; a range nested inside another also counts as overlapping.
        assertTrue(DateUtils.checkOverlaps(Arrays.asList(firstHalf, range(date(2024, 6, 30), date(2024, 12, 31)))));
        assertTrue(DateUtils.checkOverlaps(Arrays.asList(inside, firstHalf)));

        assertTrue(DateUtils.checkRangeOverlaps(inside, Arrays.asList(secondHalf, firstHalf)));
        assertFalse(DateUtils.checkRangeOverlaps(inside, Arrays.asList(secondHalf)));

        // Coverage holds whatever the list order, and a one-day gap on 1 July is enough to fail
        // it.
        assertTrue(DateUtils.checkRangeCovered(year, Arrays.asList(secondHalf, firstHalf)));
        assertFalse(DateUtils.checkRangeCovered(year, Arrays.asList(firstHalf, lateSecondHalf)));
    }

    @Test
    void dayHelpers()
    {
        // GregorianCalendar months are 0-based, so this is the leap day 29 February 2024 at
        // 13:45:10.
        Date moment = new GregorianCalendar(2024, 1, 29, 13, 45, 10).getTime();
        assertEquals(date(2024, 2, 29), DateUtils.getDate(moment));
        // End of day is 23:59:59 plus 999 milliseconds, the last millisecond before the next
        // midnight.
        assertEquals(new GregorianCalendar(2024, 1, 29, 23, 59, 59).getTime().getTime() + 999, DateUtils.getEndOfDay(moment).getTime());

        Date before = new Date();
        Date now = DateUtils.getDateTime();
        Date today = DateUtils.getDate();
        assertFalse(now.before(before));
        assertFalse(new Date().before(now));
        assertEquals(DateUtils.getDate(new Date()), today);

        Date copy = DateUtils.clone(moment);
        assertEquals(moment, copy);
        // clone returns an equal but separate Date and passes null through.
        assertNotSame(moment, copy);
        assertNull(DateUtils.clone(null));
    }
}
