/*
 * Specializes the generic range to dates and adds two fixed one-instant ranges, built once when
 * the class loads and handed out by the two overrides.
 */
package aka.swissknife.data;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateRange extends Range<Date> implements Serializable
{
    private static final long serialVersionUID = 5869694157707767199L;
    private static final DateRange minimumRange;
    private static final DateRange maximumRange;
    
    static
    {
        GregorianCalendar gc = new GregorianCalendar();
        // Calendar months are zero-based, so this is January 1 of year 0 at midnight.
        gc.set(0, 0, 1, 0, 0, 0);
        Date minimumValue = gc.getTime();
        // Both bounds are the same date, so the range holds a single instant.
        minimumRange = new DateRange(minimumValue, minimumValue);
        // Year 0 above leaves the calendar in the BC era; the maximum lies in AD.
        gc.set(GregorianCalendar.ERA, GregorianCalendar.AD);
        // Month 11 is December, so the maximum is December 31 of year 4000 at midnight.
        gc.set(4000, 11, 31, 0, 0, 0);
        Date maximumValue = gc.getTime();
        maximumRange = new DateRange(maximumValue, maximumValue);        
    }
    
    public DateRange(Date lowerBound, Date upperBound)
    {
        super(lowerBound, upperBound);
    }

    
    @Override
    public DateRange getMaximumRange()
    {
        return maximumRange;
    }

    
    @Override
    public DateRange getMinimumRange()
    {
        return minimumRange;
    }
}
