package unnamed;

import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;

/**
 * Returns a fresh RequestStandardScheme per call; schemes are never cached.
 */
class RequestStandardSchemeFactory implements SchemeFactory {
        public RequestStandardScheme newScheme() {
            return new RequestStandardScheme();
        }

        @Override
        public IScheme getScheme() {
        	return newScheme();
        }

    }
