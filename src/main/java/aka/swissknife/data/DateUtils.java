/*
 * Static date helpers: null-tolerant min and max picking, year labels for ranges, splitting a
 * range into month or day chunks, coverage and overlap checks over lists of ranges, and truncation
 * to the start or end of a day. Month splitting goes through splitDateRange, which picks a
 * whole-month or a mid-month walker; both build chunks backwards from the upper bound and return
 * them ascending, and getMonthEndDates is built on top of them. Each method makes its own calendar
 * in the default time zone, so no calendar state is shared between calls.
 */
package aka.swissknife.data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DateUtils
{
    
    private DateUtils()
    {
    }

    
    /**
     * A null maxDate yields date, which may itself be null, and a null date keeps maxDate. On
     * equal dates maxDate is returned, since before is false.
     */
    public static Date getMaxDate(Date maxDate, Date date)
    {
        Date result = null;
        if (maxDate == null)
        {
            result = date;
        }
        else if(date != null && maxDate.before(date))
        {
            result = date;
        }
        else
        {
            result = maxDate;
        }
        
        return result;
    }


    /**
     * On equal dates the second argument wins, because !before holds for equal dates; null
     * handling mirrors getMaxDate.
     */
    public static Date getMinDate(Date minDate, Date date)
    {
        Date result = null;
        if (minDate == null)
        {
            result = date;
        }
        else if(date != null && !minDate.before(date))
        {
            result = date;
        }
        else
        {
            result = minDate;
        }
        
        return result;
    }


    /**
     * Yields the lower bound's year alone when both bounds fall in one year, otherwise "lower -
     * upper". Bounds are read in the default time zone.
     */
    public static String getRangeShortDescription(DateRange dateRange)
    {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dateRange.getLowerBound());
        int lowerYear = gc.get(Calendar.YEAR);
        gc.setTime(dateRange.getUpperBound());
        int upperYear = gc.get(Calendar.YEAR);
        
        StringBuilder sb = new StringBuilder();
        sb.append(lowerYear);
        if (lowerYear != upperYear)
        {
            sb.append(" - ");
            sb.append(upperYear);
        }
        
        return sb.toString();
    }
    
    
    /**
     * Walks back from the upper bound, keeping its time of day, and inserts each chunk at the
     * front so the list is ascending. With one month per split and an upper bound on the 15th, the
     * last chunk starts on the 16th of the previous month. There are no chunks when the upper
     * bound is before the lower bound.
     */
    private static List<DateRange> splitDateRangeMid(DateRange rangeToSplit, int monthsPerSplit)
    {
        List<DateRange> result = new ArrayList<DateRange>();
        
        // Negated so that each add on the calendar moves backwards, whatever the sign of
        // monthsPerSplit.
        int months = -1 * Math.abs(monthsPerSplit);
        if (months == 0)
        {
            // no split size: the calendar would never move back
            result.add(rangeToSplit);
            return result;
        }
        Date startDate = rangeToSplit.getLowerBound();
        Date currentToDate = rangeToSplit.getUpperBound();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(currentToDate);
        
        while (!currentToDate.before(startDate))
        {
            // Back N months and then forward one day gives the first day of the chunk ending at
            // currentToDate.
            gregorianCalendar.add(Calendar.MONTH, months);
            gregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
            Date currentFromDate = gregorianCalendar.getTime();
            // Only the earliest chunk can reach past the lower bound; it is cut at the lower
            // bound.
            if (currentFromDate.before(startDate))
            {
                currentFromDate = startDate;
            }
            DateRange range = new DateRange(currentFromDate, currentToDate);
            result.add(0, range);
            // The calendar still holds the unclamped chunk start, so one day earlier is the
            // previous chunk's end; after a clamped chunk this falls before startDate and ends the
            // loop.
            gregorianCalendar.add(Calendar.DAY_OF_YEAR, -1);
            currentToDate = gregorianCalendar.getTime();
        }
        
        return result;
    }
    
    
    /**
     * Used only for ranges that start on the first of a month and end on a month's last day. Each
     * chunk spans whole calendar months, keeping the upper bound's time of day. When the upper
     * bound is not after the lower bound, the list is empty.
     */
    private static List<DateRange> splitDateRangeEnd(DateRange rangeToSplit, int monthsPerSplit)
    {
        List<DateRange> result = new ArrayList<DateRange>();
        int count = Math.abs(monthsPerSplit);
        if (count == 0)
        {
            result.add(rangeToSplit);
        }
        else
        {
            Date startDate = rangeToSplit.getLowerBound();
            Date currentToDate = rangeToSplit.getUpperBound();
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime(currentToDate);
            Date currentFromDate = currentToDate;
            while (currentToDate.after(startDate))
            {
                // Each pass jumps to day 1 of the calendar's month, records it as the chunk start,
                // then steps back one day to the previous month's last day. With count 2 and the
                // upper bound at a month end, the chunk covers that month and the one before it.
                for (int i = 0; i < count; ++i)
                {
                    gregorianCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    currentFromDate = gregorianCalendar.getTime();
                    gregorianCalendar.add(Calendar.DAY_OF_YEAR, -1);
                }
                if (currentFromDate.before(startDate))
                {
                    currentFromDate = startDate;
                }
                DateRange split = new DateRange(currentFromDate, currentToDate);
                result.add(0, split);
                // The calendar now sits on the last day of the month before the chunk start, which
                // becomes the next chunk's end.
                currentToDate = gregorianCalendar.getTime();
            }
        }
        
        return result;
    }
    
    
    /**
     * Chooses the whole-month walker only when the lower bound is on the 1st and the upper bound
     * on the last day of its own month, since getActualMaximum is read after the calendar moves to
     * the upper bound. For example, the 1st to the 30th of a 30-day month goes to
     * splitDateRangeEnd, while the 1st to the 29th goes to splitDateRangeMid.
     */
    public static List<DateRange> splitDateRange(DateRange rangeToSplit, int monthsPerSplit)
    {
        Date startDate = rangeToSplit.getLowerBound();
        Date currentToDate = rangeToSplit.getUpperBound();
        
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(startDate);
        int startDay = gregorianCalendar.get(Calendar.DAY_OF_MONTH);
        gregorianCalendar.setTime(currentToDate);
        int endDay = gregorianCalendar.get(Calendar.DAY_OF_MONTH);
        int daysInMonth = gregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        
        List<DateRange> result = null;
        
        if (startDay <= 1 && endDay >= daysInMonth)
        {
            result = splitDateRangeEnd(rangeToSplit, monthsPerSplit);
        }
        else
        {
            result = splitDateRangeMid(rangeToSplit, monthsPerSplit);
        }
        
        return result;
    }


    /**
     * Returns the last day, at midnight, of the current month and of the months before it,
     * ascending, months entries in all. With months 3 the range runs from the first day of the
     * month two before the current one to the current month end, giving three one-month chunks.
     * With months 0 the start lies after the end and the list is empty.
     */
    public static List<Date> getMonthEndDates(int months)
    {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        
        // set the month end date
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, daysInMonth);
        Date endDate = calendar.getTime();

        // roll back by desired amount and set to month end
        calendar.add(Calendar.MONTH, -months);
        // Moving back by months can land before the month's end, for example from the 30th into a
        // 31-day month, so the day is reset to that month's last day before stepping forward.
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, daysInMonth);

        // go one day forward
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date startDate = calendar.getTime();
        
        DateRange range = new DateRange(startDate, endDate);
        // The start is always on the 1st and the end on a month's last day, so the whole-month
        // walker handles this split.
        List<DateRange> splitRange = splitDateRange(range, 1);
        
        List<Date> dates = new ArrayList<Date>();
        for (DateRange dateRange : splitRange)
        {
            dates.add(dateRange.getUpperBound());
        }
        
        return dates;
    }

    
    /**
     * True as soon as fullRange.contains fails for one sub-range; an empty list gives false.
     */
    public static boolean checkRangeOverCovered(DateRange fullRange, List<DateRange> subRanges)
    {
        // Check for overcovered dates, that is, if any date is out of the period of exercise
        boolean overCovered = false;
        for (DateRange range : subRanges)
        {
            if (!fullRange.contains(range))
            {
                overCovered = true;
                break;
            }
        }

        return overCovered;
    }
    

    /**
     * Compares every ordered pair, so a range lying wholly inside another is still found, because
     * the outer one contains the inner one's bounds. The cost is quadratic in the list size.
     */
    public static boolean checkOverlaps(List<DateRange> subRanges)
    {
        
        boolean overlaps = false;
        for (DateRange range : subRanges)
        {
            for (DateRange otherRange : subRanges)
            {
                // An identity check, so the same instance listed twice is skipped against itself,
                // while equal but distinct instances are compared.
                if (range == otherRange)
                {
                    continue;
                }

                Date fromDateItem = otherRange.getLowerBound();
                Date toDateItem = otherRange.getUpperBound();
                if (range.contains(fromDateItem) || range.contains(toDateItem))
                {
                    overlaps = true;
                    break;
                }
            }

            if (overlaps)
            {
                break;
            }
        }
        
        return overlaps;
    }


    /**
     * Only the bounds of range are tested, so a list entry lying wholly inside range without
     * touching either bound does not count.
     */
    public static boolean checkRangeOverlaps(DateRange range, List<DateRange> ranges)
    {
        boolean result = false;
        
        for (DateRange dateRange : ranges)
        {
            if (dateRange.contains(range.getLowerBound()) || dateRange.contains(range.getUpperBound()))
            {
                result = true;
                break;
            }
        }
        
        return result;
    }
    

    /**
     * Walks one day at a time from the lower bound to the upper bound inclusive, keeping the lower
     * bound's time of day, and requires each day to lie in some sub-range. An empty list gives
     * false unless the lower bound is after the upper bound, in which case the loop never runs and
     * the result is true. The cost grows with days times sub-ranges.
     */
    public static boolean checkRangeCovered(DateRange fullRange, List<DateRange> subRanges)
    {
        boolean covered = true;
        GregorianCalendar calendar = new GregorianCalendar();

        Date fromDateExercise = fullRange.getLowerBound();
        Date toDateExercise = fullRange.getUpperBound();
        Date date = fromDateExercise;

        while (!date.after(toDateExercise))
        {
            boolean dateInPeriod = false;
            for (DateRange range : subRanges)
            {
                dateInPeriod = range.contains(date);
                if (dateInPeriod)
                {
                    break;
                }
            }
            if (!dateInPeriod)
            {
                covered = false;
                break;
            }
            // The calendar is reset from date on each pass, so it is the only state carried
            // between days.
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            date = calendar.getTime();
        }
        
        return covered;
    }
    
    
    /**
     * Each chunk runs from its start to the start plus daysPerSplit days, and the next one begins
     * a day later. With 7 and a range from the 1st to the 20th, the chunks are 1st to 8th, 9th to
     * 16th, and 17th to 20th after clamping. With 0, every chunk is a single day, so the loop
     * still advances.
     */
    public static List<DateRange> splitDateRangeInDays(DateRange rangeToSplit, int daysPerSplit)
    {
        List<DateRange> result = new ArrayList<DateRange>();
        
        int days = Math.abs(daysPerSplit);
        Date startDate = rangeToSplit.getLowerBound();
        Date endDate = rangeToSplit.getUpperBound();
        Date currentStartDate = startDate;
        
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(startDate);
        
        while (!currentStartDate.after(endDate))
        {
            Date rangeStart = currentStartDate; 
            gregorianCalendar.add(Calendar.DAY_OF_YEAR, days);
            Date rangeEnd = gregorianCalendar.getTime();
            if (rangeEnd.after(endDate))
            {
                rangeEnd = endDate;
            }
            DateRange range = new DateRange(rangeStart, rangeEnd);
            result.add(range);
            gregorianCalendar.add(Calendar.DAY_OF_YEAR, 1);
            currentStartDate = gregorianCalendar.getTime();
        }
        
        return result;
        
    }


    /**
     * A fresh calendar in the default time zone and locale, set to the current instant.
     */
    private static Calendar getCalendar()
    {
    	return new GregorianCalendar();
    }
    

    /**
     * Same calendar day as date, at midnight.
     */
    public static Date getDate(Date date)
    {
        Calendar calendar = getCalendar();
    	calendar.setTime(date);
    	return getDate(calendar);
    }


    /**
     * Today at midnight.
     */
    public static Date getDate()
    {
    	Calendar calendar = getCalendar();
    	return getDate(calendar);
    }
    

    /**
     * Changes the passed calendar in place; both public getDate overloads hand it a fresh one.
     */
    private static Date getDate(Calendar calendar)
    {
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTime();
    }
    

    /**
     * Same calendar day as date at 23:59:59.999, the last millisecond before the next midnight.
     */
    public static Date getEndOfDay(Date date)
    {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
    

    /**
     * The current instant, with no truncation.
     */
    public static Date getDateTime()
    {
        Calendar calendar = getCalendar();
        return calendar.getTime();
    }
    
    
    /**
     * Null passes through unchanged; otherwise Date.clone returns a separate Date, so changing it
     * leaves the argument untouched.
     */
    public static Date clone(Date date)
    {
        if (date == null)
        {
            return date;
        }
        return (Date)date.clone();
    }
}
