/*
 * Supplies a new tuple-form Response scheme on every getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

class ResponseTupleSchemeFactory implements SchemeFactory {
        public ResponseTupleScheme getScheme() {
                return new ResponseTupleScheme();
        }
}
