/*
 * Hands out a new TileTupleScheme for each request.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

class TileTupleSchemeFactory implements SchemeFactory {
  public TileTupleScheme getScheme() {
    return new TileTupleScheme();
  }
}
