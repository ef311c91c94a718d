/*
 * Supplies RangeStandardScheme instances for Range's field-tagged encoding.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

class RangeStandardSchemeFactory implements SchemeFactory {
  public RangeStandardScheme getScheme() {
    return new RangeStandardScheme();
  }
}
