/*
 * Supplies a new EntityStandardScheme on each request.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

class EntityStandardSchemeFactory implements SchemeFactory {
  public EntityStandardScheme getScheme() {
    return new EntityStandardScheme();
  }
}
