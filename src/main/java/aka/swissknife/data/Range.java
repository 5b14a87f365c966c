package aka.swissknife.data;

import java.io.Serializable;

/**
 * A range between two bounds, both of which count as inside.
 */
public abstract class Range<T extends Comparable<? super T>> implements Serializable
{
    private static final long serialVersionUID = 1L;
    private final T lowerBound;
    private final T upperBound;
    
    protected Range(T lowerBound, T upperBound)
    {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    
    public T getLowerBound()
    {
        return lowerBound;
    }

    
    public T getUpperBound()
    {
        return upperBound;
    }

    
    public boolean contains(T value)
    {
        return lowerBound.compareTo(value) <= 0 && upperBound.compareTo(value) >= 0;
    }

    
    /**
     * True when both bounds of range lie inside this one.
     */
    public boolean contains(Range<T> range)
    {
        return contains(range.getLowerBound()) && contains(range.getUpperBound());
    }

    
    public abstract Range<T> getMaximumRange();

    
    public abstract Range<T> getMinimumRange();
}
