package unnamed;

import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a new FeaturesStandardScheme on each call.
 */
class FeaturesStandardSchemeFactory implements SchemeFactory {
        public FeaturesStandardScheme getScheme() {
                return new FeaturesStandardScheme();
        }
}
