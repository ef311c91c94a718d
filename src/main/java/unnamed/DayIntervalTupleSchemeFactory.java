/*
 * Supplies DayOpenCloseInterval's tuple scheme; each getScheme call delegates to newScheme, which
 * builds a new DayIntervalTupleScheme.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class DayIntervalTupleSchemeFactory
  implements SchemeFactory
  {
    public DayIntervalTupleScheme newScheme()
    {
      return new DayIntervalTupleScheme();
    }

    public IScheme getScheme()
    {
      return newScheme();
    }
  }
