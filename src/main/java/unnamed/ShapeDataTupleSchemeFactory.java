/*
 * Factory registered for the tuple scheme; each getScheme call returns a fresh
 * ShapeDataTupleScheme.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ShapeDataTupleSchemeFactory implements SchemeFactory {
  public ShapeDataTupleScheme newScheme() {
    return new ShapeDataTupleScheme();
  }

  public IScheme getScheme() {
    return newScheme();
  }
}
