package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a fresh SignalSampleStandardScheme per call; schemes are never cached.
 */
class SignalSampleStandardSchemeFactory implements SchemeFactory {
        public SignalSampleStandardScheme newScheme() {
            return new SignalSampleStandardScheme();
        }

        @Override
        public IScheme getScheme() {
        	return newScheme();
        }

    }
