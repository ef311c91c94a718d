package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class FactualPlaceSchemeFactory
  implements SchemeFactory
  {
    /**
     * Every call creates a new FactualPlaceStandardScheme; no instance is shared.
     */
    public FactualPlaceStandardScheme newScheme()
    {
      return new FactualPlaceStandardScheme();
    }

    public IScheme getScheme()
    {
      return newScheme();
    }
  }
