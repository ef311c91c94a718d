/*
 * Hands out a new DayIntervalStandardScheme on each call; getScheme simply exposes newScheme as an
 * IScheme.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DayIntervalStandardSchemeFactory 
implements SchemeFactory
{

    public DayIntervalStandardScheme newScheme()
    {
        return new DayIntervalStandardScheme();
    }

    @Override
    public IScheme getScheme()
    {
        return newScheme();
    }
}
