package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class FactualPlaceTupleSchemeFactory implements SchemeFactory {
   FactualPlaceTupleSchemeFactory() {
   }

   /**
    * Each call returns a new FactualPlaceTupleScheme, so no scheme instance is shared between callers.
    */
   public FactualPlaceTupleScheme newScheme() {
      return new FactualPlaceTupleScheme();
   }

   @Override
   public IScheme getScheme() {
      return this.newScheme();
   }
}
