/*
 * SchemeFactory that builds a new TileDataStandardScheme on every getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class TileDataSchemeFactory implements SchemeFactory {

  public TileDataStandardScheme newScheme() {
    return new TileDataStandardScheme();
  }

  public IScheme getScheme() {
    return newScheme();
  }
}
