package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class StandardSchemeFactory
  implements SchemeFactory
  {
    /**
     * Every call creates a new PlaceStandardScheme2; no instance is shared.
     */
    public PlaceStandardScheme2 newScheme()
    {
      return new PlaceStandardScheme2();
    }

    public IScheme getScheme()
    {
      return newScheme();
    }
  }
