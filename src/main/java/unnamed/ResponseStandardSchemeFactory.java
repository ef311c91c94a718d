/*
 * Supplies a new standard-form Response scheme on every getScheme call.
 */
package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

class ResponseStandardSchemeFactory implements SchemeFactory {
        public ResponseStandardScheme getScheme() {
                return new ResponseStandardScheme();
        }
}
