/*
 * Supplies GeometryTupleScheme instances for Geometry's tuple encoding.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

class GeometryTupleSchemeFactory implements SchemeFactory {
  public GeometryTupleScheme getScheme() {
    return new GeometryTupleScheme();
  }
}
