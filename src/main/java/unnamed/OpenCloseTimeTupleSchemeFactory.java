/*
 * Supplies the tuple-protocol scheme for OpenCloseTime, creating a new scheme on every getScheme
 * call.
 */
package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

class OpenCloseTimeTupleSchemeFactory implements SchemeFactory {

  public OpenCloseTimeTupleScheme newScheme() {
    return new OpenCloseTimeTupleScheme();
  }

  public IScheme getScheme() {
    return newScheme();
  }


}
