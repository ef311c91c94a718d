package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new FeatureRequestStandardScheme on each call.
 */
class FeatureRequestStandardSchemeFactory implements SchemeFactory {
        public FeatureRequestStandardScheme getScheme() {
                return new FeatureRequestStandardScheme();
        }
}
