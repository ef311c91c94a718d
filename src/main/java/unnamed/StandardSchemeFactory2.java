package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class StandardSchemeFactory2 implements SchemeFactory {
   StandardSchemeFactory2() {
   }

   /**
    * Each call returns a new PlaceTupleScheme, so no scheme instance is shared between callers.
    */
   public PlaceTupleScheme newScheme() {
      return new PlaceTupleScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
