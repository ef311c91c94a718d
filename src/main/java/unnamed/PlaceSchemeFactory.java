/*
 * Supplies the standard-protocol scheme for PlaceResponse, creating a new scheme on every
 * getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class PlaceSchemeFactory implements SchemeFactory {

  public PlaceStandardScheme newScheme() {
    return new PlaceStandardScheme();
  }

  public IScheme getScheme() {
    return newScheme();
  }


}
