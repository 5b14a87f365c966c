/*
 * Checks DateRange: that containment of dates and of other ranges includes both bounds, that
 * getMaximumRange and getMinimumRange each give a single date, and that Java serialization keeps
 * both bounds. Its date helper is shared with DateUtilsTest through a static import.
 */
package aka.swissknife.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DateRangeTest
{
    /**
     * Takes a 1-based month and subtracts one because GregorianCalendar counts months from 0, so
     * date(2024, 2, 29) is 29 February at local midnight.
     */
    static Date date(int year, int month, int day)
    {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    @Test
    void containsIncludesBothBounds()
    {
        DateRange range = new DateRange(date(2024, 1, 1), date(2024, 1, 31));
        assertTrue(range.contains(date(2024, 1, 1)));
        assertTrue(range.contains(date(2024, 1, 31)));
        assertFalse(range.contains(date(2024, 2, 1)));
        assertFalse(range.contains(date(2023, 12, 31)));
        assertTrue(range.contains(new DateRange(date(2024, 1, 1), date(2024, 1, 31))));
        // A range that reaches one day past the end fails, since containing a range needs both of
        // its bounds inside.
        assertFalse(range.contains(new DateRange(date(2024, 1, 10), date(2024, 2, 1))));
    }

    @Test
    void limitsAreSingleDates()
    {
        DateRange range = new DateRange(date(2024, 1, 1), date(2024, 1, 31));
        Date maximum = range.getMaximumRange().getLowerBound();
        // The maximum is only checked to lie between the end of year 4000 and the start of 4001,
        // and the minimum to fall before 1 January of year 1.
        assertTrue(new DateRange(date(4000, 12, 31), date(4001, 1, 1)).contains(maximum));
        assertEquals(maximum, range.getMaximumRange().getUpperBound());
        assertEquals(range.getMinimumRange().getLowerBound(), range.getMinimumRange().getUpperBound());
        assertTrue(range.getMinimumRange().getUpperBound().before(date(1, 1, 1)));
    }

    @Test
    void copyReadBackKeepsBounds() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(new DateRange(date(2024, 1, 1), date(2024, 1, 31)));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
        {
            DateRange copy = (DateRange) in.readObject();
            assertEquals(date(2024, 1, 1), copy.getLowerBound());
            assertEquals(date(2024, 1, 31), copy.getUpperBound());
        }
    }
}
