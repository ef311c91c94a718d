/*
 * Hands out a new ResultStandardScheme for each getScheme call; the scheme holds no state of its
 * own.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class ResultStandardSchemeFactory implements SchemeFactory {
   ResultStandardSchemeFactory() {
   }

   public ResultStandardScheme newScheme() {
      return new ResultStandardScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
